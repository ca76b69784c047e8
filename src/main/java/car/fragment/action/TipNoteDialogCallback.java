/*
 * On confirm, opens the system location settings with the context of the view captured at
 * construction. The fragment argument is not kept.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.view.View;

import com.syvato.toc.car.fragment.RecommendFragment;
import com.syvato.toc.common.dialog.TipNoteDialog;

public class TipNoteDialogCallback implements TipNoteDialog.ConfirmListener {
    public final View view;

    public TipNoteDialogCallback(RecommendFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        //打开位置服务设置页面
        CommonUtils.openLocationSettings(view.getContext());
    }
}
