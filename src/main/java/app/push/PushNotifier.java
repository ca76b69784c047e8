/*
 * Shows message notices as floating views added to an activity's WindowManager. Three collections
 * hold shared state. views keeps stack order, viewBeans maps each view to its message, and pushIds
 * holds the ids that already have a view. showPushMessages syncs these with
 * CollectionUtils.getMessageSet, and layoutViews then sizes, offsets and attaches the first five
 * views. The tap and close listeners edit the same collections and call layoutViews again. A
 * separate TipDialog shows a single message with a confirm action.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.AppLogger;
import app.common.CommonUtils;
import app.util.CollectionUtils;

import com.syvato.toc.R;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushNotifier {
    public static final String TAG = "i";

    /**
     * Created on the first showDialog call and reused afterwards.
     */
    public TipDialog mDialog;
    public final Context context;
    public final WindowManager windowManager;
    /**
     * Ids of messages that already have a view, used so a message is not inflated twice.
     */
    public final List<Long> pushIds;
    /**
     * Order matters: layoutViews handles only the first five, and a later index sits lower and
     * wider.
     */
    public final List<View> views;
    /**
     * Every view in views is expected to have an entry here, since showPushMessages reads each
     * entry's id without a null check.
     */
    public final Map<View, MessageBean> viewBeans;

    public PushNotifier(Activity context) {
        this.context = context;
        windowManager = context.getWindowManager();
        pushIds = new ArrayList<>();
        views = new ArrayList<>();
        viewBeans = new HashMap<>();
    }

    public interface DialogHost{}

    /**
     * A view with no parent is not attached to the window and is skipped. WindowManager exceptions
     * are logged instead of rethrown.
     */
    public final void removeViewSafely(View pushView) {
        if (pushView.getParent() == null) {
            return;
        }
        try {
            windowManager.removeView(pushView);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWithCaller(3, TAG, "e : " + e);
        }
    }

    /**
     * Shows the messages kept for the user as floating views, earliest first (the latest in front),
     * and drops the views of messages no longer kept.
     */
    public void showPushMessages() {
        // The message set is copied and sorted ascending by pushTime, so older messages get views
        // first.
        List<MessageBean> kept = new ArrayList<>(CollectionUtils.getMessageSet());
        Collections.sort(kept, MessageTimeComparator.INSTANCE);
        List<Long> keptIds = new ArrayList<>();
        for (MessageBean bean : kept) {
            keptIds.add(bean.id);
        }
        // Iterates over a copy because views is changed inside the loop. A view whose message left
        // the set is detached and removed from all three collections.
        for (View view : new ArrayList<>(views)) {
            if (!keptIds.contains(viewBeans.get(view).id)) {
                removeViewSafely(view);
                views.remove(view);
                pushIds.remove(Long.valueOf(viewBeans.remove(view).id));
            }
        }
        for (MessageBean bean : kept) {
            // Messages that already have a view are skipped, so each id has at most one view.
            if (pushIds.contains(bean.id)) {
                continue;
            }
            View pushView = LayoutInflater.from(context).inflate(R.layout.layout_push_message, null);
            String title = bean.title;
            // An empty title falls back to a default chosen by jumpType: 1 and 3 have their own
            // strings, and every other type uses the generic message title.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(bean.jumpType == 1 ? R.string.push_ota_title
                        : bean.jumpType == 3 ? R.string.push_fault_title : R.string.push_message_title);
            }
            ((TextView) pushView.findViewById(R.id.tv_push_title)).setText(title);
            ((TextView) pushView.findViewById(R.id.tv_push_content)).setText(bean.message);
            // Each listener keeps its own view, so it can find the view's bean and remove it from
            // the shared collections.
            pushView.setOnClickListener(new PushJumpClickListener(this, pushView));
            pushView.findViewById(R.id.iv_push_close).setOnClickListener(new PushViewCloseListener(this, pushView));
            // New views are appended after existing ones, so they are laid out last.
            pushIds.add(bean.id);
            views.add(pushView);
            viewBeans.put(pushView, bean);
        }
        layoutViews();
    }

    /**
     * Hands the beans of the views now shown to CollectionUtils.syncMessages. It removes nothing
     * from the window or from the three collections.
     */
    public void clearAllViews() {
        Collection<MessageBean> c = viewBeans.values();
        CollectionUtils.syncMessages(c);
    }

    /**
     * The dialog and its confirm listener are built only on the first call, so the fragment passed
     * then stays bound. Later calls only replace the title and content before showing it.
     */
    public void showDialog(Activity context, MessageBean msgInfo, PushNotifier.DialogHost fragment) {
        if (mDialog == null) {
            mDialog = new TipDialog(context);
            mDialog.setCancelable(false);
            mDialog.setButtonStyle(true);
            mDialog.confirmListener = new CarDialogClickListener(fragment);
        }
        mDialog.setTitle(msgInfo.title);
        mDialog.setContent(msgInfo.message);
        mDialog.showDialog();
    }

    /**
     * Only the first five views are laid out, and views past index 4 stay in the lists without
     * being added. When fewer than five remain, the shown messages are synced first.
     */
    public final void layoutViews() {
        AppLogger.logWithCaller(1, TAG, "mPushViewList.size() : " + views.size());
        final int maxCount = 5;
        if (views.size() < maxCount) {
            clearAllViews();
        }

        int count = Math.min(views.size(), maxCount);

        int baseWidth;
        // In landscape the screen height is used as the base width, in portrait the screen width.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            baseWidth = CommonUtils.getScreenHeight(context);
        } else {
            baseWidth = CommonUtils.getScreenWidth(context);
        }

        for (int i = 0; i < count; ++i) {
            View pushView = views.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) pushView.getLayoutParams();
            // New params are built only for a view that has never been laid out. Their width and y
            // are overwritten just below on every pass.
            if (params == null) {
                params = new WindowManager.LayoutParams();

                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;

                params.width = CommonUtils.getScreenWidth(context);

                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                //设置图片格式，效果为背景透明
                params.format = PixelFormat.RGBA_8888;

                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不获取焦点

                params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; //不能够阻止其它的事件

                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                params.y = CommonUtils.getStatusBarHeight(context);
            }

            // Earlier views are narrower. With three views, index 0 gets base minus 40dp, index 1
            // base minus 20dp and index 2 the full base.
            params.width = baseWidth - CommonUtils.dpToPx(context, (count - 1 - i) * 20.0f);
            AppLogger.logWithCaller(1, TAG, "updateViewLayout_params.width : " + params.width);

            // Each view sits 8dp below the previous one, starting under the status bar: index 2 is
            // at status bar height plus 16dp.
            int addY = CommonUtils.getStatusBarHeight(context);
            int offset = CommonUtils.dpToPx(context, i * 8.0f);
            params.y = addY + offset;

            // Unattached views are added, with failures logged; views already in the window only
            // get their new params.
            if (pushView.getParent() == null) {
                if (pushView.getParent() == null) {
                    try {
                        windowManager.addView(pushView, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.logWithCaller(3, TAG, "e : " + e);
                    }
                }
            } else {
                windowManager.updateViewLayout(pushView, params);
            }
        }
    }
}
