/*
 * Reports page-load progress on the web view screen. Every progress report makes webViewContainer
 * visible, sets the progress bar and shows a loading title. At 100, webViewContainer is hidden and
 * the title passed to the constructor is shown.
 */
package com.almevia.chineoapp;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressClient extends WebChromeClient {
    final WebViewActivity activity;
    final String title;

    WebViewProgressClient(WebViewActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        activity.webViewContainer.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
        activity.setTitle(activity.getString(R.string.loading));

        // Runs after the show step in the same call, so at 100 the net result is a hidden
        // container and the final title.
        if (newProgress == 100) {
            activity.webViewContainer.setVisibility(View.GONE);
            activity.setTitle(title);
        }
        super.onProgressChanged(view, newProgress);

    }
}
