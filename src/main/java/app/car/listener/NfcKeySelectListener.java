/*
 * Dialog list-item handler on the NFC screen that picks a key and then asks for the safety code.
 */
package app.car.listener;

import android.content.DialogInterface;

import com.syvato.toc.car.activity.NFCActivity;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import java.util.List;

// 功能: NFC 选择对话框列表项点击 (选中密钥 + 显示安全码对话框).
public final class NfcKeySelectListener implements DialogInterface.OnClickListener {
    public final NFCActivity holder;
    public final List items;
    /**
     * The index is fixed at construction; the clicked which argument is not used.
     */
    public final int index;
    public NfcKeySelectListener(NFCActivity h, List i, int x) { holder = h; items = i; index = x; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // items must hold NFCKeyInfo objects or this cast fails. selectedKey is set before the
        // dialog opens because NfcSafetyCodeListener's cancel path reads it.
        holder.selectedKey = (VehicleStatusReturnBean.NFCKeyInfo) items.get(index);
        holder.safetyDialog.showDialog();
    }
}
