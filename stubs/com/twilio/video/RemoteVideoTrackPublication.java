/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

/** A participant's camera track as another participant sees it: always subscribed. */
public class RemoteVideoTrackPublication {
    final LocalVideoTrack source;
    private final RemoteParticipant participant;
    private final RemoteVideoTrack track;

    RemoteVideoTrackPublication(RemoteParticipant participant, LocalVideoTrack source) {
        this.participant = participant;
        this.source = source;
        track = new RemoteVideoTrack(source.isEnabled());
        source.subscribers.add(this);
    }

    /**
     * Never null here, while Twilio returns null until the track is subscribed.
     */
    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }

    void publisherEnabled(boolean enabled) {
        track.enabled = enabled;
        RemoteParticipant.Listener listener = participant.listener;
        if (listener == null) return;
        if (enabled) listener.onVideoTrackEnabled(participant, this);
        else listener.onVideoTrackDisabled(participant, this);
    }
}
