/* Stand-in for React Native (its JavaScript engine and native bridge cannot load on the JVM): only the members this app calls. */
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** The constants JS reads from the module at start; none unless a module lists them. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
