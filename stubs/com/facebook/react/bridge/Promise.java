/* Stand-in for React Native (its JavaScript engine and native bridge cannot load on the JVM): only the members this app calls. */
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
