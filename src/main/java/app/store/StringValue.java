/*
 * Holds a mutable string that getValue returns as currently set.
 */
package app.store;

public class StringValue implements ValueSource {

    public String value;

    public StringValue(String name, String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
