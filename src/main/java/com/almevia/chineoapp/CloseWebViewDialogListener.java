/*
 * Dialog button listener that finishes the web view screen whichever button was pressed, since the
 * button index is ignored.
 */
package com.almevia.chineoapp;

import android.content.DialogInterface;

class CloseWebViewDialogListener implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    CloseWebViewDialogListener(WebViewActivity  activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
