/*
 * Glide request listener for the coupon image that hides the row's progress bar when the load
 * ends, whether it succeeds or fails.
 */
package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class CouponImageProgressListener implements RequestListener<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageProgressListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE also removes the bar from the layout, so it takes no space once the image is shown.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the bar is hidden too, so a row never keeps spinning after its load has
        // ended; false lets Glide go on with its own failure handling.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
