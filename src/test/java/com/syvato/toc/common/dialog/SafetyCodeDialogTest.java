/*
 * Shows SafetyCodeDialog on a bare activity and drives its six-cell code entry with raw key
 * events. Each result is recorded as the code, plus "(stored)" when the listener reports it was
 * not typed. Whether the dialog appears at all depends on a checked flag kept in MMKV, and the
 * stored code is kept there too, so each test writes the flag first. After the dialog shows, the
 * main looper must be advanced before the entry holds focus and accepts keys.
 */
package com.syvato.toc.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafetyCodeDialogTest {

    final List<String> results = new ArrayList<>();

    SafetyCodeDialog open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SafetyCodeDialog dialog = new SafetyCodeDialog(activity);
        // inputting is false when the code comes from storage rather than the keyboard, and the
        // "(stored)" suffix makes that visible in results.
        dialog.resultListener = (d, code, inputting) -> results.add(code + (inputting ? "" : "(stored)"));
        dialog.showDialog();
        return dialog;
    }

    void type(SafetyCodeDialog dialog, int... keyCodes) {
        for (int keyCode : keyCodes) {
            // Only ACTION_DOWN events are sent; the entry acts on them without a matching
            // ACTION_UP.
            dialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
    }

    /** Six typed digits (a delete takes one back) give the code once, and it is stored. */
    @Test
    public void sixDigitsGiveTheCode() {
        // The flag is cleared first because a true value left by another test would stop the
        // dialog from showing.
        MMKV.defaultMMKV().encode("safety_code_checked", false);
        SafetyCodeDialog dialog = open();
        assertTrue(dialog.isDialogShowing());
        assertEquals(6, dialog.mPasswordLayout.getChildCount());
        // the code entry takes the focus (and asks for the keyboard) shortly after showing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(dialog.mPasswordLayout.hasFocus());

        // 1, 3, 8, delete, 5, 7, 9 leaves five digits, 13579, so no result is reported yet.
        type(dialog, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_DEL,
                KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9);
        assertTrue("no result before six digits", results.isEmpty());
        // The sixth digit completes 135790, which is reported once and written to MMKV.
        type(dialog, KeyEvent.KEYCODE_0);
        assertEquals("[135790]", results.toString());
        assertEquals("135790", MMKV.defaultMMKV().decodeString("safety_code_content"));

        dialog.dismissDialog();
        assertEquals("the next show starts empty", "", dialog.mPasswordLayout.getPassString());
    }

    /** Back typed into the code entry reaches the dialog and closes it; Enter stays with the entry. */
    @Test
    public void backClosesTheDialogFromTheCodeEntry() {
        MMKV.defaultMMKV().encode("safety_code_checked", false);
        SafetyCodeDialog dialog = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(dialog.mPasswordLayout.hasFocus());
        type(dialog, KeyEvent.KEYCODE_1);
        // true means the entry consumed Enter, so the single digit is neither submitted nor passed
        // on to close the dialog.
        assertTrue(dialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));

        // Both halves of the back press go to the dialog's window; idling the looper afterwards
        // lets the dismissal run.
        dialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isDialogShowing());
        assertTrue(results.isEmpty());
    }

    /** With the checked flag set the dialog stays closed and hands back the stored code. */
    @Test
    public void checkedFlagGivesTheStoredCode() {
        // With the flag set and a code stored, showDialog skips the window and passes the stored
        // code straight to the listener.
        MMKV.defaultMMKV().encode("safety_code_content", "246800");
        MMKV.defaultMMKV().encode("safety_code_checked", true);
        SafetyCodeDialog dialog = open();
        assertFalse(dialog.isDialogShowing());
        assertEquals("[246800(stored)]", results.toString());
    }
}
