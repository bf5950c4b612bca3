/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoTrack extends VideoTrack {
    /** The other participants' subscriptions to this track. */
    final List<RemoteVideoTrackPublication> subscribers = new ArrayList<>();

    private LocalVideoTrack(boolean enabled) {
        super(enabled);
    }

    public static LocalVideoTrack create(Context context, boolean enabled, CameraCapturer capturer) {
        return new LocalVideoTrack(enabled);
    }

    /** A change reaches every subscriber as an enabled or disabled event. */
    public void enable(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        for (RemoteVideoTrackPublication publication : new ArrayList<>(subscribers)) {
            publication.publisherEnabled(enabled);
        }
    }

    /** The camera stops: nothing is drawn any more. */
    public void release() {
        // Only the renderers are dropped here, while Twilio's release frees the track, which is
        // unusable afterwards.
        renderers.clear();
    }
}
