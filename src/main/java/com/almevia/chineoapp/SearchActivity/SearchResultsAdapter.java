/*
 * Binds a mixed list to a RecyclerView: AdView objects become banner rows, and every other item is
 * treated as a SearchItem result showing a title, a shared label and an image. getItemViewType
 * decides the row type, and both onCreateViewHolder and onBindViewHolder branch on it, so the list
 * may hold only these two kinds. Taps on result rows report the adapter position to the supplied
 * listener; that position counts banner rows too, so it indexes the full items list.
 */
package com.almevia.chineoapp.SearchActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.almevia.chineoapp.R;

import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private SearchItemClickListener listener;
    /**
     * Stored by reference, so changes the caller makes to this list are read here, though rows
     * redraw only after the adapter is notified.
     */
    private List<Object> items;
    private Context context;
    /**
     * Used as the subtitle of every result row.
     */
    private String label;

    public interface SearchItemClickListener {
        void onItemClick(int position);
    }

    public SearchResultsAdapter(String label, Context context, List<Object> items, SearchItemClickListener listener){
        this.label = label;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return this.items.size();
    }

    // banner ads use view type 1, search results view type 0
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
        // Banner rows get a container layout that the AdView is added into at bind time; result
        // rows use the search item layout.
        if (viewType != 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_search_container, parent, false);
            return new SearchAdViewHolder(v);
        }
        v = LayoutInflater.from(context).inflate(R.layout.recycler_search_item, parent, false);
        return new SearchResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            SearchAdViewHolder bannerHolder = (SearchAdViewHolder) holder;
            AdView adView = (AdView) this.items.get(position);
            ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
            // A recycled container may still hold an earlier AdView, so it is emptied first and
            // then shows only this position's ad.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that is still attached elsewhere, so the AdView is detached from any old container
            // first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        } else {
            SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
            // Every non-AdView item is cast to SearchItem, so an item of any other type throws
            // ClassCastException here.
            resultHolder.titleView.setText( ((SearchItem) this.items.get(position)).getTitle() );
            resultHolder.subtitleView.setText(label);
            resultHolder.imageView.setImageResource(((SearchItem) this.items.get(position)).getImageResId());
        }

    }

    public class SearchAdViewHolder extends RecyclerView.ViewHolder{
        SearchAdViewHolder(View view) {
            super(view);
        }
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;

        public SearchResultViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.search_tv_shopTitle);
            subtitleView = (TextView) view.findViewById(R.id.search_tv_subtitle);
            imageView = (ImageView) view.findViewById(R.id.search_shop_img);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the row's removal is pending, and
            // that value is passed on unchanged.
            int position = getAdapterPosition();
            listener.onItemClick(position);
        }
    }

}
