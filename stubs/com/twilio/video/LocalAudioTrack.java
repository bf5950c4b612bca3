/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
/* No audio device here: a microphone track is created and released, and carries no sound. */
package com.twilio.video;

import android.content.Context;

public class LocalAudioTrack {
    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack();
    }

    public void release() {
    }
}
