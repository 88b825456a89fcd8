package com.almevia.chineoapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

/**
 * Handles taps on the navigation drawer items of MainActivity. Most items open a Play Store page
 * through activity.openPlayStore; the others show an about dialog, search the store, share a text,
 * open the privacy page in WebViewActivity or start an email. After the action the tapped item is
 * marked checked and the drawer is closed.
 */
class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    DrawerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // An id that matches no case does nothing here, but still reaches the shared code below,
        // so the item is checked and the drawer closes.
        switch (item.getItemId()) {
            case R.id.drawer_item_rate_app:
                // Passing this app's own package name opens its own store page.
                activity.openPlayStore(activity.getPackageName());
                break;
            case R.id.drawer_item_remove_ads:
                activity.openPlayStore("com.almevia.chineopro");
                break;
            case R.id.drawer_app_inspiquotes:
                activity.openPlayStore("com.almevia.quoz");
                break;
            case R.id.drawer_app_sale:
                activity.openPlayStore("com.almevia.sales");
                break;
            case R.id.drawer_app_musictv:
                activity.openPlayStore("com.almevia.musictv");
                break;
            case R.id.drawer_app_dressy:
                activity.openPlayStore("com.almevia.dressy");
                break;
            case R.id.drawer_item_about:
                // The "Ok" button has a null listener; AlertDialog still closes the dialog when a
                // button is pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setMessage(activity.getString(R.string.about_message));
                builder.setPositiveButton("Ok",null);
                builder.setTitle(activity.getString(R.string.about));
                builder.show();

                break;
            case R.id.drawer_item_more_apps:
                // A market: URI is only handled when a store app is installed; otherwise
                // startActivity throws ActivityNotFoundException.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub%3AAlmevia&c=apps"));
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(activity.context, R.string.no_playstore, Toast.LENGTH_SHORT)
                            .show();
                    // Returning here skips setChecked and closeDrawers, so the drawer stays open
                    // behind the toast.
                    return true;
                }
                break;
            case R.id.drawer_share_chineo:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Try CHINEO, best China's Shops in One App : http://app.example ";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // The chooser lists every installed app that accepts a plain-text ACTION_SEND.
                activity.startActivity(Intent.createChooser(sharingIntent, "Share Chineo"));
                break;
            case R.id.drawer_item_privacy:
                // WebViewActivity reads the "url" extra as the page to load and hands the "domain"
                // extra to its WebViewProgressClient.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url","http://privacy.example/privacy_policy.html");
                intent.putExtra("domain",activity.getString(R.string.privacy_policy));
                activity.startActivity(intent);
                break;
            case R.id.drawer_item_contact_us:
                // ACTION_SENDTO with a mailto URI restricts the chooser to apps that handle email
                // addresses.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@mail.example", null));
                email.putExtra(Intent.EXTRA_SUBJECT, "Chineo Pro - App Version : 2.0.757");
                activity.startActivity(Intent.createChooser(email, "Send email..."));
                break;
        }
        // Returning true tells NavigationView the tap was handled, so the checked item is shown as
        // selected.
        item.setChecked(true);
        activity.drawerLayout.closeDrawers();
        return true;

    }


}
