/*
 * Bridges the Preview view to JS. React creates each Preview through createViewInstance, and JS
 * sends "addRenderer" by the id that getCommandsMap assigns to it. receiveCommand routes that id
 * to addRenderer, which hands the preview to its parent TwilioRoomView so that the room's camera
 * track draws into it. The command only works after the preview has been added as a child of a
 * TwilioRoomView.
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
 * Exposes Preview to JS as "CallPreview". The only command, "addRenderer", has id 1.
 */
public class PreviewManager extends ViewGroupManager<Preview> {

    private static final int COMMAND_ADD_RENDERER = 1;
    public static final String REACT_CLASS = "CallPreview";

    @Nonnull
    @Override
    protected Preview createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new Preview(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("addRenderer", COMMAND_ADD_RENDERER);
    }

    @Override
    public void receiveCommand(@Nonnull Preview root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_ADD_RENDERER:
                // This command takes no arguments; args are ignored.
                this.addRenderer(root);
                break;
            default:
                // Unknown command ids go to the base class handler.
                super.receiveCommand(root, commandId, args);
        }
    }

    /**
     * Keeps no state of its own: the camera track belongs to the parent view, so this method only
     * finds the parent and delegates to it.
     */
    private void addRenderer(Preview preview) {
        // The preview must already be attached directly to a TwilioRoomView. Any other parent
        // fails the cast, and a detached view has a null parent.
        TwilioRoomView parent = (TwilioRoomView) preview.getParent();
        parent.setupPreview(preview);
    }

    @Nonnull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
