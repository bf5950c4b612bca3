/*
 * Walkthrough that drives the app the way its JS would and prints each result instead of
 * asserting. It covers AppUtil constants, the language switch, open and share, location picking
 * and permission status. It then runs a two-sided call with previews, remote views, pause and
 * resume, and a hang-up. Under Robolectric, started activities are recorded by shadows rather than
 * shown, so each step reads them back from there.
 */
package com.norsafen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.lanvizo.twiliovideo.TwilioRoomView;
import com.norsafen.app.AppModule;
import com.norsafen.location.MapsActivity;
import com.taldavel.permission.PermissionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start (README): plays the JavaScript side against the app's own modules and views and
 * prints what comes back. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        JsHost js = new JsHost();
        System.out.println("MainActivity started: " + js.activity.getLocalClassName());
        AppModule appUtil = js.module("AppUtil");
        System.out.println("AppUtil constants: " + appUtil.getConstants());
        // The callback prints its arguments together with the resource locale at that moment, so
        // the output shows the locale after the switch.
        appUtil.setDefaultLanguage(2, "ar", args -> System.out.println("setDefaultLanguage(2, ar) -> " + Arrays.toString(args)
                + ", locale " + js.reactContext.getResources().getConfiguration().getLocales().get(0)));
        File report = new File(js.activity.getFilesDir(), "report.pdf");
        report.createNewFile();
        List<Object> opened = new ArrayList<>();
        appUtil.openFile(report.getPath(), JsHost.promise(opened));
        // This path does not exist, so opened ends with a rejection string after the first call's
        // resolve value.
        appUtil.openFile(new File(js.activity.getFilesDir(), "missing.pdf").getPath(), JsHost.promise(opened));
        System.out.println("openFile -> " + opened + ", started " + shadowOf(js.activity.getApplication()).getNextStartedActivity());
        appUtil.shareFile(report.getPath());
        Intent shared = shadowOf(js.activity.getApplication()).getNextStartedActivity();
        System.out.println("shareFile -> " + shared + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM));

        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(36.19);
        device.setLongitude(44.01);
        // Gives the shadow LocationManager a GPS fix, so that MapsActivity's getLastKnownLocation
        // finds it and enables the pick button.
        shadowOf(js.activity.getApplication().getSystemService(LocationManager.class)).simulateLocation(device);
        appUtil.getLocation(args -> System.out.println("getLocation -> " + Arrays.toString(args)));
        // getLocation is expected to start an activity for a result; that intent is reused to
        // build MapsActivity.
        Intent pickLocation = shadowOf(js.activity).getNextStartedActivityForResult().intent;
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, pickLocation).setup().get();
        maps.findViewById(R.id.pick).performClick();
        // Hands MapsActivity's result code and intent back to MainActivity as an activity result,
        // the route by which the picked location reaches AppModule.
        shadowOf(js.activity).receiveResult(pickLocation, shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());

        PermissionModule permission = js.module("Permission");
        System.out.println("Permission constants: " + permission.getConstants());
        permission.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, args -> System.out.println("hasPermission -> " + Arrays.toString(args)));

        TwilioRoomView alice = js.view("CallRoomView", null);
        TwilioRoomView bob = js.view("CallRoomView", null);
        // Both views join the same room name. The second sees the first at connect, and the first
        // gets a participant-connected event.
        js.command(alice, "connect", "alice", "visit-42");
        js.command(bob, "connect", "bob", "visit-42");
        js.command(js.view("CallPreview", alice), "addRenderer");
        js.command(js.view("CallRemoteView", alice), "addRenderer", "bob");
        js.command(js.view("CallPreview", bob), "addRenderer");
        js.command(js.view("CallRemoteView", bob), "addRenderer", "alice");
        js.controller.pause();
        js.controller.resume();
        // Hanging up one side fires onParticipantDisconnected on the other view's tag and
        // onRoomDisconnected on its own tag.
        js.command(bob, "disconnect");
        System.out.println("Call views: alice's room is tag " + alice.getId() + ", bob's is tag " + bob.getId() + "; events (tag name data):");
        js.events.forEach(event -> System.out.println("  " + event));
    }
}
