package l.a.a;

/**
 * Stand-in for an unidentified library class that the code names only by its shrunk name: its one
 * static call (from AppLogger.report, which nothing calls) has no known effect, so it does nothing.
 */
public class a {
    public static void a() {
    }
}
