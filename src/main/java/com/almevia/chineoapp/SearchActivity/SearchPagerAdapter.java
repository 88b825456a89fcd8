/*
 * Supplies the search pager's single page: position 0 gets a new SearchResultsFragment, titled
 * with the more-shops string. Since getCount returns 1, the pager asks only for position 0.
 * FragmentPagerAdapter calls getItem only when no fragment for that position is already in the
 * fragment manager.
 */
package com.almevia.chineoapp.SearchActivity;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.almevia.chineoapp.R;

class SearchPagerAdapter extends FragmentPagerAdapter {
    final SearchActivity activity;
    SearchPagerAdapter(SearchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.more_shops);
            case 1:
            	return null;
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SearchResultsFragment();
            case 1:
                return null;
            default:
                return null;
        }
    }
}
