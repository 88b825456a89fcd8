/*
 * Hosts the search screen: it reads the search query from the launching intent, builds a one-page
 * pager of search results, starts loading a shared interstitial ad and wires up the navigation
 * drawer. It also serves lists that carry banner ads. insertAds puts AdView objects into a list at
 * a fixed stride, and loadFirstAd starts a chain in which each SearchAdListener loads the next ad
 * once the previous one finishes, whether it loaded or failed. Both steps read the static
 * adInterval, so the positions where ads are inserted and the positions where they are loaded must
 * agree.
 */
package com.almevia.chineoapp.SearchActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.almevia.chineoapp.R;

import java.util.List;

public class SearchActivity extends AppCompatActivity
        {
    /**
     * Set in onCreate; DrawerItemSelectedListener closes it after each handled item.
     */
    DrawerLayout drawerLayout;
    private DisplayMetrics displayMetrics;
    /**
     * Static so other classes can show or reload it; onCreate replaces it with a fresh instance
     * each time the activity is created.
     */
    public static InterstitialAd interstitialAd;
    MyViewPager viewPager;
    /**
     * Stride between banner ads, shared by insertAds and SearchAdListener; insertAds raises it to
     * 28 on tablets, and because the field is static the new value stays for later lists.
     */
    public static int adInterval = 6;
    /**
     * Null until onCreateOptionsMenu runs; SearchPageChangeListener checks for null before it
     * hides items.
     */
    Menu optionsMenu;


    private String query = "";

            /**
             * Opens the store details page for the given package; if no app can handle the market
             * link, a toast is shown instead of letting the exception escape.
             */
            void openPlayStore(String appPackageName){
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_playstore,
                            Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * Reads the one-month price from the private getPrices preferences. Returns false when
             * nothing is stored or the stored value equals the default 0$, and true otherwise.
             */
            final boolean hasPriceInfo() {
                SharedPreferences pricesInfo = getSharedPreferences("getPrices", 0);
                String getPrice1Month = pricesInfo.getString("priceFor1Month", "0$");
                return !getPrice1Month.equals("0$");
            }

    /**
     * Loads the banner at position; its SearchAdListener then calls back here with position plus
     * adInterval, so ads load one after another rather than all at once. The chain stops once the
     * index reaches the list size. A non-AdView at a visited index throws ClassCastException, so
     * the positions must match those used by insertAds.
     */
    public void loadAdAt(int position, final List<Object> items) {
        if (position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        if (item instanceof AdView) {
            final AdView adView = (AdView) item;
            adView.setAdListener(new SearchAdListener(this, position, items));
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        throw new ClassCastException("Expected item at index " + position + " to be a banner ad  ad.");
    }

    // inserts a banner ad view every adInterval items
    public void insertAds(List<Object> items) {
        // The tablet stride is set before the loop runs, so both the insert positions and the
        // loading chain use 28.
        if (getResources().getBoolean(R.bool.isTablet)) {
            adInterval = 28;
        }
        // Each insertion shifts later items by one and grows the list, so stepping by adInterval
        // leaves adInterval minus one entries between ads, and the loop bound follows the new
        // size. Example with 10 entries and stride 6: ads go in at 1 (size 11) and at 7 (size 12);
        // then i = 13 exceeds 12 and the loop stops. With 6 entries the second ad lands at index
        // 7, the end of the list. An empty list gets no ads.
        for (int i = 1; i <= items.size(); i += adInterval) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            items.add(i, adView);
        }
    }

    /**
     * Index 1 matches the first insertion index in insertAds; a list of size 0 or 1 returns
     * without loading.
     */
    public void loadFirstAd(List<Object> items) {
        loadAdAt(1, items);
    }

    /**
     * Returns the query set in onCreate; it is null if a search intent arrived without the query
     * extra.
     */
    public String getQuery() {
        return query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        // Any other launch action leaves query as the empty string.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra("query");
        }

        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0.0F);

        // Starts loading as soon as the activity is created, so the ad may be ready by the time it
        // is shown; the static field exposes it to other classes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adview_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        viewPager = (MyViewPager) findViewById(R.id.fragment_container_search);
        // This listener refreshes the adapter and hides menu items on every page change.
        viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        viewPager.setAdapter( new SearchPagerAdapter(this, getSupportFragmentManager()) );
        viewPager.setSwipingEnabled(false);

        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(1);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_search_activity);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list keeps the drawer icons in their own colors instead of tinting them.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so SearchPageChangeListener can hide the first two items when the page changes.
        optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar home arrow navigates to the parent activity declared for this
                // one, within the same task.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
