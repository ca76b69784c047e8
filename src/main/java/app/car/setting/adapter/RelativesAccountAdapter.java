/*
 * Shows each RelativesAccountBean as a row with a circular avatar loaded through ImageLoader. The
 * bean's headicon is read in one of two ways depending on vin: as a drawable resource id when vin
 * is empty, and as an image source passed to loadCircle otherwise.
 */
package app.car.setting.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.framework.widget.CircleImageView;

import app.common.ImageLoader;

import java.util.ArrayList;

public class RelativesAccountAdapter extends BaseQuickAdapter<RelativesAccountBean, BaseViewHolder> {

    public RelativesAccountAdapter(ArrayList<RelativesAccountBean> data) {
        super(R.layout.item_relatives_account, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RelativesAccountBean bean) {
        CircleImageView imageView = baseViewHolder.getView(R.id.userIcon);
        // In this branch Integer.parseInt throws NumberFormatException unless headicon is a
        // decimal integer: "12" works, but "" or null fails.
        if (TextUtils.isEmpty(bean.vin)){
            // headicon holds a local drawable resource id here
            ImageLoader.getInstance().loadDefaultCircle(getContext(), Integer.parseInt(bean.headicon), imageView);
        }else{
            // account_pic_head is passed for both drawable arguments of loadCircle.
            ImageLoader.getInstance().loadCircle(getContext(), bean.headicon, imageView, R.drawable.account_pic_head, R.drawable.account_pic_head);
        }
    }
}
