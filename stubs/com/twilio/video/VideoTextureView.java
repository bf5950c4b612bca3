/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

import android.content.Context;
import android.view.View;

public class VideoTextureView extends View implements VideoRenderer {
    public VideoTextureView(Context context) {
        super(context);
    }
}
