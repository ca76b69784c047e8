/*
 * Forwards each message it receives to the delegate's handleMessage. Only BadTokenException and
 * IllegalStateException are caught, and their stack traces are printed, so any other exception
 * still reaches the looper.
 */
package app.toast.handler;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 安全的 Handler 封装类
 *
 * 用于其他 Handler 调用 handleMessage 时添加异常捕获，防止程序崩溃
 */
public final class SafeHandler extends Handler {

    public final Handler delegate;

    public SafeHandler(Handler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            delegate.handleMessage(msg);
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
