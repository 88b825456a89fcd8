/*
 * Finishes the remove-ads screen when the view this listener is attached to is clicked.
 */
package com.almevia.chineoapp;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final RemoveAdsActivity activity;

    CloseActivityClickListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
