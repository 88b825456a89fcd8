package com.almevia.chineoapp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.ShopListAdapter;
import com.almevia.chineoapp.Utils.AnalyticsApplication;
import com.almevia.chineoapp.WebViewActivity;
import com.almevia.chineoapp.model.SiteEntry;

import java.util.List;

/**
 * Grid of the items from activity.getSpainShops(). A click opens the item in WebViewActivity, and
 * every third click app-wide goes through showAdThenOpen first.
 */
public class HomeFragment2 extends Fragment implements ShopListAdapter.ShopItemClickListener {

    List<Object> items;
    private RecyclerView recyclerView;
    private Context context;
    private MainActivity activity;

    InterstitialAd adInterstitial;
    boolean visible;

    /**
     * The item at this position must be a SiteEntry. A banner AdView at that index fails the cast
     * with ClassCastException.
     */
    void openWebView(int position) {
        String url = ((SiteEntry) items.get(position)).getUrl();
        String domain = ((SiteEntry) items.get(position)).getDomain();

        Intent intentB = new Intent(context, WebViewActivity.class);
        intentB.putExtra("url", url);
        intentB.putExtra("domain", domain);
        startActivity(intentB);
    }

    /**
     * Shows the interstitial while visible is true and adInterstitial is loaded; otherwise the page
     * opens at once.
     */
    void showAdThenOpen(final int position) {
        if (visible && adInterstitial != null && adInterstitial.isLoaded()) {
            adInterstitial.show();
            // CategoryAdListener gets this fragment and the clicked position.
            adInterstitial.setAdListener(new CategoryAdListener(this, position));
        } else {
            openWebView(position);
        }
    }

    @Override
    public void onDestroy() {
        // Forward this lifecycle event to every banner in the list.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forward this lifecycle event to every banner in the list.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Forward this lifecycle event to every banner in the list.
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // visible is set after super.onStart() and cleared before super.onStop(). It is true only between
        // those two calls, and showAdThenOpen reads it.
        visible = true;
    }

    @Override
    public void onStop() {
        visible = false;
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rwMain);
        GridLayoutManager layoutManager;
        // Three columns. The span lookup returns sizes against this count.
        layoutManager = new GridLayoutManager(getActivity(), 3);

        // Set gridLayoutManager's SpanSizeLookup to left AdView use all spans in one row.
        layoutManager.setSpanSizeLookup(new CategorySpanLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The one call, loadFirstBannerAd, gets the list that onCreate already filled with banners,
        // so it runs before the adapter exists.
        activity.loadFirstBannerAd(items);


        ShopListAdapter adapter = new ShopListAdapter(items, this, context);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(int position) {
        // lastClickedIndex is a static field shared with HomeGridFragment. Indexes 0, 3, 6 take
        // the ad path, i.e. the 1st, 4th and 7th click counted across both fragments.
        if (AnalyticsApplication.lastClickedIndex % 3 == 0) {
            showAdThenOpen(position);
        } else {
            openWebView(position);
        }
        // The increment comes after the branch, so the very first click (index 0) takes the ad
        // path.
        AnalyticsApplication.lastClickedIndex++;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        context = getActivity();

        // Create the Interstitial Ad with the interstitial ad unit id.
        adInterstitial = new InterstitialAd(context);
        // The ad unit id comes from the adview_interstitial string resource.
        adInterstitial.setAdUnitId(getString(R.string.adview_interstitial));

        // Build the request with the device id and load the first ad.
        String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(deviceId)
                .build();
        adInterstitial.loadAd(adRequest);

        // The same host as context, cast to MainActivity. Any other host type throws
        // ClassCastException.
        activity = (MainActivity) getActivity();
        // items is only assigned here. onDestroy(), onPause(), onResume() and the click handlers all need it non-null.
        items = activity.getSpainShops();
        activity.insertBannerAds(items);
    }
}
