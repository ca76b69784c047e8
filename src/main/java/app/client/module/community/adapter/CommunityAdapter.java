/*
 * Feeds a BaseRecyclerAdapter of HomeRecommend entries, where each entry's type chooses both the
 * holder created and the bind branch. News and topic rows fill their own holders, and every other
 * type is bound as a post in PostListAdapter's PostHolder. A post's like button gets a handler
 * holding this adapter and the post. cancelEnjoy asks the server to remove a like, updates the
 * entry once the server succeeds, and redraws the list.
 */
package app.client.module.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.community.R;
import com.syvato.toc.community.bean.HomeRecommend;
import com.syvato.toc.community.bean.ImageBean;
import com.syvato.toc.community.bean.TagBeam;
import com.syvato.toc.community.widget.AvatarContainerLayout;

import java.util.ArrayList;

import app.common.ImageLoader;
import app.community.comment.HomeRecommendEnjoyClickListener;
import app.community.comment.PostListAdapter;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;
import app.network.ApiManager;
import app.ui.picker.BaseRecyclerAdapter;
import app.ui.widget.DateUtils;

/**
 * The community feed: news articles (type 0), topics (type 4) and posts (type 5), each with a row
 * of its own; a post's like button likes or unlikes it.
 */
public class CommunityAdapter extends BaseRecyclerAdapter<HomeRecommend> {

    public CommunityAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type picks its row.
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only 0 and 4 get their own rows; every other type, not just 5, gets a post row, and
        // bindItem relies on that when it casts in its final branch.
        if (viewType == 0) {
            return new NewsHolder(layoutInflater.inflate(R.layout.view_item_home_news, parent, false));
        } else if (viewType == 4) {
            return new TopicHolder(layoutInflater.inflate(R.layout.view_item_home_topic, parent, false));
        }
        return new PostListAdapter.PostHolder(layoutInflater.inflate(R.layout.view_item_home_post, parent, false));
    }

    /**
     * Dispatches on the holder's class instead of the type again; the two agree because
     * createItemViewHolder built each holder from the same type.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, HomeRecommend item, int position) {
        if (viewHolder instanceof NewsHolder) {
            NewsHolder holder = (NewsHolder) viewHolder;
            holder.title.setText(item.getContentTitle());
            // Release time is shown as relative time text through DateUtils.
            holder.time.setText(DateUtils.toRelativeTime(item.getReleaseTime()));
            ImageLoader.getInstance().loadDefault(context, item.getHeadImage(), holder.image, R.drawable.news_list_default, R.drawable.news_list_default);
        } else if (viewHolder instanceof TopicHolder) {
            TopicHolder holder = (TopicHolder) viewHolder;
            holder.title.setText(item.getContentTitle());
            holder.resume.setText(item.getTopicResume());
            holder.talkCount.setText(context.getString(R.string.community_topic_talk_count, item.getTopicTalkCount()));
            ImageLoader.getInstance().loadDefault(context, item.getHeadImage(), holder.image, R.drawable.news_list_default, R.drawable.news_list_default);
            // The avatar list is copied into a new ArrayList for setAvatars; when it is null,
            // setAvatars is not called at all.
            if (item.getJoinUserAvatar() != null) {
                holder.avatars.setAvatars(new ArrayList<>(item.getJoinUserAvatar()), null);
            }
        } else {
            bindPost((PostListAdapter.PostHolder) viewHolder, item);
        }
    }

    /**
     * Every view is set on both sides of each choice (text or hidden, images or hidden, tags
     * cleared then added), because the holder may be a recycled row that showed another post.
     */
    public final void bindPost(PostListAdapter.PostHolder holder, HomeRecommend post) {
        ImageLoader.getInstance().loadDefault(context, post.getAuthorAvatar(), holder.avatar, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        holder.authorName.setText(post.getAuthorName());
        if (TextUtils.isEmpty(post.getPostContent())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setText(post.getPostContent());
            holder.content.setVisibility(View.VISIBLE);
        }
        if (post.getPostImageList() == null || post.getPostImageList().isEmpty()) {
            holder.images.setVisibility(View.GONE);
        } else {
            ArrayList<String> images = new ArrayList<>();
            // Each ImageBean contributes its annex URL, kept in list order for the image grid.
            for (ImageBean bean : post.getPostImageList()) {
                images.add(bean.getAnnexUrl());
            }
            holder.images.setUrlData(images);
            holder.images.setVisibility(View.VISIBLE);
        }
        // Tag views from the previous binding are removed first, so a recycled row does not keep
        // them; each tag then gets its own inflated topic_twxport_tag view.
        holder.tagContainer.removeAllViews();
        if (post.getTags() == null || post.getTags().isEmpty()) {
            holder.tagContainer.setVisibility(View.GONE);
        } else {
            holder.tagContainer.setVisibility(View.VISIBLE);
            for (TagBeam tag : post.getTags()) {
                View view = View.inflate(holder.tagContainer.getContext(), R.layout.topic_twxport_tag, null);
                TextView textView = view.findViewById(R.id.tw_tag_name);
                textView.setText(tag.getName());
                holder.tagContainer.addView(view);
            }
        }
        holder.releaseTime.setText(DateUtils.toRelativeTime(post.getReleaseTime()));
        holder.talkCount.setText(String.valueOf(post.getPostCommentCount()));
        // A liked post shows the selected icon; otherwise the white like icon is shown, placed
        // left of the count.
        int enjoy = post.isUserEnjoy() ? R.drawable.ic_like_selected : R.drawable.ic_like_night_white;
        holder.enjoyButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(enjoy), null, null, null);
        holder.enjoyButton.setText(String.valueOf(post.getPostEnjoyCount()));
        // A new handler is made on each bind, so a recycled button acts on the post it now shows.
        holder.enjoyButton.setOnClickListener(new HomeRecommendEnjoyClickListener(this, post));
    }

    /**
     * Takes back the user's like of a post (type 0, as the like was made); the row changes once the
     * server has taken it back.
     */
    public void cancelEnjoy(final HomeRecommend recommend) {
        ApiManager.getMainClient().cancelEnjoy(recommend.getEnjoyId(), recommend.getId(), 0, new ApiCallback<EnjoyResult>() {
            @Override
            public void onSuccess(EnjoyResult data) {
                // The local entry is made to match the server: not liked, no enjoy id, and one
                // less like, e.g. 12 becomes 11. notifyDataSetChanged then rebinds every visible
                // row, so this row picks up the new icon and count.
                recommend.setUserEnjoy(false);
                recommend.setEnjoyId(null);
                recommend.setPostEnjoyCount(recommend.getPostEnjoyCount() - 1);
                notifyDataSetChanged();
            }

            // On failure, nothing changes and the post stays shown as liked.
            @Override
            public void onFailure(String code, String exceptionMsg) {
            }
        });
    }

    /**
     * Views of a news row, looked up once when the row is created.
     */
    public static class NewsHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView time;

        public NewsHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_news_image);
            title = view.findViewById(R.id.item_news_title);
            time = view.findViewById(R.id.item_time);
        }
    }

    /**
     * Views of a topic row: picture, title, summary, talk count and the strip of joined users'
     * avatars.
     */
    public static class TopicHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView resume;
        public TextView talkCount;
        public AvatarContainerLayout avatars;

        public TopicHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_topic_image);
            title = view.findViewById(R.id.item_topic_title);
            resume = view.findViewById(R.id.item_topic_resume);
            talkCount = view.findViewById(R.id.item_topic_talk);
            avatars = view.findViewById(R.id.item_topic_avatars);
        }
    }
}
