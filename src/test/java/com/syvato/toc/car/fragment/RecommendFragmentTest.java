/*
 * Drives the main screen's second tab under Robolectric and checks what it shows in two cases: a
 * phone placed near a dealer, and a phone placed where there is none. openTab builds the activity,
 * takes the tab's fragment from the activity's fragment list and selects that page in the pager.
 * Each test then polls with until before reading the tab's fields, because the data arrives after
 * setup. Started screens are read one at a time from the application shadow, so their order
 * matters, and tearDown drives the controller through to destroy.
 */
package com.syvato.toc.car.fragment;

import static com.syvato.toc.backend.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.StoreTestSupport;
import com.syvato.toc.car.bean.RecommendBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.widget.DialPhoneDialog;

/** The recommendation tab (MainActivity's second tab): nearest dealer and recommended posts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    RecommendFragment tab;

    @After
    public void tearDown() {
        // controller is still null when a test stops before openTab, so there is nothing to tear
        // down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 1 is the second page; the cast fails if the activity's fragment list changes
        // order.
        tab = (RecommendFragment) controller.get().fragments.get(1);
        controller.get().viewPager.setCurrentItem(1);
    }

    Intent started() {
        // Each call consumes the next recorded start and returns null once none remain, so
        // checking two clicks needs two calls in the same order.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job 1: the nearest dealer and the posts; call it, navigate there, open a post, the community, the list. */
    @Test
    public void showsNearestDealerAndPosts() throws Exception {
        StoreTestSupport.user(true);
        // 39.98, 116.32 is the phone position under which the store support yields a nearby dealer
        // and posts.
        StoreTestSupport.phoneAt(39.98, 116.32);
        openTab();
        until(() -> tab.dealerStore != null && !tab.recommendList.isEmpty());
        assertEquals("北京海淀体验店", tab.tv_shop_name_recommend.getText().toString());
        assertEquals("010-62880001", tab.tv_shop_phone.getText().toString());
        assertEquals("周一至周日 09:00-18:00", tab.tv_shop_weekday_recommend.getText().toString());

        tab.tv_shop_phone.performClick();
        until(() -> tab.getChildFragmentManager().findFragmentByTag("DialPhoneDialog") instanceof DialPhoneDialog);

        tab.iv_navi_recommend.performClick();
        Intent navi = started();
        assertEquals("com.syvato.toc.map.activity.CarMapNaviMainActivity", navi.getComponent().getClassName());
        // 39.9836 differs from the phone's 39.98, so the navigation extra carries the dealer's
        // position, not the user's.
        assertEquals(39.9836, navi.getDoubleExtra("mLat", 0), 1e-6);

        // The list is measured and laid out by hand because nothing draws it here; without a
        // layout pass it has no child rows and getChildAt(0) is null.
        tab.rv_community.measure(0, 0);
        tab.rv_community.layout(0, 0, 1080, 600);
        tab.rv_community.getChildAt(0).performClick();
        Intent post = started();
        assertEquals("com.syvato.toc.community.activity.NewsDetailsActivity", post.getComponent().getClassName());
        assertEquals(tab.recommendList.get(0).getId(), post.getStringExtra("params"));
        for (RecommendBean item : tab.recommendList) {
            assertEquals(0, item.getType()); // news articles only, as each opens as one
        }

        // No assertion follows this click, but it must start no activity, since the next started()
        // has to be the community screen.
        tab.tv_feed_back_now.performClick(); // the WeChat mini-program: WeChat is not installed here
        tab.tv_community_title.performClick();
        assertEquals("com.syvato.toc.community.activity.CommunityActivity", started().getComponent().getClassName());
        tab.tv_store_title.performClick();
        // Each pass consumes one recorded start, so the loop skips any other screens until one for
        // the store list appears.
        until(() -> {
            Intent list = started();
            return list != null && list.getComponent().getClassName().endsWith("StoreListActivity");
        });
    }

    /** No dealer near the phone: the card says so and offers another city instead of a store. */
    @Test
    public void noDealerNearby() throws Exception {
        StoreTestSupport.user(true);
        // 30.27, 120.15 is away from every dealer the store support knows, so the card falls back
        // to its empty state.
        StoreTestSupport.phoneAt(30.27, 120.15);
        openTab();
        until(() -> tab.tv_null_store_hint.getVisibility() == View.VISIBLE);
        assertEquals("您所在城市暂无门店，请切换城市查看", tab.tv_null_store_hint.getText().toString());
        assertEquals(View.GONE, tab.iv_navi_recommend.getVisibility());
        assertNotNull(tab.tv_change_address.getText());
    }
}
