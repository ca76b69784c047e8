package l.a.a.d;

import com.google.gson.Gson;

/**
 * Stand-in for an unidentified library class that the code names only by its shrunk name: its
 * static a(Object) turns an object into the text that is logged (a login bean, a list of results),
 * so it writes the object as JSON.
 */
public class a {
    private static final Gson GSON = new Gson();

    public static String a(Object object) {
        return GSON.toJson(object);
    }
}
