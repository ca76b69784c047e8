/*
 * Binds each RelativesAccountBean to an item_relatives_account_list row through BaseQuickAdapter:
 * a circular avatar with account_pic_head as its default, the name, the phone, and a sharing
 * period.
 */
package app.car.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.framework.widget.CircleImageView;

import app.common.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the relatives list screen: avatar, name, phone and the period the car is shared for.
 */
public class RelativesAccountAdapter2 extends BaseQuickAdapter<RelativesAccountBean, BaseViewHolder> {

    public RelativesAccountAdapter2(ArrayList<RelativesAccountBean> data) {
        // The given list becomes the adapter's data.
        super(R.layout.item_relatives_account_list, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RelativesAccountBean bean) {
        CircleImageView imageView = baseViewHolder.getView(R.id.iv_relatives_head);
        // account_pic_head is passed as both default images of the circular load.
        ImageLoader.getInstance().loadCircle(getContext(), bean.headicon, imageView, R.drawable.account_pic_head, R.drawable.account_pic_head);
        baseViewHolder.setText(R.id.tv_relatives_name, bean.name);
        baseViewHolder.setText(R.id.tv_relatives_phone, bean.phone);
        // relatives_share_period takes the start and end day texts as its two format arguments, in
        // that order.
        baseViewHolder.setText(R.id.tv_relatives_period,
                getContext().getString(R.string.relatives_share_period, bean.startDayStr, bean.endDayStr));
    }
}
