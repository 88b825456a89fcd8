// Stand-in for the ad service's banner sizes (an ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width, height chosen by the view: the values are layout params' MATCH_PARENT and WRAP_CONTENT. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
