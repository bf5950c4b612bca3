/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
/* The access token is taken as the participant's identity; an empty one is refused. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One participant's connection to a room, shared in this process by room name. */
public class Room {
    private static final Map<String, List<Room>> rooms = new HashMap<>();

    final String identity;
    final List<LocalVideoTrack> videoTracks;
    private final String name;
    private final Listener listener;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();

    Room(ConnectOptions options, Listener listener) {
        identity = options.accessToken;
        videoTracks = options.videoTracks;
        name = options.roomName;
        this.listener = listener;
    }

    void connect() {
        // Only a null or empty token fails here, while Twilio checks the token with its service.
        if (identity == null || identity.isEmpty()) {
            listener.onConnectFailure(this, new TwilioException("Invalid Access Token"));
            return;
        }
        List<Room> peers = rooms.computeIfAbsent(name, key -> new ArrayList<>());
        for (Room peer : peers) {
            remoteParticipants.add(new RemoteParticipant(peer));
        }
        peers.add(this);
        listener.onConnected(this);
        for (Room peer : new ArrayList<>(peers)) {
            if (peer != this) {
                RemoteParticipant participant = new RemoteParticipant(this);
                peer.remoteParticipants.add(participant);
                peer.listener.onParticipantConnected(peer, participant);
            }
        }
    }

    public String getName() {
        return name;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return new ArrayList<>(remoteParticipants);
    }

    /**
     * Everyone hears of this before disconnect returns, while Twilio reports a disconnect
     * asynchronously.
     */
    public void disconnect() {
        List<Room> peers = rooms.get(name);
        if (peers == null || !peers.remove(this)) return;
        for (RemoteParticipant participant : remoteParticipants) {
            participant.unsubscribe(false);
        }
        remoteParticipants.clear();
        for (Room peer : new ArrayList<>(peers)) {
            for (RemoteParticipant participant : peer.getRemoteParticipants()) {
                if (participant.source == this) {
                    peer.remoteParticipants.remove(participant);
                    participant.unsubscribe(true);
                    peer.listener.onParticipantDisconnected(peer, participant);
                }
            }
        }
        listener.onDisconnected(this, null);
    }

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException exception);

        void onDisconnected(Room room, TwilioException exception);

        void onParticipantConnected(Room room, RemoteParticipant participant);

        void onParticipantDisconnected(Room room, RemoteParticipant participant);
    }
}
