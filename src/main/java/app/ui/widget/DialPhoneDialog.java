/*
 * Bottom sheet that shows a phone number fixed at construction. Tapping the number closes the
 * sheet and opens the system dialer with it filled in, and cancel just closes the sheet.
 */
package app.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvato.toc.R;

import app.ui.picker.BaseDialog;

public class DialPhoneDialog extends BaseDialog {

    public final String phone;

    /**
     * With the no-argument constructor, phone stays null and the layout's default text is shown.
     */
    public DialPhoneDialog() {
        this(null);
    }

    public DialPhoneDialog(String phone) {
        this.phone = phone;
    }

    @Override
    public void initView(View view) {
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
        }

        tvPhone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The sheet is closed before the dialer activity starts.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+ phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dail_phone;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
