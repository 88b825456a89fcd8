/*
 * Forwards clicks to the remove-ads screen, which then opens the paid version's store page.
 */
package com.almevia.chineoapp;

import android.view.View;

class RemoveAdsClickListener implements View.OnClickListener {
    final RemoveAdsActivity activity;

    RemoveAdsClickListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openProVersionInStore();
    }
}
