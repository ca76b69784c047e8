/*
 * Holds ValueSource entries in a HashMap keyed by name.
 */
package app.store;

import java.util.HashMap;
import java.util.Map;

public class ValueStore {

    public Map<String, ValueSource> entries;

    public ValueStore() {
        this.entries = new HashMap<>();
    }

}
