package com.almevia.chineoapp;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.almevia.chineoapp.SearchActivity.SearchActivity;
import com.almevia.chineoapp.model.SiteEntry;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a toolbar, the drawer and a ViewPager of MainPagerAdapter's seven pages with
 * their titles in tabs.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Spacing between banner positions in the shop grids. It is static because
     * BannerAdLoadListener reads it to find the next banner.
     */
    public static int adBatchSize = 8;
    /** Static so the page change listeners can show and reload it through the class. */
    public static InterstitialAd interstitialAd;
    Context context;
    DrawerLayout drawerLayout;
    ViewPager viewPager;
    /** True from onStart to onStop: the interstitial is shown only then. */
    boolean isStarted;

    void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * market: links need a store app; without one, a short toast is shown instead of crashing.
     */
    void openPlayStore(String appPackageName) {
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_playstore, Toast.LENGTH_SHORT).show();
        }
    }

    // inserts a banner ad view every adBatchSize items
    public void insertBannerAds(List<Object> items) {
        for (int i = 1; i <= items.size(); i += adBatchSize) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            items.add(i, adView);
        }
    }

    public void loadFirstBannerAd(List<Object> items) {
        // Index 1 is where insertBannerAds puts the first banner; the rest load by chaining from it.
        loadBannerAd(1, items);
    }

    /**
     * Positions past the end end the load chain. Any non-AdView at the position throws, so the
     * position must follow the ad layout made by insertBannerAds.
     */
    void loadBannerAd(int index, List items) {
        if (index >= items.size()) {
            return;
        }
        Object item = items.get(index);
        if (item instanceof AdView) {
            AdView adView = (AdView) item;
            adView.setAdListener(new BannerAdLoadListener(this, index, items));
            adView.loadAd(new AdRequest.Builder().build());
            return;
        }
        throw new ClassCastException("Expected item at index " + index + " to be a banner ad.");
    }

    /** One SiteEntry per name of the arrays: names, urls and icons are read by index. */
    private List<Object> getShops(int namesId, int urlsId, int iconsId) {
        String[] names = getResources().getStringArray(namesId);
        String[] urls = getResources().getStringArray(urlsId);
        TypedArray icons = getResources().obtainTypedArray(iconsId);
        List<Object> shops = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            shops.add(new SiteEntry(names[i], urls[i],
                    BitmapFactory.decodeResource(getResources(), icons.getResourceId(i, 0))));
        }
        icons.recycle();
        return shops;
    }

    public List<Object> getDealShops() {
        return getShops(R.array.shops_names, R.array.shops_urls, R.array.shops_drawable);
    }

    public List<Object> getBrazilShops() {
        return getShops(R.array.brazil_shops_names, R.array.brazil_shops_urls, R.array.brazil_shops_icons);
    }

    public List<Object> getSpainShops() {
        return getShops(R.array.spain_shops_names, R.array.spain_shops_urls, R.array.spain_shops_icons);
    }

    public List<Object> getUsaShops() {
        return getShops(R.array.usa_shops_names, R.array.usa_shops_urls, R.array.usa_shops_icons);
    }

    public List<Object> getGermanyShops() {
        return getShops(R.array.germany_shops_names, R.array.germany_shops_urls, R.array.germany_shops_icons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));

        // Static so MainPageChangeListener and InterstitialAdListener reach it through the class.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adview_interstitial));
        loadInterstitialAd();

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        // The rating dialog counts sessions and shows on the third one.
        new RatingDialog.Builder(this)
                .title(getString(R.string.rate_dialog_title))
                .session(3)
                .threshold(4)
                .onThresholdCleared(new DialogDismissCallback(this))
                .build()
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onStop() {
        isStarted = false;
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // SearchActivity reads the query of an ACTION_SEARCH intent.
                Intent search = new Intent(MainActivity.this, SearchActivity.class);
                search.setAction(Intent.ACTION_SEARCH);
                search.putExtra(SearchManager.QUERY, query);
                startActivity(search);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove_ads) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.remove_ads)
                    .setMessage(R.string.remove_ads_message)
                    .setPositiveButton(R.string.get_pro, new OpenUriClickListener(this,
                            Uri.parse("market://details?id=com.almevia.chineopro")))
                    .setNegativeButton(R.string.cancel, new DismissDialogClickListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
