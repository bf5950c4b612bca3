/*
 * Location picker meant to be started for a result. onCreate reads the GPS provider's last known
 * fix once, shows it, and enables the pick button; a click on the button sets the result intent
 * and finishes the activity.
 */
package com.norsafen.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norsafen.R;

/**
 * Shows the device's last known location and returns it with RESULT_OK ("latitude" and
 * "longitude" extras) when the user picks it. Backing out leaves RESULT_CANCELED.
 */
public class MapsActivity extends Activity {

    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider's cached fix is read and no updates are requested, so the screen
        // shows whatever GPS last reported, or nothing.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With no known location the button stays disabled and the user can only go back.
        if (location != null) {
            ((TextView) findViewById(R.id.location)).setText(location.getLatitude() + ", " + location.getLongitude());
            Button pick = findViewById(R.id.pick);
            pick.setEnabled(true);
            pick.setOnClickListener(v -> {
                // The lambda captures the fix read in onCreate, so the result is that location
                // even if the device has moved since then.
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_LATITUDE, location.getLatitude())
                        .putExtra(EXTRA_LONGITUDE, location.getLongitude()));
                finish();
            });
        }
    }
}
