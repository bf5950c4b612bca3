/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
/* No audio or data is carried between participants here: only the type remains. */
package com.twilio.video;

public class RemoteAudioTrack {
}
