/*
 * Glide request listener for the favicon load; both callbacks return false, so Glide sets the
 * loaded image or handles the failure itself, and the holder is only stored.
 */
package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class CouponImageListener implements RequestListener<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning true here would stop Glide from passing the failure to the target, so no error
        // drawable would be shown.
        return false;
    }
}
