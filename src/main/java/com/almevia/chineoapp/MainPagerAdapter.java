package com.almevia.chineoapp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.almevia.chineoapp.favorites.FavoriteFragment;
import com.almevia.chineoapp.home.CouponFragment;
import com.almevia.chineoapp.home.DealListFragment;
import com.almevia.chineoapp.home.HomeFragment;
import com.almevia.chineoapp.home.HomeFragment2;
import com.almevia.chineoapp.home.HomeGridFragment;
import com.almevia.chineoapp.home.ShopListFragment;

/**
 * Supplies the seven fragments of the main ViewPager and their tab titles. getItem, getPageTitle
 * and getCount must agree position by position: adding a page means adding a case to both switches
 * and raising the count.
 */
class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call; FragmentPagerAdapter only calls this for a
        // position whose fragment it does not already hold.
        switch (position) {
            case 0:
                return new FavoriteFragment();
            case 1:
                return new DealListFragment();
            case 2:
                return new CouponFragment();
            case 3:
                return new HomeFragment();
            case 4:
                return new HomeFragment2();
            case 5:
                return new HomeGridFragment();
            case 6:
                return new ShopListFragment();
        }

        // Reached only for a position outside 0 to 6, which the pager does not ask for while
        // getCount returns 7.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Zero marks "no title", since no resource id is 0; it stays 0 only for a position with no
        // case.
        int titleId = 0;

        switch (position) {
            case 0:
                titleId = R.string.favorite_wv;
                break;
            case 1:
                titleId = R.string.app_name;
                break;
            case 2:
                titleId = R.string.menu_coupons;
                break;
            case 3:
                titleId = R.string.menu_brazil_shop;
                break;
            case 4:
                titleId = R.string.menu_spain_shop;
                break;
            case 5:
                titleId = R.string.menu_usa_shop;
                break;
            case 6:
                titleId = R.string.menu_germany_shop;
                break;
        }

        // For example position 7 leaves titleId at 0 and the tab gets no title instead of a
        // resource lookup with id 0.
        if (titleId == 0) {
            return null;
        }

        return activity.getString(titleId);
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle.
        return 7;
    }

}
