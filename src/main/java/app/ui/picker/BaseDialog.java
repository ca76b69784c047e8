/*
 * Base DialogFragment whose window is shaped by overridable hooks that have defaults. onCreateView
 * inflates getLayoutRes and hands the view to bindContentView. onViewCreated applies outside-touch
 * cancelling and the animation style. Once the window exists, onStart sets its background, size,
 * dim, gravity and vertical offset. Several hooks defer to a second one (getLayoutRes to
 * getLayoutId, getDialogHeight to getHeight, bindContentView to initView), so a subclass may
 * override either level.
 */
package app.ui.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public abstract class BaseDialog extends DialogFragment {
    /**
     * Tag defaults to the subclass's simple class name; WheelPickerDialog.show adds the fragment
     * under it.
     */
    public String tag = getClass().getSimpleName();

    /**
     * showsDialog is switched off for the super call and forced back on afterwards, so the
     * fragment is shown as a dialog whatever super.onCreate decided. The blocks below act only if
     * a view and a dialog already exist at this point; they attach that view and restore the
     * dialog state saved under that key.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onCreate(savedInstanceState);
        setShowsDialog(true);
        View thisView = getView();
        if (null != thisView && getDialog() != null) {
            if (thisView.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(thisView);
        }
        FragmentActivity mActivity = getActivity();
        if (mActivity != null && getDialog() != null) {
            getDialog().setOwnerActivity(mActivity);
        }
        if (savedInstanceState != null && getDialog() != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                getDialog().onRestoreInstanceState(dialogState);
            }
        }


    }

    /**
     * A dialog is required here, since requireNonNull throws without one, and its title bar is
     * dropped before any content is set. When getLayoutRes is 0 or less, nothing is inflated and
     * bindContentView receives null, which the subclass must accept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layoutView = null;
        if (getLayoutRes() > 0) {
            layoutView = inflater.inflate(getLayoutRes(), container, false);
        }
        bindContentView(layoutView);
        return layoutView;
    }

    /**
     * Window settings are applied after super.onStart so that the dialog window exists. Width
     * always fills the parent. Height is getDialogHeight times getHeightScale when positive, for
     * example 800 × 0.5 = 400 px; otherwise it wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            // A positive corner radius draws a white rounded background instead.
            if (getCornerRadiusPx() > 0) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                background.setCornerRadius(getCornerRadiusPx());
                window.setBackgroundDrawable(background);
            } else {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (getDialogHeight() > 0) {
                attributes.height = (int) (getDialogHeight() * getHeightScale());
            } else {
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            attributes.dimAmount = getDimAmount();
            attributes.gravity = getGravity();
            attributes.y = getYOffset();
            window.setAttributes(attributes);
        }
    }

    /**
     * Applies the outside-touch rule, and sets window animations only for a positive style id.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            //点击空白区域是否退出
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            if (null != dialog.getWindow() && getAnimationStyle() > 0) {
                dialog.getWindow().setWindowAnimations(getAnimationStyle());
            }
        }
    }

    /**
     * This is the layout hook that onCreateView reads; by default it defers to getLayoutId, so a
     * subclass may override either one.
     */
    public int getLayoutRes() {
        return getLayoutId();
    }

    /** The layout to inflate, for dialogs that name it this way; 0 inflates nothing. */
    public int getLayoutId() {
        return 0;
    }

    /**
     * 是否触摸到窗口可取消窗口
     *
     * @return true可取消 false不可取消
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 窗口高度<p>
     * 大于0时使用该值，否则为{@link ViewGroup.LayoutParams#WRAP_CONTENT}
     *
     * @return 窗口高度
     */
    public int getDialogHeight() {
        // Defers to getHeight, whose default WRAP_CONTENT is a negative constant and so fails the
        // positive test in onStart.
        return getHeight();
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The share of getDialogHeight the window takes. */
    public float getHeightScale() {
        return 1f;
    }

    /** Corner radius of the dialog's white background in px; 0 keeps the layout's own. */
    public int getCornerRadiusPx() {
        return 0;
    }

    /**
     * 窗口背景昏暗程度
     *
     * @return 背景昏暗程度
     */
    public float getDimAmount() {
        return 0.2f;
    }

    /**
     * Called from onCreateView with the inflated view, which may be null; overriding this method
     * without calling super bypasses initView.
     */
    public void bindContentView(View layoutView) {
        initView(layoutView);
    }

    /** Binds the inflated layout, for dialogs that name it this way. */
    public void initView(View layoutView) {
    }

    /**
     * {@link Gravity}
     *
     * @return 窗口相对位置
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Written into the window's y attribute in onStart; 0 leaves the dialog at the position its
     * gravity gives.
     */
    public int getYOffset() {
        return 0;
    }

    /**
     * 窗口进出样式
     *
     * @return 窗口样式
     */
    public int getAnimationStyle() {
        // Zero or less keeps the window's default animations, because onViewCreated applies only
        // positive ids.
        return 0;
    }


}
