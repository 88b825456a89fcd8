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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.almevia.chineoapp.WebViewActivity;

/**
 * Favorites list with a banner ad. It is rebuilt from a fresh query in onStart().
 */
public class FavoriteFragment extends Fragment implements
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
    public void onDestroy() {
        // adView stays null until the view is inflated. onDestroy(), onPause() and onResume() check for that.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Unlike onDestroy() and onPause(), the banner call here comes after super.onResume().
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requeried on every onStart() so the list reflects the table at that point.
        // The cursor of the adapter being replaced is closed first.
        adapter.cursor.close();
        cursor = queryFavorites();
        setupList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite,
                container, false);
        adView = view.findViewById(R.id.adview_fav_banner);
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        recyclerView = (RecyclerView) view.findViewById(R.id.rw_favorite);
        emptyView = (TextView) view.findViewById(R.id.tv_addFavorite_text);
        // The empty text is always set. Its visibility is not changed here, unlike
        // FavoriteActivity.
        emptyView.setText(getString(R.string.your_fav_is_empy));
        setupList();
        return view;
    }

    @Override
    public void onFavoriteClick(int position) {

        Cursor cursor = queryFavorites();
        // A position past the last row opens nothing.
        if (!cursor.moveToPosition(position)) {
            cursor.close();
            return;
        }

        String url = cursor.getString(cursor.getColumnIndex("urls"));
        String domain = cursor.getString(cursor.getColumnIndex("domains"));
        cursor.close();

        Intent intentB = new Intent(context, WebViewActivity.class);
        intentB.putExtra("url", url);
        intentB.putExtra("domain", domain);
        startActivity(intentB);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // database and the first cursor are set here. setupList reads both cursor and context.
        database = FavoritesDatabaseHelper.getInstance(context).getWritableDatabase();

        cursor = queryFavorites();
    }
}
