/*
 * Shows a dialog anchored to the bottom with no dim. Its text, background and corner radius come
 * from public fields that the caller sets before the dialog is displayed. initView reads those
 * fields once, so later changes do not reach a dialog that is already open. The go button and
 * dismissal both work through empty marker interfaces: the code casts them to StationInfoListener
 * and MarkerIconCallback to reach the fragment, coordinates, marker and icon it needs.
 */
package app.station.dialog;

import app.common.CommonUtils;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.syvato.toc.R;
import com.syvato.toc.battery.fragment.BatteryFragment;
import com.syvato.toc.common.BaseApplication;

import battery.map.listener.MarkerIconCallback;
import battery.map.listener.StationInfoListener;
import app.ui.picker.BaseDialog;

/**
 * Station info dialog: title/subtitle/footer, marker icon sync on dismiss, navigation via listener.
 */
public class StationInfoDialog extends BaseDialog {

    /**
     * The value is in dp; getCornerRadiusPx converts it to pixels with dpToPx.
     */
    public float cornerRadius = 24f;
    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.huan_fragment_map_base;
    }

    public DismissCallback dismissCallback;
    public String title, subtitle, footer;
    /**
     * This is applied without a check, and the default of 0 clears the layout's background.
     */
    public @DrawableRes
    int backgroundRes;

    public NavigationListener navigationListener;

    @Override
    public void initView(View root) {
        TextView tvLink = root.findViewById(R.id.tvLink);
        ConstraintLayout constraint = root.findViewById(R.id.constraint);
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        TextView tvSubTitle = root.findViewById(R.id.tvSubTitle);
        TextView tvFooter = root.findViewById(R.id.tvFooter);
        ImageView ivGo = root.findViewById(R.id.ivGo);
        constraint.setBackgroundResource(backgroundRes);
        // A null or empty value leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(subtitle)) tvSubTitle.setText(subtitle);
        if (!TextUtils.isEmpty(footer)) tvFooter.setText(footer);

        ivGo.setOnClickListener(v -> {
            NavigationListener current = navigationListener;
            if (current != null) {
                // The cast throws ClassCastException if the listener is any other
                // NavigationListener implementation.
                StationInfoListener listener = (StationInfoListener) current;
                listener.callback.dismiss();
                BatteryFragment fragment = listener.fragment;
                // The dialog is dismissed in every case, but navigation and the event report
                // happen only when checkCarBound returns true.
                if (fragment.checkCarBound()) {
                    BatteryFragment.startNavigation(listener.fragment, listener.latitude, listener.longitude,
                            listener.name, listener.address);
                    CommonUtils.reportEvent(BaseApplication.instance, "Map", "Map_ChargingStation_Navigation", "ON");
                }
            }
        });
        tvLink.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://vendor.example/app");
            // ACTION_VIEW lets the system pick an app that can open the URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }

    @Override
    public int getCornerRadiusPx() {
        return CommonUtils.dpToPx(getContext(), cornerRadius);
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The base dismissal runs first, then the marker gets back the icon held in the callback.
        super.onDismiss(dialogInterface);
        if (dismissCallback != null) {
            MarkerIconCallback callback = (MarkerIconCallback) dismissCallback;
            callback.marker.setIcon(BitmapDescriptorFactory.fromResource(callback.iconRes));
        }
    }

    /**
     * This and DismissCallback declare no methods, so callers' data is reached only through the
     * concrete classes the dialog casts to.
     */
    public interface NavigationListener {

    }

    public interface DismissCallback {

    }
}
