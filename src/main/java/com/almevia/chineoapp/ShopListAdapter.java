/*
 * Binds a list that mixes AdView banners and SiteEntry shops to a RecyclerView, choosing each
 * row's type from the class of the item at that position. Banner rows host the AdView object
 * itself inside a container view. Shop rows show the entry's domain and icon through
 * ShopViewHolder.bind. A tap on a shop row reports its adapter position, which counts banner rows,
 * to the supplied ShopItemClickListener.
 */
package com.almevia.chineoapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.almevia.chineoapp.model.SiteEntry;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private ShopItemClickListener itemClickListener;
    /**
     * Package-visible and stored by reference; every adapter call reads it afresh, so changes
     * appear once the adapter is notified.
     */
    List<Object> items;
    Context context;

    public static interface ShopItemClickListener {
        void onItemClick(int position);
    }

    public ShopListAdapter(List<Object> items, ShopItemClickListener itemClickListener, Context context){
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount(){
        return this.items.size();
    }

    // banner ads use view type 1, shop entries view type 0
    @Override
    public int getItemViewType(int position){
        Object recyclerViewItem = this.items.get(position);
        if (recyclerViewItem instanceof AdView) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Any non-zero type is a banner; both layouts are inflated from the parent's context
        // without attaching, as RecyclerView adds the row itself.
        if (viewType != 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            return new AdViewHolder(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new ShopViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            AdViewHolder bannerHolder = (AdViewHolder) holder;
            AdView adView = (AdView) this.items.get(position);
            ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
            // A recycled banner container may still show an older ad, so its children are cleared
            // before this position's AdView goes in.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // Detaching from a previous container first prevents addView from throwing
            // IllegalStateException for a view that already has a parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
            // Returning here keeps banner rows out of the shop-binding path below.
            return;
        }
        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        // Every non-AdView item is cast to SiteEntry, so an item of any other type throws
        // ClassCastException.
        shopHolder.bind((SiteEntry) this.items.get(position));
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdViewHolder(View view) {
            super(view);
        }
    }

    class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView nameView;
        public ImageView logoView;
        /**
         * The entry last bound to this row; it is replaced each time the holder is recycled for a
         * new position.
         */
        private SiteEntry shopItem;

        public ShopViewHolder(View view) {
            super(view);

            logoView = (ImageView) view.findViewById(R.id.iw_logo);
            nameView = (TextView) view.findViewById(R.id.shop_nameTV);

            view.setOnClickListener(this);
        }

        /**
         * Shows the entry's domain as the row name and its icon bitmap as the logo.
         */
        public void bind(SiteEntry item){
            this.shopItem = item;
            nameView.setText(shopItem.getDomain());
            logoView.setImageBitmap(shopItem.getIcon());

        }

        @Override
        public void onClick(View v) {
            // The position comes from the adapter, not from shopItem, so it indexes the full items
            // list including banners; it is NO_POSITION (-1) while the row's removal is pending.
            int position = getAdapterPosition();
            itemClickListener.onItemClick(position);

        }
    }

}
