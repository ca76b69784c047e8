/*
 * Play button handler on LongEyeActivity with three branches. If the channel is not open or there
 * is no openBean, it resets the channel and sends an open request for the current car. If video is
 * on, it pauses. Otherwise it resumes. Pause and resume change isRemoteVideoOn together with the
 * RTC engine's video and remote audio, so the flag and the engine stay in step.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.LongEyeActivity;
import com.syvato.toc.common.bean.VehicleSettingBean;

import java.util.ArrayList;
import java.util.Objects;

import app.common.AppLogger;
import app.common.JsonUtils;
import app.vehicle.presenter.GuardRecordPresenter;
import app.vehicle.presenter.LongEyeOpenCallback;

public final class LongEyePlayToggleListener2 implements View.OnClickListener {
    public final LongEyeActivity activity;

    @Override
    public final void onClick(View view) {
        LongEyeActivity activity = this.activity;
        if (!activity.isOpened || activity.openBean == null) {
            // Without a car there is no VIN to open the camera of.
            if (activity.getCarInfo() == null) {
                activity.showToast2(activity.getString(2131820777));
                return;
            }
            activity.resetChannelState();
            GuardRecordPresenter guardRecordPresenter = (GuardRecordPresenter) activity.presenter;
            // Assumes user info is present; only the car is checked above.
            String userId = activity.getUserInfo().mUserId;
            String vin = activity.getCarInfo().vin;
            String deviceCode = activity.safetyCode;
            int cameraMode = LongEyeActivity.cameraMode;
            Objects.requireNonNull(guardRecordPresenter);
            AppLogger.logWithCaller(3, GuardRecordPresenter.TAG, "getGuardRecord");
            ArrayList arrayList = new ArrayList();
            // The request carries a single setting, type 6053 with the static cameraMode as its
            // value, serialized to JSON as a one-item list.
            VehicleSettingBean vehicleSettingBean = new VehicleSettingBean();
            vehicleSettingBean.mType = String.valueOf(6053);
            vehicleSettingBean.mValue = String.valueOf(cameraMode);
            arrayList.add(vehicleSettingBean);
            guardRecordPresenter.getView2().showLoading("加载中...");
            // The app token is passed as null here, so this path works before openBean
            // exists.
            guardRecordPresenter.subscribe(guardRecordPresenter.model.submitRequest(userId, vin, deviceCode, 1, 8, null, JsonUtils.toJson(arrayList)), new LongEyeOpenCallback(guardRecordPresenter));
        } else if (activity.isRemoteVideoOn) {
            // Pausing shows the play icon and leaves it visible; no hide is scheduled.
            activity.mIvPlay.setImageResource(R.mipmap.ic_play);
            activity.mIvPlay.setVisibility(View.VISIBLE);
            activity.isRemoteVideoOn = false;
            // Video is disabled and remote audio is muted, so a paused stream neither draws nor
            // plays sound.
            activity.rtcEngine.disableVideo();
            activity.rtcEngine.muteAllRemoteAudioStreams(true);
        } else {
            activity.isRemoteVideoOn = true;
            activity.mIvPlay.setImageResource(R.mipmap.ic_play2);
            // Any pending hide is removed before a new one is posted, so repeated taps keep a
            // single timer and the icon hides 3000 ms after the latest resume.
            activity.getHandler().removeCallbacks(activity.hidePlayRunnable);
            activity.getHandler().postDelayed(activity.hidePlayRunnable, 3000);
            activity.rtcEngine.enableVideo();
            activity.rtcEngine.muteAllRemoteAudioStreams(false);
        }
    }

    public LongEyePlayToggleListener2(LongEyeActivity activity) {
        this.activity = activity;
    }
}
