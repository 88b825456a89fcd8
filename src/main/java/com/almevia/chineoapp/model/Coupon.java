/*
 * An immutable value holding one coupon; CouponFragment builds it from a table row and reads the
 * code, shop url and domain on a tap.
 */
package com.almevia.chineoapp.model;

/**
 * One row of the coupons table: textbody, couponcode, couponimage, favicon, domains and shopurl.
 */
public class Coupon {

    private final String textBody;
    private final String couponCode;
    private final String couponImage;
    private final String favicon;
    /**
     * Filled from the domains column and sent as the browser title.
     */
    private final String domain;
    private final String shopUrl;

    /**
     * The argument order differs from the table's column order, so callers must match by name:
     * textbody comes first and shopurl last.
     */
    public Coupon(String textBody, String couponCode, String couponImage, String favicon,
                  String domain, String shopUrl) {
        this.textBody = textBody;
        this.couponCode = couponCode;
        this.couponImage = couponImage;
        this.favicon = favicon;
        this.domain = domain;
        this.shopUrl = shopUrl;
    }

    public String getTextBody() {
        return textBody;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getDomain() {
        return domain;
    }

    public String getShopUrl() {
        return shopUrl;
    }
}
