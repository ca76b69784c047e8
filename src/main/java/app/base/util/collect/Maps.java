package app.base.util.collect;

import java.util.HashMap;

public class Maps {

    /**
     * Builds a map from alternating keys and values, e.g. newHashMap("a", 1, "b", 2).
     */
    public static <K, V> HashMap<K, V> newHashMap(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>();
        // An odd trailing key has no value and is left out, so newHashMap("a") gives an empty map.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }
}
