/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

import android.content.Context;
import android.view.View;

public class VideoView extends View implements VideoRenderer {
    private boolean mirror;

    public VideoView(Context context) {
        super(context);
    }

    public void setMirror(boolean mirror) {
        // Only stored here, while Twilio's view flips what it draws.
        this.mirror = mirror;
    }

    public boolean getMirror() {
        return mirror;
    }
}
