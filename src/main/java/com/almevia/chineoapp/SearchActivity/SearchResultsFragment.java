package com.almevia.chineoapp.SearchActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.AnalyticsApplication;
import com.almevia.chineoapp.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one search link per store for the current query. items is typed Object because the
 * lifecycle loops below also expect AdView entries in the same list.
 */
public class SearchResultsFragment extends Fragment implements SearchResultsAdapter.SearchItemClickListener {
    private Context context;
    private SearchActivity searchActivity;
    private List<Object> items = new ArrayList<>();
    private RecyclerView resultsRecycler;
    private ImageView emptyImageView;

    private String searchQuery;
    private TextView emptyTextView;
    /**
     * True only between the end of onStart() and the start of onStop(): it is set after super.onStart() and cleared
     * before super.onStop().
     */
    boolean resumed;

    //Build every http Request URL for each store
    private String buildSearchUrl(String store, String query) {

        // Each store gets its own space separator, '-' in paths or slugs and '+' in query
        // parameters. For example, "usb cable" becomes "usb-cable" for aliexpress and "usb+cable"
        // for dhgate. Other characters that a URL reserves, such as '&', '#', '?' or '/', are
        // percent-encoded first, so they stay part of the search text.
        query = Uri.encode(query, " ");
        if (store.equals("aliexpress")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "-");
            }
            query = "http://s.click.aliexpress.com/e/AFFILIATE_LINK_ID?SearchText=" + query;
        } else if (store.equals("alibaba")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.alibaba.com/trade/search?SearchText=" + query;
        } else if (store.equals("banggood")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "-");
            }
            query = "https://m.banggood.com/search/" + query + ".html?p=AFFILIATE_ID";
        } else if (store.equals("gearbest")) {
          if (query.contains(" ")) {
              query = query.replace(" ", "-");
          }
                query = "https://m.gearbest.com/" + query + "-_gear/?lkid=AFFILIATE_LINK_ID";
            } else if (store.equals("dhgate")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.dhgate.com/search.do?key=" + query;
        } else if (store.equals("joom")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://www.joom.com/en/search/q." + query;
        } else if (store.equals("fasttech")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.fasttech.com/search/0?keywords=" + query;
        } else if (store.equals("geekbuying")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.geekbuying.com/Search?keyword=" + query;
        } else if (store.equals("joybuy")) {
            // This is the one store whose query goes in with its spaces left as they are.
            query = "https://m.joybuy.com/search/result/list?keywords=" + query;
        } else if (store.equals("lightinthebox")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.lightinthebox.com/en/search?q=" + query + "&prm=1-2.1.62.0";
        } else if (store.equals("miniinthebox")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.miniinthebox.com/en/search?q=" + query + "&prm=2-2.1.62.0";
        } else if (store.equals("tvc-mall")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://m.tvc-mall.com/Search?keywords=" + query;
        } else if (store.equals("wish")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://www.wish.com/search/" + query;
        } else if (store.equals("yesstyle")) {
            if (query.contains(" ")) {
                query = query.replace(" ", "+");
            }
            query = "https://www.yesstyle.com/en/list.html?q=" + query;
        } else {
            query = "";
        }

        return query;
    }

    //Make SearchItem list with all items needed to show in Search Results Recycler
    private void buildItems(String query) {
        // A new list replaces the old one on every call, so earlier results and any ads in them
        // are dropped. The add order below is the order the stores are listed in.
        items = new ArrayList<>();
        items.add(new SearchItem("AliExpress", buildSearchUrl("aliexpress", query), R.drawable.aliexpress));
        items.add(new SearchItem("Gearbest", buildSearchUrl("gearbest", query), R.drawable.gearbest));
        items.add(new SearchItem("Alibaba", buildSearchUrl("alibaba", query), R.drawable.alibaba));
        items.add(new SearchItem("Banggood", buildSearchUrl("banggood", query), R.drawable.banggood));
        items.add(new SearchItem("DHgate", buildSearchUrl("dhgate", query), R.drawable.dhgate));
        items.add(new SearchItem("Fasttech", buildSearchUrl("fasttech", query), R.drawable.fasttech));
        items.add(new SearchItem("Geekbuying", buildSearchUrl("geekbuying", query), R.drawable.geekbuying));
        items.add(new SearchItem("Joom", buildSearchUrl("joom", query), R.drawable.joom));
        items.add(new SearchItem("JoyBuy", buildSearchUrl("joybuy", query), R.drawable.joybuy));
        items.add(new SearchItem("Lightinthebox", buildSearchUrl("lightinthebox", query), R.drawable.lightinthebox));
        items.add(new SearchItem("Miniinthebox", buildSearchUrl("miniinthebox", query), R.drawable.miniinthebox));
        items.add(new SearchItem("Tvc-mall", buildSearchUrl("tvc-mall", query), R.drawable.tvcmall));
        items.add(new SearchItem("Wish", buildSearchUrl("wish", query), R.drawable.wish));
        items.add(new SearchItem("yesstyle", buildSearchUrl("yesstyle", query), R.drawable.yesstyle));

    }

    //Open item in Embedded WebView
    void openInWebView(int position) {

        // position indexes items directly. The cast throws ClassCastException if the entry there
        // is not a SearchItem, such as an AdView.
        String url = ((SearchItem)items.get(position)).getUrl();
        String domain = ((SearchItem)items.get(position)).getDomain();


        Intent i = new Intent(context, WebViewActivity.class);

        // If a WebViewActivity is already in the task, the activities above it are closed instead
        // of a second copy being stacked on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        i.putExtra("url", url);
        i.putExtra("domain", domain);

        startActivity(i);
    }

    //Show the Interstitial Ad and open the WebView when it is closed,
    //or open the WebView at once if no Ad is ready
    private void showAdThenOpen(final int position) {
        // interstitialAd is a static on SearchActivity and may be null, so it is checked before
        // isLoaded() is called.
        if (SearchActivity.interstitialAd != null && SearchActivity.interstitialAd.isLoaded()) {

            SearchActivity.interstitialAd.show();
            // The listener is given the clicked position so the same item can be opened from it
            // later.
            SearchActivity.interstitialAd.setAdListener(new ShopFragmentAdListener(this, position));
        } else {
            openInWebView(position);
        }
    }

    // Pass the lifecycle event on to all ads in the list
    @Override
    public void onDestroy() {

        for (Object o : items) {
            if (o instanceof AdView) {
                ((AdView)o).destroy();
            }
        }

        super.onDestroy();
    }


    // Pass the lifecycle event on to all ads in the list
    @Override
    public void onPause() {

        for (Object o : items) {
            if (o instanceof AdView) {
                ((AdView)o).pause();
            }
        }

        super.onPause();
    }

    // Pass the lifecycle event on to all ads in the list
    @Override
    public void onResume() {

        for (Object o : items) {
            if (o instanceof AdView) {
                ((AdView)o).resume();
            }
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set after super.onStart() returns, so it is never true while the superclass step is still
        // running.
        resumed = true;
    }


    @Override
    public void onStop() {
        // Cleared before super.onStop(), so it is already false while the superclass step runs.
        resumed = false;
        super.onStop();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Load layout
        View view = inflater.inflate(R.layout.recycler_search, container, false);

        emptyTextView = (TextView) view.findViewById(R.id.search_recyler_textView);
        emptyImageView = (ImageView) view.findViewById(R.id.search_img);
        resultsRecycler = (RecyclerView) view.findViewById(R.id.search_recyler);
        resultsRecycler.setHasFixedSize(true);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(context));

        //Show placeholder if search query is null or empty
        //or show results if searchQuery is not empty
        if (searchQuery == null || searchQuery.isEmpty()) {

            resultsRecycler.setVisibility(View.GONE);
            emptyTextView .setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.VISIBLE);
        } else {
            showResults(searchQuery);
        }


        return view;
    }

    /**
     * The placeholder is hidden first. Then insertAds and loadFirstAd get the same list that the
     * adapter receives last, so the adapter's positions include whatever those calls put in.
     */
    public void showResults(String query) {

        emptyTextView .setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        resultsRecycler.setVisibility(View.VISIBLE);

        buildItems(query);

        searchActivity.insertAds(items);

        searchActivity.loadFirstAd(items);

        resultsRecycler.setAdapter(new SearchResultsAdapter(query, context, items, this));

    }

    @Override
    public void onItemClick(int position) {

        // clickCount starts at 0 each time the app starts, so the 1st, 4th, 7th and later clicks
        // go through the ad path and the rest open at once. The counter is a process-wide static
        // and is shared by every fragment.
        if (AnalyticsApplication.clickCount % 3 == 0) {
            showAdThenOpen(position);
        } else {
            openInWebView(position);
        }
        // Incremented after the branch, so the check above sees the count from before this click.
        AnalyticsApplication.clickCount++;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result of getActivity() is cast to SearchActivity, so this throws unless it returns a
        // SearchActivity. searchQuery is read here and used later by onCreateView.
        context = getActivity();
        searchActivity = (SearchActivity) getActivity();
        searchQuery = searchActivity.getQuery( );
    }
}
