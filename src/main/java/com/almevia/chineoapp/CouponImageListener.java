package com.almevia.chineoapp;

import android.graphics.drawable.Drawable;

import c.a.a.c.b.z;

/**
 * Listener for the favicon request. Unlike CouponImageProgressListener, it never touches the
 * holder's progress bar.
 */
class CouponImageListener implements c.a.a.g.d_2<Drawable> {

    final CouponAdapter.CouponViewHolder holder;

    CouponImageListener(CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Drawable resource, Object model, c.a.a.g.a.h<Drawable> target, c.a.a.c.a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(z e, Object model, c.a.a.g.a.h<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
