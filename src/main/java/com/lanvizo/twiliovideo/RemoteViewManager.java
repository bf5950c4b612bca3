/*
 * Registers the remote video view with React Native under the name CallRemoteView, exposes one
 * addRenderer command and declares the bubbling events the view emits. JavaScript sends
 * addRenderer with a participant identity, and receiveCommand passes it to
 * configureWithParticipant, using the view's parent as the room. RemoteView calls pushEvent to
 * emit each event against its own view id. onDropViewInstance releases a view before it is
 * discarded.
 */
package com.lanvizo.twiliovideo;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RemoteViewManager extends ViewGroupManager<RemoteView> {

    // View command
    public static final int COMMAND_ADD_RENDERER = 1;

    // Event name
    public static final String onPublishedVideoTrack = "onPublishedVideoTrack";
    public static final String onUnPublishedVideoTrack = "onUnPublishedVideoTrack";
    public static final String onPublishedAudioTrack = "onPublishedAudioTrack";
    public static final String onUnPublishedAudioTrack = "onUnPublishedAudioTrack";

    public static final String onSubcribeVideoTrack = "onSubcribeVideoTrack";
    public static final String onUnSubcribeVideoTrack = "onUnSubcribeVideoTrack";
    public static final String onSubcribeAudioTrack = "onSubcribeAudioTrack";
    public static final String onUnSubcribeAudioTrack = "onUnSubcribeAudioTrack";

    public static final String onEnabledVideoTrack = "onEnabledVideoTrack";
    public static final String onDisabledVideoTrack = "onDisabledVideoTrack";
    public static final String onEnabledAudioTrack = "onEnabledAudioTrack";
    public static final String onDisabledAudioTrack = "onDisabledAudioTrack";


    /**
     * Every event name here is also listed in getExportedCustomBubblingEventTypeConstants, because
     * JavaScript only receives events registered there.
     */
    public static final String onFailedToSubscribeVideoTrack = "onFailedToSubscribeVideoTrack";
    public static final String onFailedToSubscribeAudioTrack = "onFailedToSubscribeAudioTrack";


    /**
     * Name returned by getName, under which the JavaScript side finds this component.
     */
    public static final String REACT_CLASS = "CallRemoteView";

    @Nonnull
    @Override
    protected RemoteView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // Each view keeps a reference to this manager so it can call pushEvent.
        return new RemoteView(reactContext, this);
    }


    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("addRenderer", COMMAND_ADD_RENDERER);
    }

    /**
     * For each name it builds name -> {phasedRegistrationNames: {bubbled: name}}, so the
     * JavaScript prop has the same name as the event, e.g. onSubcribeVideoTrack is handled by an
     * onSubcribeVideoTrack prop.
     */
    static Map<String, Object> createEventMapItem(String... events) {
        MapBuilder.Builder builder = MapBuilder.builder();
        Arrays.stream(events).forEach(eventName -> builder.put(eventName, MapBuilder.of("phasedRegistrationNames",  MapBuilder.of("bubbled", eventName))));
        return builder.build();
    }


    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return createEventMapItem(
                onPublishedVideoTrack,
                onUnPublishedVideoTrack,
                onPublishedAudioTrack,
                onUnPublishedAudioTrack,
                onSubcribeVideoTrack,
                onUnSubcribeVideoTrack,
                onSubcribeAudioTrack,
                onUnSubcribeAudioTrack,
                onEnabledVideoTrack,
                onDisabledVideoTrack,
                onEnabledAudioTrack,
                onDisabledAudioTrack,
                onFailedToSubscribeVideoTrack,
                onFailedToSubscribeAudioTrack);

    }

    @Override
    public void receiveCommand(@Nonnull RemoteView root, int commandId, @Nullable ReadableArray args) {
        // Command ids other than COMMAND_ADD_RENDERER match no case and are ignored.
        switch (commandId) {
            case COMMAND_ADD_RENDERER: {
                // args must be non-null and hold the participant identity as a string at index 0.
                addRenderer(root, args.getString(0));
                break;
            }
        }
    }

    @Override
    public void onDropViewInstance(@Nonnull RemoteView view) {
        // An unmounted view stops drawing and forwarding its participant.
        view.release();
        super.onDropViewInstance(view);
    }

    private void addRenderer(RemoteView root, String identity) {
        // The cast requires the view to be a direct child of a TwilioRoomView; any other parent
        // type throws ClassCastException.
        root.configureWithParticipant(identity, (TwilioRoomView) root.getParent());
    }

    void pushEvent(ThemedReactContext context, View view, String name, WritableMap data) {
        // Delivers the event to JavaScript keyed by the view's id, which React Native uses to find
        // the component that receives it.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(
                view.getId(),
                name,
                data
        );
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
