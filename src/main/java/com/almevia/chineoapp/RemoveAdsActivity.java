package com.almevia.chineoapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

/**
 * Screen that offers the pro version or continuing with the current one. The pro card's listener
 * receives this activity, and openProVersionInStore opens the pro app's store page, falling back
 * to a toast when no store app is installed. The simple card gets its own listener, which is also
 * given this activity.
 */
public class RemoveAdsActivity extends AppCompatActivity {

    private CardView proCard, simpleCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);

        Toolbar offersToolbar = findViewById(R.id.toolbarAds);
        setSupportActionBar(offersToolbar);
        ActionBar actionBar = getSupportActionBar();

        // The toolbar was made the support action bar just above, so getSupportActionBar returns
        // it here; up navigation is handled by the system as this class has no options handler.
        actionBar.setDisplayHomeAsUpEnabled(true);

        proCard = findViewById(R.id.use_pro_cardview);
        simpleCard= findViewById(R.id.use_simple_cardview);

        proCard.setOnClickListener(new RemoveAdsClickListener(this));

        simpleCard.setOnClickListener(new CloseActivityClickListener(this));

    }

    /**
     * Package-private and final so that listeners in this package can call it on the activity they
     * were given.
     */
    final void openProVersionInStore() {
        Uri uri = Uri.parse("market://details?id=com.almevia.chineopro");

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, R.string.no_playstore, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
