/* Stand-in for React Native (its JavaScript engine and native bridge cannot load on the JVM): only the members this app calls. */
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    public static <K, V> Map<K, V> of(K k1, V v1) {
        return MapBuilder.<K, V>builder().put(k1, v1).build();
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2) {
        return MapBuilder.<K, V>builder().put(k1, v1).put(k2, v2).build();
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    public static class Builder<K, V> {
        private final Map<K, V> map = new HashMap<>();

        public Builder<K, V> put(K key, V value) {
            map.put(key, value);
            return this;
        }

        /**
         * Put after build still changes this map here, while React Native's builder throws.
         */
        public Map<K, V> build() {
            return map;
        }
    }
}
