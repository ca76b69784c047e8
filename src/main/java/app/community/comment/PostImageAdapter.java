/*
 * Shows a post's images, one ImageBean per row, loading each annex URL into the row's image view.
 * The image width is computed once from the screen, and rows whose bean reports a positive width
 * get that width and a height derived from it.
 */
package app.community.comment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.ImageBean;

import app.common.CommonUtils;
import app.ui.picker.BaseRecyclerAdapter;
import app.common.ImageLoader;

public class PostImageAdapter extends BaseRecyclerAdapter {

    public final int imageWidth;

    public PostImageAdapter(Context context) {
        super(context, 0);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width less 24 dp on each side; if dpToPx returns 72, a 1080-pixel screen gives
        // 1080 - 144 = 936.
        imageWidth = dm.widthPixels - 2 * CommonUtils.dpToPx(context, 24.0F);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        ImageBean data = (ImageBean) item;
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        float imageHeight;

        if (data.getWide() > 0) {
            // 按固定宽高比计算图片高度
            imageHeight = imageWidth * 0.98165137F;

            ViewGroup.LayoutParams params = imageViewHolder.imageView.getLayoutParams();

            params.width = imageWidth;
            params.height = (int) imageHeight;
            imageViewHolder.imageView.setLayoutParams(params);

        }
        ImageLoader.getInstance().load(context, data.getAnnexUrl(), imageViewHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_post_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_post_image);
        }
    }
}
