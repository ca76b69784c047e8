package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for JPush's custom (pass-through) message, as the push service hands it to the app's
 * receiver: the fields the app reads.
 */
public class CustomMessage implements Serializable {
    public String messageId;
    public String extra;
    public String message;
    public String contentType;
    public String title;
    public String senderId;
    public String appId;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', contentType='" + contentType + "', title='" + title + "', senderId='" + senderId
                + "', appId='" + appId + "'}";
    }
}
