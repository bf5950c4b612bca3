/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

import android.content.Context;

public class Video {
    /** Joins the room at once: the listener hears of it before this returns. */
    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        Room room = new Room(options, listener);
        // Twilio calls the listener later instead.
        room.connect();
        return room;
    }
}
