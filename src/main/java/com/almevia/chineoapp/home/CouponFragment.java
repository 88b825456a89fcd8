/*
 * Builds the coupon list in onCreateView, then runs the fetch on a new thread: loadCoupons
 * downloads and parses the feed, saveCoupons swaps the table's rows, and readStoredCoupons reads
 * the table back, so the list always comes from the database. The result is posted to the main
 * thread, where it replaces the contents of the list given to the adapter. A tap copies the
 * coupon's code to the clipboard and opens its shop.
 */
package com.almevia.chineoapp.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.CouponAdapter;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.CouponDatabaseHelper;
import com.almevia.chineoapp.Utils.HttpFetcher;
import com.almevia.chineoapp.WebViewActivity;
import com.almevia.chineoapp.model.Coupon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Page 2: fetches the coupon feed off the main thread, replaces the stored coupons with it and
 * shows them. When the feed can't be read, the coupons stored by the last fetch are shown.
 */
public class CouponFragment extends Fragment implements CouponAdapter.OnCouponClickListener {

    /** The coupons table's columns, which are also the feed's fields. */
    private static final String[] COLUMNS =
            {"couponcode", "couponimage", "domains", "favicon", "shopurl", "textbody"};

    /**
     * Passed to CouponAdapter; it is changed only on the main thread, each time followed by
     * notifyDataSetChanged.
     */
    private final List<Object> coupons = new ArrayList<>();
    private CouponAdapter adapter;
    private CouponDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before onCreateView, whose background thread uses it.
        dbHelper = new CouponDatabaseHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(getActivity(), coupons, this);
        recyclerView.setAdapter(adapter);

        // Resolved here on the main thread while the fragment is attached, so the worker only
        // receives a string.
        final String feedUrl = getString(R.string.coupons_feed_url);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network and database work both run on this worker thread, so neither blocks the
                // main thread.
                final List<Coupon> loaded = loadCoupons(feedUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes the update a replacement: if the view is created
                        // again, the table is shown once rather than twice.
                        coupons.clear();
                        coupons.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
        return view;
    }

    private List<Coupon> loadCoupons(String feedUrl) {
        try {
            // Fetch, parse and save sit in one try: an IO or JSON failure at any step skips the
            // save and leaves the table unchanged.
            saveCoupons(new JSONArray(new HttpFetcher().fetchUrl(feedUrl)));
        } catch (IOException | JSONException e) {
            Log.w("CouponFragment", "Coupon feed unavailable, showing the stored coupons", e);
        }
        // Reached on success and on failure; with no stored rows and no readable feed the result
        // is empty.
        return readStoredCoupons();
    }

    /**
     * The whole feed is read before the table is cleared, so a broken feed leaves the stored
     * coupons as they were.
     */
    private void saveCoupons(JSONArray feed) throws JSONException {
        List<ContentValues> rows = new ArrayList<>();
        for (int i = 0; i < feed.length(); i++) {
            JSONObject item = feed.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : COLUMNS) {
                // getString throws JSONException when an item lacks a column, which aborts the
                // whole save before anything is cleared.
                values.put(column, item.getString(column));
            }
            rows.add(values);
        }
        dbHelper.clearCoupons();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (ContentValues values : rows) {
            // Each ContentValues names all six columns, so every stored row has the columns
            // readStoredCoupons asks for.
            db.insert("coupons", null, values);
        }
    }

    private List<Coupon> readStoredCoupons() {
        List<Coupon> stored = new ArrayList<>();
        // Every column of every row, ordered by _id; getColumnIndexOrThrow below fails if a column
        // is absent.
        Cursor cursor = dbHelper.getReadableDatabase()
                .query("coupons", null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                stored.add(new Coupon(
                        cursor.getString(cursor.getColumnIndexOrThrow("textbody")),
                        cursor.getString(cursor.getColumnIndexOrThrow("couponcode")),
                        cursor.getString(cursor.getColumnIndexOrThrow("couponimage")),
                        cursor.getString(cursor.getColumnIndexOrThrow("favicon")),
                        cursor.getString(cursor.getColumnIndexOrThrow("domains")),
                        cursor.getString(cursor.getColumnIndexOrThrow("shopurl"))));
            }
        } finally {
            // Closed in finally so that a failing column lookup still releases the cursor.
            cursor.close();
        }
        return stored;
    }

    @Override
    public void onCouponClick(int position) {
        // The list holds only Coupon objects, as filled from readStoredCoupons.
        Coupon coupon = (Coupon) coupons.get(position);
        ClipboardManager clipboard =
                (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is copied before the shop opens, so it can be pasted there; the toast confirms
        // the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon", coupon.getCouponCode()));
        Toast.makeText(getActivity(), R.string.code_copied, Toast.LENGTH_SHORT).show();

        // Sends the same url and domain extras as the shop pages.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", coupon.getShopUrl());
        intent.putExtra("domain", coupon.getDomain());
        startActivity(intent);
    }
}
