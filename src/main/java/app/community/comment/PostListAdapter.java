/*
 * Renders a feed of posts below a header row. Each post shows author avatar and name, optional
 * text, an optional image grid, optional topic tags, release time, comment count and a like
 * button. bindItem fills one PostHolder from a PostsByTopic and hides each optional part when its
 * data is empty. Tag taps go to TagClickListener and like taps go to TopicLikeClickListener; both
 * get this adapter and the tapped item.
 */
package app.community.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvato.framework.widget.CircleImageView;
import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.ImageBean;
import com.syvato.toc.community.bean.PostsByTopic;
import com.syvato.toc.community.bean.TagBeam;
import com.syvato.toc.community.widget.MyFlowLayout;
import com.syvato.toc.community.widget.ThumbnailLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.ImageLoader;
import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.DateUtils;

public class PostListAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.OnItemBindListener {

    public PostListAdapter(Context context) {
        super(context, 1);
        // Registers this adapter as the base class's OnItemBindListener, which supplies the header
        // holder below.
        customBinder = this;
    }

    @Override
    public void bindCustomView(RecyclerView.ViewHolder viewHolder, int position) {

    }


    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        // The header holds no data, so a bare holder around the supplied view is enough and
        // bindCustomView does nothing.
        return new PlainHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(layoutInflater.inflate(R.layout.view_item_home_post, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        PostsByTopic post = (PostsByTopic) item;
        PostHolder postHolder = (PostHolder) viewHolder;
        ImageLoader.getInstance().loadDefault(context, post.getAuthorAvatar(), postHolder.avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        postHolder.authorName.setText(post.getAuthorName());
        // Each optional part is made visible again in its non-empty branch, because a recycled
        // holder may still be hidden from an earlier post.
        if (TextUtils.isEmpty(post.getPostContent())) {
            postHolder.content.setVisibility(View.GONE);
        } else {
            postHolder.content.setText(post.getPostContent());
            postHolder.content.setVisibility(View.VISIBLE);
        }
        if (post.getImageList() == null || post.getImageList().size() <= 0) {
            postHolder.images.setVisibility(View.GONE);
        } else {
            List<ImageBean> imageBeans = post.getImageList();
            // ThumbnailLayout takes plain URLs, so each image bean is reduced to its annex URL,
            // keeping list order.
            ArrayList<String> images = new ArrayList<>();
            for (ImageBean bean : imageBeans) {
                images.add(bean.getAnnexUrl());
            }
            postHolder.images.setUrlData(images);
            postHolder.images.setVisibility(View.VISIBLE);
        }
        if (post.getTags() == null || post.getTags().size() <= 0) {
            postHolder.tagContainer.setVisibility(View.GONE);
        } else {
            postHolder.tagContainer.setVisibility(View.VISIBLE);
            ViewGroup layout = postHolder.tagContainer;
            List<TagBeam> tags = post.getTags();
            // Clearing first matters because holders are recycled. Without it, tags from the post
            // this holder showed before would stay, and the new ones would be added after them.
            layout.removeAllViews();
            for (TagBeam tag : tags) {
                // Each tag gets its own inflated view with a listener bound to that tag, so a tap
                // reports the tag it shows.
                View view = View.inflate(layout.getContext(), R.layout.topic_twxport_tag, null);
                TextView textView = view.findViewById(R.id.tw_tag_name);
                textView.setText(tag.getName());
                view.setOnClickListener(new TagClickListener(this, tag));
                layout.addView(view);
            }
        }
        postHolder.releaseTime.setText(DateUtils.toRelativeTime(post.getReleaseTime()));
        postHolder.talkCount.setText(String.valueOf(post.getTalkCount()));
        // The like icon depends only on whether enjoyId is empty, as in the comment adapters, so
        // like callbacks must set or clear that field.
        int enjoy = TextUtils.isEmpty(post.getEnjoyId()) ? R.drawable.ic_like_night_white : R.drawable.ic_like_selected;
        postHolder.enjoyButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enjoy), null, null, null);
        postHolder.enjoyButton.setText(String.valueOf(post.getEnjoyCount()));
        // A new listener on each bind keeps a recycled row's like button tied to the post it now
        // shows.
        postHolder.enjoyButton.setOnClickListener(new TopicLikeClickListener(this, post));
    }

    public static class PostHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView content;
        public ThumbnailLayout images;
        public MyFlowLayout tagContainer;
        public TextView releaseTime;
        public AppCompatTextView talkCount;
        public AppCompatTextView enjoyButton;
        public TextView authorName;

        public PostHolder(View view) {
            super(view);
            content = view.findViewById(R.id.item_post_content);
            images = view.findViewById(R.id.item_thumbnail);
            tagContainer = view.findViewById(R.id.item_tag_container);
            releaseTime = view.findViewById(R.id.item_time);
            talkCount = view.findViewById(R.id.item_comment);
            enjoyButton = view.findViewById(R.id.item_like_count);
            avatar = view.findViewById(R.id.item_avatar_img);
            TextView authorIdentity = view.findViewById(R.id.item_author_identity);
            authorName = view.findViewById(R.id.item_user_name);
        }
    }

    /**
     * Wraps the header view and holds no other state.
     */
    public static final class PlainHolder extends RecyclerView.ViewHolder {

        public PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
