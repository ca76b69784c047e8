/*
 * Runs the launch screen: it starts the ad flow, clears the window's fullscreen flag and runs a
 * two-tick countdown on an RxJava interval. The ad path and the countdown are handed off to
 * listener and callback objects that receive this activity. enterMain is guarded by the entered
 * flag, so repeated calls start MainActivity only once. Back presses are swallowed, so the user
 * cannot back out of this screen.
 */
package com.syvato.toc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.client.core.common.util.ad.AdLoadCallback;
import app.client.core.common.util.ad.AdManager;
import app.client.core.common.util.ad.AdProvider;
import app.client.core.listeners.AdmobInterstitial;
import app.listeners.CountdownMapper;
import app.listeners.DebouncedStartClickListener;
import app.listeners.DisposableAdder;
import app.listeners.ZeroCountdownConsumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FlashActivity extends BaseActivity {
    public static final String TAG = FlashActivity.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return 2131492919;
    }


    @Override
    public void initView() {
        // Set on every launch, so the flag is true again each time this screen runs.
        MMKV.defaultMMKV().encode("show_app_update", true);
    }


    @Override
    public void initData() {
        if (mTvSyvaTo != null) {
            mTvSyvaTo.setOnClickListener(new DebouncedStartClickListener(this));
        }
    }

    @BindView(R.id.syvato)
    public TextView mTvSyvaTo;

    public final AdManager adManager = AdManager.INSTANCE;

    @Override
    public void parseIntent(Bundle extras) {
        if (adManager.provider != null) {
            adManager.provider.prepare(this);
        }
        // The same AdRunner is either handed to the load callback or applied at once, so exactly
        // one of the two paths receives it.
        AdmobInterstitial apply = new AdmobInterstitial(this);
        AdProvider.AdRunner next = new AdProvider.AdRunner();
        if (adManager.provider != null && adManager.provider.canShow(this)) {
            adManager.provider.load(this, new AdLoadCallback(next, apply));
        } else {
            // 无广告也要推进下一步
            apply.apply(next);
        }
        // setFlags only changes bits inside the mask, FLAG_FULLSCREEN, and the value has that bit
        // clear, so this clears fullscreen; the force-not-fullscreen bit lies outside the mask and
        // is not set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 启动倒计时
        Observable<Long> countdown = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(2L).map(new CountdownMapper(this));
        // The countdown built above, interval(0, 1s).take(2), emits 0 at once and 1 a second
        // later, then completes; each value passes through CountdownMapper before
        // ZeroCountdownConsumer sees it.
        Scheduler scheduler = Schedulers.io();
        // Timer work runs on the io scheduler, while doOnNext callbacks are delivered on the main
        // thread, where views may be touched.
        Observable<Long> scheduled = countdown.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        DisposableAdder disposableAdder = new DisposableAdder(this);
        scheduled.doOnSubscribe(disposableAdder)
                .doOnNext(new ZeroCountdownConsumer(this))
                .subscribe();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSingleClick(View view) {
    }

    public final void enterMain() {
        AppLogger.logWithCaller(1, FlashActivity.TAG, "start enterMain " + entered);
        // Only the first call gets past this guard; the log line above records the flag before the
        // check.
        if (entered) return;
        entered = true;
        Intent intent = new Intent();
        intent.setClass(FlashActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before MainActivity starts,
        // so this launch screen is not left on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public boolean entered = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }
}
