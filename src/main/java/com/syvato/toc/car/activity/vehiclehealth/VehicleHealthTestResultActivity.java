/*
 * Shows the outcome of a vehicle health detection for the current car, taken either from a fresh
 * presenter request or from the last result stored with MMKV. parseIntent sets up the result list
 * and starts a looping frame animation. initView then picks the source, matching stored JSON
 * entries by VIN. A non-null list is flattened across five subsystems and handed to a render task
 * on the main thread. A null list or a failure stops the animation, leaves the screen and shows a
 * toast.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import app.common.CommonUtils;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.navi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvato.toc.car.bean.IntelligentDetectionBean;
import com.syvato.toc.car.bean.IntelligentDetectionListBean;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.VehicleStatusReturnBean;

import car.ui.listener.vehiclehealth.ResultLoadConsumer;
import car.ui.listener.vehiclehealth.ListWrapperFunction;
import car.ui.listener.vehiclehealth.ResultBackClickListener;
import car.ui.listener.vehiclehealth.ResultRenderTask;
import vehicle.account.LinkedCarRequestRepository;
import app.vehicle.presenter.IntelligentDetectionPresenter;
import app.ui.tipdialog.AnimImageView;
import app.car.callback.DetectionView;
import app.common.JsonUtils;
import app.common.AppLogger;
import app.base.BasePresenter;
import app.ui.decor.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

public class VehicleHealthTestResultActivity extends BaseActivity implements DetectionView {

    /**
     * Not view-bound. It is built in parseIntent, and the failure paths and onDestroy stop it.
     */
    public AnimImageView resultAnimator;
    @BindView(2131296672)
    public RelativeLayout mFaultListArea;
    @BindView(2131297833)
    public LinearLayout mVBack;
    @BindView(2131297770)
    public TextView mTvTitle;
    @BindView(2131297376)
    public SwipeRecyclerView mSwipeRcv;
    @BindView(2131296732)
    public View mNoIssueView;
    @BindView(2131296733)
    public Button mNoIssueButton;
    @BindView(2131296735)
    public TextView mNoIssueTime;
    @BindView(2131296738)
    public View mHealthResultAnimationArea;
    @BindView(2131296737)
    public ImageView mHealthResultAnimation;
    @BindView(2131296898)
    public Button mHealthResultButtonBackup;
    @BindView(2131297324)
    public SmartRefreshLayout mSmartLayout;
    @BindView(2131296731)
    public View mHealthDetectResultBg;
    public static final int defaultCode = 0;

    @Override
    public int getLayoutId() {
        return 2131492952;
    }

    @Override
    public void initData() {
        mVBack.setOnClickListener(new ResultBackClickListener(this));
        mTvTitle.setText(2131821012);
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        // The result list does not load more pages.
        mSmartLayout.setEnableLoadMore(false);
        // Items stack vertically. Padding is set only on the left (20 dp) and the bottom (32 dp),
        // and top and right stay at zero.
        mSwipeRcv.setLayoutManager(new LinearLayoutManager(this));
        int padding = CommonUtils.dpToPx(this, 20.0F);
        int bottomPadding = CommonUtils.dpToPx(this, 32.0F);
        mSwipeRcv.setPadding(padding, 0, 0, bottomPadding);
        RecyclerView recyclerView = mSwipeRcv;
        DividerItemDecoration divider = new DividerItemDecoration();
        // The divider color comes from a color resource, and each gap between items is 32 dp tall,
        // the same as the bottom padding.
        divider.divider = new ColorDrawable(ContextCompat.getColor(this, 2131100065));
        divider.dividerHeight = CommonUtils.dpToPx(this, 32.0F);
        recyclerView.addItemDecoration(divider);
        // The fault list starts hidden while the detection animation plays.
        mFaultListArea.setVisibility(View.GONE);

        resultAnimator = new AnimImageView();
        TypedArray a = getResources().obtainTypedArray(R.array.vehicle_health_detect_frames);
        ArrayList<Integer> iconIds = new ArrayList<>();
        // getResourceId returns 0 for any entry that is not a resource reference, and that 0 is
        // still added to the frame list.
        for (int i = 0; i < a.length(); ++i) {
            int id = a.getResourceId(i, 0);
            iconIds.add(id);
        }
        resultAnimator.imageView = mHealthResultAnimation;
        resultAnimator.frameIds = iconIds;
        iconIds.size();
        resultAnimator.loop = true;
        resultAnimator.frameIndex = 0;
        // State 244 marks the animation as running (243 is stopped).
        resultAnimator.state = 244;
        // Restart the frame task only when the animator has a timer
        if (resultAnimator.timer != null) {
            // Cancelling the earlier task first keeps an older task from advancing frames
            // alongside the new one.
            TimerTask task = resultAnimator.frameTask;
            if (task != null) {
                task.cancel();
            }
            resultAnimator.frameTask = resultAnimator.new FrameTimerTask();
            // The first frame shows right away (delay 0), then one every 150 ms. That is about 6.7
            // frames per second, so a 10-frame sequence loops every 1.5 s.
            resultAnimator.timer.schedule(resultAnimator.frameTask, 0L, 150);
        }
        // Recycled only after every id has been copied into iconIds. The typed array must not be
        // read after this.
        a.recycle();
    }

    @Override
    public BasePresenter createPresenter() {
        // initView casts presenter to IntelligentDetectionPresenter, so the presenter created here
        // must keep that type.
        return new IntelligentDetectionPresenter(new LinkedCarRequestRepository());
    }

    @Override
    public void showDetectionList(IntelligentDetectionListBean listBean) {
        AppLogger.logWithCaller(0, logTag, "getTestingHistorySuccess " + l.a.a.d.a.a(listBean));
        // A null list, whether from a failed request or from no matching stored result, is handled
        // as an error.
        if (listBean != null) {
            //组合数据
            final ArrayList<IntelligentDetectionBean> items = new ArrayList<>();
            final ArrayList<Integer> viewTypes = new ArrayList<>();
            // Each subsystem list is expanded by ListWrapperFunction and collected into items.
            // Upstream work runs on the io scheduler and results are observed on the main thread,
            // so ResultRenderTask runs there once all five are done; viewTypes is passed to it
            // empty. RxJava's just rejects null values, so each subsystem field must be non-null.
            Observable
                    .just(
                            listBean.sensorSys,
                            listBean.energySys,
                            listBean.lightSys,
                            listBean.functionSys,
                            listBean.communicationSys)
                    .flatMap(ListWrapperFunction.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(items::addAll)
                    .doOnSubscribe(new ResultLoadConsumer(this))
                    .doOnComplete(new ResultRenderTask(this , items, viewTypes, listBean))
                    .subscribe();
        } else {
            // This failure path is shared with onDetectionFail. It relies on parseIntent having
            // already created resultAnimator.
            resultAnimator.stop();
            onBackPressed();
            showToastById(2131821436);
        }
    }

    @Override
    public void onDetectionFail(int code, String errorMsg) {
        AppLogger.logWithCaller(3, logTag, code + " showError " + errorMsg);
        resultAnimator.stop();
        onBackPressed();
        showToastById(2131821436);
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onDestroy() {
        // resultAnimator is null if the activity is destroyed before parseIntent ran.
        if (resultAnimator != null) {
            resultAnimator.stop();
        }
        super.onDestroy();
    }

    @Override
    public void showDetectionStatus(VehicleStatusReturnBean response) {
        // Status responses are only logged; nothing on screen changes.
        AppLogger.logWithCaller(3, logTag, "vehicleStatusShowSuccess " + JsonUtils.toJson(response));
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void initView() {
        // Without car info nothing is loaded or shown. Otherwise, when the extra below is false, a
        // fresh list is requested for the user id and VIN.
        if (getCarInfo() == null)
            return;
        if (getIntent().getBooleanExtra("vehicle_health_detection_last_result_intent", false)) {//查看上次扫描结果，而非刚刚扫描
            // Stored results are a set of JSON strings, and null comes back when the key has never
            // been written.
            Set<String> detail = MMKV.defaultMMKV().decodeStringSet(
                    "vehicle_health_detection_last_result", null);
            if (detail == null) {
                showDetectionList(null);
                return;
            }
            // Stays true until some stored entry matches the current car's VIN. If none does, the
            // null path reports an error.
            boolean catchException = true;
            for (String content : detail) {
                IntelligentDetectionListBean response = JsonUtils.fromJsonBean(content,
                        IntelligentDetectionListBean.class);
                // Entries for other cars are skipped, and every matching entry is passed to
                // showDetectionList in turn.
                if (getCarInfo() != null
                        && getCarInfo().vin != null
                        && getCarInfo().vin.equals(response.vin)) {
                    showDetectionList(response);
                    catchException = false;
                }
            }
            if (catchException)
                showDetectionList(null);
        } else
            ((IntelligentDetectionPresenter) presenter).loadDetectionList(getUserInfo().mUserId, getCarInfo().vin, false);
    }

}
