/*
 * Drives StoresMapActivity under Robolectric: open() starts it for one city and waits for its
 * markers, card() clicks a marker and waits for the CallDialog fragment, and each test then
 * follows the dialog's action to the activity it starts. The flag given to StoreTestSupport.user
 * before opening decides the path: true leads from the card to the navigation screen, false to a
 * ContactDialog whose confirm starts ScanActivity. The controller field is shared with tearDown,
 * so any activity a test opened is paused, stopped and destroyed afterwards.
 */
package com.syvato.toc.community.activity;

import static com.syvato.toc.backend.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.amap.api.maps.model.Marker;
import com.syvato.toc.backend.StoreTestSupport;
import com.syvato.toc.common.bean.DealerStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.widget.CallDialog;
import app.ui.widget.ContactDialog;

/** Job 3: the stores of a city on a map; a marker's card navigates there, or offers a scan without a car. */
@RunWith(RobolectricTestRunner.class)
public class StoresMapActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<StoresMapActivity> controller;

    @After
    public void tearDown() {
        // The controller stays null when a test fails before building the activity, and this check
        // keeps teardown from throwing in that case.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    StoresMapActivity open() throws Exception {
        // The extras pick a city by code and name, so the activity loads that city's stores rather
        // than falling back to the phone's position.
        Intent intent = new Intent(app, StoresMapActivity.class)
                .putExtra("serverType", "1").putExtra("provinceCode", "110000").putExtra("cityCode", "110100").putExtra("cityName", "北京市");
        controller = Robolectric.buildActivity(StoresMapActivity.class, intent).setup();
        StoresMapActivity map = controller.get();
        // Markers arrive asynchronously, so until polls; two is the number of stores the test
        // backend has for this city.
        until(() -> map.markers.size() == 2);
        return map;
    }

    CallDialog card(StoresMapActivity map, Marker marker) throws Exception {
        map.onMarkerClick(marker);
        // The dialog is shown through the fragment manager after the click, so the test waits for
        // the tag before casting it.
        until(() -> map.getSupportFragmentManager().findFragmentByTag("CallDialog") != null);
        return (CallDialog) map.getSupportFragmentManager().findFragmentByTag("CallDialog");
    }

    @Test
    public void navigatesToAStoreFromItsMarker() throws Exception {
        StoreTestSupport.user(true);
        StoresMapActivity map = open();
        Marker marker = map.markers.get(0);
        DealerStore store = (DealerStore) marker.getObject();
        assertEquals("1", store.getServiceType());
        CallDialog card = card(map, marker);
        assertEquals(store.getDealerName(), card.title);
        // With a car, this action starts CarMapNaviMainActivity, whose mLat extra must equal the
        // store's latitude to within 1e-9.
        card.clickListener.onClick();
        Intent navi = shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvato.toc.map.activity.CarMapNaviMainActivity", navi.getComponent().getClassName());
        assertEquals(store.getLatitude(), navi.getDoubleExtra("mLat", 0), 1e-9);
    }

    /** Opened with no city picked, the map shows the dealers around the phone under the phone's city. */
    @Test
    public void withoutACityShowsTheStoresAroundThePhone() throws Exception {
        StoreTestSupport.user(false);
        StoreTestSupport.phoneAt(22.54, 113.95);
        // Only serverType is passed, with no city extras, so the activity must use the phone's
        // position set just above.
        controller = Robolectric.buildActivity(StoresMapActivity.class, new Intent(app, StoresMapActivity.class).putExtra("serverType", "1")).setup();
        StoresMapActivity map = controller.get();
        until(() -> map.markers.size() == 3);
        assertEquals("深圳南山体验店", ((DealerStore) map.markers.get(0).getObject()).getDealerName());
        // The toolbar's right text shows the city found for the phone's position.
        assertEquals("深圳市", map.tv_toolbar_right.getText().toString());
    }

    @Test
    public void withoutACarOffersTheScanner() throws Exception {
        StoreTestSupport.user(false);
        StoresMapActivity map = open();
        // The second marker is used; without a car, the card's action opens a ContactDialog
        // instead of starting navigation.
        card(map, map.markers.get(1)).clickListener.onClick();
        until(() -> map.getSupportFragmentManager().findFragmentByTag("ContactDialog") != null);
        ((ContactDialog) map.getSupportFragmentManager().findFragmentByTag("ContactDialog")).callback.onConfirm();
        assertEquals("com.syvato.toc.car.activity.ScanActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
