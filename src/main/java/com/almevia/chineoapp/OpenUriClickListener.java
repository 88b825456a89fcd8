/*
 * Dialog button listener that opens the stored URI with ACTION_VIEW, and shows a toast instead
 * when no installed app can open it.
 */
package com.almevia.chineoapp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class OpenUriClickListener  implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final Uri uri;

    OpenUriClickListener(MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException exception) {
            // The catch only covers the case where no activity resolves the intent; the dialog
            // itself is not closed here.
            Toast.makeText(activity, R.string.no_playstore, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
