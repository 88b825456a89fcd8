package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.a.a.c.b.z;

/**
 * Hides the holder's progress bar whether the coupon image loads or fails, so neither outcome
 * leaves the spinner showing.
 */
class CouponImageProgressListener implements c.a.a.g.d_2<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageProgressListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Drawable resource, Object model, c.a.a.g.a.h<Drawable> target, c.a.a.c.a_2 dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(z e, Object model, c.a.a.g.a.h<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
