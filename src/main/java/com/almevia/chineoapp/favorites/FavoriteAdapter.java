package com.almevia.chineoapp.favorites;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.R;
import com.almevia.chineoapp.Utils.FavoritesDatabaseHelper;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * One row per favorites record. The domain is the title, the icon is picked from the url host, and
 * each row has a delete button.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    Context context;
    Cursor cursor;
    private OnFavoriteClickListener listener;
    //database for deleting items.
    private SQLiteDatabase database;
    String shopNames[];
    TypedArray shopIcons;

    // Constructor. The adapter requires a cursor that contains the rows
    // of content that will be displayed by this adapter.
    public FavoriteAdapter(Context context, Cursor cursor,
                           OnFavoriteClickListener listener) {
        this.context = context;
        this.cursor = cursor;
        this.listener = listener;
        shopNames = this.context.getResources().getStringArray(R.array.shops_names);
        shopIcons = this.context.getResources().obtainTypedArray(R.array.shops_drawable);
        database = FavoritesDatabaseHelper.getInstance(this.context).getWritableDatabase();
    }

    /**
     * Case-insensitive substring match of each shop name against the host. If several names match,
     * the last one in shops_names wins. For names "a" and "ab", the host "ab.com" gets the icon of
     * "ab".
     */
    private int findShopIconId(String URL) {
        int resId = 0;
        for (int i = 0; i < shopNames.length; i++) {

            if (URL.toLowerCase().contains(shopNames[i].toLowerCase())) {

                resId = shopIcons.getResourceId(i, 70);
            }

        }
        // set a default picture if nothing found
        if (resId == 0) resId = shopIcons.getResourceId(shopNames.length, 0);
        // resId stays 0 when nothing matched. The fallback then comes from index shopNames.length,
        // so shops_drawable needs one entry more than shops_names.
        return resId;

    }

    private String extractHost(URL url) {
        return url.getHost();
    }

    /**
     * id is an int read from the _id column and concatenated into the where clause.
     */
    void deleteFavorite(int id) {
        // Remove a single favorite from the favorites table.
        database.delete("favorites", "_id=" + id, null);
    }


    //functions needed for onClick listener.
    final Cursor queryAll() {
        // Query all favorites from the favorites table, ordered by timeStamp.
        return database.query("favorites",
                null, null, null, null, null, "timestamp");
    }

    // Return the number of items in the Cursor
    @Override
    public int getItemCount() {
        // The count follows whichever cursor swapCursor set last.
        return cursor.getCount();
    }

    // Swap in a new Cursor, closing the old one
    public void swapCursor(Cursor c) {
        // The adapter owns its cursor and closes the old one here. Callers must not use a cursor
        // after handing it over.
        if (cursor != null) cursor.close();

        cursor = c;
        // Nothing is refreshed when c is null.
        if (c != null)

            this.notifyDataSetChanged();
    }

    // Bind the favorite at this position to the holder
    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        //return if cursor cannot move to position
        if (!cursor.moveToPosition(position)) return;

        // The column names "domains", "urls" and "_id" must match the favorites table.
        String title = cursor.getString(cursor.getColumnIndex("domains"));

        String url = cursor.getString(cursor.getColumnIndex("urls"));
        int id = cursor.getInt(cursor.getColumnIndex("_id"));

        // A malformed stored url only skips the icon. Title and tag are still set below.
        try {
            holder.icon.setImageResource(findShopIconId(extractHost(new URL(url))));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        //Set values to the views.
        holder.title.setText(title);
        holder.itemView.setTag(id);
        // A new listener is made per bind. It reads the id from the tag at click time, so it
        // follows the row currently bound.
        holder.deleteButton.setOnClickListener(new FavoriteItemClickListener(this, holder));

    }


    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater =
                LayoutInflater.from(context);
        View view =
                inflater.inflate(R.layout.recycler_favorite_item, parent, false);

        return new FavoriteViewHolder(view);
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClick(int position);
    }

    // Inner class that creates the ViewHolder
    public class FavoriteViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView title;
        ImageView icon;
        Button deleteButton;

        //Constructor for our ViewHolder. Within this, bind all the views and listeners
        public FavoriteViewHolder(View itemView) {
            super(itemView);
            //used to open the website
            title = (TextView) itemView.findViewById(R.id.tv_show_favorite_rw_item);
            icon = (ImageView) itemView.findViewById(R.id.store_icon);
            //used to delete the item
            deleteButton= (Button) itemView.findViewById(R.id.img_delete_button);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener maps this position through its own fresh query in the same order.
            int position = getAdapterPosition();
            listener.onFavoriteClick(position);
        }
    }
}
