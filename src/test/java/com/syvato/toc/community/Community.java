package com.syvato.toc.community;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.JsonUtils;
import app.common.RateLimiter;
import app.constants.AppConstants;
import app.http.api.HttpManager;
import app.ui.widget.ClickThrottle;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.ResponseBean;
import app.comment.CommentDialogFragment;

import org.robolectric.RuntimeEnvironment;

/** What the community tests share: a logged-in user, waiting for answers, clicking list rows. */
public final class Community {

    /** Logs a new user in by SMS code, as the log-in screens do, and returns the stored login. */
    public static LoginReturnBean logIn(String phone) throws Exception {
        // The code must be sent first so the backend has one for this phone. The unused response
        // body is closed.
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        // The SMS code the test backend recorded for this phone is passed as the credential.
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, TestBackend.standIn().accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        ResponseBean<LoginReturnBean> login = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType());
        // Stored under "LoginReturnBean", the key the app reads the login from.
        MMKV.defaultMMKV().encode("LoginReturnBean", login.getData());
        return login.getData();
    }

    /** Runs the main looper until the condition holds (answers arrive on it), at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms real sleep each bound the wait at about 10 s. Each round also
        // advances the looper 50 ms.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads time to post their answers to the main
            // looper.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lays the list out and returns the row at the adapter position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact 1080 by 20000 size lays out many rows at once. findViewHolderForAdapterPosition
        // returns null for a row not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The picker's answer: the images at these files, compressed in place as the picker does. */
    public static Intent picked(File... files) {
        List<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            LocalMedia image = new LocalMedia();
            image.setPath(file.getAbsolutePath());
            // The compressed path is the file itself, marked compressed, so the file is used as it
            // is.
            image.setCompressPath(file.getAbsolutePath());
            image.setCompressed(true);
            media.add(image);
        }
        return PictureSelector.putIntentResult(media);
    }

    /** A file of the app's data with these bytes. */
    public static File file(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Clicks as a user whose previous tap is long past. */
    public static void click(View view) throws Exception {
        click(view, null);
    }

    /** Clicks the view, or hands the click to the listener, as a user whose last tap is long past. */
    public static void click(View view, View.OnClickListener listener) throws Exception {
        // Every tap throttle is reset, so a quick run of test clicks is not swallowed as repeat
        // taps.
        ClickThrottle.lastClickTime = 0;
        RateLimiter.lastCallTimes.clear();
        // The picker library's throttle field is reached by reflection. It is static, so the
        // target is null.
        Field pickerClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        pickerClick.setAccessible(true);
        pickerClick.setLong(null, 0);
        if (listener == null) {
            view.performClick();
        } else {
            listener.onClick(view);
        }
    }

    /**
     * Robolectric shows no soft keyboard, so the comment dialog's keyboard watch would close it on
     * the first layout pass as if the user had hidden the keyboard; this marks the screen's comment
     * dialogs as already closed by it.
     */
    public static <T extends FragmentActivity> T keepCommentDialogs(T screen) {
        // onFragmentCreated comes before the dialog's view exists, so the flag is set before the
        // first layout pass. false limits this to the screen's own fragment manager, not nested
        // ones.
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                if (f instanceof CommentDialogFragment) {
                    ((CommentDialogFragment) f).dismissedByKeyboard = true;
                }
            }
        }, false);
        return screen;
    }
}
