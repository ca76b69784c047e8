/*
 * Tests the favourite-place screens with a new user per test, resetting CarFavoriteReturnDB and
 * CarSettingRepository first so no state of earlier tests leaks in. Places are seeded at the
 * backend through HttpManager's API or straight into the local database, then screens are driven
 * by clicks and their results checked in three places: the backend's favourites, the local table
 * read by stored(), and the activities' fields and result intents. CarFavoriteService is run by
 * hand to check that searched places are kept once each, and the last test calls
 * CarSettingRepository directly to check how a place is matched against cached favourites.
 */
package com.syvato.toc.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.http.api.HttpManager;

import com.syvato.toc.R;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.FavoriteRoutes;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;
import com.syvato.toc.map.service.CarFavoriteService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Executors;

/** The favourite-place jobs through the real screens, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavoritePlacesTest {

    BackendStandIn standIn;
    String userId;

    @Before
    public void logIn() throws Exception {
        // The database and repository are static singletons that would still hold an earlier
        // user's data.
        if (CarFavoriteReturnDB.instance != null) {
            CarFavoriteReturnDB.instance.close();
            CarFavoriteReturnDB.instance = null;
        }
        CarSettingRepository.instance = null;
        CarSettingRepository.cachedItems = new java.util.ArrayList<>();
        standIn = TestBackend.standIn();
        // nanoTime modulo 10^8, padded to eight digits, gives a phone number such as "13700000123"
        // for 123, so each test most likely logs in as a new user.
        LoginReturnBean login = AppTestSupport.logIn(String.format("137%08d", System.nanoTime() % 100000000));
        userId = login.mUserInfo.mUserId;
    }

    List<CarFavoriteReturnBean> stored() throws Exception {
        // The database query runs on a separate thread, and get() blocks until it returns.
        return Executors.newSingleThreadExecutor().submit(() -> CarFavoriteReturnDB
                .getCarFavoriteReturnDatabase(RuntimeEnvironment.getApplication()).getFavoriteReturnDao().findByUser(userId)).get();
    }

    /** Saves a place of another kind ("其他") at the backend, as the map does. */
    void saveOther(String name, double lat, double lon) throws Exception {
        HttpManager.createApiService().addAddrCollect(userId, "其他", name, "", lat, lon, 1, "APP").blockingFirst().close();
    }

    /**
     * Rows exist only after the list has laid out its data, so the holder at the position is
     * awaited before its view is returned.
     */
    static View row(RecyclerView list, int position) throws Exception {
        AppTestSupport.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeAddressIsPickedFromInputTipsAndSaved() throws Exception {
        CarMapFavoriteMainActivity main = Robolectric.buildActivity(CarMapFavoriteMainActivity.class).setup().get();
        // Tapping the home row opens the add screen with "家" as the favourite type.
        main.mConstraintLayoutHome.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("家", open.getStringExtra("extra_favorite_type"));

        CarMapHomeCompanyAddActivity add = Robolectric.buildActivity(CarMapHomeCompanyAddActivity.class, open).setup().get();
        add.mEtFavoriteAddress.setText("外滩");
        // Typing fills the tips list; picking the first saves it at the backend and the screen
        // finishes.
        row(add.mRcvView, 0).performClick();
        AppTestSupport.until(add::isFinishing);

        List<FavoriteRoutes.Address> saved = standIn.favorites.addressesOf(userId);
        assertEquals(1, saved.size());
        assertEquals("家", saved.get(0).addrType);
        assertEquals("外滩", saved.get(0).addrName);
        // The saved favourite is returned to the caller under extra_favorite_item_home, with the
        // backend's id.
        CarFavoriteReturnBean home = (CarFavoriteReturnBean) shadowOf(add).getResultIntent().getSerializableExtra("extra_favorite_item_home");
        assertEquals(saved.get(0).id, home.id);
        AppTestSupport.until(() -> stored().size() == 1);
        assertEquals(saved.get(0).id, stored().get(0).id);

        // The result is delivered by hand because the add screen was built separately from the
        // main one.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("外滩", main.mTvHomeAddress.getText().toString());
    }

    @Test
    public void savedHomeIsDeletedByItsId() throws Exception {
        // The home is saved at the backend and also stored locally with the backend's id, so the
        // delete can find it in both.
        HttpManager.createApiService().addAddrCollect(userId, "家", "外滩", "", 31.240146, 121.490317, 1, "APP").blockingFirst().close();
        CarFavoriteReturnBean home = new CarFavoriteReturnBean();
        home.id = standIn.favorites.addressesOf(userId).get(0).id;
        home.userId = userId;
        home.addrType = "家";
        home.addrName = "外滩";
        Executors.newSingleThreadExecutor().submit(() -> CarFavoriteReturnDB
                .getCarFavoriteReturnDatabase(RuntimeEnvironment.getApplication()).getFavoriteReturnDao().insert(home)).get();
        Intent open = new Intent().putExtra("extra_favorite_type", "家").putExtra("extra_favorite_item_home", home);
        CarMapHomeCompanyAddActivity add = Robolectric.buildActivity(CarMapHomeCompanyAddActivity.class, open).setup().get();
        assertEquals("外滩", add.mTvFavoriteAddress.getText().toString());

        add.mTvFavoriteDelete.performClick();
        add.tipDialog.mBtnTipConfirm.performClick();
        AppTestSupport.until(add::isFinishing);
        assertTrue(standIn.favorites.addressesOf(userId).isEmpty());
        // After a delete, the result intent holds no home under extra_favorite_item_home.
        assertNull(shadowOf(add).getResultIntent().getSerializableExtra("extra_favorite_item_home"));
        AppTestSupport.until(() -> stored().isEmpty());
    }

    @Test
    public void severalFavouritesAreDeletedAtOnce() throws Exception {
        saveOther("广州塔", 23.106213, 113.324520);
        saveOther("黄鹤楼", 30.544853, 114.302293);
        saveOther("夫子庙", 32.020876, 118.788482);
        CarMapFavoriteListActivity list = Robolectric.buildActivity(CarMapFavoriteListActivity.class).setup().get();
        AppTestSupport.until(() -> list.favoriteList.size() == 3);

        // Edit mode is entered with the right toolbar button; the same button later triggers the
        // delete.
        list.mTvRight.performClick(); // edit mode: every row can be removed
        row(list.mRcvView, 0).performClick();
        // Each click in edit mode takes the row out of the list, so clicking position 0 twice
        // removes the first two, leaving "夫子庙".
        row(list.mRcvView, 0).performClick();
        assertEquals(1, list.favoriteList.size());
        list.mTvRight.performClick(); // asks before deleting
        assertTrue(list.tipDialog.isDialogShowing());
        list.tipDialog.mBtnTipConfirm.performClick();

        AppTestSupport.until(() -> standIn.favorites.addressesOf(userId).size() == 1);
        assertEquals("夫子庙", standIn.favorites.addressesOf(userId).get(0).addrName);
        // The list and the repository's cache are refreshed from the backend after the delete, so
        // both settle at one item.
        AppTestSupport.until(() -> list.favoriteList.size() == 1 && CarSettingRepository.cachedItems.size() == 1);
    }

    @Test
    public void deleteRefusedByTheBackendKeepsTheList() throws Exception {
        saveOther("广州塔", 23.106213, 113.324520);
        CarMapFavoriteListActivity list = Robolectric.buildActivity(CarMapFavoriteListActivity.class).setup().get();
        AppTestSupport.until(() -> list.favoriteList.size() == 1);
        // deleted meanwhile on another phone
        HttpManager.createApiService().delAddrCollect(userId, list.favoriteList.get(0).id, "APP").blockingFirst().close();

        list.mTvRight.performClick();
        row(list.mRcvView, 0).performClick();
        list.mTvRight.performClick();
        list.tipDialog.mBtnTipConfirm.performClick();

        // On refusal the toast shows the backend's message, the row returns to the list and the
        // selection is cleared.
        AppTestSupport.until(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.favoriteList.size());
        assertEquals(0, list.selectedItems.size());
    }

    @Test
    public void favouriteOpensTheMapToNavigateThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is enabled so the map can be started from the favourites list.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        saveOther("黄鹤楼", 30.544853, 114.302293);
        CarMapFavoriteListActivity list = Robolectric.buildActivity(CarMapFavoriteListActivity.class).setup().get();
        row(list.mRcvView, 0).performClick();
        AppTestSupport.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent navi = shadowOf(list).getNextStartedActivity();
        assertEquals(CarMapNaviMainActivity.class.getName(), navi.getComponent().getClassName());
        // The chosen favourite is passed to the map under extra_favorite_item_common.
        assertEquals("黄鹤楼", ((CarFavoriteReturnBean) navi.getSerializableExtra("extra_favorite_item_common")).addrName);
    }

    @Test
    public void searchedPlaceIsSavedInTheBackground() throws Exception {
        CarFavoriteReturnBean place = new CarFavoriteReturnBean();
        place.userId = userId;
        place.addrName = "西湖风景名胜区";
        place.poiId = "PL0009";
        place.lat = 30.2452;
        place.lon = 120.1415;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarFavoriteService.class)
                .putExtra("extra_favorite_search_record_history", place);
        // The service is built and its handler called by hand, since Robolectric does not run
        // started services.
        Robolectric.buildService(CarFavoriteService.class, intent).create().get().onHandleIntent(intent);
        AppTestSupport.until(() -> stored().size() == 1);
        // the same place again is not stored twice
        Robolectric.buildService(CarFavoriteService.class, intent).create().get().onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The wait gives any second insert time to reach the database before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored().size());
        assertEquals("PL0009", stored().get(0).poiId);
    }

    @Test
    public void twoPlacesSearchedInARowAreEachSavedOnce() throws Exception {
        // One service instance handles both intents in a row.
        CarFavoriteService service = Robolectric.buildService(CarFavoriteService.class).create().get();
        for (String[] searched : new String[][] {{"西湖风景名胜区", "PL0009"}, {"灵隐寺", "PL0010"}}) {
            CarFavoriteReturnBean place = new CarFavoriteReturnBean();
            place.userId = userId;
            place.addrName = searched[0];
            place.poiId = searched[1];
            service.onHandleIntent(new Intent(RuntimeEnvironment.getApplication(), CarFavoriteService.class)
                    .putExtra("extra_favorite_search_record_history", place));
        }
        // The places are stored asynchronously and in no set order, so the poi ids are sorted
        // before comparing.
        AppTestSupport.until(() -> stored().size() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> poiIds = new java.util.ArrayList<>();
        for (CarFavoriteReturnBean place : stored()) {
            poiIds.add(place.poiId);
        }
        java.util.Collections.sort(poiIds);
        assertEquals(java.util.Arrays.asList("PL0009", "PL0010"), poiIds);
    }

    @Test
    public void alreadySavedPlaceIsFoundAmongTheFavourites() throws Exception {
        CarFavoriteReturnBean saved = new CarFavoriteReturnBean();
        saved.userId = userId;
        saved.addrName = "广州塔";
        saved.lat = 23.106213;
        saved.lon = 113.324520;
        saved.status = 1;
        saved.id = "77";
        CarSettingRepository.cachedItems.add(saved);
        CarFavoriteReturnBean[] found = new CarFavoriteReturnBean[2];
        // The first callback fills found[0], the next found[1]; a null item is turned into an
        // empty bean so the wait still ends.
        CarSettingRepository.getInstance().updateCallback = item -> found[found[0] == null ? 0 : 1] = item == null ? new CarFavoriteReturnBean() : item;

        CarFavoriteReturnBean same = new CarFavoriteReturnBean();
        same.userId = userId;
        same.addrName = "广州塔";
        same.lat = 23.106213;
        same.lon = 113.324520;
        // Same name and coordinates as the cached item, so the callback gets the cached favourite
        // with id "77".
        CarSettingRepository.getInstance().updateItem(same);
        AppTestSupport.until(() -> found[0] != null);
        assertEquals("77", found[0].id);

        // With a different longitude the place no longer matches, and the empty bean from the
        // callback has a null id.
        same.lon = 113.3;
        CarSettingRepository.getInstance().updateItem(same);
        AppTestSupport.until(() -> found[1] != null);
        assertNull(found[1].id);
    }
}
