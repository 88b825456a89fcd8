/*
 * Robolectric tests of WebViewActivity's browser screen. Each test opens it through open, which
 * adds the url and domain extras, runs the activity to resumed and drains the main looper. The
 * test then calls the ShadowWebView's client callbacks, menu clicks, Back and scroll events
 * directly, and checks the title, the favorites table, the heart icon, started intents and
 * dialogs. Robolectric gives each test a fresh application while FavoritesDatabaseHelper keeps a
 * static instance, so that instance is cleared before every test.
 */
package com.almevia.chineoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    static final String URL = "https://www.joom.com/item/1";

    @Before
    public void resetFavorites() throws Exception {
        forgetFavoritesHelper();
    }

    /** Drops the helper singleton, so each test's application opens its own favorites database. */
    public static void forgetFavoritesHelper() throws Exception {
        // The lookup is by name, so renaming the helper's instance field makes every test here and
        // in FavoritesTest fail with NoSuchFieldException.
        java.lang.reflect.Field f = FavoritesDatabaseHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The receiver is null because the field is static.
        f.set(null, null);
    }

    /**
     * Takes the caller's intent so extras such as OpenActivityFromNotification can be set first;
     * setClass, url and domain are added to that same intent, and idle runs work posted during
     * setup before the activity is returned.
     */
    static WebViewActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                intent.putExtra("url", URL).putExtra("domain", "Joom")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int heart(WebViewActivity activity) {
        // Reads the resource id that the third options-menu item's icon was created from, so it
        // relies on the heart staying at menu index 2.
        return shadowOf(shadowOf(activity).getOptionsMenu().getItem(2).getIcon()).getCreatedFromResId();
    }

    /** The url loads, progress ends on the domain title, and the heart saves the page and fills. */
    @Test
    public void heartSavesTheLoadedPage() {
        WebViewActivity activity = open(new Intent());
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(URL, web.getLastLoadedUrl());
        // Progress below 100 is expected to show the loading string as title, and 100 switches it
        // to the domain extra.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(activity.getString(R.string.loading), activity.getTitle());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals("Joom", activity.getTitle());

        // The heart click writes the current url into the urls column of the favorites table,
        // which is read back here through the same helper.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.item_wv_favorite_icon));
        Cursor rows = FavoritesDatabaseHelper.getInstance(activity).getReadableDatabase()
                .query("favorites", new String[]{"urls"}, null, null, null, null, null);
        assertTrue(rows.moveToFirst());
        assertEquals(URL, rows.getString(0));
        assertEquals(R.drawable.ic_favorite_white_full_24dp, heart(activity));
    }

    /** A filled heart empties again on a new page and on Back through the history. */
    @Test
    public void newPageEmptiesTheHeart() {
        WebViewActivity activity = open(new Intent());
        ShadowWebView web = shadowOf(activity.webView);
        shadowOf(activity).clickMenuItem(R.id.item_wv_favorite_icon);
        // A false return lets the WebView load the https link itself, and that navigation is
        // expected to reset the heart to empty even though the previous page was saved.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, URL + "/2"));
        assertEquals(R.drawable.ic_favorite_heart_empty, heart(activity));

        shadowOf(activity).clickMenuItem(R.id.item_wv_favorite_icon);
        // The shadow reports no history by default; with history set, Back must call goBack
        // exactly once and keep the screen open.
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(R.drawable.ic_favorite_heart_empty, heart(activity));
        assertFalse(activity.isFinishing());
    }

    /** A mail link opens in its app, not in the page, and no plain-http content loads into a page. */
    @Test
    public void mailLinkOpensItsAppAndMixedContentIsBlocked() {
        WebViewActivity activity = open(new Intent());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        // A true return means the WebView does not load the mailto link itself; the activity
        // instead starts an ACTION_VIEW intent with the link as its data.
        assertTrue(shadowOf(activity.webView).getWebViewClient()
                .shouldOverrideUrlLoading(activity.webView, "mailto:shop@example.com"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:shop@example.com", started.getDataString());
    }

    /** A load error shows the bundled error page. */
    @Test
    public void loadErrorShowsTheErrorPage() throws Exception {
        WebViewActivity activity = open(new Intent());
        ShadowWebView web = shadowOf(activity.webView);
        web.getWebViewClient().onReceivedError(activity.webView, -2, "", URL);
        assertEquals("file:///android_asset/error.html", web.getLastLoadedUrl());
        // Opening the asset throws IOException if error.html is not bundled, so the test also
        // fails when the page the WebView was sent to does not exist.
        activity.getAssets().open("error.html").close();
    }

    /** Without a network the no-internet dialog shows and its OK closes the screen. */
    @Test
    public void noNetworkDialogClosesTheScreen() {
        // The active network is cleared before open, so the activity sees no network from its
        // first check.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebViewActivity activity = open(new Intent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets work posted by the OK click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Back with no history on a screen opened from a notification opens MainActivity. */
    @Test
    public void backFromNotificationOpensMainActivity() {
        WebViewActivity activity = open(new Intent().putExtra("OpenActivityFromNotification", true));
        // The shadow WebView has no history here, so Back takes the no-history branch.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Scrolling up hides the action bar and scrolling down shows it again. */
    @Test
    public void scrollingHidesAndShowsTheActionBar() {
        WebViewActivity activity = open(new Intent());
        activity.onUpOrCancelMotionEvent(ScrollState.UP);
        assertFalse(activity.getSupportActionBar().isShowing());
        activity.onUpOrCancelMotionEvent(ScrollState.DOWN);
        // Idle runs pending main-thread work before the show is checked; the hide above is checked
        // without it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
    }
}
