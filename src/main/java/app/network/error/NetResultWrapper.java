package app.network.error;

/**
 * A failed request as the observers report it: the cause, its code and the message to show.
 */
public class NetResultWrapper {

    public final Throwable cause;
    public final int code;
    /**
     * The only writable field; cause and code are fixed at construction.
     */
    public String message;

    public NetResultWrapper(Throwable cause, int code, String message) {
        this.cause = cause;
        this.code = code;
        this.message = message;
    }
}
