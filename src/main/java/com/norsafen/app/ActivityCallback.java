/*
 * Lifecycle hooks that MainActivity calls from onResume and onPause when one is set.
 */
package com.norsafen.app;

public interface ActivityCallback {
    void onActivityResume();

    void onActivityPause();
}
