/*
 * Robolectric test that builds the community screen for a user set up through StoreTestSupport,
 * taps the first feed entry and checks that the started activity receives that entry's id.
 */
package com.syvato.toc.community.activity;

import static com.syvato.toc.backend.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvato.toc.backend.StoreTestSupport;
import com.syvato.toc.community.bean.HomeRecommend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The community screen the recommendation tab opens: the feed, and an entry opens its details. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Test
    public void showsTheFeedAndOpensAnEntry() throws Exception {
        StoreTestSupport.user(false);
        ActivityController<CommunityActivity> controller = Robolectric.buildActivity(CommunityActivity.class).setup();
        CommunityActivity community = controller.get();
        // The feed arrives asynchronously, so the adapter is polled until it holds data; reading
        // item 0 before that would fail.
        until(() -> community.adapter.getDataSize() > 0);
        HomeRecommend first = (HomeRecommend) community.adapter.getItem(0);
        community.adapter.itemClickListener.onItemClick(0, 0);
        Intent opened = shadowOf(community).getNextStartedActivity();
        // The details screen gets the entry only through the string extra "params", which must
        // equal the tapped item's id.
        assertEquals(first.getId(), opened.getStringExtra("params"));
        controller.pause().stop().destroy();
    }
}
