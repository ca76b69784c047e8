/*
 * Callback contract for the LongEye feature. It covers server results (open and status beans, the
 * emergency list, the ESC result, and hint, message, notice and failure strings) as well as live
 * RTC events. RtcEventDispatcher relays those RTC events from the Agora engine to each registered
 * view.
 */
package app.car.callback;

import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.car.bean.LongEyeEscResultBean;
import com.syvato.toc.car.bean.OpenLongEyeBean;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

import app.base.IBaseView;

public interface LongEyeView extends IBaseView {
    /**
     * Receives the engine's join-channel-success event through RtcEventDispatcher; onUserLeft
     * likewise receives the engine's user-offline event.
     */
    void onChannelJoined(String channel, int uid, int elapsed);

    void onChannelLeft(IRtcEngineEventHandler.RtcStats rtcStats);

    void onConnectionStateChanged(int state, int reason);

    void onLoadFailure(String str);

    void onLongEyeFail(int i, String str);

    void onRemoteVideoChanged(int uid, int state, int reason, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserLeft(int uid, int reason);

    void showEmergencyList(List<EmergencyBean> list);

    void showEscResult(LongEyeEscResultBean longEyeEscResultBean);

    void showLongEyeHint(String str);

    void showLongEyeMessage(String str);

    void showLongEyeNotice(String str);

    void showLongEyeOpen(OpenLongEyeBean openLongEyeBean);

    void showLongEyeStatus(OpenLongEyeBean openLongEyeBean);
}
