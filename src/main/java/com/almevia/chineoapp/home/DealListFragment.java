/*
 * Loads its shops once in onCreate through loadShops, which subclasses override to pick another
 * country, and hands the list both to ShopListAdapter and to the click handler, which reads the
 * tapped position from it.
 */
package com.almevia.chineoapp.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.ShopListAdapter;
import com.almevia.chineoapp.WebViewActivity;
import com.almevia.chineoapp.model.SiteEntry;

import java.util.List;

/**
 * Page 1: the deal shops in a list. A tap opens the shop's url in WebViewActivity with its domain
 * as title. HomeFragment and ShopListFragment show their countries' shops the same way.
 */
public class DealListFragment extends Fragment implements ShopListAdapter.ShopItemClickListener {

    List<Object> items;

    /**
     * The only part the subclasses change; it is called from onCreate.
     */
    List<Object> loadShops(MainActivity activity) {
        return activity.getDealShops();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means the fragment can only be hosted by MainActivity, which builds the shop
        // lists.
        items = loadShops((MainActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rwMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ShopListAdapter(items, this, getActivity()));
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // getShops fills the list with SiteEntry objects only and no ads are inserted here, so the
        // cast holds for every position.
        SiteEntry shop = (SiteEntry) items.get(position);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", shop.getUrl());
        intent.putExtra("domain", shop.getDomain());
        startActivity(intent);
    }
}
