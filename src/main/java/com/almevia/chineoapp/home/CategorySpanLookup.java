package com.almevia.chineoapp.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

/**
 * AdView items take 3 spans, a full row of HomeFragment2's 3-column grid. Everything else takes 1.
 */
class CategorySpanLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment2 fragment;

    CategorySpanLookup(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return (fragment.items.get(position) instanceof AdView) ? 3 : 1;
    }
}
