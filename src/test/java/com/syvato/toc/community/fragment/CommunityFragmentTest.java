/*
 * Tests the community feed through MainActivity and the CommunityRoutes of the test backend. The
 * first test seeds 21 posts, finds the CommunityFragment among MainActivity's fragments, shows it,
 * and checks paging by 20, load-more, refresh and a like then unlike through the enjoy button of
 * the first row. The second test fires two likes for the same post id from separate beans and
 * counts calls to "enjoy/point" in the backend's received list to know both were answered. The
 * helpers answered and indexOfFeed only read shared state.
 */
package com.syvato.toc.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.client.module.community.adapter.CommunityAdapter;
import app.community.comment.HomeRecommendEnjoyClickListener;
import app.community.comment.PostListAdapter;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.Accounts;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.CommunityRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.community.Community;
import com.syvato.toc.community.bean.HomeRecommend;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    /** The community tab pages 20 entries at a time, refreshes to the newest and likes a post. */
    @Test
    public void feedPagesRefreshesAndLikesAPost() throws Exception {
        Community.logIn("13900000001");
        CommunityRoutes community = TestBackend.standIn().community;
        Accounts.User owner = new Accounts.User();
        owner.userid = "2";
        // Posts are added on top of whatever the backend already holds, so total is read
        // afterwards; 21 posts make at least one more than a page of 20.
        for (int i = 0; i < 21; i++) {
            community.add(CommunityRoutes.POST, owner, null, "post " + i, Collections.<String>emptyList());
        }
        final int total = community.items.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CommunityFragment feed = (CommunityFragment) main.fragments.get(indexOfFeed(main));
        main.viewPager.setCurrentItem(main.fragments.indexOf(feed), false);
        Community.await(() -> feed.adapter.getDataSize() == 20);
        // The feed lists newest first, so the last of the 21 added posts, "post 20", is the first
        // row.
        assertEquals("post 20", feed.adapter.getItem(0).getPostContent());

        // autoLoadMore returns true when it starts loading; the wait below then needs the whole
        // list and an idle refresh layout.
        assertTrue(feed.refreshLayout.autoLoadMore());
        Community.await(() -> feed.adapter.getDataSize() == total && feed.refreshLayout.getState() == RefreshState.None);

        community.add(CommunityRoutes.POST, owner, null, "newest", Collections.<String>emptyList());
        assertTrue(feed.refreshLayout.autoRefresh());
        // Refresh goes back to the first page of 20, now headed by the post added just before it.
        Community.await(() -> feed.adapter.getDataSize() == 20 && "newest".equals(feed.adapter.getItem(0).getPostContent()));

        final HomeRecommend newest = feed.adapter.getItem(0);
        // The row is looked up again after each click, as the list may rebind its views.
        PostListAdapter.PostHolder row = (PostListAdapter.PostHolder) Community.row(feed.recyclerView, 0);
        Community.click(row.enjoyButton);
        Community.await(newest::isUserEnjoy);
        assertEquals(1, newest.getPostEnjoyCount());
        assertTrue(community.likes.containsKey(newest.getEnjoyId()));
        // The enjoy id is kept now, because unliking clears it on the bean and the backend check
        // below needs it.
        String enjoyId = newest.getEnjoyId();

        Community.click(((PostListAdapter.PostHolder) Community.row(feed.recyclerView, 0)).enjoyButton);
        Community.await(() -> !newest.isUserEnjoy());
        assertEquals(0, newest.getPostEnjoyCount());
        assertNull(newest.getEnjoyId());
        assertFalse(community.likes.containsKey(enjoyId));
    }

    /** A second like of the same post (from a list shown before the first) is refused. */
    @Test
    public void aPostIsLikedOnlyOnce() throws Exception {
        Community.logIn("13900000002");
        // Calls to "enjoy/point" are counted from here, so calls made by earlier tests do not
        // count.
        int before = answered("enjoy/point");
        CommunityRoutes community = TestBackend.standIn().community;
        String postId = community.add(CommunityRoutes.POST, new Accounts.User(), null, "like me", Collections.<String>emptyList()).id;
        CommunityAdapter adapter = new CommunityAdapter(RuntimeEnvironment.getApplication());
        final HomeRecommend shown = new HomeRecommend();
        // Two separate beans with the same post id stand for two rows that each still believe the
        // post is unliked.
        final HomeRecommend shownBefore = new HomeRecommend();
        shown.setId(postId);
        shownBefore.setId(postId);

        Community.click(new View(RuntimeEnvironment.getApplication()), new HomeRecommendEnjoyClickListener(adapter, shown));
        Community.await(shown::isUserEnjoy);
        Community.click(new View(RuntimeEnvironment.getApplication()), new HomeRecommendEnjoyClickListener(adapter, shownBefore));
        // The refused like leaves the bean unchanged, so the test waits for the second answer
        // instead of a state change.
        Community.await(() -> answered("enjoy/point") == before + 2);

        assertFalse(shownBefore.isUserEnjoy());
        assertEquals(0, shownBefore.getPostEnjoyCount());
        int likes = 0;
        for (CommunityRoutes.Like like : community.likes.values()) {
            // Likes are stored keyed by enjoy id, so the ones for this post are found by their
            // fromId.
            likes += like.fromId.equals(postId) ? 1 : 0;
        }
        assertEquals(1, likes);
    }

    /**
     * Counts every received backend call whose path equals the given one, across all tests so far.
     */
    private static int answered(String path) {
        int count = 0;
        for (BackendStandIn.Call call : TestBackend.standIn().received) {
            count += call.path.equals(path) ? 1 : 0;
        }
        return count;
    }

    private static int indexOfFeed(MainActivity main) {
        for (int i = 0; i < main.fragments.size(); i++) {
            if (main.fragments.get(i) instanceof CommunityFragment) {
                return i;
            }
        }
        // Gives -1 when MainActivity holds no CommunityFragment.
        return -1;
    }
}
