/*
 * Handles a row's delete button: it reads the row id stored in the item view's tag, deletes that
 * row, then swaps in a fresh query so the adapter closes its old cursor and redraws.
 */
package com.almevia.chineoapp.favorites;

import android.view.View;

class FavoriteItemClickListener implements View.OnClickListener {

    final FavoriteAdapter.FavoriteViewHolder holder;
    final FavoriteAdapter adapter;

    FavoriteItemClickListener(FavoriteAdapter adapter,
                              FavoriteAdapter.FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int id = (int) holder.itemView.getTag();
        adapter.deleteFavorite(id);
        adapter.swapCursor(adapter.queryAll());
    }
}
