/*
 * Robolectric tests that drive the community topic screen through a test backend. Each test logs
 * in before building any activity, then clicks views, waits on conditions with Community.await and
 * checks the intents that were started. The first test goes from the main feed into a topic, likes
 * a post and opens its tag page. The second opens a topic whose posts fail to load and checks that
 * the refresh ends with a toast.
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.community.comment.PostListAdapter;

import app.common.ToastCompat;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.CommunityRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.community.Community;
import com.syvato.toc.community.bean.PostsByTopic;
import com.syvato.toc.community.fragment.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {

    /** A topic opened from the feed shows its details and posts; a post is liked; a tag opens its page. */
    @Test
    public void topicFromTheFeedShowsItsPostsAndLikesOne() throws Exception {
        Community.logIn("13900000003");
        // Kept so the like can later be looked up among the backend's stored likes.
        CommunityRoutes community = TestBackend.standIn().community;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityFragment feed = null;
        // Keeps the last CommunityFragment among the pages; feed stays null if there is none.
        for (Object fragment : main.fragments) {
            feed = fragment instanceof CommunityFragment ? (CommunityFragment) fragment : feed;
        }
        // A final copy, because the await lambdas need an effectively final reference.
        final CommunityFragment shown = feed;
        main.viewPager.setCurrentItem(main.fragments.indexOf(feed), false);
        Community.await(() -> shown.adapter.getDataSize() > 0);
        int topicRow = 0;
        // Stops at the first topic-type row; the loop has no bound, so the feed must hold a topic.
        while (shown.adapter.getItem(topicRow).getType() != CommunityRoutes.TOPIC) {
            topicRow++;
        }
        Community.click(Community.row(feed.recyclerView, topicRow).itemView);
        // The click only records the intent, so the topic activity is built from it by hand below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), opened.getComponent().getClassName());

        final TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, opened).setup().get();
        // Waits for two adapter items and a filled title; the post being checked sits at index 1.
        Community.await(() -> topic.adapter.getDataSize() == 2 && topic.tvTopicTitle.getText().length() > 0);
        assertEquals("晒晒你的充电日常", topic.tvTopicTitle.getText().toString());
        assertEquals("2篇帖子 · 1次浏览", topic.tvTopicCount.getText().toString());
        final PostsByTopic post = (PostsByTopic) topic.adapter.getItem(1);
        PostListAdapter.PostHolder row = (PostListAdapter.PostHolder) Community.row(topic.recyclerView, 1);
        assertEquals(post.getPostContent(), row.content.getText().toString());

        Community.click(row.enjoyButton);
        // The like is finished once the post gets an enjoy id, which then keys the backend's like
        // record.
        Community.await(() -> post.getEnjoyId() != null);
        assertEquals(1, post.getEnjoyCount());
        assertNotNull(community.likes.get(post.getEnjoyId()));

        // The first tag chip opens TableDetailsActivity and passes the tag id as "tableId".
        Community.click(row.tagContainer.getChildAt(0));
        Intent tagPage = shadowOf(topic).getNextStartedActivity();
        assertEquals(TableDetailsActivity.class.getName(), tagPage.getComponent().getClassName());
        assertEquals(post.getTags().get(0).getId(), tagPage.getStringExtra("tableId"));
    }

    /** A page of posts that fails to load ends the pull to refresh and says why. */
    @Test
    public void failedRefreshEndsAndSaysWhy() throws Exception {
        Community.logIn("13900000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra("params", "TP-gone");
        final TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        // Cleared so the assertion sees only toast text raised by this refresh.
        ToastCompat.currentText = null;
        assertTrue(topic.refreshLayout.autoRefresh());
        // The None state means the pull to refresh has ended, here after the failed load.
        Community.await(() -> topic.refreshLayout.getState() == RefreshState.None);
        assertEquals("no such topic", ToastCompat.currentText);
    }
}
