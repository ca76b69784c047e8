/*
 * Robolectric tests of the feedback screen that drive its views directly and read the outcome from
 * the test backend: the feedback list it keeps, and its log of received calls, counted by path
 * through answered. Each test records counts before acting and asserts on differences, so entries
 * left by other tests do not matter. The image picker and the place search are not run. The test
 * catches the intent each one is started with for a result and feeds a result back to the
 * activity. Each test fills the content and picks images before it submits.
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.common.ToastCompat;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.CommunityRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.community.Community;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** Too short a feedback is refused; one with a photo and a place is uploaded and sent. */
    @Test
    public void feedbackWithAPhotoAndAPlaceIsSent() throws Exception {
        Community.logIn("13900000006");
        List<CommunityRoutes.Feedback> kept = TestBackend.standIn().community.feedback;
        // The next index in the stored list; the last assert reads kept.get(before), so this
        // test's submit must be the next feedback stored.
        int before = kept.size();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Community.click(feedback.tv_submit);
        assertEquals("请至少输入10个字的反馈内容", ToastCompat.currentText);
        // The length check refuses the submit before any request: no call to the add path was
        // received.
        assertEquals(0, answered("feedback/app/add"));

        feedback.et_content.setText("导航语音偶尔没有声音，重启后恢复");
        // Row 0 of the image grid is the add cell; tapping its image starts the picker for a
        // result.
        Community.click(Community.row(feedback.rv_content, 0).itemView.findViewById(com.syvato.toc.community.R.id.iv_image));
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // Answers the picker as if one file was chosen; the result intent is built by
        // Community.picked.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, Community.picked(Community.file("screen.jpg", new byte[]{7, 8})));
        Community.click(feedback.tv_address);
        Intent place = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The address tap must start SearchLocationActivity; the test answers it with a PoiItem
        // under the "data" extra, and its title is what the feedback later sends as its address.
        assertEquals(SearchLocationActivity.class.getName(), place.getComponent().getClassName());
        PoiItem poi = new PoiItem("PL0005", new LatLonPoint(31.240146, 121.490317), "外滩", "中山东一路");
        shadowOf(feedback).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("data", poi));

        Community.click(feedback.tv_submit);
        // Submit uploads the image and then sends the feedback asynchronously; the screen
        // finishing is the sign of success.
        Community.await(feedback::isFinishing);
        CommunityRoutes.Feedback sent = kept.get(before);
        assertEquals("导航语音偶尔没有声音，重启后恢复", sent.content);
        assertEquals("外滩", sent.address);
        assertEquals(1, sent.images.size());
    }

    /** Images are reordered by dragging; one whose upload fails keeps the feedback from being sent; the retry uploads only that image. */
    @Test
    public void failedUploadIsRetriedAlone() throws Exception {
        Community.logIn("13900000007");
        List<CommunityRoutes.Feedback> kept = TestBackend.standIn().community.feedback;
        int before = kept.size();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.et_content.setText("充电桩列表里的营业时间不对");
        File good = Community.file("good.jpg", new byte[]{1});
        // A zero-byte file; the submit that uploads it does not store the feedback, and it passes
        // only once the same path is rewritten with bytes.
        File empty = Community.file("empty.jpg", new byte[0]);
        Community.click(Community.row(feedback.rv_content, 0).itemView.findViewById(com.syvato.toc.community.R.id.iv_image));
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, Community.picked(good, empty));
        View first = Community.row(feedback.rv_content, 0).itemView;
        // Touch point 10 px inside the first cell's top-left corner, reused for every event of the
        // drag.
        float x = first.getLeft() + 10, y = first.getTop() + 10;
        // A down event on the grid followed by a long press on the cell's image starts the drag of
        // that cell.
        feedback.rv_content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewById(com.syvato.toc.community.R.id.iv_image).performLongClick();
        // the grid takes the first move from the cell, the second drags the image past the next one
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            feedback.rv_content.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + first.getWidth() * 1.25f, y, 0));
        }
        // After the drag the empty file is first in the adapter's data and the good one second.
        assertEquals(empty.getAbsolutePath(), feedback.imageAdapter.getData().get(0).getPath());
        final int uploads = answered("byton/oss/upload");
        final int sends = answered("feedback/app/add");

        Community.click(feedback.tv_submit);
        // Waits for both the add request and the failure toast; the request reaches the backend,
        // yet the list size checked below shows nothing was stored.
        Community.await(() -> answered("feedback/app/add") > sends && "提交失败，请重试".equals(ToastCompat.currentText));
        // Both images were uploaded on the first submit, two uploads in all.
        assertEquals(uploads + 2, answered("byton/oss/upload"));
        assertFalse(feedback.isFinishing());
        assertEquals(before, kept.size());

        // Rewrites the same path with two bytes, so the next upload of this image succeeds.
        Community.file("empty.jpg", new byte[]{2, 3});
        Community.click(feedback.tv_submit);
        Community.await(feedback::isFinishing);
        // Only one more upload: the image that uploaded on the first try is not sent again, giving
        // uploads + 3 in total.
        assertEquals(uploads + 3, answered("byton/oss/upload"));
        // The stored feedback carries both images, the one from the first try and the retried one.
        assertEquals(2, kept.get(before).images.size());
    }

    /**
     * Counts the calls the test backend has received on exactly this path; callers compare the
     * count with one they read before acting.
     */
    private static int answered(String path) {
        int count = 0;
        for (BackendStandIn.Call call : TestBackend.standIn().received) {
            count += call.path.equals(path) ? 1 : 0;
        }
        return count;
    }
}
