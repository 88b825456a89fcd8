/*
 * Robolectric tests of MainActivity's shop pages. page switches the ViewPager without animation,
 * finds that page's fragment by the FragmentPagerAdapter tag android:switcher:<pager
 * id>:<position> and lays out its RecyclerView so view holders exist. Taps go through item views,
 * and the next activity started on MainActivity is read back. The static
 * AnalyticsApplication.lastClickedIndex decides whether a tap takes the interstitial path, so
 * tests set it first. Banner placement is checked on the items lists of HomeFragment2 and
 * HomeGridFragment and through MainActivity's insertBannerAds and loadFirstBannerAd.
 */
package com.almevia.chineoapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.AnalyticsApplication;
import com.almevia.chineoapp.WebViewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // A fresh MainActivity is built for each test, but the static click counter is not reset
        // with it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView page(int n) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(n, false);
        // Idle lets the pager create and attach the fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = fragment(n).getView().findViewById(R.id.rwMain);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private Intent tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when the tap has not started anything yet, as on the interstitial path.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Collects the positions of AdView entries in a mixed list of shops and banners.
     */
    private static List<Integer> bannerIndexes(List<?> items) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof AdView) {
                found.add(i);
            }
        }
        return found;
    }

    /** On each shop page a tap on the first shop opens its url in WebViewActivity titled by its domain. */
    @Test
    public void tapOnShopOpensItInWebView() {
        // Set here because the static value carries over from whichever test ran before.
        AnalyticsApplication.lastClickedIndex = 1;
        // Each row holds the pager position, the names array and the urls array; position 2, the
        // coupon page, is left out.
        int[][] pages = {{1, R.array.shops_names, R.array.shops_urls},
                {3, R.array.brazil_shops_names, R.array.brazil_shops_urls},
                {4, R.array.spain_shops_names, R.array.spain_shops_urls},
                {5, R.array.usa_shops_names, R.array.usa_shops_urls},
                {6, R.array.germany_shops_names, R.array.germany_shops_urls}};
        for (int[] p : pages) {
            RecyclerView rv = page(p[0]);
            // The first name serves both as the shown label and as the domain extra.
            String name = main.getResources().getStringArray(p[1])[0];
            TextView nameView = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_nameTV);
            assertEquals(name, nameView.getText().toString());
            Intent started = tap(rv, 0);
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(main.getResources().getStringArray(p[2])[0], started.getStringExtra("url"));
            assertEquals(name, started.getStringExtra("domain"));
        }
    }

    /** Grid banners sit at 1 and every adBatchSize after, take a whole row, and stay so when a page is shown again. */
    @Test
    public void gridBannersLandEveryBatchAndSpanTheRow() {
        for (int n : new int[] {4, 5}) {
            // Showing page n, leaving for page 1 and coming back checks placement after a second
            // showing, where a repeated insertion would add or shift banner positions.
            page(n);
            page(1);
            RecyclerView rv = page(n);
            // Banners at 1 and 9 are eight positions apart; page 4's fragment is a HomeFragment2
            // and page 5's a HomeGridFragment, and each keeps its own items list.
            assertEquals(Arrays.asList(1, 9), bannerIndexes(
                    n == 4 ? ((HomeFragment2) fragment(n)).items : ((HomeGridFragment) fragment(n)).items));
            GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
            assertEquals(1, spans.getSpanSize(0));
            // A banner spans 3, the whole row of this grid, while shops take one span each.
            assertEquals(3, spans.getSpanSize(1));
            assertEquals(1, spans.getSpanSize(2));
            assertEquals(3, spans.getSpanSize(9));
        }
    }

    private Fragment fragment(int n) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + n);
    }

    /** Banners load one after another to the end of the list, moving on past one that fails. */
    @Test
    public void bannerLoadChainWalksPastAFailureToTheEnd() {
        // Twenty placeholder shops; after insertion the banners sit at 1, 9 and 17, eight apart as
        // on the grid pages.
        final List<Object> items = new ArrayList<Object>(Collections.nCopies(20, "shop"));
        main.insertBannerAds(items);
        assertEquals(Arrays.asList(1, 9, 17), bannerIndexes(items));
        final List<Integer> loads = new ArrayList<>();
        for (final int i : bannerIndexes(items)) {
            // Each banner becomes an AdView whose loadAd records its index and answers at once
            // through the listener that the code under test set; index 9 answers with a failure.
            items.set(i, new AdView(main) {
                AdListener listener;

                @Override
                public void setAdListener(AdListener adListener) {
                    listener = adListener;
                }

                @Override
                public void loadAd(AdRequest request) {
                    loads.add(i);
                    if (i == 9) {
                        listener.onAdFailedToLoad(3);
                    } else {
                        listener.onAdLoaded();
                    }
                }
            });
        }
        // The fakes answer inside loadAd, so the whole chain runs within this call; the recorded
        // order 1, 9, 17 shows the loads go front to back and the failure at 9 still leads on to
        // 17.
        main.loadFirstBannerAd(items);
        assertEquals(Arrays.asList(1, 9, 17), loads);
    }

    /** On the ad path (click index 0, 3, ..) the loaded interstitial shows and the shop opens once it closes; other clicks open at once. */
    @Test
    public void adPathOpensShopAfterInterstitialCloses() {
        AnalyticsApplication.lastClickedIndex = 3;
        RecyclerView rv = page(5);
        HomeGridFragment grid = (HomeGridFragment) fragment(5);
        // An interstitial is expected to be loaded already when the page is shown.
        assertTrue(grid.adInterstitial.isLoaded());
        // With the counter at 3 this tap is on the ad path, so the ad is shown and nothing starts
        // yet.
        assertNull(tap(rv, 0));
        assertFalse(grid.adInterstitial.isLoaded());
        // Idling delivers the close, which starts the shop and begins loading the next
        // interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.amazon.com", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        assertTrue(grid.adInterstitial.isLoaded());
        // The counter is now 4, off the ad path, so the shop at position 2 opens at once; after
        // the two taps it stands at 5.
        assertEquals("ebay.com", tap(rv, 2).getStringExtra("domain"));
        assertEquals(5, AnalyticsApplication.lastClickedIndex);
    }

    /** On the ad path of both grids a shop opens once: not again when the reload after the close fails, and at once with no interstitial loaded. */
    @Test
    public void adPathOpensShopOnceWhenTheAdFails() {
        for (int n : new int[] {4, 5}) {
            RecyclerView rv = page(n);
            InterstitialAd ad = n == 4 ? ((HomeFragment2) fragment(n)).adInterstitial : ((HomeGridFragment) fragment(n)).adInterstitial;
            ad.setAdUnitId("");
            AnalyticsApplication.lastClickedIndex = 0;
            // A counter of 0 is on the ad path, so nothing starts from the tap itself.
            assertNull(tap(rv, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one start is expected after the close; the second read being null shows the
            // failed reload did not open the shop again.
            assertNotNull(shadowOf(main).getNextStartedActivity());
            assertNull(shadowOf(main).getNextStartedActivity());
            assertFalse(ad.isLoaded());
            AnalyticsApplication.lastClickedIndex = 3;
            // A counter of 3 is on the ad path again, but with no interstitial loaded the shop
            // opens straight from the tap.
            assertNotNull(tap(rv, 0));
        }
    }
}
