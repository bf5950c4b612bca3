/*
 * Bridges TwilioRoomView to JS. React creates one TwilioRoomView per CallRoomView, and JS commands
 * arrive as the ids that getCommandsMap assigns; receiveCommand turns them into connect or
 * disconnect calls on that view. The view's listener emits events under the names declared here,
 * and getExportedCustomBubblingEventTypeConstants registers those names as bubbling event types
 * through RemoteViewManager.createEventMapItem.
 */
package com.lanvizo.twiliovideo;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Exposes TwilioRoomView to JS as "CallRoomView". JS sends connect with an access token and a room
 * name, and disconnect.
 */
public class TwilioRoomViewManager extends ViewGroupManager<TwilioRoomView> {

    // View commands
    public static final int COMMAND_CONNECT = 1;
    /**
     * Ids only need to be unique within this manager, because JS looks them up by name from
     * getCommandsMap.
     */
    public static final int COMMAND_DISCONNECT = 2;

    // Event names
    public static final String onRoomConnected = "onRoomConnected";
    /**
     * These strings are used unchanged as the event names that TwilioRoomView emits, so renaming
     * one changes the name JS must listen for.
     */
    public static final String onRoomConnectFailure = "onRoomConnectFailure";
    public static final String onRoomDisconnected = "onRoomDisconnected";
    public static final String onParticipantConnected = "onParticipantConnected";
    public static final String onParticipantDisconnected = "onParticipantDisconnected";

    public static final String REACT_CLASS = "CallRoomView";

    @Nonnull
    @Override
    protected TwilioRoomView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        // Each new view creates its own camera and audio tracks, so every CallRoomView holds a
        // separate call.
        return new TwilioRoomView(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("connect", COMMAND_CONNECT, "disconnect", COMMAND_DISCONNECT);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return RemoteViewManager.createEventMapItem(
                onRoomConnected,
                onRoomConnectFailure,
                onRoomDisconnected,
                onParticipantConnected,
                onParticipantDisconnected);
    }

    @Override
    public void receiveCommand(@Nonnull TwilioRoomView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_CONNECT:
                // Expects the access token and the room name.
                root.connect(args.getString(0), args.getString(1));
                break;
            case COMMAND_DISCONNECT:
                root.disconnect();
                break;
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
