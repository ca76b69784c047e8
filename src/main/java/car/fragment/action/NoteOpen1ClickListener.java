/*
 * Click handler for the mTvNoteOpen1 view of one CarSettingItem, and it is ignored unless the
 * fragment reports seat heating. If statusText already equals this listener's target string, a
 * toast formatted with that status is shown instead of a command. Otherwise heatingStatusText
 * takes the target and onFunctionClick runs with type 11.
 */
package car.fragment.action;

import android.view.View;

import app.common.AppLogger;
import app.car.favorite.CarSettingItem;
import com.syvato.toc.car.fragment.CarFragment;

public final class NoteOpen1ClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public final int position;
    public final CarSettingItem note;

    public NoteOpen1ClickListener(CarFragment fragment, int position, CarSettingItem note){
        this.fragment = fragment;
        this.position = position;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        if(!f.hasSeatHeating()){
            return;
        }
        int pos = position;
        CarSettingItem note = this.note;
        AppLogger.logWithCaller(1, CarFragment.TAG, "mTvNoteOpen1 click position = " + pos);
        // statusText must be non-null, since equals is called on it.
        if (note.statusText.equals(f.getString(2131821019))) {
            f.showToast(String.format(f.getString(2131821215), note.statusText));
            AppLogger.logWithCaller(0, CarFragment.TAG, "mTvNoteOpen1 click status is " + note.statusText);
        } else {
            // heatingStatusText is set before onFunctionClick, so the fragment holds the requested
            // status during that call.
            f.heatingStatusText = f.getString(2131821019);
            f.onFunctionClick(pos, 11, true);
        }
    }
}
