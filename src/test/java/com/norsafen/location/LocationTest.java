/*
 * Runs the location pick end to end under Robolectric: the AppUtil module's getLocation starts a
 * maps screen for a result, the test drives that screen and passes its result back, and the
 * arguments of the JS callback land in results. One test first gives the location manager a GPS
 * fix and picks it, and the other gives none and backs out.
 */
package com.norsafen.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.norsafen.JsHost;
import com.norsafen.R;
import com.norsafen.app.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private final JsHost host = new JsHost();
    /**
     * Holds every argument of every callback invocation, in order, so an assertion can compare the
     * whole list at once.
     */
    private final List<Object> results = new ArrayList<>();

    /** Calls getLocation, runs the MapsActivity it starts and hands its result back to MainActivity. */
    private MapsActivity pick(boolean usePicked) {
        ((AppModule) host.module("AppUtil")).getLocation(args -> results.addAll(Arrays.asList(args)));
        // The same intent object is later passed to receiveResult, which finds the request code by
        // it.
        Intent started = shadowOf(host.activity).getNextStartedActivityForResult().intent;
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, started).setup().get();
        if (usePicked) maps.findViewById(R.id.pick).performClick();
        else maps.onBackPressed();
        ShadowActivity shadow = shadowOf(maps);
        shadowOf(host.activity).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        return maps;
    }

    @Test
    public void pickedLocationReachesTheCallback() {
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(59.91);
        device.setLongitude(10.75);
        // Makes this fix the GPS provider's last known location before the maps screen is started.
        shadowOf(host.activity.getApplication().getSystemService(LocationManager.class)).simulateLocation(device);
        pick(true);
        // Latitude comes first, then longitude, as two separate callback arguments.
        assertEquals(Arrays.asList(59.91, 10.75), results);
    }

    @Test
    public void withNoLocationItCanOnlyBeCancelled() {
        MapsActivity maps = pick(false);
        assertFalse(maps.findViewById(R.id.pick).isEnabled());
        assertEquals(Arrays.asList(), results);
    }
}
