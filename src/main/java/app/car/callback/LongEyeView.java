package app.car.callback;

import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.car.bean.LongEyeEscResultBean;
import com.syvato.toc.car.bean.OpenLongEyeBean;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import app.base.IBaseView;

/**
 * The four channel and user callbacks mirror the RTC engine events forwarded by
 * RtcEventDispatcher. The others deliver results for opening and status, emergency contacts and
 * the ESC result.
 */
public interface LongEyeView extends IBaseView {
    void onChannelJoined(String str, int i, int i2);

    void onChannelLeft(IRtcEngineEventHandler.RtcStats rtcStats);

    void onConnectionStateChanged(int i, int i2);

    void onLoadFailure(String str);

    void onLongEyeFail(int i, String str);

    void onRemoteVideoChanged(int i, int i2, int i3, int i4);

    void onUserJoined(int i, int i2);

    void onUserLeft(int i, int i2);

    void showEmergencyList(List<EmergencyBean> list);

    void showEscResult(LongEyeEscResultBean longEyeEscResultBean);

    void showLongEyeHint(String str);

    void showLongEyeMessage(String str);

    void showLongEyeNotice(String str);

    void showLongEyeOpen(OpenLongEyeBean openLongEyeBean);

    void showLongEyeStatus(OpenLongEyeBean openLongEyeBean);
}
