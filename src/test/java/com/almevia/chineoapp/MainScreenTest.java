/*
 * Drives MainActivity under Robolectric: each test builds and sets up a fresh activity, acts on a
 * real view or menu, and checks the started intent, the shown toasts or the view state. Posted
 * work, such as an ad load or the drawer's close, only runs when a test idles the main looper.
 */
package com.almevia.chineoapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.almevia.chineoapp.SearchActivity.SearchActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Seven titled tabs; every 4th page change while started shows the interstitial, then reloads it. */
    @Test
    public void everyFourthPageChangeWhileStartedShowsTheInterstitial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(',');
        }
        // The tab titles come from MainPagerAdapter, in page order.
        assertEquals("Favorites,Chineo,Coupons,Brazil,Spain,USA,Germany,", titles.toString());

        String shown = "";
        for (int change = 1; change <= 8; change++) {
            // change % 7 gives pages 1 to 6, then 0, then 1, so each call moves to a different
            // page and counts as a change.
            main.viewPager.setCurrentItem(change % 7, false);
            // An interstitial that has been shown is no longer loaded, so a false here marks a
            // show.
            if (!MainActivity.interstitialAd.isLoaded()) {
                shown += change + ",";
            }
            // Idling completes the reload the listener requested, which the next line checks.
            shadowOf(getMainLooper()).idle();
            assertTrue(MainActivity.interstitialAd.isLoaded());
        }
        // Of eight changes, only the fourth and the eighth showed the ad.
        assertEquals("4,8,", shown);

        // After stop isStarted is false; four more changes, to pages 2 to 5, must not consume the
        // loaded ad.
        controller.pause().stop();
        for (int page = 2; page <= 5; page++) {
            main.viewPager.setCurrentItem(page, false);
        }
        assertTrue(MainActivity.interstitialAd.isLoaded());
    }

    /** Privacy policy opens WebViewActivity with url and title; item checked, drawer closed. */
    @Test
    public void drawerPrivacyItemOpensWebViewAndClosesTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu drawer = openDrawer(main);

        drawer.performIdentifierAction(R.id.drawer_item_privacy, 0);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://privacy.example/privacy_policy.html", web.getStringExtra("url"));
        assertEquals("Privacy policy", web.getStringExtra("domain"));
        assertTrue(drawer.findItem(R.id.drawer_item_privacy).isChecked());
        // The drawer closes with an animation; idling for a second and calling computeScroll lets
        // it settle before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawerLayout.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Without a store app, more apps and store items show a toast; more apps leaves the drawer open. */
    @Test
    public void storeLinksWithoutAStoreAppShowAToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves, as happens to market: links here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Menu drawer = openDrawer(main);

        drawer.performIdentifierAction(R.id.drawer_item_more_apps, 0);
        assertFalse(drawer.findItem(R.id.drawer_item_more_apps).isChecked());
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        drawer.performIdentifierAction(R.id.drawer_item_rate_app, 0);
        assertTrue(drawer.findItem(R.id.drawer_item_rate_app).isChecked());
        // One toast per store item: more apps and rate app each failed to start.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    /** The main menu's search box starts SearchActivity with ACTION_SEARCH and the query. */
    @Test
    public void searchBoxStartsSearchActivityWithTheQuery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("usb cable", true);

        // setQuery with submit set to true calls onQueryTextSubmit, whose intent is recorded here
        // instead of starting.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("usb cable", search.getStringExtra(SearchManager.QUERY));
    }

    private static Menu openDrawer(MainActivity main) {
        // false skips the opening animation, so the drawer counts as open at once.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }
}
