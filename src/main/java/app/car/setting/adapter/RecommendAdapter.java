/*
 * Fills item_recommend_post cells through BaseQuickAdapter, which starts without data and is
 * handed its posts later.
 */
package app.car.setting.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.RecommendBean;

import app.common.CommonUtils;
import app.common.ImageLoader;

/**
 * The recommendation tab's horizontal row of posts: cover picture and title (a post shows its
 * text).
 */
public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend_post, null);
    }

    @Override
    public void convert(BaseViewHolder holder, RecommendBean bean) {
        // When contentTitle is null or empty, the post's own text becomes the title.
        holder.setText(R.id.tv_recommend_title, TextUtils.isEmpty(bean.getContentTitle()) ? bean.getPostContent() : bean.getContentTitle());
        ImageView cover = holder.getView(R.id.iv_recommend_cover);
        // With no head image, the placeholder is set directly; otherwise the thumbnail form of its
        // URL is loaded, with ic_store_photo passed as both default images.
        if (TextUtils.isEmpty(bean.getHeadImage())) {
            cover.setImageResource(R.mipmap.ic_store_photo);
        } else {
            ImageLoader.getInstance().loadDefault(getContext(), CommonUtils.toThumbnailUrl(bean.getHeadImage()), cover, R.mipmap.ic_store_photo, R.mipmap.ic_store_photo);
        }
    }
}
