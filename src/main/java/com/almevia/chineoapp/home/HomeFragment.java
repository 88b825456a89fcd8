package com.almevia.chineoapp.home;

import com.almevia.chineoapp.MainActivity;

import java.util.List;

/**
 * Page 3: the Brazilian shops, listed and opened as DealListFragment does.
 */
public class HomeFragment extends DealListFragment {

    @Override
    List<Object> loadShops(MainActivity activity) {
        return activity.getBrazilShops();
    }
}
