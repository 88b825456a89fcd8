/*
 * Shows the saved favorites in a list and opens a tapped one in WebViewActivity. onCreate opens
 * the database, queries the favorites table sorted by timestamp, and hands that cursor to
 * FavoriteAdapter, which calls back onFavoriteClick with the tapped position. The click handler
 * runs the same query again and reads the row at that position, so the list order and the query
 * order must match. onDestroy closes whichever cursor the adapter holds at that point.
 */
package com.almevia.chineoapp.favorites;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;
import com.almevia.chineoapp.WebViewActivity;

public class FavoriteActivity extends AppCompatActivity implements
        FavoriteAdapter.OnFavoriteClickListener {

    private SQLiteDatabase database;
    private Cursor cursor;
    FavoriteAdapter adapter;
    private TextView emptyView;

    private Cursor queryFavorites() {
        // Query all favorites from the favorites table, ordered by timeStamp.
        return
                database.query("favorites",
                        null, null, null, null, null, "timestamp");
    }

    @Override
    public void onFavoriteClick(int position) {
        Cursor cursor = queryFavorites();
        // moveToPosition returns false for a position outside the fresh result (for example,
        // position 3 when only 3 rows exist), so the cursor is closed and nothing opens.
        if (!cursor.moveToPosition(position)) {
            cursor.close();
            return;
        }
        String url = cursor.getString(cursor.getColumnIndex("urls"));
        String domain = cursor.getString(cursor.getColumnIndex("domains"));
        cursor.close();
        Intent intentB = new Intent(this, WebViewActivity.class);
        intentB.putExtra("url", url);
        intentB.putExtra("domain", domain);
        startActivity(intentB);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // List of Favorites
        RecyclerView favoritesList = (RecyclerView) findViewById(R.id.rw_favorite);
        favoritesList.setLayoutManager(new LinearLayoutManager(this));
        database = FavoritesDatabaseHelper.getInstance(this)
                .getWritableDatabase();
        cursor = queryFavorites(); // Create adapter passing it the desired Cursor
        adapter =
                new FavoriteAdapter(this, cursor, this);
        favoritesList.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.tv_addFavorite_text);

        // The row count is checked only here: with at least one row the hint text is hidden, and
        // with zero rows it stays visible and shows the empty message.
        if (cursor.getCount() > 0)
            emptyView.setVisibility(View.GONE);
        else
            emptyView.setText(getString(R.string.your_fav_is_empy));

    }

    @Override
    protected void onDestroy() {
        // The adapter's cursor is the one it was given or the last one swapCursor set.
        adapter.cursor.close();
        super.onDestroy();
    }
}
