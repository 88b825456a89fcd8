package com.almevia.chineoapp.home;

import com.almevia.chineoapp.MainActivity;

import java.util.List;

/**
 * Page 6: the German shops, listed and opened as DealListFragment does.
 */
public class ShopListFragment extends DealListFragment {

    @Override
    List<Object> loadShops(MainActivity activity) {
        return activity.getGermanyShops();
    }
}
