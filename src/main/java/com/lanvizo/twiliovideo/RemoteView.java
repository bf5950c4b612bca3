/*
 * Draws one remote participant's video inside a React Native view and forwards that participant's
 * audio and video track events to JavaScript. The enclosing TwilioRoomView holds the participant
 * list, and configureWithParticipant picks one by identity, attaches its first video track to the
 * texture view and installs a listener. The listener attaches or detaches the renderer as video
 * tracks are subscribed or unsubscribed. Each audio or video event goes out through
 * RemoteViewManager.pushEvent under this view's id. configureWithParticipant calls release before
 * binding, and the manager calls release when the view is dropped, so a previous participant's
 * tracks stop drawing here.
 */
package com.lanvizo.twiliovideo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.twilio.video.RemoteAudioTrack;
import com.twilio.video.RemoteAudioTrackPublication;
import com.twilio.video.RemoteDataTrack;
import com.twilio.video.RemoteDataTrackPublication;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;
import com.twilio.video.TwilioException;
import com.twilio.video.VideoTextureView;

public class RemoteView extends ConstraintLayout {

    /**
     * Participant currently shown, or null when none is bound; every listener callback compares
     * against it by reference before acting.
     */
    RemoteParticipant participant;
    /**
     * Texture view that every attached remote video track draws into.
     */
    VideoTextureView preview;
    /**
     * The constructor casts its context to this type, so the view must be created with a
     * ThemedReactContext or construction throws ClassCastException.
     */
    ThemedReactContext reactContext;
    /**
     * Manager that owns the event names and sends the events to JavaScript.
     */
    RemoteViewManager manager;



    public RemoteView(Context context, RemoteViewManager manager) {
        super(context);
        this.reactContext = (ThemedReactContext) context;
        this.manager = manager;
        preview = new VideoTextureView(context);
        // Inserted as the first child and sized to fill the layout.
        this.addView(preview, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only reads groupView.participants, which must hold the room's remote participants; an
     * identity with no match leaves the view empty and unbound.
     */
    public void configureWithParticipant(String identity, TwilioRoomView groupView) {
        // Detaches the old participant before looking up the new one, so calling this twice with
        // different identities never leaves two tracks drawing into one view.
        release();
        // The view stays empty when no participant has this identity. With duplicate identities
        // the first one wins.
        this.participant = groupView.participants.stream().filter(x -> x.getIdentity().equals(identity)).findFirst().orElse(null);
        if (this.participant == null) {
            return;
        }
        // Only the first published video track is attached here; its track is null until
        // subscribed, and in that case onVideoTrackSubscribed attaches it later.
        if (this.participant.getRemoteVideoTracks().size() > 0) {
            RemoteVideoTrackPublication videoPublish = this.participant.getRemoteVideoTracks().get(0);
            RemoteVideoTrack videoTrack = videoPublish.getRemoteVideoTrack();
            if (videoTrack != null) {
                videoTrack.addRenderer(preview);
            }
        }

        // Installed after the initial attach, so later subscriptions and unsubscriptions keep the
        // renderer in step through the callbacks.
        this.participant.setListener(listener());
    }

    /**
     * Stops drawing the bound participant's video. Its listener can't be unset, so it drops the
     * events of a participant this view no longer shows.
     */
    void release() {
        if (participant != null) {
            // Walks every video publication, not just the first, because onVideoTrackSubscribed
            // may have attached more than one track to this view.
            for (RemoteVideoTrackPublication publication : participant.getRemoteVideoTracks()) {
                if (publication.getRemoteVideoTrack() != null) {
                    publication.getRemoteVideoTrack().removeRenderer(preview);
                }
            }
        }
        // Once this is null, the old listener's reference check fails and its callbacks do
        // nothing.
        participant = null;
    }

    private RemoteParticipant.Listener listener() {
        // Captured because inside the anonymous listener `this` is the listener, and events must
        // carry this view's id. A callback for a participant the view no longer shows is dropped.
        RemoteView currentView = this;
        return new RemoteParticipant.Listener() {
            @Override
            public void onAudioTrackPublished(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                // The payload is always an empty map, so JavaScript learns only the event name
                // and, from the view id, which view sent it.
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onPublishedAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onAudioTrackUnpublished(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onUnPublishedAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onAudioTrackSubscribed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onSubcribeAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onAudioTrackSubscriptionFailed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication, TwilioException twilioException) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onFailedToSubscribeAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onAudioTrackUnsubscribed(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication, RemoteAudioTrack remoteAudioTrack) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onUnSubcribeAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackPublished(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onPublishedVideoTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackUnpublished(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onUnPublishedVideoTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackSubscribed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
                if (currentView.participant != participant) {
                    return;
                }
                // Every subscribed video track of the bound participant is attached here, not only
                // the first, and all of them draw into the same view.
                remoteVideoTrack.addRenderer(preview);
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onSubcribeVideoTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackSubscriptionFailed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication, TwilioException twilioException) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onFailedToSubscribeVideoTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackUnsubscribed(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication, RemoteVideoTrack remoteVideoTrack) {
                if (currentView.participant != participant) {
                    return;
                }
                // The renderer is removed before the event is pushed.
                remoteVideoTrack.removeRenderer(preview);
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onUnSubcribeVideoTrack, new WritableNativeMap());
            }

            // The five data track callbacks are empty, so data track events are neither checked
            // nor forwarded.
            @Override
            public void onDataTrackPublished(RemoteParticipant participant, RemoteDataTrackPublication dataTrackPublication) {

            }

            @Override
            public void onDataTrackSubscribed(RemoteParticipant participant, RemoteDataTrackPublication dataTrackPublication, RemoteDataTrack remoteDataTrack) {

            }

            @Override
            public void onDataTrackSubscriptionFailed(RemoteParticipant participant, RemoteDataTrackPublication dataTrackPublication, TwilioException twilioException) {

            }

            @Override
            public void onDataTrackUnpublished(RemoteParticipant participant, RemoteDataTrackPublication dataTrackPublication) {

            }

            @Override
            public void onDataTrackUnsubscribed(RemoteParticipant participant, RemoteDataTrackPublication dataTrackPublication, RemoteDataTrack remoteDataTrack) {

            }

            // Enable and disable callbacks leave the renderer as it is and only forward the event.
            @Override
            public void onAudioTrackEnabled(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onEnabledAudioTrack, new WritableNativeMap());
            }

            @Override
            public void onAudioTrackDisabled(RemoteParticipant participant, RemoteAudioTrackPublication audioTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onDisabledAudioTrack, new WritableNativeMap());

            }

            @Override
            public void onVideoTrackEnabled(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onEnabledVideoTrack, new WritableNativeMap());
            }

            @Override
            public void onVideoTrackDisabled(RemoteParticipant participant, RemoteVideoTrackPublication videoTrackPublication) {
                if (currentView.participant != participant) {
                    return;
                }
                manager.pushEvent(reactContext, currentView, RemoteViewManager.onDisabledVideoTrack, new WritableNativeMap());
            }
        };
    }
}
