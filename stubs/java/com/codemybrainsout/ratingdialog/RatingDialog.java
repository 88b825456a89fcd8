// Stand-in for a small rating-dialog library that is not served here: a dialog with a rating
// bar. show() counts the sessions; the dialog shows on the session that its builder names, and
// calls the threshold-cleared listener once the rating given reaches the threshold.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog implements RatingBar.OnRatingBarChangeListener {

    private static final String PREFS = "RatingDialog";
    private static final String SESSION_COUNT = "session_count";

    private final Builder builder;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView titleView = new TextView(builder.context);
            titleView.setText(builder.title);
            layout.addView(titleView);
        }
        RatingBar ratingBar = new RatingBar(builder.context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener(this);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int session = prefs.getInt(SESSION_COUNT, 0) + 1;
        prefs.edit().putInt(SESSION_COUNT, session).apply();
        if (session == builder.session) {
            super.show();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only a rating at or above the threshold does anything here. The library itself opens a
        // feedback form for lower ratings, which this stub leaves out.
        if (rating >= builder.threshold && builder.thresholdClearedListener != null) {
            builder.thresholdClearedListener.onThresholdCleared(this, rating, true);
        }
    }

    public static class Builder {

        public interface RatingThresholdClearedListener {
            void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        final Context context;
        String title;
        int session = 1;
        float threshold = 1;
        RatingThresholdClearedListener thresholdClearedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder onThresholdCleared(RatingThresholdClearedListener listener) {
            this.thresholdClearedListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
