/*
 * Robolectric test of the publish flow, started from the main screen. It finds the community
 * fragment among MainActivity's fragments and taps its add button. It builds the publish screen
 * from the started intent, picks an image and fakes a GPS fix. It then runs the real place search
 * screen and submits. The result is checked in the test backend's items and uploads, and at the
 * top of the feed adapter, whose first row must show its images.
 */
package com.syvato.toc.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import app.community.comment.PostListAdapter;

import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.CommunityRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.community.Community;
import com.syvato.toc.community.fragment.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishPostActivityTest {

    /** A post with an image and the place the device is at is uploaded, published and put on top of the feed. */
    @Test
    public void postWithAnImageAndAPlaceShowsInTheFeed() throws Exception {
        Community.logIn("13900000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommunityFragment feed = null;
        // Keeps the last CommunityFragment in the list; if there is none, feed stays null and the
        // tap below fails.
        for (Object fragment : main.fragments) {
            feed = fragment instanceof CommunityFragment ? (CommunityFragment) fragment : feed;
        }
        // Switches to the feed page without a smooth scroll before its add button is tapped.
        main.viewPager.setCurrentItem(main.fragments.indexOf(feed), false);
        Community.click(feed.ivAddNews);
        Intent opened = shadowOf(main).getNextStartedActivity();
        final PublishPostActivity publish = Robolectric.buildActivity(PublishPostActivity.class, opened).setup().get();

        publish.etContent.setText("新提的车，第一次长途");
        // Row 0 of the image grid is the add cell; its image starts the picker for a result.
        Community.click(Community.row(publish.rvContent, 0).itemView.findViewById(com.syvato.toc.community.R.id.iv_image));
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, Community.picked(Community.file("road.jpg", new byte[]{1, 2, 3})));
        assertEquals(1, publish.imageAdapter.getData().size());

        // The place search gets location permission and an enabled GPS provider that reports a
        // fix, timed now, at 39.983, 116.3163.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.983);
        fix.setLongitude(116.3163);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        Community.click(publish.tvAddress);
        Intent place = shadowOf(publish).getNextStartedActivityForResult().intent;
        final SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, place).setup().get();
        // The search screen fills its list asynchronously; tapping the first row finishes it with
        // a result.
        Community.await(() -> search.adapter.getDataSize() > 0);
        Community.click(Community.row(search.rvPoi, 0).itemView);
        assertTrue(search.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // search's result code and intent are handed to the publish screen by hand.
        shadowOf(publish).receiveResult(place, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("中关村广场", publish.tvAddress.getText().toString());

        Community.click(publish.tvSubmit);
        Community.await(publish::isFinishing);
        // The post just published is the last item in the backend's list.
        CommunityRoutes.Item post = TestBackend.standIn().community.items.get(TestBackend.standIn().community.items.size() - 1);
        assertEquals("新提的车，第一次长途", post.content);
        assertEquals("中关村广场", post.address);
        assertEquals(1, post.images.size());
        // The post's image URL must refer to a stored upload.
        assertTrue(TestBackend.standIn().community.uploads.isStored(post.images.get(0)));
        // The new post is first in the feed with the same image URL, and its row's image area is
        // visible.
        assertEquals(post.id, feed.adapter.getItem(0).getId());
        assertEquals(post.images.get(0), feed.adapter.getItem(0).getPostImageList().get(0).getAnnexUrl());
        assertEquals(View.VISIBLE, ((PostListAdapter.PostHolder) Community.row(feed.recyclerView, 0)).images.getVisibility());
    }
}
