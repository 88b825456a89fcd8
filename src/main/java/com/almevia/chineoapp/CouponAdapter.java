package com.almevia.chineoapp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevia.chineoapp.model.Coupon;

import java.util.List;

/**
 * Holds the caller's list by reference. Every element must be a Coupon, or binding throws
 * ClassCastException.
 */
@SuppressWarnings("ALL")
public class CouponAdapter extends RecyclerView.a_2<RecyclerView.x> {

    private List<Object> coupons;
    private OnCouponClickListener listener;
    private Context context;

    public CouponAdapter(Context context, List<Object> coupons,
                         OnCouponClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    /**
     * The count follows the caller's list directly, including later changes made to it.
     */
    @Override
    public int a() {
        return coupons.size();
    }

    @Override
    public RecyclerView.x b(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.recycler_coupons_item, parent,
                false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void b(RecyclerView.x holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        Coupon coupon = (Coupon) coupons.get(position);

        couponViewHolder.bind(coupon);
    }

    class CouponViewHolder extends RecyclerView.x implements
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

            // The whole item view is clickable. Clicks go to the listener with the item's
            // position.
            view.setOnClickListener(this);
        }

        /**
         * Makes two independent image requests per bind. Only the coupon image listener hides the
         * progress bar, so a failed favicon does not affect the spinner.
         */
        public void bind(Coupon coupon) {
            titleView.setText(coupon.getTextBody());
            codeView.setText(coupon.getCouponCode());

            c.a.a.k<Drawable> faviconImageRequest = c.a.a.c_2.b(context).a(coupon.getFavicon());
            faviconImageRequest.a(new CouponImageListener(this));
            faviconImageRequest.a(faviconView);

            c.a.a.k<Drawable> couponImageRequest = c.a.a.c_2.b(context).a(coupon.getCouponImage());
            couponImageRequest.a(new CouponImageProgressListener(this));
            couponImageRequest.a(couponImageView);
        }

        @Override
        public void onClick(View view) {

            int position = n();

            listener.onCouponClick(position);
        }
    }

    public interface OnCouponClickListener {

        void onCouponClick(int position);
    }


}
