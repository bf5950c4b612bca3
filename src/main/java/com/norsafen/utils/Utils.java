/*
 * Holds two static helpers: one checks whether this app's process is in the foreground, the other
 * pulls a file extension out of a URL.
 */
package com.norsafen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class Utils {

    public static boolean isAppIsInBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses;
        // From API 21 it scans running processes for one at foreground importance whose package
        // list contains this app; older versions compare the package of the top task instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            runningProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
            // No foreground process listed this package, so the app counts as being in the
            // background.
            return true;
        } else {
            // Asks for at most one task, the one on top.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            String pckName = taskInfo.get(0).topActivity.getPackageName();
            return !pckName.equals(context.getPackageName());
        }
    }

    /**
     * Returns the lower-cased extension after the last dot, or null when the last path segment
     * has no dot, e.g. "doc.PDF?v=1.2" gives "pdf".
     */
    public static String fileExt(String url) {

        // The query string is dropped first, so a dot inside it, as in "?v=1.2", is not taken as
        // the extension.
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }

        String ext;
        // A last dot before the last slash belongs to a directory, e.g. "a.b/file" gives null; a
        // trailing dot, as in "file.", gives an empty string.
        if (url.lastIndexOf(".") == -1 || url.lastIndexOf(".") < url.lastIndexOf("/")) {
            return null;
        } else {
            ext = url.substring(url.lastIndexOf(".") + 1);
            // Trailing encoded text is cut off, e.g. "img.jpg%20x" gives "jpg".
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            return ext.toLowerCase();
        }
    }
}
