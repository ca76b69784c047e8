/*
 * Shows a bottom-anchored comment input dialog for the CommentResult passed in the arguments, and
 * wires up the helpers of this package: a CommentTextWatcher on the input, a SubmitClickListener
 * on the submit button, and a KeyboardVisibilityListener on the host Activity's content view. The
 * helpers read and write the fragment's public fields (input, comment, reply, listener,
 * loadingDialog, dismissedByKeyboard), so onCreateDialog must run before any of them fires. When
 * the keyboard hides, the layout listener sets dismissedByKeyboard and dismisses the dialog, and
 * onDismiss then skips its own keyboard hiding. On submit, loadingDialog is shown and this
 * dialog's window is made invisible; the submit callbacks close the loading box and pass the
 * server's CommentResult to listener.
 */
package app.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.syvato.toc.R;
import com.syvato.toc.common.dialog.LoadingDialog;
import com.syvato.toc.community.bean.CommentResult;

public class CommentDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog from the inflated layout; SubmitClickListener reads the text to send
     * from it, and onDismiss uses it to clear focus and reach the input method service.
     */
    public AppCompatEditText input;
    /**
     * Read from the "submitInfo" argument; SubmitClickListener writes the typed text into it with
     * setContent before it builds the request fields.
     */
    public CommentResult comment;
    /**
     * Picks the endpoint in SubmitClickListener: true sends addReply with the parent and target
     * ids, false sends addComment.
     */
    public boolean reply;
    /**
     * Not assigned in this class; both submit callbacks skip the notification when it is null.
     */
    public OnCommentSubmitListener listener;
    public TextView submitButton;
    /**
     * Created in onCreateDialog, so hideDialogView and the submit callbacks depend on the dialog
     * having been created first.
     */
    public LoadingDialog loadingDialog;

    // 关闭原因是键盘收起，不是手动关闭
    // 手动是false，键盘主动关闭是true
    public boolean dismissedByKeyboard = false;

    // 显示加载框并隐藏当前弹框
    public final void hideDialogView() {
        // The loading box is a separate dialog, so it stays on screen while this dialog's decor
        // view is set to INVISIBLE, which keeps the window laid out but draws nothing.
        loadingDialog.showDialog();
        if (getDialog() != null) {
            //隐藏当前的dialog
            getDialog().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Values go through the arguments Bundle so they survive fragment recreation; onCreateDialog
     * reads them back under the same two keys.
     */
    public static CommentDialogFragment newInstance(CommentResult info, boolean reply) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("submitInfo", info); // 是需要添加的commetn对象
        bundle.putBoolean("isReply", reply);
        fragment.setArguments(bundle);
        return fragment;
    }

    // super.onCreate 期间不按对话框处理，之后手动关联视图、所属 Activity 和保存的对话框状态
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onCreate(savedInstanceState);
        // Forced back to true after super.onCreate, so the fragment shows as a dialog whatever
        // value the base class set.
        setShowsDialog(true);
        View view = getView();

        // A view that already has a parent sits in a container, which this dialog setup refuses by
        // throwing; otherwise the view becomes the dialog content.
        if (view != null && getDialog() != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException(
                        "DialogFragment can not be attached to a container view");
            }
            getDialog().setContentView(view);
        }
        FragmentActivity activity = getActivity();
        if (activity != null && getDialog() != null) {
            getDialog().setOwnerActivity(activity);

        }
        // Saved dialog state is restored only when there is a saved bundle, a dialog, and an entry
        // under "android:savedDialogState".
        if (savedInstanceState != null) {

            if (getDialog() != null) {
                Bundle dialogSaveState = savedInstanceState.getBundle("android:savedDialogState");

                if (dialogSaveState != null) {
                    getDialog().onRestoreInstanceState(dialogSaveState);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The title feature is requested before setContentView, since window features must be set
        // before content is added.
        Dialog dialog = new Dialog(getActivity(), R.style.commentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.layout_comment, null);
        dialog.setContentView(view);
        // Touching outside cancels the dialog; the params below pin it to the bottom at full width
        // and dim the screen behind it by half.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1f;
        params.dimAmount = 0.5f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Asks for the keyboard to open with the dialog; KeyboardVisibilityListener closes the
        // dialog whenever it finds the keyboard hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Outside touches cannot close the loading box, so it stays until a submit callback calls
        // dismissDialog.
        loadingDialog = new LoadingDialog(this.getContext());
        loadingDialog.dialog.setCanceledOnTouchOutside(false);

        input = view.findViewById(R.id.comment_input);
        submitButton = view.findViewById(R.id.tv_comment_issue);
        // Without arguments, comment stays null and reply stays false.
        if (getArguments() != null) {
            comment = getArguments().getParcelable("submitInfo");
            reply = getArguments().getBoolean("isReply");
        }
        if (comment == null) {
            dismiss();
        }
        // An empty hint on the request object keeps the layout's own hint.
        if (!TextUtils.isEmpty(comment.getHintContent())) {
            input.setHint(comment.getHintContent());
        }
        CommentTextWatcher watcher = new CommentTextWatcher(this);
        input.addTextChangedListener(watcher);
        // Focus on the input matters: the keyboard listener keeps the dialog open only while the
        // keyboard is shown and the input is focused.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        submitButton.setOnClickListener(new SubmitClickListener(this));

        // 监听键盘显示状态，键盘收起时关闭弹框
        Activity _this = getActivity();
        AppCompatEditText inputView = input;
        // The listener is attached to the Activity's content view, not the dialog, and measures
        // that window's visible frame on each layout pass.
        KeyboardCallback listener = new DialogKeyboardCallback(this);
        if (_this != null) {
            View contentView = _this.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new KeyboardVisibilityListener(contentView, inputView, listener));
        }

        return dialog;
    }

    /**
     * Receives the CommentResult the server returns after a comment or reply is saved; called from
     * both submit callbacks.
     */
    public interface OnCommentSubmitListener {
        void onCommentSubmitted(CommentResult info);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If the keyboard listener caused this dismissal, the keyboard is already hidden and this
        // block is skipped; otherwise focus is cleared and the soft input is toggled.
        if (input != null && !dismissedByKeyboard) {
            // 隐藏键盘
            input.clearFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) input.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDismiss(dialog);
    }
}
