/*
 * Binds each CarInfo to an item_car_info row. The row shows a display name, the plate, a formatted
 * colour line, an active-state badge and a car body picture. The picture is either a bundled
 * drawable or loaded from a URL through ImageLoader.
 */
package app.car.setting.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.common.bean.CarInfo;

import app.common.ImageLoader;

import java.util.List;

public class CarInfoAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {

    public CarInfoAdapter(List<CarInfo> data) {
        super(R.layout.item_car_info, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CarInfo carInfo) {
        // A null or empty nickname falls back to the vehicle type, so a car with nickname "" shows
        // its vehicleType instead.
        baseViewHolder.setText(R.id.tv_car_model, TextUtils.isEmpty(carInfo.nickname)?carInfo.vehicleType:carInfo.nickname);
        baseViewHolder.setText(R.id.tv_license_plate, carInfo.plateNumber);
        baseViewHolder.setText(R.id.tv_car_color, String.format(getContext().getResources().getString(R.string.car_color),carInfo.vehicle_color ));
        // The iv_default badge is hidden when IsIsActive() returns false and shown when it returns
        // true.
        baseViewHolder.setGone(R.id.iv_default,!carInfo.IsIsActive());
        ImageView imageView = baseViewHolder.getView(R.id.iv_car_body);
        if (carInfo.vtUrl == null) {
            imageView.setImageResource(R.drawable.battery_icon_carphoto);
            // Stores the drawable id as a tag keyed by the view's own id; only this branch sets
            // that tag.
            imageView.setTag(imageView.getId(), R.drawable.battery_icon_carphoto);
        } else {
            // Any non-null URL, even an empty one, goes to ImageLoader, with battery_icon_carphoto
            // passed as the fallback image.
            ImageLoader.getInstance().loadDefault(getContext(), carInfo.vtUrl, imageView, -1,R.drawable.battery_icon_carphoto);
        }
    }
}
