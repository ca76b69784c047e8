/*
 * Loads and updates car settings off the main thread through one shared manager. loadCarSettings
 * runs the FindCarSettings source on the io scheduler and observes on the main thread. It strips
 * certain entries with populateData, then hands the list to dataCallback, or calls onDataFailed on
 * error. updateCarSettings runs CountCarSettings the same way and only logs the Integer it emits.
 * Each call keeps its subscription in a public Disposable field that its observer disposes on the
 * first result or error; InsertAllObserver also writes insertDisposable and reads viewCallback
 * here.
 */
package app.car.favorite;

import app.common.CommonUtils;
import app.common.AppLogger;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.LoginReturnBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CarSettingDataManager {
    public static final String TAG = "t";
    /**
     * Created lazily by getInstance on first use; every caller then shares its callbacks and
     * subscription fields.
     */
    public static CarSettingDataManager instance;
    /**
     * Read on the main thread after a load; when null, a loaded list is still filtered but goes
     * nowhere, and failures pass silently.
     */
    public DataCallback dataCallback;
    /**
     * CarSettingView has no methods; InsertAllObserver casts whatever is stored here to
     * CarSettingCommonActivity.InsertCallback.
     */
    public CarSettingView viewCallback;
    /**
     * Each field holds the subscription of the latest call of its kind, so a newer call overwrites
     * the handle of one still running.
     */
    public Disposable loadDisposable;
    public Disposable updateDisposable;
    public Disposable insertDisposable;

    public static CarSettingDataManager getInstance() {
        if (instance == null) {
            instance = new CarSettingDataManager();
        }
        return instance;
    }

    public interface DataCallback {
        void onDataLoaded(List<CarSetting> onceList);
        void onDataFailed();
    }

    public interface CarSettingView { }

    public void loadCarSettings(boolean onlyParent, boolean includeHidden, String userId) {
        // FindCarSettings receives userId before includeHidden, unlike the parameter order of this
        // method.
        Observable observable = Observable.create(new FindCarSettings(this, onlyParent, userId, includeHidden));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CarSetting>>() {
                    @Override
                    public void onSubscribe(Disposable successDisposable) {
                        loadDisposable = successDisposable;
                    }

                    @Override
                    public void onNext(List<CarSetting> carSettings) {
                        // Disposing after the first list means any later emission from the same
                        // source is dropped; the field is then nulled so it holds no finished
                        // subscription.
                        if (loadDisposable != null) {
                            loadDisposable.dispose();
                            loadDisposable=null;

                        }
                        // Filtering happens in place before the callback, so dataCallback receives
                        // the same list object with the removed entries already gone.
                        CarSettingDataManager.this.populateData(carSettings);
                        if (dataCallback != null) {
                            dataCallback.onDataLoaded(carSettings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadDisposable != null) {
                            loadDisposable.dispose();
                            loadDisposable=null;
                        }
                        AppLogger.logWithCaller(3, TAG, "getCarSettingData onError: " );
                        if (dataCallback != null) {
                            dataCallback.onDataFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 移除不显示的设置项
     */
    private void populateData(List<CarSetting> carSettings) {
        if (carSettings != null) {
            // 倒序
            for (int i = carSettings.size() - 1; i >= 0; i--) {
                // Walking from the end lets remove(i) run without shifting any entry not yet
                // visited. Type 101 with tag 6044 is dropped only when
                // CommonUtils.isLegacyAndroid() is true, type 101 with tag 6047 is dropped always,
                // and a null list is left as is.
                CarSetting setting = carSettings.get(i);
                if (CommonUtils.isLegacyAndroid() && setting.type == 101 && setting.tag == 6044) {
                    carSettings.remove(i);
                }
                if (setting.type == 101 && setting.tag == 6047) {
                    carSettings.remove(i);
                }
            }
        }
    }

    public final String getUserId() {
        // Reads the LoginReturnBean parcelable stored under that key in the default MMKV instance;
        // returns its mUserId, or null after logging when the bean or its user info is absent.
        LoginReturnBean loginInfo = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean",
                LoginReturnBean.class);
        if (loginInfo != null) {
            LoginReturnBean.UserInfoBean info = loginInfo.mUserInfo;
            if (info != null) {
                return info.mUserId;
            }
        }
        AppLogger.logWithCaller(0, TAG, "CarSettingCommonDBOperating LoginReturnBean or mUserInfo is null");
        return null;
    }

    public void updateCarSettings(CarSetting carSetting) {
        // The Integer that CountCarSettings emits is only logged; no callback hears of success or
        // failure.
        Observable observable = Observable.create(new CountCarSettings(this, carSetting));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable insertDisposable) {
                        updateDisposable = insertDisposable;
                    }

                    @Override
                    public void onNext(Integer success) {
                        if (updateDisposable != null) {
                            updateDisposable.dispose();
                            updateDisposable=null;
                        }
                        AppLogger.logWithCaller(3, TAG, "updateCarSettingData onNext: " + success);
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (updateDisposable != null) {
                            updateDisposable.dispose();
                            updateDisposable=null;
                            }
                        AppLogger.logWithCaller(3, TAG, "updateCarSettingData onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
