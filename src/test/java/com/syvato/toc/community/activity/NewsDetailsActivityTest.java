/*
 * Robolectric tests of the article details screen. Each test adds its content to the test backend,
 * opens the screen with the item id under the "params" extra and polls until the asynchronous load
 * sets the news field. newsId adds a fresh article by an editor with user id "1". open builds the
 * screen through Community.keepCommentDialogs, and dialog waits for the fragment tagged
 * "commentDialog". Likes, comments and deletes are checked both on the views and in the backend's
 * stored comment list. Switching the login between steps changes whose comments count as the
 * user's own.
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.comment.CommentDialogFragment;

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

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {

    /** A new article of its own, so comments of other tests do not count. */
    private static String newsId() {
        com.syvato.toc.backend.Accounts.User editor = new com.syvato.toc.backend.Accounts.User();
        editor.userid = "1";
        // The article gets a title, a null third argument and an empty list; only the title is
        // asserted on.
        CommunityRoutes.Item news = TestBackend.standIn().community.add(CommunityRoutes.NEWS, editor,
                "冬季用车，续航保持指南", null, java.util.Collections.emptyList());
        news.resume = "出行前预热";
        return news.id;
    }

    private static NewsDetailsActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("params", id);
        NewsDetailsActivity news = Community.keepCommentDialogs(Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get());
        // news stays null until the article response arrives, so returning also means the load
        // succeeded.
        Community.await(() -> news.news != null);
        return news;
    }

    private static CommentDialogFragment dialog(NewsDetailsActivity news) throws Exception {
        // The dialog is added asynchronously after the tap; a lookup right after the click can
        // still return null.
        Community.await(() -> news.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        Fragment fragment = news.getSupportFragmentManager().findFragmentByTag("commentDialog");
        return (CommentDialogFragment) fragment;
    }

    /** The article shows its content; it is liked and unliked; an empty comment cannot be sent; a comment shows. */
    @Test
    public void articleIsReadLikedAndCommented() throws Exception {
        Community.logIn("13900000021");
        NewsDetailsActivity news = open(newsId());
        assertEquals("冬季用车，续航保持指南", news.tv_news_title.getText().toString());
        assertEquals(1, news.ll_rich_container.getChildCount());

        Community.click(news.tv_like_total);
        // A like shows once the server answers by setting the article's enjoy id, and the count
        // goes from 0 to 1; the second tap clears the id and brings it back to 0.
        Community.await(() -> news.news.getEnjoyId() != null);
        assertEquals("1", news.tv_like_total.getText().toString());
        Community.click(news.tv_like_total);
        Community.await(() -> news.news.getEnjoyId() == null);
        assertEquals("0", news.tv_like_total.getText().toString());

        Community.click(news.tv_comment);
        CommentDialogFragment dialog = dialog(news);
        // Submit stays disabled for empty and whitespace-only input and is enabled only once there
        // is visible text.
        assertFalse(dialog.submitButton.isEnabled());
        dialog.input.setText("   ");
        assertFalse(dialog.submitButton.isEnabled());
        dialog.input.setText("预热很有用");
        assertTrue(dialog.submitButton.isEnabled());
        Community.click(dialog.submitButton);
        Community.await(() -> news.commentAdapter.getDataSize() == 1);
        // getItem takes list positions that include a leading row, so the single comment is read
        // at position 1.
        assertEquals("预热很有用", ((BestComment) news.commentAdapter.getItem(1)).getContent());
        assertEquals("1", news.tv_comment_total.getText().toString());
        // The newest entry of the backend's comment list must be this comment.
        assertEquals("预热很有用", TestBackend.standIn().comments.comments.get(TestBackend.standIn().comments.comments.size() - 1).content);
        Community.await(() -> news.getSupportFragmentManager().findFragmentByTag("commentDialog") == null);
        // After the dialog closes, tapping the comment's row opens the dialog again, this time in
        // reply mode.
        Community.click(Community.row(news.rv_news_content, 1).itemView);
        assertTrue(dialog(news).reply);
    }

    /** An article that fails to load (unknown id) ignores a logged-in user's taps on like and comment. */
    @Test
    public void missingArticleIgnoresLikeAndComment() throws Exception {
        Community.logIn("13900000026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("params", "missing");
        NewsDetailsActivity news = Community.keepCommentDialogs(Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get());
        // For an unknown id news is never set, so the wait is on the error state the empty view
        // reports.
        Community.await(() -> news.emptyContent.getErrorState() == 1006);
        Community.click(news.tv_like_total);
        Community.click(news.tv_comment);
        // Runs all posted main-thread work, so any effect of the two taps would already show in
        // the asserts below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(news.news);
        assertNull(news.getSupportFragmentManager().findFragmentByTag("commentDialog"));
    }

    /** A text block shows in the app's web view, script on and zoom off; a page with a certificate error is not shown. */
    @Test
    public void textBlockShowsInCustomWebView() throws Exception {
        Community.logIn("13900000024");
        com.syvato.toc.backend.Accounts.User editor = new com.syvato.toc.backend.Accounts.User();
        editor.userid = "1";
        CommunityRoutes.Item news = TestBackend.standIn().community.add(CommunityRoutes.NEWS, editor,
                "冬季用车", null, java.util.Collections.emptyList());
        // Content is a JSON list of blocks: one block of type text, with its HTML in
        // options.defaultValue.
        news.content = "[{\"type\":\"text\",\"options\":{\"defaultValue\":\"<p>预热</p>\"}}]";
        // open returns after the load, so the container already holds the rendered block as its
        // first child.
        app.ui.web.CustomWebView page = (app.ui.web.CustomWebView) open(news.id).ll_rich_container.getChildAt(0);
        // The block's HTML must be loaded as data with a base URL, unchanged.
        assertEquals("<p>预热</p>", org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertFalse(page.getSettings().supportZoom());
        boolean[] cancelled = {false};
        // Calls the client's SSL error hook with a handler whose cancel records the call and a
        // null error; the assert requires the client to cancel.
        page.getWebViewClient().onReceivedSslError(page, new android.webkit.SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    /** One's own comment is deleted; another user's offers no delete and the backend refuses it. */
    @Test
    public void onlyOwnCommentsAreDeleted() throws Exception {
        Community.logIn("13900000022");
        // Both users open the same article id, so the second user sees the first user's comment.
        String id = newsId();
        NewsDetailsActivity first = open(id);
        Community.click(first.tv_comment);
        CommentDialogFragment dialog = dialog(first);
        dialog.input.setText("第一条");
        Community.click(dialog.submitButton);
        Community.await(() -> first.commentAdapter.getDataSize() == 1);

        Community.logIn("13900000023");
        NewsDetailsActivity other = open(id);
        Community.await(() -> other.commentAdapter.getDataSize() == 1);
        BestComment foreign = (BestComment) other.commentAdapter.getItem(1);
        // Seen by the second user, the first user's comment reports isSelf 0.
        assertEquals(0, foreign.getIsSelf());
        NewsDetailsActivity.showDeleteCommentDialog(other, foreign);
        // Asking to delete a foreign comment must not show a ContactDialog.
        for (Fragment shown : other.getSupportFragmentManager().getFragments()) {
            assertFalse(shown instanceof app.ui.widget.ContactDialog);
        }
        // Calls the delete callback's confirm directly, so the request goes out even though no
        // dialog was shown.
        new community.callback.NewsDetailsDeleteCallback(other, foreign).onConfirm();
        Community.await(() -> !other.loadingDialog.isDialogShowing());
        CommentRoutes comments = TestBackend.standIn().comments;
        // The backend's comment count once the delete has been answered; the later own delete must
        // lower it by exactly one.
        int kept = comments.comments.size();
        // The refused delete leaves the comment in the list.
        assertEquals(1, other.commentAdapter.getDataSize());

        Community.logIn("13900000022");
        NewsDetailsActivity own = open(id);
        Community.await(() -> own.commentAdapter.getDataSize() == 1);
        BestComment mine = (BestComment) own.commentAdapter.getItem(1);
        assertEquals(1, mine.getIsSelf());
        NewsDetailsActivity.showDeleteCommentDialog(own, mine);
        // For an own comment a ContactDialog tagged "ContactDialog" appears; its tv_contact view
        // is the confirm button.
        Community.await(() -> own.getSupportFragmentManager().findFragmentByTag("ContactDialog") != null);
        android.widget.TextView confirm = own.getSupportFragmentManager().findFragmentByTag("ContactDialog").getView().findViewById(com.syvato.toc.R.id.tv_contact);
        assertEquals("确定", confirm.getText().toString());
        Community.click(confirm);
        Community.await(() -> own.commentAdapter.getDataSize() == 0);
        // Confirming removes the comment from the backend and from the list, and the total shows
        // 0.
        assertEquals(kept - 1, comments.comments.size());
        assertEquals("0", own.tv_comment_total.getText().toString());
    }
}
