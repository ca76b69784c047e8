package app.network.error;

/**
 *  service api exception
 */
public class ApiException extends RuntimeException {

    /**
     * 自定义异常
     * @param errorCode 错误码
     * @param message 错误信息
     */
    public ApiException(int errorCode, String message) {
        // The message also goes to RuntimeException, so getMessage() and the message field hold
        // the same text.
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public final int errorCode;
    public final String message;

}
