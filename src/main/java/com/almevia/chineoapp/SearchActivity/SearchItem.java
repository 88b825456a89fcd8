package com.almevia.chineoapp.SearchActivity;

/**
 * One store's search link. The store's name is both the row title and the browser title.
 */
public class SearchItem {

    private final String title;
    private final String url;
    private final int imageResId;

    public SearchItem(String title, String url, int imageResId) {
        this.title = title;
        this.url = url;
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getImageResId() {
        return imageResId;
    }
}
