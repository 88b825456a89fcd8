package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the holder's progress bar whether the coupon image loads or fails, so neither outcome
 * leaves the spinner showing.
 */
class CouponImageProgressListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageProgressListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
