/*
 * On each page change, refreshes the pager adapter and hides the first two options-menu items; the
 * menu step is skipped until the menu exists.
 */
package com.almevia.chineoapp.SearchActivity;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        activity.viewPager.getAdapter().notifyDataSetChanged();

        // hide the first two menu items
        if (activity.optionsMenu != null) {
            // Assumes the menu holds at least two items; getItem throws otherwise.
            MenuItem removeAds = activity.optionsMenu.getItem(0);
            MenuItem removeSelection = activity.optionsMenu.getItem(1);
            removeAds.setVisible(false);
            removeSelection.setVisible(false);
        }
    }
}
