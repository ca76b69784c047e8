/*
 * Robolectric tests of the post details screen, the image viewer it starts and the comment details
 * screen, all backed by the test backend. post adds a post by user id "1" with the given image
 * URLs. open starts the screen with the id under "params" and waits until postDetails is set. send
 * fills in and submits the open comment dialog, then waits for it to close. Tests move between
 * screens by reading the intent one screen starts and building the next activity from it. Paging
 * is checked by seeding the backend with more comments than one page holds.
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.comment.CommentDialogFragment;
import app.community.comment.CommentListAdapter;
import app.gesture.PhotoView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syvato.framework.photo.ImageViewPagerActivity;
import com.syvato.toc.backend.Accounts;
import com.syvato.toc.backend.CommentRoutes;
import com.syvato.toc.backend.CommunityRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.community.Community;
import com.syvato.toc.community.bean.BestComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    private static CommunityRoutes.Item post(String... images) {
        Accounts.User editor = new Accounts.User();
        editor.userid = "1";
        CommunityRoutes.Item post = TestBackend.standIn().community.add(CommunityRoutes.POST, editor, null,
                "山路能耗比预想的低", Collections.emptyList());
        // Image URLs are appended to the stored post's list after it is created; a call with no
        // arguments gives a post without images.
        Collections.addAll(post.images, images);
        return post;
    }

    private static PostDetailsActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("params", id);
        PostDetailsActivity post = Community.keepCommentDialogs(Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get());
        Community.await(() -> post.postDetails != null);
        return post;
    }

    private static void send(androidx.fragment.app.FragmentActivity screen, String text) throws Exception {
        // The caller must already have tapped whatever opens the dialog; send waits for it to
        // appear, then for it to disappear after the submit.
        Community.await(() -> screen.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        CommentDialogFragment dialog = (CommentDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("commentDialog");
        dialog.input.setText(text);
        Community.click(dialog.submitButton);
        Community.await(() -> screen.getSupportFragmentManager().findFragmentByTag("commentDialog") == null);
    }

    /** A post shows its images; one opens full-screen and zooms; the post is liked. */
    @Test
    public void postImagesOpenInTheViewerAndThePostIsLiked() throws Exception {
        Community.logIn("13900000024");
        PostDetailsActivity post = open(post("http://localhost/a.png", "http://localhost/b.png").id);
        assertEquals("山路能耗比预想的低", post.tv_post_description.getText().toString());
        assertEquals(2, post.imageAdapter.getDataSize());

        // Tapping the second image starts the viewer with index 1, and the viewer's adapter holds
        // both images.
        Community.click(Community.row(post.rv_image, 1).itemView);
        Intent viewer = shadowOf(post).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", -1));
        ImageViewPagerActivity pager = Robolectric.buildActivity(ImageViewPagerActivity.class, viewer).setup().get();
        assertEquals(2, pager.adapter.getCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        PhotoView photo = (PhotoView) pager.viewPager.getChildAt(0);
        // Scales to 2 about the origin without animation, so getScale reads 2 at once.
        photo.attacher.setScale(2f, 0f, 0f, false);
        assertEquals(2f, photo.attacher.getScale(), 0.01f);

        Community.click(post.tv_like_total);
        Community.await(() -> post.postDetails.getEnjoyId() != null);
        assertEquals("1", post.tv_like_total.getText().toString());
    }

    /** A post that fails to load (unknown id) ignores a logged-in user's taps on like and comment. */
    @Test
    public void missingPostIgnoresLikeAndComment() throws Exception {
        Community.logIn("13900000027");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("params", "missing");
        PostDetailsActivity post = Community.keepCommentDialogs(Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get());
        // For an unknown id postDetails is never set, so the wait is on the loading dialog hiding.
        Community.await(() -> !post.loadingDialog.isDialogShowing());
        Community.click(post.tv_like_total);
        Community.click(post.tv_comment);
        // Runs all posted main-thread work, so any effect of the two taps would show before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(post.postDetails);
        assertNull(post.getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }

    /** A comment is liked and replied to; its details screen lists all replies and takes another. */
    @Test
    public void commentIsLikedRepliedAndOpened() throws Exception {
        Community.logIn("13900000025");
        String id = post().id;
        PostDetailsActivity post = open(id);
        Community.click(post.tv_comment);
        send(post, "同感");
        Community.await(() -> post.commentAdapter.getDataSize() == 1);
        // Position 1 holds the first comment, since a leading row takes position 0; its holder
        // exposes the like button.
        CommentListAdapter.CommentHolder row = (CommentListAdapter.CommentHolder) Community.row(post.rv_comment, 1);
        BestComment comment = (BestComment) post.commentAdapter.getItem(1);
        Community.click(row.enjoyButton);
        Community.await(() -> comment.getEnjoyId() != null);
        assertEquals(1, comment.getEnjoyCount());

        // A second screen on the same id loads the comments from the backend again, so the like id
        // must have been stored, not only shown.
        PostDetailsActivity again = open(id);
        Community.await(() -> again.commentAdapter.getDataSize() == 1);
        BestComment loaded = (BestComment) again.commentAdapter.getItem(1);
        assertEquals(comment.getEnjoyId(), loaded.getEnjoyId());
        // Tapping the comment row opens the dialog in reply mode; once the reply is sent, the
        // comment's reply count becomes 1.
        Community.click(Community.row(again.rv_comment, 1).itemView);
        send(again, "我也是");
        Community.await(() -> loaded.getCommentReplyCount() == 1);

        // Calling onReplyRemoved with position 1 starts the comment details screen from the
        // application context, so the intent is read from the application's shadow.
        again.commentAdapter.replyListener.onReplyRemoved(1, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(comment.getCommentId(), opened.getStringExtra("commentId"));
        CommentDetailsActivity details = Community.keepCommentDialogs(Robolectric.buildActivity(CommentDetailsActivity.class, opened).setup().get());
        // Waits until both the single reply and the comment itself are loaded.
        Community.await(() -> details.adapter.getDataSize() == 1 && details.comment != null);
        assertEquals("同感", details.content.getText().toString());
        Community.click(details.replyButton);
        send(details, "再回一条");
        Community.await(() -> details.adapter.getDataSize() == 2);
        // After the second reply the count text reads two replies.
        assertEquals("共2条回复", details.replyCountView.getText().toString());
        // The newest stored comment has a toUser, so the reply is addressed to a user.
        assertNotNull(TestBackend.standIn().comments.comments.get(TestBackend.standIn().comments.comments.size() - 1).toUser);
    }

    /** Comments come 20 to a page; loading more brings the ones past the first page. */
    @Test
    public void commentsPastTheFirstPageLoadMore() throws Exception {
        CommunityRoutes.Item item = post();
        CommentRoutes comments = TestBackend.standIn().comments;
        // 21 comments, one more than the page size of 20, so exactly one comment arrives through
        // loading more.
        for (int i = 0; i < 21; i++) {
            CommentRoutes.Comment comment = new CommentRoutes.Comment();
            // Both ids get the form postId-C<i>, unique within the post, and fromId ties the
            // comment to the post.
            comment.id = comment.commentId = item.id + "-C" + i;
            comment.fromId = item.id;
            comment.user = item.author;
            comment.content = "评论" + i;
            comment.createDate = "2026-01-01 08:00:00";
            synchronized (comments) {
                comments.comments.add(comment);
            }
        }
        PostDetailsActivity post = open(item.id);
        // autoLoadMore is only attempted once the first 20 comments are shown and the layout is
        // idle, and the assert needs it to return true.
        Community.await(() -> post.commentAdapter.getDataSize() == 20 && post.refreshLayout.getState() == RefreshState.None);
        assertTrue(post.refreshLayout.autoLoadMore());
        Community.await(() -> post.commentAdapter.getDataSize() == 21);
    }
}
