/*
 * Robolectric tests of the app shell, run through JsHost. They cover startup, MainActivity's
 * forwarding, AppModule's constants, language, open and share calls, PermissionModule, and the
 * notification and file-name helpers. Each test gets a fresh JsHost, so MainActivity, the modules
 * and the views are new for each test. results collects what callbacks and promises return, in
 * call order, and each assertion reads it as one flat list.
 */
package com.norsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.norsafen.app.AppModule;
import com.norsafen.utils.NotificationUtil;
import com.norsafen.utils.PrefUtil;
import com.norsafen.utils.Utils;
import com.taldavel.permission.PermissionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final JsHost host = new JsHost();
    private final AppModule appUtil = host.module("AppUtil");
    private final List<Object> results = new ArrayList<>();
    /**
     * Flattens every callback argument into results, so a callback invoked with (null, -1) adds
     * two entries.
     */
    private final Callback callback = args -> results.addAll(Arrays.asList(args));

    private File file(String name) throws Exception {
        File file = new File(host.activity.getFilesDir(), name);
        // Creates an empty file in app storage; the tests only need the file to exist.
        file.createNewFile();
        return file;
    }

    @Test
    public void appStartsWithChannelPackagesAndSavedLanguage() {
        NotificationManager notifications = host.activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("norsafen_channel"));
        assertNotNull(host.module("Permission"));
        // Each of the three call components must have a registered manager; otherwise view() fails
        // on a null manager.
        assertTrue(host.view("CallRoomView", null) != null && host.view("CallPreview", null) != null && host.view("CallRemoteView", null) != null);
        assertTrue(((android.view.ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);

        PrefUtil.getInstance(host.activity).setLanguage("fr");
        // A second JsHost starts a new MainActivity, which the test expects to come up in the
        // saved language.
        MainActivity relaunched = new JsHost().activity;
        assertEquals("fr", relaunched.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void mainActivityForwardsPermissionResultsAndKeepsNewIntent() {
        host.activity.setPermissionListener((code, permissions, grants) -> results.add(code + " " + permissions[0] + " " + grants[0]));
        // The listener set on MainActivity must receive the request code, the permissions and the
        // grants unchanged.
        host.activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(Arrays.asList("7 android.permission.CAMERA 0"), results);

        Intent intent = new Intent("open");
        host.controller.newIntent(intent);
        // newIntent must replace the activity's intent, so getIntent returns the new one.
        assertSame(intent, host.activity.getIntent());
    }

    @Test
    public void constantsComeFromTheManifest() {
        Map<String, Object> constants = appUtil.getConstants();
        assertEquals("1.0", constants.get("appVersion"));
        assertEquals(1, constants.get("buildVersion"));
        assertEquals("com.norsafen", constants.get("bundleIdentifier"));
    }

    @Test
    public void defaultLanguageSwitchesLocaleAndRtl() {
        // With id 3 and "ku", the saved language is ku, but the expected resource locale is ar and
        // RTL is forced. The applied locale therefore differs from the saved language code.
        appUtil.setDefaultLanguage(3, "ku", callback);
        assertEquals(Arrays.asList(true), results);
        assertEquals("ku", PrefUtil.getInstance(host.activity).getLanguage(null));
        assertEquals(3, PrefUtil.getInstance(host.activity).getLanguageId(0));
        assertEquals("ar", host.reactContext.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(I18nUtil.getInstance().isRTLForced(host.reactContext));

        // Switching to English must restore the en locale and clear forced RTL.
        appUtil.setDefaultLanguage(1, "en", callback);
        assertEquals("en", host.reactContext.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(!I18nUtil.getInstance().isRTLForced(host.reactContext));
    }

    @Test
    public void openFileViewsItWithItsMimeType() throws Exception {
        File file = file("report.pdf");
        // An existing file resolves with "opened!" and starts an ACTION_VIEW intent whose type
        // comes from the extension. A missing path rejects, and the promise records the code and
        // the message as one string.
        appUtil.openFile(file.getPath(), JsHost.promise(results));
        Intent viewed = shadowOf(host.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals("application/pdf", viewed.getType());
        assertEquals(Uri.fromFile(file), viewed.getData());
        appUtil.openFile("/no/such.pdf", JsHost.promise(results));
        assertEquals(Arrays.asList("opened!", "E_FILE_NOT_FOUND No file at /no/such.pdf"), results);
    }

    @Test
    public void openFileWithNoViewerToastsAndStillResolves() throws Exception {
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. This
        // drives the no-viewer path, which shows a toast but still resolves.
        shadowOf(host.activity.getApplication()).checkActivities(true);
        appUtil.openFile(file("notes.pdf").getPath(), JsHost.promise(results));
        assertEquals("No handler for this type of file.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("opened!"), results);
    }

    @Test
    public void shareFileSendsAProviderUri() throws Exception {
        appUtil.shareFile(file("report.pdf").getPath());
        Intent shared = shadowOf(host.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The stream must be a content URI under the provider's files path, not a file URI.
        assertEquals(Uri.parse("content://com.wikicare_doctor.provider/files/report.pdf"), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void permissionReportsConstantsAndStatus() {
        PermissionModule module = host.module("Permission");
        assertEquals(Manifest.permission.READ_CONTACTS, module.getConstants().get("READ_CONTACTS"));
        module.hasPermission(Manifest.permission.READ_CONTACTS, callback);
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        module.hasPermission(Manifest.permission.READ_CONTACTS, callback);
        module.hasPermission(null, callback);
        // Expected entries in order: (null, -1) before the grant, (null, 0) after it, and
        // ("permission is null", -1) for a null name. -1 and 0 are PackageManager's denied and
        // granted values.
        assertEquals(Arrays.asList(null, -1, null, 0, "permission is null", -1), results);
    }

    @Test
    public void helpers() {
        NotificationManager notifications = host.activity.getSystemService(NotificationManager.class);
        NotificationUtil.showNotification(host.activity, MainActivity.class, "Visit", "Your doctor is ready");
        // The title is read back from the notification's extras under the standard title key.
        assertEquals("Visit", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        NotificationUtil.deleteNotificationChannel(host.activity);
        assertNull(notifications.getNotificationChannel("norsafen_channel"));

        assertTrue(!Utils.isAppIsInBackground(host.activity));
        // fileExt is expected to lowercase the extension and drop query strings and encoded
        // trailing text; a name with no extension gives null.
        assertEquals("pdf", Utils.fileExt("https://x.org/doc.PDF?v=1.2"));
        assertEquals("jpg", Utils.fileExt("img.jpg%20x"));
        assertNull(Utils.fileExt("https://x/readme"));
    }
}
