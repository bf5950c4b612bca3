/*
 * Owns one call. The constructor creates an enabled front-camera video track and an enabled audio
 * track, and registers with MainActivity for pause and resume. connect joins a room with those
 * tracks, and the room listener keeps participants in step with the room and emits each change as
 * a JS event on this view's tag. Preview children get the camera track through setupPreview.
 * disconnect leaves the room and releases both tracks, which are final fields and are never
 * recreated.
 */
package com.lanvizo.twiliovideo;

import android.app.Activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.norsafen.MainActivity;
import com.norsafen.app.ActivityCallback;
import com.twilio.video.CameraCapturer;
import com.twilio.video.ConnectOptions;
import com.twilio.video.LocalAudioTrack;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the call's Preview and RemoteView children: connects to a room with the local camera and
 * microphone, keeps the room's participants for the RemoteViews, and tells JS about the room as
 * events on this view. The camera is off while MainActivity is paused.
 */
public class TwilioRoomView extends ConstraintLayout implements ActivityCallback {

    /**
     * Remote participants of the current room, in the order they became known. It is filled on
     * connect with those already present, appended to on each join, trimmed on each leave and
     * emptied on disconnect. It is package-private so other classes in the package can read it.
     */
    List<RemoteParticipant> participants = new ArrayList<>();
    private final ThemedReactContext reactContext;
    final LocalVideoTrack cameraTrack;
    private final LocalAudioTrack audioTrack;
    private Room room;

    public TwilioRoomView(ThemedReactContext context) {
        super(context);
        this.reactContext = context;
        // Created in the constructor, so the camera track exists before any connect and a Preview
        // can show it before the room is joined.
        cameraTrack = LocalVideoTrack.create(context, true, new CameraCapturer(context, CameraCapturer.CameraSource.FRONT_CAMERA));
        audioTrack = LocalAudioTrack.create(context, true);
        Activity activity = context.getCurrentActivity();
        // Only MainActivity reports pause and resume; under any other activity the camera stays
        // enabled through pauses.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setActivityCallback(this);
        }
    }

    public void setupPreview(Preview preview) {
        preview.addRenderer(cameraTrack);
    }

    void connect(String accessToken, String roomName) {
        ConnectOptions options = new ConnectOptions.Builder(accessToken)
                .roomName(roomName)
                .videoTracks(Collections.singletonList(cameraTrack))
                .audioTracks(Collections.singletonList(audioTrack))
                .build();
        // The connection completes asynchronously. The returned Room is kept so that disconnect
        // can end it, and the listener reports the outcome as an event.
        room = Video.connect(getContext(), options, roomListener());
    }

    void disconnect() {
        // Null when the view never connected or has already disconnected; in that case the method
        // goes straight to releasing the tracks.
        if (room != null) {
            room.disconnect();
            room = null;
        }
        cameraTrack.release();
        audioTrack.release();
    }

    @Override
    public void onActivityResume() {
        cameraTrack.enable(true);
    }

    @Override
    public void onActivityPause() {
        cameraTrack.enable(false);
    }

    private void pushEvent(String name, WritableMap data) {
        // Events are addressed by the view's own id, the React tag that JS knows it by, so each
        // CallRoomView's events reach only its own handlers.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, data);
    }

    private WritableMap map(String key, String value) {
        WritableMap data = new WritableNativeMap();
        data.putString(key, value);
        return data;
    }

    private Room.Listener roomListener() {
        return new Room.Listener() {
            @Override
            public void onConnected(Room room) {
                // Participants who were in the room before this side joined arrive only here, not
                // through onParticipantConnected.
                participants.addAll(room.getRemoteParticipants());
                pushEvent(TwilioRoomViewManager.onRoomConnected, map("roomName", room.getName()));
            }

            @Override
            public void onConnectFailure(Room room, TwilioException twilioException) {
                pushEvent(TwilioRoomViewManager.onRoomConnectFailure, map("error", twilioException.getMessage()));
            }

            @Override
            public void onDisconnected(Room room, TwilioException twilioException) {
                // All participants are dropped together, since none of them is reachable after
                // leaving the room.
                participants.clear();
                pushEvent(TwilioRoomViewManager.onRoomDisconnected, new WritableNativeMap());
            }

            @Override
            public void onParticipantConnected(Room room, RemoteParticipant participant) {
                participants.add(participant);
                pushEvent(TwilioRoomViewManager.onParticipantConnected, map("identity", participant.getIdentity()));
            }

            @Override
            public void onParticipantDisconnected(Room room, RemoteParticipant participant) {
                participants.remove(participant);
                pushEvent(TwilioRoomViewManager.onParticipantDisconnected, map("identity", participant.getIdentity()));
            }
        };
    }
}
