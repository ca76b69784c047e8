/*
 * Multi-layout adapter for TypedItem rows. The constructor registers one layout per item type.
 * convert then branches on the same type codes, so the two lists must stay in step.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.common.AppLogger;
import app.model.TypedItem;

import java.util.List;

public class MultiTypeAdapter extends BaseMultiItemQuickAdapter {
    public MultiTypeAdapter(List data) {
        super(data);
        // Type codes registered here must match the case labels in convert and the values put into
        // TypedItem.itemType.
        addItemType(1001, R.layout.login_success_ad_layout);
        addItemType(1002, R.layout.item_really_activity);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TypedItem entity = (TypedItem) item;
        int itemType = entity.itemType;
        AppLogger.logWithCaller(0, "xxx", "tag: " + itemType);
        switch (itemType) {
            case 1001:
                // Ad rows need no per-item binding, so nothing is set for them.
                break;

            case 1002:
                ImageView eye = helper.getView(R.id.item_really_activity_number_limt_eye);
                int len = getItemPosition(entity);
                // Every fifth position gets the sign-in eye, starting at 0: positions 0, 5 and 10
                // show activity_sign_in_eye, and positions 1–4 or 6–9 show activity_sign_off_eye.
                eye.setImageResource((len % 5) == 0 ? R.drawable.activity_sign_in_eye : R.drawable.activity_sign_off_eye);
                break;
        }


    }
}
