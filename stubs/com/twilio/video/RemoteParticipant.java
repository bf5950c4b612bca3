/* Stand-in for Twilio Video (a native WebRTC client of a cloud service, with camera and renderer): rooms are kept in this process. */
package com.twilio.video;

import java.util.ArrayList;
import java.util.List;

/** Another participant of a room, with its published camera tracks. */
public class RemoteParticipant {
    final Room source;
    Listener listener;
    private final List<RemoteVideoTrackPublication> videoTracks = new ArrayList<>();

    RemoteParticipant(Room source) {
        this.source = source;
        // Every track this peer connected with is subscribed at once, with no published or
        // subscribed event, while Twilio reports onVideoTrackSubscribed once each subscription
        // completes.
        for (LocalVideoTrack track : source.videoTracks) {
            videoTracks.add(new RemoteVideoTrackPublication(this, track));
        }
    }

    public String getIdentity() {
        return source.identity;
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return videoTracks;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Ends the subscriptions; when the participant left, its listener hears of each track. */
    void unsubscribe(boolean left) {
        for (RemoteVideoTrackPublication publication : videoTracks) {
            publication.source.subscribers.remove(publication);
            if (left && listener != null) {
                listener.onVideoTrackUnsubscribed(this, publication, publication.getRemoteVideoTrack());
                listener.onVideoTrackUnpublished(this, publication);
            }
        }
    }

    /**
     * Only the video unsubscribe, unpublish, enable and disable callbacks ever run here, while
     * Twilio also reports audio and data tracks.
     */
    public interface Listener {
        void onAudioTrackPublished(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackUnpublished(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackSubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onAudioTrackSubscriptionFailed(RemoteParticipant participant, RemoteAudioTrackPublication publication, TwilioException exception);

        void onAudioTrackUnsubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onVideoTrackPublished(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackUnpublished(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackSubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onVideoTrackSubscriptionFailed(RemoteParticipant participant, RemoteVideoTrackPublication publication, TwilioException exception);

        void onVideoTrackUnsubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onDataTrackPublished(RemoteParticipant participant, RemoteDataTrackPublication publication);

        void onDataTrackSubscribed(RemoteParticipant participant, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onDataTrackSubscriptionFailed(RemoteParticipant participant, RemoteDataTrackPublication publication, TwilioException exception);

        void onDataTrackUnpublished(RemoteParticipant participant, RemoteDataTrackPublication publication);

        void onDataTrackUnsubscribed(RemoteParticipant participant, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onAudioTrackEnabled(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackDisabled(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onVideoTrackEnabled(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackDisabled(RemoteParticipant participant, RemoteVideoTrackPublication publication);
    }
}
