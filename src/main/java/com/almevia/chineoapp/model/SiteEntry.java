package com.almevia.chineoapp.model;

import android.graphics.Bitmap;

/**
 * One shop of a shop page: the domain shown as its name and as the browser title, the url that a
 * tap opens, and its icon.
 */
public class SiteEntry {

    private final String domain;
    private final String url;
    private final Bitmap icon;

    public SiteEntry(String domain, String url, Bitmap icon) {
        this.domain = domain;
        this.url = url;
        this.icon = icon;
    }

    public String getDomain() {
        return domain;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
