package com.almevia.chineoapp;

/**
 * Dismisses the dialog whatever position or fromExternal value arrives.
 */
class DialogDismissCallback implements com.codemybrainsout.ratingdialog.RatingDialog.Builder.RatingThresholdClearedListener {

    final MainActivity activity;

    DialogDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThresholdCleared(com.codemybrainsout.ratingdialog.RatingDialog dialog, float position, boolean fromExternal) {
        dialog.dismiss();
    }
}
