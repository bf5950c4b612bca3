/* Stand-in for React Native (its JavaScript engine and native bridge cannot load on the JVM): only the members this app calls. */
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {
    /** The host adds a child view to its parent through the parent's manager. */
    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }
}
