/*
 * Handles a tap on a floating push view. It removes every shown view whose message has the same
 * jumpType as the tapped one and lays out the rest again. It then opens an activity chosen from
 * the tapped message's jumpType and VIN.
 */
package app.push;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.common.bean.MessageInfoBean;

import java.util.ArrayList;
import java.util.Map;

public final class PushJumpClickListener implements View.OnClickListener {

    public final PushNotifier notifier;
    public final View view;

    public PushJumpClickListener(PushNotifier notifier, View view) {
        this.notifier = notifier;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The bean is missing if the view was already taken out of the map, for example by its
        // close button, and then the tap does nothing.
        MessageBean bean = notifier.viewBeans.get(view);
        if (bean == null) {
            return;
        }

        // Collects every view whose message shares the tapped jumpType, the tapped view included.
        ArrayList<View> sameTypeViewList = new ArrayList<>();
        for (Map.Entry<View,MessageBean> entry : notifier.viewBeans.entrySet()) {
            if (entry.getValue().jumpType == bean.jumpType) {
                sameTypeViewList.add(entry.getKey());
            }
        }

        // The id is boxed so List.remove(Object) is called instead of remove(int index).
        notifier.pushIds.remove(Long.valueOf(bean.id));

        notifier.views.removeAll(sameTypeViewList);

        // Each collected view leaves the map and the window. removeViewSafely skips views that are
        // not attached.
        for (View temp : sameTypeViewList) {
            notifier.viewBeans.remove(temp);
            notifier.removeViewSafely(temp);
        }

        notifier.layoutViews();

        Intent intent = new Intent();
        String targetAct;
        // Types 1 and 3 open their screens only when the message VIN matches the current car. So a
        // type 1 message for another VIN falls through to MainActivity with "from" set to
        // PushNotifier.TAG. Type 9 copies id, title, message and time into a MessageInfoBean extra
        // for the details screen.
        if (bean.jumpType == 1 && TextUtils.equals(bean.vin, NotificationReceiver.getCarVin())) {
            targetAct = "com.syvato.toc.car.activity.CarSettingUpgradeActivity";
        } else if (bean.jumpType == 3 && TextUtils.equals(bean.vin, NotificationReceiver.getCarVin())) {
            targetAct = "com.syvato.toc.car.activity.vehiclehealth.VehicleHealthActivity";
        } else if (bean.jumpType == 9) {
            targetAct = "com.syvato.toc.usercenter.activity.MessageDetailsActivity";
            MessageInfoBean infoBean = new MessageInfoBean();
            infoBean.id = bean.id;
            infoBean.msgTitle = bean.title;
            infoBean.msgContent = bean.message;
            infoBean.time = bean.time;
            intent.putExtra("intent_info_data", infoBean);
        } else {
            targetAct = "com.syvato.toc.MainActivity";

            intent.putExtra("from", PushNotifier.TAG);
        }
        // The target is named by class string within the notifier's context package.
        intent.setClassName(notifier.context, targetAct);
        notifier.context.startActivity(intent);
    }
}
