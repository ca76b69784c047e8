/*
 * Robolectric tests of the store list screen, for a user and a phone position set through
 * StoreTestSupport. The fields keep the controller, for tearDown, and the activity, for the
 * helpers. row reads a store from the adapter, and rowView lays the list out so its row views
 * exist. pickCity confirms a province and a city through the picker dialog's listener. Every step
 * polls with until, because results arrive asynchronously.
 */
package com.syvato.toc.community.activity;

import static com.syvato.toc.backend.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.backend.StoreTestSupport;
import com.syvato.toc.common.bean.DealerStore;
import com.syvato.toc.community.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.RateLimiter;
import app.core.framework.picker.PickerDialog;
import app.ui.widget.DialPhoneDialog;

/** The store list: stores near the phone, by type and by city; call or navigate to one. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<StoreListActivity> controller;
    StoreListActivity list;

    /**
     * Pauses, stops and destroys the activity after each test that built one.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    DealerStore row(int i) {
        return (DealerStore) list.adapter.items.get(i);
    }

    View rowView(int i) {
        // The list is measured and laid out at 1080 by 2400 so rows are created; getChildAt counts
        // laid-out children, which match adapter positions only while the list is not scrolled.
        list.rv_content.measure(0, 0);
        list.rv_content.layout(0, 0, 1080, 2400);
        return list.rv_content.getChildAt(i);
    }

    void pickCity(String province, String city) throws Exception {
        // The city list must be loaded before the picker is opened.
        until(() -> !list.cities.isEmpty());
        RateLimiter.lastCallTimes.clear();
        list.tv_toolbar_right.performClick();
        until(() -> list.getSupportFragmentManager().findFragmentByTag("PickerDialog") != null);
        PickerDialog picker = (PickerDialog) list.getSupportFragmentManager().findFragmentByTag("PickerDialog");
        // Calls the picker's confirm listener with the names directly, as if the user had chosen
        // them.
        picker.onPickListener.onConfirm(picker, province, city);
    }

    /** Job 2: nearest first, then dealers only, then another city; call a store and navigate to it. */
    @Test
    public void listsStoresByTypeAndCity() throws Exception {
        StoreTestSupport.user(true);
        StoreTestSupport.phoneAt(39.90, 116.46);
        controller = Robolectric.buildActivity(StoreListActivity.class).setup();
        list = controller.get();
        // With the phone at 39.90, 116.46 five stores are listed, nearest first.
        until(() -> list.adapter.getDataSize() == 5);
        assertEquals("北京朝阳服务站", row(0).getDealerName());

        list.tv_dealer.performClick();
        // The dealer filter leaves three rows, each with service type "1".
        until(() -> list.adapter.getDataSize() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("1", row(i).getServiceType());
        }

        pickCity("广东省", "深圳市");
        // Waits on size and name together, so the check passes only once the new city's list is
        // shown.
        until(() -> list.adapter.getDataSize() == 1 && "深圳南山体验店".equals(row(0).getDealerName()));
        assertEquals("深圳市", list.tv_toolbar_right.getText().toString());

        // Tapping the contact phone shows a DialPhoneDialog holding that store's number.
        rowView(0).findViewById(R.id.tv_contact_phone).performClick();
        until(() -> list.getSupportFragmentManager().findFragmentByTag("DialPhoneDialog") instanceof DialPhoneDialog);
        assertEquals("0755-26880003", ((DialPhoneDialog) list.getSupportFragmentManager().findFragmentByTag("DialPhoneDialog")).phone);

        // Navigation starts the map navigation activity by class name, with the store name under
        // the mName extra.
        rowView(0).findViewById(R.id.iv_navi).performClick();
        Intent navi = shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvato.toc.map.activity.CarMapNaviMainActivity", navi.getComponent().getClassName());
        assertEquals("深圳南山体验店", navi.getStringExtra("mName"));

        // The map button starts StoresMapActivity with the chosen city's code under cityCode.
        list.tv_open_map.performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(StoresMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("130200", map.getStringExtra("cityCode"));
    }

    /** A city with no stores shows the empty state and no rows. */
    @Test
    public void cityWithoutStores() throws Exception {
        StoreTestSupport.user(false);
        StoreTestSupport.phoneAt(39.90, 116.46);
        controller = Robolectric.buildActivity(StoreListActivity.class).setup();
        list = controller.get();
        until(() -> list.adapter.getDataSize() == 5);
        pickCity("浙江省", "杭州市");
        // The screen loads the five nearby stores first; a city without stores then shows the
        // empty layout.
        until(() -> list.empty_layout.getVisibility() == View.VISIBLE);
        assertEquals("杭州市", list.tv_toolbar_right.getText().toString());
        assertTrue(list.empty_layout.getVisibility() == View.VISIBLE);
    }
}
