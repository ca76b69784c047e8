/*
 * Stores, looks up, updates and deletes car favorites through one shared repository. Each
 * operation runs as an Observable.create source on the io scheduler, and its results are observed
 * on the main thread. Query and update results reach queryCallback or updateCallback, while
 * insert, delete and save outcomes are only logged. insertPart chains a per-user query into a
 * duplicate check, trimming of older entries that are neither 家 nor 公司, and the final insertItem.
 * DeleteAllObserver, QueryByIdObserver and UpdateObserver also write and clear the public
 * Disposable fields, and favoriteCallback carries the parameters that QueryByIdObserver reads.
 */
package app.car.favorite;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import app.common.AppLogger;
import com.syvato.toc.common.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class CarSettingRepository {
    /**
     * Also used as the log tag by the standalone observers of this package.
     */
    public static final String TAG = "n";
    /**
     * Created lazily by getInstance; insertPart and QueryByIdObserver reach the repository through
     * getInstance rather than a held reference.
     */
    public static CarSettingRepository instance;
    /**
     * Read once from BaseApplication.context when the singleton is built, so it keeps whatever
     * that static held at that moment.
     */
    public final Context appContext = BaseApplication.context;
    /**
     * Gets the bean emitted by updateItem, or null when that lookup fails, always on the main
     * thread.
     */
    public ItemCallback updateCallback;
    /**
     * Shared with UpdateObserver, so updateItem and saveItemAsync overwrite each other's handle
     * when they overlap.
     */
    public Disposable updateDisposable;
    public Disposable insertDisposable;
    /**
     * Written by queryAll and QueryByIdObserver; queryAllFor leaves it untouched.
     */
    public Disposable queryDisposable;
    /**
     * Written by both deleteItem and DeleteAllObserver.
     */
    public Disposable deleteDisposable;
    public static List<CarFavoriteReturnBean> cachedItems = new ArrayList<>();
    /**
     * Serves queryAll only; queryAllFor reports to the callback passed with each call.
     */
    public QueryCallback queryCallback;
    /**
     * QueryByIdObserver casts this to UpdateFavoriteParams, so storing any other FavoriteTarget
     * makes that cast throw ClassCastException.
     */
    public FavoriteTarget favoriteCallback;

    public static CarSettingRepository getInstance() {
        if (instance == null) {
            instance = new CarSettingRepository();
        }
        return instance;
    }


    /**
     * 跟更新数据
     */
    public void updateItem(CarFavoriteReturnBean data){
        // FindMatchingFavorite is built from this repository and the bean. After the first emitted
        // bean the subscription is disposed, so later emissions are ignored. On error
        // updateCallback receives null, which callers must handle.
        Observable observable = Observable.create(new FindMatchingFavorite(this,data));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarFavoriteReturnBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateDisposable=d;
                    }

                    @Override
                    public void onNext(CarFavoriteReturnBean s) {
                        AppLogger.logWithCaller(3, TAG, "update onNext: ");
                        if (updateDisposable != null) {
                            updateDisposable.dispose();
                            updateDisposable=null;
                        }
                        if (updateCallback != null) {
                            updateCallback.onItemResult(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(3, TAG, "update error: "+e);
                        if (updateDisposable != null) {
                            updateDisposable.dispose();
                            updateDisposable=null;
                        }
                        if (updateCallback != null) {
                            updateCallback.onItemResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 跟删除数据
     */
    public void deleteItem(CarFavoriteReturnBean data) {
        // The emitted Integer is only logged, so callers such as insertPart and QueryByIdObserver
        // get no signal that the delete finished.
        Observable observable = Observable.create(new DeleteFavorite(this,data));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        deleteDisposable = s;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        AppLogger.logWithCaller(3, TAG, "delete onNext: " + integer);
                        if (deleteDisposable != null) {
                            deleteDisposable.dispose();
                            deleteDisposable=null;

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(3, TAG, "delete onError: " + e.getMessage());
                        if (deleteDisposable != null) {
                            deleteDisposable.dispose();
                            deleteDisposable=null;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 跟入库数据
     */
    public void insertItem(CarFavoriteReturnBean data) {
        // Only the Long emitted by InsertFavorite is logged; nothing is notified, and insertPart
        // does not wait for it.
        Observable observable = Observable.create(new InsertFavorite(this,data));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        insertDisposable = s;
                    }

                    @Override
                    public void onNext(Long success) {
                        AppLogger.logWithCaller(3, TAG, "insert onNext: " + success);
                        if (insertDisposable != null) {
                            insertDisposable.dispose();
                            insertDisposable=null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(3, TAG, "insert onError: " + e.getMessage());
                        if (insertDisposable != null) {
                            insertDisposable.dispose();
                            insertDisposable=null;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * 异步更新单条数据
     */
    public static void saveItemAsync(CarSettingRepository repo, CarFavoriteReturnBean data) {
        // Static and given the repository explicitly; its UpdateObserver writes
        // repo.updateDisposable, the same field updateItem uses.
        Observable observable = Observable.create(new UpdateFavorite(repo,data));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateObserver(repo));
    }


    /**
     * 跟异步插入
     */
    public void insertPart(CarFavoriteReturnBean data){

        // The query delivers its result on the main thread to the callback passed with it.
        getInstance().queryAllFor(data.userId, new QueryCallback() {
            @Override
            public void onQueryResult(List<CarFavoriteReturnBean> list) {
                // A null or empty list goes to the first-insert branch, which inserts without any
                // duplicate check or trimming.
                if (list != null && list.size() != 0) {
                    List<CarFavoriteReturnBean> cacheMyLocalNoFav=new ArrayList<>();
                    // Becomes true when the user already has an entry with the same non-empty
                    // poiId, and then nothing is inserted; if data.poiId is empty it stays false.
                    boolean flag = false;
                    for (int m = 0; m < list.size(); m++) {
                        CarFavoriteReturnBean tmpBean = list.get(m);
                        // Entries with an empty userId or belonging to another user are skipped,
                        // so they neither block the insert nor count toward the cap.
                        if (null != tmpBean && !TextUtils.isEmpty(tmpBean.userId)) {
                            if (tmpBean.userId.equals(data.userId)) {
                                if (!TextUtils.isEmpty(tmpBean.poiId) && !TextUtils.isEmpty(data.poiId) && tmpBean.poiId.equals(data.poiId)) {
                                    flag = true;
                                }
                                // Collects the user's entries whose addrType is empty or neither 家
                                // nor 公司, in the order the query returned them; only these count
                                // toward the ten-entry cap.
                                if (TextUtils.isEmpty(tmpBean.addrType) || (!tmpBean.addrType.equals("家") && !tmpBean.addrType.equals("公司"))) {
                                    cacheMyLocalNoFav.add(tmpBean);
                                }
                            }
                        }
                    }
                    //不重复收藏
                    if(!flag){
                        // A 家 or 公司 entry is inserted whatever its favoriteId, and nothing is
                        // trimmed for it.
                        if (!TextUtils.isEmpty(data.addrType) && (data.addrType.equals("家") || data.addrType.equals("公司"))) {
                            getInstance().insertItem(data);
                        } else {
                            // Other entries are inserted only when favoriteId is 0; any other
                            // value drops the insert silently.
                            if (data.favoriteId == 0) {
                                //去掉最前面的多余记录，插入后保留10条
                                if (cacheMyLocalNoFav.size() >= 10) {
                                    // Removes the first size - 9 entries so ten remain after the
                                    // insert. With 12 cached, subList(0, 3) deletes three, leaving
                                    // 9, and the insert makes 10; with exactly 10, one is deleted.
                                    List<CarFavoriteReturnBean> removeList = cacheMyLocalNoFav.subList(0, cacheMyLocalNoFav.size() - 10 + 1);
                                    for (int k = 0; k < removeList.size(); k++) {
                                        CarFavoriteReturnBean beRemoveItem = removeList.get(k);
                                        // Each delete and the following insert are separate
                                        // subscriptions, so the insert does not wait for the
                                        // deletes to finish.
                                        getInstance().deleteItem(beRemoveItem);
                                    }
                                }
                                getInstance().insertItem(data);
                            }
                        }
                    }

                } else {
                    //第一次插入
                    getInstance().insertItem(data);
                }
            }

            @Override
            public void onQueryFailure() {
                // On query failure nothing is inserted; the failure is only logged.
                AppLogger.logWithCaller(3 , TAG, "insertPart queryAllFailure: ");
            }
        });
    }

    /**
     * Keeps no disposable and reports to the given callback, so it never touches queryDisposable
     * or queryCallback. The callback must be non-null because both paths call it directly. Nothing
     * disposes the subscription after the first list, so every emitted list reaches the callback.
     */
    private void queryAllFor(String uid, final QueryCallback callback) {
        Observable observable = Observable.create(new FindFavoritesByUser(this,uid));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CarFavoriteReturnBean>>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                    }

                    @Override
                    public void onNext(List<CarFavoriteReturnBean> list) {
                        callback.onQueryResult(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(3, TAG, "queryAll onError: " + e.getMessage());
                        callback.onQueryFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //查询所有数据，完成异步查询
    public void queryAll(String uid) {
        // Uses the same FindFavoritesByUser source as queryAllFor, but reports to the
        // queryCallback field and disposes after the first list, so only that list is delivered.
        Observable observable = Observable.create(new FindFavoritesByUser(this,uid));
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CarFavoriteReturnBean>>() {
                    @Override
                    public void onSubscribe(Disposable s) {
                        queryDisposable = s;
                    }

                    @Override
                    public void onNext(List<CarFavoriteReturnBean> carFavoriteReturnBeans) {
                        AppLogger.logWithCaller(3, TAG, "queryAll onNext: ");
                        if (queryDisposable != null) {
                            queryDisposable.dispose();
                            queryDisposable=null;
                        }
                        if (queryCallback != null) {
                            queryCallback.onQueryResult(carFavoriteReturnBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logWithCaller(3, TAG, "queryAll onError: " + e.getMessage());
                        if (queryDisposable != null) {
                            queryDisposable.dispose();
                            queryDisposable=null;
                        }
                        if (queryCallback != null) {
                            queryCallback.onQueryFailure();
                        }
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * insertPart treats a null or empty list from onQueryResult as having no existing favorites.
     */
    public interface QueryCallback {
        void onQueryResult(List<CarFavoriteReturnBean> cases);

        void onQueryFailure();
    }
    /**
     * onItemResult receives null when the lookup in updateItem fails.
     */
    public interface ItemCallback {
        void onItemResult(CarFavoriteReturnBean item);
    }
    /**
     * Marker with no methods; QueryByIdObserver expects the stored instance to be
     * UpdateFavoriteParams.
     */
    public interface FavoriteTarget { }

}
