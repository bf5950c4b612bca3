/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
/* No camera here: the capturer only names the camera a track would come from. */
package com.twilio.video;

import android.content.Context;

public class CameraCapturer {
    /**
     * Twilio's enum also has BACK_CAMERA.
     */
    public enum CameraSource { FRONT_CAMERA }

    public CameraCapturer(Context context, CameraSource source) {
    }
}
