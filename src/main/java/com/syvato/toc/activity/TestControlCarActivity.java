/*
 * Test screen that lists the user's vehicles and sends a test control command for a tapped one.
 * initView posts the user id to the vehicle-info endpoint and CarListCallback gets the reply. A
 * tap on a grid item calls sendTestCommand, whose reply goes to CarCommandCallback. Both requests
 * return early when getLoginReturnBean gives null, and otherwise show a loading indicator first.
 * parseIntent builds the adapters that initData relies on.
 */
package com.syvato.toc.activity;

import app.common.CommonUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvato.toc.R;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.adapter.CarInfoAdapter;
import app.adapter.CommandLogAdapter;
import app.listeners.CarCommandCallback;
import app.listeners.CarListCallback;
import app.base.BasePresenter;
import app.http.api.HttpManager;
import app.ui.picker.BaseRecyclerAdapter.OnChildClickListener;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 类的描述：命令下发测试
 */
public class TestControlCarActivity extends BaseActivity {
    @BindView(value = R.id.toolbar)
    public Toolbar toolbar;
    @BindView(value = R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(value = R.id.iv_toolbar_left)
    public ImageView iv_toolbar_left;
    @BindView(value = R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(value = R.id.rv_info)
    public RecyclerView rv_info;

    public CarInfoAdapter commandAdapter;
    public CommandLogAdapter infoAdapter;
    public StringBuffer resultBuffer;


    /**
     * No presenter; requests are built here and sent directly with OkHttp.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131492945;
    }

    @Override
    public void initData() {
        iv_toolbar_left.setOnClickListener(this);
        // commandAdapter is created in parseIntent, so this must run after it or the assignment
        // throws. A tap on a row holding a CarInfo sends startNo "1" for that car's vin.
        commandAdapter.itemClickListener = new OnChildClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                CarInfo carInfo = (CarInfo) commandAdapter.getItem(position);
                if(carInfo != null) {
                    sendTestCommand(TestControlCarActivity.this, "1", carInfo.vin);
                }
            }
        };
    }


    /**
     * Posts one command (batchCount 1) for a single vin, with the user id and access token from
     * the stored login, to imageDomain plus prod/api/device/autoTestControl. enqueue returns at
     * once, and CarCommandCallback receives the reply on OkHttp's thread.
     */
    public static void sendTestCommand(TestControlCarActivity testControlCarActivity, String startno, String vin)
    {
        final LoginReturnBean loginReturnBean = testControlCarActivity.getLoginReturnBean();
        if(loginReturnBean == null){
            // Without a login nothing is sent and no loading indicator appears.
            return;
        }
        // 加载界面
        testControlCarActivity.showLoading("加载中...");

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("userId", loginReturnBean.mUserInfo.mUserId);
        builder.add("vin", vin);
        builder.add("access_token", loginReturnBean.mAccessToken);
        builder.add("startNo", startno);
        builder.add("batchCount", "1");
        FormBody requestBody = builder.build();
        // 构造okHttp客户端
        OkHttpClient okHttpClient = HttpManager.buildOkHttpClient(true);
        // 构造okHttp请求
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(requestBody);
        requestBuilder.url(CommonUtils.imageDomain + "prod/api/device/autoTestControl");
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        Call call = okHttpClient.newCall(requestBuilder.build());
        CarCommandCallback callback = new CarCommandCallback(testControlCarActivity, startno, vin);
        call.enqueue(callback);
    }

    @Override
    public void parseIntent(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        tv_toolbar_title.setText("车机命令测试");
        // A two-column grid holds the car list and a vertical list holds the command log;
        // resultBuffer starts empty on each setup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_content.setLayoutManager(gridLayoutManager);
        commandAdapter = new CarInfoAdapter(this);
        rv_content.setAdapter(commandAdapter);

        resultBuffer = new StringBuffer();
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rv_info.setLayoutManager(llManager);
        infoAdapter = new CommandLogAdapter(this);
        rv_info.setAdapter(infoAdapter);
    }

    @Override
    public void onSingleClick(View v) {
        if(v.getId() == R.id.iv_toolbar_left) {
            finish();
        }
    }

    @Override
    public void initView() {
        // 发送获取车辆信息请求
        LoginReturnBean loginReturnBean = getLoginReturnBean();
        if(loginReturnBean == null){
            return;
        }
        this.showLoading("加载中...");
        FormBody.Builder builder = new FormBody.Builder();
        // The vehicle list request sends only the user id, keyed as userid, and no access token.
        builder.add("userid", loginReturnBean.mUserInfo.mUserId);
        // 构造okHttp客户端
        OkHttpClient okHttpClient = HttpManager.buildOkHttpClient(true);
        // 构造okHttp请求
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(builder.build());
        requestBuilder.url(CommonUtils.imageDomain + "prod/api/user/getVehicleInfo");
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        Call call = okHttpClient.newCall(requestBuilder.build());
        CarListCallback callback = new CarListCallback(this);
        // The call is asynchronous, so initView returns with the loading indicator still shown.
        call.enqueue(callback);
    }

}
