package com.almevia.chineoapp;

/**
 * Dismisses the dialog whatever position or fromExternal value arrives.
 */
class DialogDismissCallback implements c.b.a.i.a_2.d_2 {

    final MainActivity activity;

    DialogDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.i dialog, float position, boolean fromExternal) {
        dialog.dismiss();
    }
}
