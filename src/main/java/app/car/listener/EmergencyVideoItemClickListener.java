/*
 * Opens the full-screen player for an emergency-video row, or shows a toast when the row has no
 * video path.
 */
package app.car.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.car.activity.LongEyeFullActivity;
import com.syvato.toc.car.bean.EmergencyBean;

// 功能: 紧急视频项点击.
public final class EmergencyVideoItemClickListener implements OnItemClickListener {
    public final LongEyeActivity activity;
    public EmergencyVideoItemClickListener(LongEyeActivity a) { activity = a; }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
        // no_video_tip toast. position must be a valid index into emergencyList.
        if (TextUtils.isEmpty(activity.emergencyList.get(position).fileload))
            activity.showToast2(activity.getString(R.string.no_video_tip));
        else {
            EmergencyBean bean = activity.emergencyList.get(position);
            Intent intent = new Intent(activity, LongEyeFullActivity.class);
            // The whole bean, not just its path, is put into the intent under this key.
            intent.putExtra("com.syvato.toc.EMERGENCY_VIDEO_URL", bean);
            activity.startActivity(intent);
        }
    }
}
