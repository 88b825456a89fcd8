package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Listener for the favicon request. Unlike CouponImageProgressListener, it never touches the
 * holder's progress bar.
 */
class CouponImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
