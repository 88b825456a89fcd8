/*
 * Binds a list of coupons into RecyclerView rows and passes row taps back to the caller as list
 * positions. onCreateViewHolder inflates one row layout and wraps it in a CouponViewHolder.
 * onBindViewHolder casts the item to Coupon and hands it to bind, which sets the texts and starts
 * two Glide image loads. The progress bar in each row is hidden by CouponImageProgressListener
 * once the coupon image load ends.
 */
package com.almevia.chineoapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.model.Coupon;
import com.bumptech.glide.Glide;

import java.util.List;

@SuppressWarnings("ALL")
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    private List<Object> coupons;
    private OnCouponClickListener listener;
    private Context context;

    public CouponAdapter(Context context, List<Object> coupons,
                         OnCouponClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycler_coupons_item, parent,
                false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        // The list is typed as Object, but every element at a bound position must be a Coupon or
        // this cast throws ClassCastException.
        Coupon coupon = (Coupon) coupons.get(position);

        couponViewHolder.bind(coupon);
    }

    /**
     * Looks up the row's views once, when the row is created, so that binding a recycled row does
     * not search the layout again; the row itself is registered as the click target.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        TextView titleView, codeView;
        ImageView faviconView, couponImageView;
        ProgressBar progressBar;

        public CouponViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.tv_coupon_body_title);
            this.codeView = view.findViewById(R.id.tv_coupon_code);
            this.faviconView = view.findViewById(R.id.img_store_favicon);
            this.couponImageView = view.findViewById(R.id.img_coupon_image);
            this.progressBar = view.findViewById(R.id.progressBar);

            view.setOnClickListener(this);
        }

        public void bind(Coupon coupon) {
            titleView.setText(coupon.getTextBody());
            codeView.setText(coupon.getCouponCode());

            // The favicon listener returns false in both callbacks, so Glide handles the result as
            // if no listener were set; only the coupon image load below changes the row, by hiding
            // its progress bar.
            Glide.with(context).load(coupon.getFavicon())
                    .listener(new CouponImageListener(this))
                    .into(faviconView);

            Glide.with(context).load(coupon.getCouponImage())
                    .listener(new CouponImageProgressListener(this))
                    .into(couponImageView);
        }

        @Override
        public void onClick(View view) {

            // This is the row's current adapter position, which can differ from the position it
            // was bound at; it is RecyclerView.NO_POSITION (-1) while the row has no position, and
            // it is passed on as is.
            int position = getAdapterPosition();

            listener.onCouponClick(position);
        }
    }

    /**
     * Implemented by the owner of the adapter; it receives an index into the coupons list.
     */
    public interface OnCouponClickListener {

        void onCouponClick(int position);
    }


}
