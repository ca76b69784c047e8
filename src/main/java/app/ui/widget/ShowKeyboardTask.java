/*
 * Timer task that toggles the soft keyboard for the given activity when it runs. It passes 0 as
 * the show flags and 2, InputMethodManager.HIDE_NOT_ALWAYS, as the hide flags.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask {

    public final Activity activity;

    public ShowKeyboardTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, 2);
    }

}
