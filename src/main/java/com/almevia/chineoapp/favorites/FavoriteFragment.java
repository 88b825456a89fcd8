package com.almevia.chineoapp.favorites;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.i;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.e;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.almevia.chineoapp.WebViewActivity;

/**
 * Favorites list with a banner ad. It is rebuilt from a fresh query in U().
 */
public class FavoriteFragment extends i implements
        FavoriteAdapter.OnFavoriteClickListener {

    private SQLiteDatabase database;
    private Cursor cursor;
    private Context context;
    private RecyclerView recyclerView;
    private AdView adView;
    FavoriteAdapter adapter;
    private TextView emptyView;

    private Cursor queryFavorites() {
        // Query all favorites from the favorites table, ordered by timeStamp.
        return
                database.query("favorites",
                        null, null, null, null, null, "timestamp");
    }

    /**
     * Builds a new adapter over the current cursor field on every call.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter =
                new FavoriteAdapter(context, cursor, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void O() {
        // adView stays null until the view is inflated. O(), S() and T() check for that.
        if (adView != null) adView.a();
        super.O();
    }

    @Override
    public void S() {
        if (adView != null) adView.b();
        super.S();
    }

    @Override
    public void T() {
        // Unlike O() and S(), the banner call here comes after super.T().
        super.T();
        if (adView != null) adView.c();
    }

    @Override
    public void U() {
        super.U();
        // Requeried on every U() so the list reflects the table at that point.
        cursor = queryFavorites();
        setupList();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite,
                container, false);
        adView = view.findViewById(R.id.adview_fav_banner);
        adView.setVisibility(View.VISIBLE);
        e adRequest = new e.a()
                .a();
        adView.a(adRequest);
        recyclerView = (RecyclerView) view.findViewById(R.id.rw_favorite);
        emptyView = (TextView) view.findViewById(R.id.tv_addFavorite_text);
        // The empty text is always set. Its visibility is not changed here, unlike
        // FavoriteActivity.
        emptyView.setText(d(R.string.your_fav_is_empy));
        setupList();
        return view;
    }

    @Override
    public void onFavoriteClick(int position) {

        Cursor cursor = queryFavorites();
        // A position past the last row opens nothing.
        if (!cursor.moveToPosition(position)) return;

        String url = cursor.getString(cursor.getColumnIndex("urls"));
        String domain = cursor.getString(cursor.getColumnIndex("domains"));

        Intent intentB = new Intent(context, WebViewActivity.class);
        intentB.putExtra("url", url);
        intentB.putExtra("domain", domain);
        a(intentB);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        context = f();
        // database and the first cursor are set here. setupList reads both cursor and context.
        database = FavoritesDatabaseHelper.getInstance(context).getWritableDatabase();

        cursor = queryFavorites();
    }
}
