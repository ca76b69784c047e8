/*
 * Click handler for the tvNote view of one CarSettingItem, and it does nothing unless the fragment
 * reports seat heating. If statusText already equals the target string, a toast formatted with
 * that status is shown and no command is sent. Otherwise heatingStatusText is set to the target
 * and onFunctionClick runs with type 10.
 */
package car.fragment.action;

import android.view.View;

import app.common.AppLogger;
import app.car.favorite.CarSettingItem;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 通知预约点击监听
 */
 public final class NoteClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public final int position;
    public final CarSettingItem note;

    public NoteClickListener(CarFragment fragment, int position, CarSettingItem note) {
        this.fragment = fragment;
        this.position = position;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        int pos = position;
        CarSettingItem note = this.note;
        if(!f.hasSeatHeating()){
            return;
        }
        AppLogger.logWithCaller(1, CarFragment.TAG, "tvNote click position = " + pos);
        // statusText must be non-null, since equals is called on it.
        if (note.statusText.equals(f.getString(2131820933))) {
            f.showToast(String.format(f.getString(2131821215), note.statusText));
            AppLogger.logWithCaller(0, CarFragment.TAG, "tvNote click status is " + note.statusText);
        } else {
            // heatingStatusText is set before onFunctionClick, so the fragment already holds the
            // requested status during that call.
            f.heatingStatusText = f.getString(2131820933);
            f.onFunctionClick(pos, 10, true);
        }
    }
}
