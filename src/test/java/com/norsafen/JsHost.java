/*
 * Test harness shared by the Robolectric tests and the walkthrough. Construction is the
 * order-sensitive part. MainActivity is built and set up first, and the React context is resumed
 * with it so that getCurrentActivity returns it. The event emitter is registered next, and only
 * then are the packages asked for modules and view managers. Afterwards view() creates and parents
 * views through their managers, command() dispatches by command name, drop() unmounts, and events
 * keeps every emitted event in order.
 */
package com.norsafen;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the JavaScript side as React Native would: starts MainActivity, creates the modules and
 * views of MainApplication's packages with MainActivity as the current activity, sends view
 * commands and records the view events JS gets, as "tag name {data}".
 */
public class JsHost {
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();
    public final ReactApplicationContext reactContext = new ReactApplicationContext(activity);
    public final List<String> events = new ArrayList<>();
    private final ThemedReactContext themedContext = new ThemedReactContext(reactContext, activity);
    private final Map<String, NativeModule> modules = new HashMap<>();
    private final Map<String, ViewManager> viewManagers = new HashMap<>();
    /**
     * Maps each view created here to its manager, so command, drop and parenting can find it;
     * views created elsewhere have no entry.
     */
    private final Map<View, ViewManager> managerOfView = new HashMap<>();
    /**
     * React tags for new views. Starting at 1 makes the first view created tag 1, which the tests'
     * expected events rely on.
     */
    private int nextTag = 1;

    public JsHost() {
        // Must come before module creation, because PermissionPackage reads getCurrentActivity
        // when it builds its module.
        reactContext.onHostResume(activity);
        // Records every view event as "tag name map" using toHashMap, for example "1
        // onRoomConnected {roomName=join}".
        reactContext.registerJSModule(RCTEventEmitter.class, (tag, name, data) -> events.add(tag + " " + name + " " + data.toHashMap()));
        for (ReactPackage reactPackage : ((MainApplication) activity.getApplication()).getPackages()) {
            reactPackage.createNativeModules(reactContext).forEach(module -> modules.put(module.getName(), module));
            reactPackage.createViewManagers(reactContext).forEach(manager -> viewManagers.put(manager.getName(), manager));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        return (T) modules.get(name);
    }

    /** Creates a view of the named component, as a child of parent when one is given. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String component, ViewGroup parent) {
        ViewManager manager = viewManagers.get(component);
        View view = manager.createView(nextTag++, themedContext);
        managerOfView.put(view, manager);
        // The child is added through the parent's manager, as React does, and is placed after the
        // parent's existing children.
        if (parent != null) {
            ((ViewGroupManager) managerOfView.get(parent)).addView(parent, view, parent.getChildCount());
        }
        return (T) view;
    }

    @SuppressWarnings("unchecked")
    public void command(View view, String command, String... args) {
        ViewManager manager = managerOfView.get(view);
        // The command name becomes an id through the manager's own map, and an unknown name
        // unboxes null and throws. The lambda serves as the argument array, returning args[index]
        // for each index asked.
        manager.receiveCommand(view, (Integer) manager.getCommandsMap().get(command), index -> args[index]);
    }

    /** Unmounts a view, as when JS no longer renders it. */
    @SuppressWarnings("unchecked")
    public void drop(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
        // The view is removed from its parent first, and then its manager runs onDropViewInstance,
        // as happens when JS unmounts it.
        managerOfView.remove(view).onDropViewInstance(view);
    }

    /** A promise that adds to results what it resolves with, or "code message" when rejected. */
    public static Promise promise(List<Object> results) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                results.add(value);
            }

            @Override
            public void reject(String code, String message) {
                results.add(code + " " + message);
            }
        };
    }

}
