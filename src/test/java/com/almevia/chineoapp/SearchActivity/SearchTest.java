/*
 * Drives SearchActivity and RemoveAdsActivity under Robolectric. The search helper starts
 * SearchActivity with an ACTION_SEARCH intent, rows lays its list out at a fixed size so its rows
 * exist as child views, and banners finds the banner rows and checks that each one had its load
 * started. Tests then tap rows and menu items and check the intents the activities record.
 */
package com.almevia.chineoapp.SearchActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.RemoveAdsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void resetAdInterval() {
        // adInterval is static, so it is reset before each test to give every test the same banner
        // spacing whatever an earlier one set.
        SearchActivity.adInterval = 6;
    }

    /** 14 store links by each store's space rule; every 3rd tap from 0 goes through the interstitial. */
    @Test
    public void queryListsStoreLinksAndTapsOpenThem() throws Exception {
        SearchActivity search = search("a b");
        RecyclerView list = rows(search);
        // With an interval of 6, banners sit at 1, 7 and 13 among the 14 links, 17 rows in all.
        assertEquals(Arrays.asList(1, 7, 13), banners(list));

        List<String> urls = new ArrayList<>();
        int taps = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // FrameLayout rows are banners and take no tap.
            if (row instanceof FrameLayout) {
                continue;
            }
            row.performClick();
            Intent open = shadowOf(search).getNextStartedActivity();
            // taps counts link rows: taps 0, 3, 6, 9 and 12 start nothing at once, as the
            // interstitial comes first; the others open the shop directly.
            assertEquals(taps++ % 3 == 0, open == null);
            // For a delayed tap the activity is started only once the main looper has run.
            shadowOf(getMainLooper()).idle();
            if (open == null) {
                open = shadowOf(search).getNextStartedActivity();
            }
            // The row's shown title and the domain extra must match, as SearchItem returns its
            // title for both.
            assertEquals(((TextView) row.findViewById(R.id.search_tv_shopTitle)).getText().toString(), open.getStringExtra("domain"));
            urls.add(open.getStringExtra("url"));
        }
        // For the query "a b" the space becomes "-", "+" or stays as it is, depending on the
        // store.
        assertEquals(Arrays.asList(
                "http://s.click.aliexpress.com/e/AFFILIATE_LINK_ID?SearchText=a-b",
                "https://m.gearbest.com/a-b-_gear/?lkid=AFFILIATE_LINK_ID",
                "https://m.alibaba.com/trade/search?SearchText=a+b",
                "https://m.banggood.com/search/a-b.html?p=AFFILIATE_ID",
                "https://m.dhgate.com/search.do?key=a+b",
                "https://m.fasttech.com/search/0?keywords=a+b",
                "https://m.geekbuying.com/Search?keyword=a+b",
                "https://www.joom.com/en/search/q.a+b",
                "https://m.joybuy.com/search/result/list?keywords=a b",
                "https://m.lightinthebox.com/en/search?q=a+b&prm=1-2.1.62.0",
                "https://m.miniinthebox.com/en/search?q=a+b&prm=2-2.1.62.0",
                "https://m.tvc-mall.com/Search?keywords=a+b",
                "https://www.wish.com/search/a+b",
                "https://www.yesstyle.com/en/list.html?q=a+b"), urls);
    }

    /** On a tablet banners come every 28 items: one. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletPutsOneBanner() throws Exception {
        // The next banner would come at 1 + 28 = 29, past the 15 rows of 14 links and one banner.
        assertEquals(Arrays.asList(1), banners(rows(search("usb"))));
    }

    /** No query shows the placeholder. */
    @Test
    public void emptyQueryShowsThePlaceholder() {
        // search(null) puts a null query extra, which SearchActivity must treat as no query.
        SearchActivity search = search(null);
        assertEquals(View.GONE, search.findViewById(R.id.search_recyler).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_recyler_textView).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_img).getVisibility());
    }

    /** The drawer's remove-ads opens the offer screen; Up goes to MainActivity. */
    @Test
    public void drawerOpensOfferScreenAndUpGoesToParent() {
        SearchActivity search = search("usb");
        search.drawerLayout.openDrawer(GravityCompat.START, false);

        ((NavigationView) search.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.drawer_item_remove_ads, 0);

        assertEquals(RemoveAdsActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // NavUtils reads the parent from the activity's manifest entry.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(search));
        // true means the activity handled the Up item.
        assertTrue(shadowOf(search).clickMenuItem(android.R.id.home));
    }

    /** Up shown; the pro card opens the pro page (or a toast); the simple card closes. */
    @Test
    public void offerScreenCards() {
        RemoveAdsActivity offer = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        assertTrue((offer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        offer.findViewById(R.id.use_pro_cardview).performClick();
        // Without activity checks the intent is only recorded, so its data can be read.
        assertEquals("market://details?id=com.almevia.chineopro",
                shadowOf(offer).getNextStartedActivity().getDataString());
        // From here the market: intent can't be resolved and the card falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        offer.findViewById(R.id.use_pro_cardview).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());

        offer.findViewById(R.id.use_simple_cardview).performClick();
        // The simple card only finishes the offer screen.
        assertTrue(offer.isFinishing());
    }

    private static SearchActivity search(String query) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)).setup().get();
    }

    private static RecyclerView rows(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.search_recyler);
        // measure and layout are run by hand since the test has no window pass; the 4000-pixel
        // height lays out every row these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static List<Integer> banners(RecyclerView list) throws Exception {
        // The private adListener field is read by reflection; a non-null value is taken as proof
        // that the banner's load was started.
        Field loading = AdView.class.getDeclaredField("adListener");
        loading.setAccessible(true);
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof FrameLayout) {
                // The AdView is the banner row's first child.
                assertTrue(loading.get(((ViewGroup) list.getChildAt(i)).getChildAt(0)) != null);
                at.add(i);
            }
        }
        return at;
    }
}
