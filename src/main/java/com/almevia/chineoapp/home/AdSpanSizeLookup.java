package com.almevia.chineoapp.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.AdView;

/**
 * AdView items take 3 spans, a full row of the 3-column grid. Everything else takes 1.
 */
class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeGridFragment fragment;

    AdSpanSizeLookup(HomeGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Use spanCount if you want the AdView take full width.
        return (fragment.items.get(position) instanceof AdView) ? 3 : 1;
    }
}
