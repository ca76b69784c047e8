/*
 * Bottom-anchored, undimmed dialog that shows a place's title, subtitle, address and description
 * along with a call button. Its content comes from public fields, which must be set before the
 * view is built. Tapping the number opens the system dialer with the number filled in and records
 * an analytics event. The close icon calls clickListener, and every dismissal calls
 * dismissListener. The corners are rounded using radiusDp.
 */
package app.ui.widget;

import app.common.CommonUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;

import app.ui.picker.BaseDialog;

public class CallDialog extends BaseDialog {
    /**
     * Corner radius in dp, which is converted to pixels each time getCornerRadiusPx is called.
     */
    public float radiusDp = 24F;
    public String title;
    public String subtitle;
    public String address;
    public String description;
    /**
     * If this is empty, the call button is disabled and shows placeholder text.
     */
    public String phone;
    public FragmentManager fragmentManager;
    public DismissListener dismissListener;
    public ClickListener clickListener;

    public CallDialog(){

    }

    @Override
    public void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_shop_title);
        TextView tvSubtitle = view.findViewById(R.id.tv_subtitle);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvCall = view.findViewById(R.id.tv_call);
        ImageView ivClose =  view.findViewById(R.id.iv_close);

        // An empty or null field leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
        }

        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        }

        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(description);
        }

        // Disabling the button means no dial intent can be built from an empty number.
        if (TextUtils.isEmpty(phone)) {
            tvCall.setText("暂无电话");
            tvCall.setEnabled(false);
        }else {
            tvCall.setEnabled(true);
            tvCall.setText(phone);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only notifies the listener, so the listener decides what happens
                // next.
                if (null != clickListener) clickListener.onClick();
            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"+ phone);
                intent.setData(data);
                startActivity(intent);
                // The analytics event is recorded after the dialer has been launched.
                CommonUtils.reportEvent(BaseApplication.instance,"Map","Map_Dealer_PhoneCall","ON");
            }
        });
    }

    @Override
    public int getCornerRadiusPx() {
        // radiusDp in pixels, so 24 dp becomes 72 px at density 3.
        return CommonUtils.dpToPx(getContext(),radiusDp);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The base class handles the dismissal first. The listener then fires for any way the
        // dialog closes, not just the close icon.
        if (null != dismissListener) dismissListener.onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_map_shop_detail;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getDimAmount() {
        // A dim amount of 0 keeps the content behind the dialog fully visible.
        return 0;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ClickListener {
        void onClick();
    }
}
