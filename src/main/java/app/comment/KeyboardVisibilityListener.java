/*
 * Checks soft keyboard visibility on every global layout pass by comparing the root view's bottom
 * with the bottom of the window's visible display frame, and dismisses the comment fragment once
 * the keyboard is judged hidden. The fragment's dismissedByKeyboard flag holds the state, so each
 * hide dismisses only once until the keyboard is seen open again.
 */
package app.comment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Allows to listen to the keyboard visibility changing events.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * Gap in dp above which the keyboard counts as shown; it is scaled by display density, so at
   * density 3.0 the gap must exceed 300 px.
   */
  private static final float SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

  public final View rootView;

  public final TextView inputView;

  public final KeyboardCallback callback;

  public KeyboardVisibilityListener(View rootView, TextView inputView, KeyboardCallback callback) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.callback = callback;
  }

  @Override
  public void onGlobalLayout() {
    Rect r = new Rect();
    View view = rootView;
    view.getWindowVisibleDisplayFrame(r);
    Resources resources = view.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // Covered height below the visible frame; for example, a bottom of 2000 with a visible bottom
    // of 1200 gives 800, which is above 300 px at density 3.0, so the keyboard counts as visible.
    int heightDiff = view.getBottom() - r.bottom;
    float dp = SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * metrics.density;

    boolean isVisible = ((float) heightDiff > dp);
    // With an input view, the dialog also closes when the keyboard is up but the input has lost
    // focus; callback must be a DialogKeyboardCallback because it is cast to reach the fragment.
    if (inputView != null) {
      // 键盘显示且输入框有焦点时保持弹框，否则关闭弹框
      if (isVisible && inputView.isFocused()) {
        ((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard = false;
      } else {
        // The flag stops later layout passes from dismissing again; only a pass that sees the
        // keyboard open resets it to false.
        if (!((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard) {
          ((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard = true;
          ((DialogKeyboardCallback) callback).dialog.dismiss();
        }
      }
    } else {
      if (isVisible) {
        ((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard = false;
      } else {
        if (!((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard) {
          ((DialogKeyboardCallback) callback).dialog.dismissedByKeyboard = true;
          ((DialogKeyboardCallback) callback).dialog.dismiss();
        }
      }
    }

  }
}
