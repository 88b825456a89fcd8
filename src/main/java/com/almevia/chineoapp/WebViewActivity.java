/*
 * Shows one web page from the "url" extra in an ObservableWebView and offers favorites, history,
 * sharing, refresh and rating from its menu. onCreate sets up the web view with PageWebViewClient
 * for link handling and WebViewProgressClient for progress, then loads the page. The menu is
 * stored in onCreateOptionsMenu, and its third item's icon is switched between full and empty
 * heart using the favorited flag, which is set when the page is saved and checked on each later
 * navigation. Scrolling up hides the action bar and scrolling down shows it again.
 */
package com.almevia.chineoapp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.snackbar.Snackbar;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.almevia.chineoapp.favorites.FavoriteActivity;

public class WebViewActivity extends AppCompatActivity
        implements ObservableScrollViewCallbacks {

    FrameLayout webViewContainer;
    ProgressBar progressBar;
    ObservableWebView webView;
    LinearLayout webViewLayout;
    /**
     * Taken from the helper singleton on each addFavorite call rather than once in onCreate.
     */
    SQLiteDatabase database;
    FavoritesDatabaseHelper dbHelper;
    String url;
    /**
     * Null until onCreateOptionsMenu runs; every use reads getItem(2), the third menu item, as the
     * heart icon.
     */
    private Menu menu;
    /**
     * favorited is set to true only by the heart icon item and is never set back in this class, so
     * after one save each navigation resets the icon again.
     */
    private boolean openedFromNotification, favorited = false;

    /**
     * Inserts one row into the favorites table with the given domain and url; returns the new row
     * id, or -1 if SQLiteDatabase.insert fails. Callers pass the page title as the domain and do
     * not read the result.
     */
    private long addFavorite(String domain, String url) {
        long newRowId;
        dbHelper = FavoritesDatabaseHelper.getInstance(this);
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("domains", domain);
        values.put("urls", url);

        newRowId = database.insert("favorites", null, values);
        return newRowId;  //return this row ID
    }

    /**
     * Returns the builder unshown, so the caller decides when to show it; the OK button is given a
     * CloseWebViewDialogListener bound to this activity.
     */
    public AlertDialog.Builder buildNoInternetDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.no_internet);
        builder.setMessage(R.string.no_internet_message);
        builder.setPositiveButton(R.string.ok_dialog,new CloseWebViewDialogListener(this));
        return builder;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Only UP and DOWN change the bar, and each only when it is not already in the wanted
        // state; STOP leaves it as it is.
        ActionBar ab = getSupportActionBar();
        if (scrollState == ScrollState.UP) {
            if (ab.isShowing()) {
                ab.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!ab.isShowing()) {
                ab.show();
            }
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // No active Network
        if (info == null || !info.isConnectedOrConnecting()) return false;

        // Check the mobile and Wi-Fi networks
        NetworkInfo mobileNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Both checks are needed: with an active network that is neither mobile nor Wi-Fi, such as
        // Ethernet, the first check passes but this returns false.
        return (mobileNet != null && mobileNet.isConnectedOrConnecting()) || (wifiNet != null && wifiNet.isConnectedOrConnecting());
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page with the bundled error page from the app's assets.
            view.loadUrl("file:///android_asset/error.html");
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            System.out.println(url);
            // The new page is not the one that was saved, so the full heart is cleared before it
            // loads.
            if (favorited) {
                menu.getItem(2).setIcon(R.drawable.ic_favorite_heart_empty);
            }
            webViewContainer.setVisibility(View.VISIBLE);
            // Links that are not http or https, such as mail, phone or store links, open in the app
            // that handles them.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                view.stopLoading();
                try {
                    // For example a mailto: or market: link goes to the app that handles it, and
                    // true stops the web view from loading it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (ActivityNotFoundException exception) {
                    // No app handles the link: false below lets the page show the error.
                }
            }
            // False lets the web view load http and https links itself.
            return false;
        }
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; only with no history left does it leave the
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
            if (favorited) {
                menu.getItem(2).setIcon(R.drawable.ic_favorite_heart_empty);
            }
        } else if (openedFromNotification){
            // Opened from a notification, there may be no main screen behind this one, so
            // MainActivity is started before finishing.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is shown before the layout is set and loading still goes on; its OK button
        // decides what happens next.
        if (!isNetworkAvailable(this)) {
            buildNoInternetDialog(this).show();
        }

        setContentView(R.layout.activity_web_view);
        webViewLayout = findViewById(R.id.webViewLinearLayout);
        invalidateOptionsMenu();
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, so back and up act as usual.
        openedFromNotification = intent.getBooleanExtra("OpenActivityFromNotification",false);
        webViewContainer = findViewById(R.id.frameLayout_webView);
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.myWebview);
        webView.setScrollViewCallbacks(this);
        // Kept for the refresh item, which reloads this starting URL rather than the page now
        // shown.
        url = getIntent().getStringExtra("url");
        String domain = getIntent().getStringExtra("domain");
        // The bar's range is 0 to 100, so progress values are read as percentages.
        progressBar.setMax(100);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebViewProgressClient(this,domain));
        WebSettings webSettings = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks http content inside https pages; setMixedContentMode exists only from API 21,
            // hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With overview mode the page is laid out at its own viewport width and then zoomed out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        progressBar.setProgress(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_menu, menu);
        // Stored so the item handlers and PageWebViewClient can change the heart icon.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this screen; when it was opened from a notification,
            // MainActivity is started first so the user lands on the main screen.
            case android.R.id.home:
                if(openedFromNotification) {
                    startActivity(new Intent(WebViewActivity.this,MainActivity.class));
                }
                finish();
                return true;
            case R.id.item_wv_favorite_icon:
                // The page title goes into the domains column, and the current URL, not the
                // starting one, is saved.
                addFavorite(webView.getTitle(), webView.getUrl());
                Snackbar.make(webViewLayout, R.string.added_to_fav, Snackbar.LENGTH_SHORT).show();
                menu.getItem(2).setIcon(R.drawable.ic_favorite_white_full_24dp);
                // Set after the icon change so that the next navigation turns the heart back to
                // empty.
                favorited = true;
                return true;
            case R.id.item_wv_favorite:
                startActivity(new Intent(WebViewActivity.this,FavoriteActivity.class));
                return true;
            case R.id.go_forther_arrow:
                // goForward and goBack do nothing when there is no history in that direction, but
                // the heart is still reset if favorited.
                webView.goForward();
                if (favorited) {
                    menu.getItem(2).setIcon(R.drawable.ic_favorite_heart_empty);
                }
                return true;
            case R.id.go_back_arrow:
                webView.goBack();
                if (favorited) {
                    menu.getItem(2).setIcon(R.drawable.ic_favorite_heart_empty);
                }
                return true;
            case R.id.item_wv_add_to_favorite:
                // Saves the page like the heart icon does, but leaves the icon and the favorited
                // flag unchanged.
                addFavorite(webView.getTitle(), webView.getUrl());
                Snackbar.make(webViewLayout, R.string.added_to_fav, Snackbar.LENGTH_SHORT).show();
                return true;
            case R.id.item_wv_shareit:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares the URL of the page now shown, which after navigation differs from the
                // starting URL.
                String shareBody = getString(R.string.look) + " " + getString(R.string.app_name) +" app: " + webView.getUrl();
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_chineo)));
                return true;
            case R.id.item_wv_refresh:
                webView.loadUrl(url);
                return true;
            case R.id.item_rate_app_fav:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, R.string.no_play_store, Toast.LENGTH_SHORT)
                            .show();
                }
                return true;
            default:
                // Ids with no case above go to the default handling of AppCompatActivity.
                return super.onOptionsItemSelected(item);
        }
    }
}
