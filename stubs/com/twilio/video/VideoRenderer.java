/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

/** A view a video track draws into. */
public interface VideoRenderer {
}
