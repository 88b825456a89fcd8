/*
 * Handles taps in the search screen's navigation drawer by mapping each menu item id to an action:
 * share text, open the remove-ads or web view screen, open store pages, show an about dialog or
 * compose an email. Every action runs through the owning SearchActivity, which supplies the
 * context, the strings and the drawer. After the switch the tapped item is checked and the drawer
 * is closed. The two store cases that catch a missing store app return early and skip that step.
 */
package com.almevia.chineoapp.SearchActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.RemoveAdsActivity;
import com.almevia.chineoapp.WebViewActivity;

/**
 * The activity is used to start intents and read strings, and closeDrawers at the end acts on this
 * activity's drawerLayout, so it should be the activity whose drawer holds this listener.
 */
class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    final SearchActivity activity;
    DrawerItemSelectedListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.drawer_share_chineo:
                // Plain-text ACTION_SEND goes through a chooser, so the user picks the sharing app
                // each time instead of a saved default.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Try CHINEO, best China's Shops in One App : http://app.vendor.example ");
                activity.startActivity(Intent.createChooser(sendIntent, "Share Chineo"));
                break;
            case R.id.drawer_item_remove_ads:
                activity.hasPriceInfo();
                    Intent intent = new Intent(activity, RemoveAdsActivity.class);
                    activity.startActivity(intent);
                break;
            case R.id.drawer_item_more_apps:
                Intent appsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub%3AVendor&c=apps"));
                try {
                    activity.startActivity(appsIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(activity, R.string.no_playstore,
                            Toast.LENGTH_SHORT).show();
                    // Returning here leaves the item unchecked and the drawer open, unlike the
                    // normal break path.
                    return true;
                }
                break;
            case R.id.drawer_item_privacy:
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                // Passes the page address as the url extra and the localized privacy-policy label
                // as the domain extra.
                webIntent.putExtra("url", "http://vendor.example/privacy_policy.html");
                webIntent.putExtra("domain", activity.getString(R.string.privacy_policy));
                activity.startActivity(webIntent);
                break;

            case R.id.drawer_app_musictv:
                // These cases delegate to openPlayStore, which shows its own toast when no store
                // app is found, so the drawer still closes afterwards.
                activity.openPlayStore("com.almevia.musictv");
                break;
            case R.id.drawer_app_inspiquotes:
                activity.openPlayStore("com.almevia.quoz");
                break;
            case R.id.drawer_app_dressy:
                activity.openPlayStore("com.almevia.dressy");
                break;
            case R.id.drawer_app_sale:
                activity.openPlayStore("com.almevia.sales");
                break;
            case R.id.drawer_item_rate_app:
                // Builds the store details link from this app's own package name so the user can
                // rate this app.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.no_playstore,
                            Toast.LENGTH_SHORT).show();
                    return true;
                }
                break;
            case R.id.drawer_item_about:

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.about_message));
                // A null listener on the positive button just lets the button dismiss the dialog.
                builder.setPositiveButton("Ok", null);
                builder.setTitle(activity.getString(R.string.about));
                builder.show();
                break;
            case R.id.drawer_item_contact_us:
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the
                // subject line is prefilled.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@vendor.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Chineo - App Version : 2.0.7");
                activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
        }

        // Reached by every case that breaks and by unknown ids. Returning true tells
        // NavigationView the selection was handled, so it shows the item as selected.
        menuItem.setChecked(true);
        activity.drawerLayout.closeDrawers();
        return true;
    }
}
