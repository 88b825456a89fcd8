/*
 * Rating dialog callback that closes the dialog once the rating threshold is cleared.
 */
package com.almevia.chineoapp;

import com.codemybrainsout.ratingdialog.RatingDialog;

class DialogDismissCallback implements RatingDialog.Builder.RatingThresholdClearedListener {

    final MainActivity activity;

    DialogDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThresholdCleared(RatingDialog dialog, float position, boolean fromExternal) {
        // The rating value and fromExternal are not read; every clearing of the threshold just
        // dismisses.
        dialog.dismiss();
    }
}
