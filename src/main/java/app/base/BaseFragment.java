/*
 * Base fragment that inflates its layout, binds views with ButterKnife, creates an optional
 * presenter and drives a lazy-load callback from its own visibility. onCreateView calls the
 * subclass hooks in a fixed order: layout id, arguments, presenter, view setup, then data setup.
 * Visibility signals from onResume/onPause, onHiddenChanged and setUserVisibleHint all go through
 * dispatchVisible and dispatchInvisible, which keep isVisibleToUser and pass the change on to
 * child BaseFragments. Login and vehicle data come from the host BaseActivity when there is one,
 * otherwise from the default MMKV store.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.common.AppLogger;
import app.common.RateLimiter;
import app.common.ToastCompat;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 基类Fragment
 *
 */
public abstract class BaseFragment<P extends BasePresenter> extends LogFragment
        implements IBaseView, View.OnClickListener {
	
    /**
     * Kept across view recreation, so a later onCreateView reuses the already inflated tree
     * instead of inflating again.
     */
    public View rootView;
    /**
     * 绑定布局的资源文件
     *
     * @return id
     */
    @LayoutRes
    public abstract int getLayoutId(); //此方法主要用于链接布局文件

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 初始化初始化Fragment的各种参数
     */
    public abstract void initArguments(@Nullable Bundle savedInstanceState);
    /**
     * 创建Presenter
     *
     * @return p
     */
    @Nullable
    public abstract P createPresenter(); // 此方法主要用于初始化Presenter,不需要presenter可以返回null

    /**
     * 懒加载,在对应的fragment中实现
     *
     * @param isFirstLoad true方法只会被调用一次，以后都是false
     */
    public abstract void lazyLoad(Boolean isFirstLoad);

    /**
     * 处理点击事件
     *
     * @param view v
     */
    public abstract void onViewClick(View view);

    public Unbinder unbinder;
    /**
     * Makes each visibility transition fire once; children also read their parent's flag before
     * becoming visible.
     */
    public boolean isVisibleToUser = false; // 记录当前fragment的可见/不可见状态
    public FragmentActivity activity;
    /**
     * Stays true until the first lazyLoad call, so only that call receives true.
     */
    public boolean firstLoad = true;

    public P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
    }

    /**
     * 处理点击事件的统一入口
     *
     * @param v 按钮
     */
    @Override
    public void onClick(View v) {
        // Clicks on a view id that RateLimiter reports as throttled are dropped before reaching
        // onViewClick.
        if (RateLimiter.isThrottled(v.getId())) {
            return;
        }
        onViewClick(v);
    }

    public void showToastRes(@StringRes int strId) {
        // Non-positive resource ids are logged and ignored instead of being passed to the toast.
        if (strId <= 0) {
            AppLogger.log(0, tag, "toast contentId is 0");
            return;
        }
        if (getActivity() != null) {
            ToastCompat.makeTextRes(getActivity(), strId, Toast.LENGTH_SHORT).show2();
        }
    }

    public void showToast(String strToast) {
        if (TextUtils.isEmpty(strToast)) {
            AppLogger.log(0, tag, "toast str is null");
            return;
        }
        if (getActivity() != null) {
            ToastCompat.makeText(getActivity(), strToast, Toast.LENGTH_SHORT).show2();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are read before the presenter is created, so createPresenter can use them; the
        // presenter then holds only a weak reference back to this view.
        initArguments(savedInstanceState);
        //绑定presenter
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = new WeakReference<>(this);
        }
        // initView and initData run after presenter binding, so either may use presenter.
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's subscriptions and view reference are released before the ButterKnife
        // bindings.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * fragment 切换的时候调用
     *
     * @param hidden hiden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInvisible();
        } else {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    /**
     * Fragment 类 setUserVisibleHint()方法不能保证一定执行的问题，统一在这里进行懒加载
     *
     * @param isVisibleToUser 可见性
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            dispatchInvisible();
        }
    }

    public void dispatchVisible() {
        Fragment fragment = getParentFragment();
        //parent Fragment invisible，return
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isVisibleToUser) {
            return;
        }
        //controller self visible status
        if (isResumed() && !isHidden() && getUserVisibleHint() && !isVisibleToUser) {
            isVisibleToUser = true;
            // Example: the first time the fragment is shown it calls lazyLoad(true); after being
            // hidden and shown again it calls lazyLoad(false).
            if (firstLoad) {
                lazyLoad(firstLoad);
                firstLoad = false;
            } else {
                lazyLoad(firstLoad);
            }
            for (Fragment childFragment : getChildFragmentManager().getFragments()) {
                if (childFragment instanceof BaseFragment) {
                    ((BaseFragment) childFragment).dispatchVisible();
                }
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached, instead of skipping the
        // launch.
        Objects.requireNonNull(activity).startActivity(intent);
    }

    public final void dispatchInvisible() {
        // Already invisible means nothing to do, so repeated pause or hide signals do not recurse
        // into children.
        if (!isVisibleToUser) {
            return;
        }
        isVisibleToUser = false;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                ((BaseFragment) f).dispatchInvisible();
            }
        }
    }


    public LoginReturnBean getLoginInfo() {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getLoginReturnBean();
        } else {
            // Without a BaseActivity host, the login bean is read from the default MMKV store
            // under the LoginReturnBean key; requireNonNull fails fast if there is no default
            // instance.
            MMKV mmkv = MMKV.defaultMMKV();
            Objects.requireNonNull(mmkv);
            return mmkv.decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        }
    }

    public LoginReturnBean.UserInfoBean getUserInfo() {
        LoginReturnBean loginReturnBean = getLoginInfo();
        if (loginReturnBean != null) {
            LoginReturnBean.UserInfoBean userInfo = loginReturnBean.mUserInfo;
            if (userInfo != null) {
                return userInfo;
            }
        }

        return null;
    }

    public CarInfo getCarInfo() {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getCarInfo();
        } else {
            // Vehicle info is stored per user under the user id followed by ActVehicleInfo, so a
            // logged-out user gets null.
            if (isLoggedIn()) {
                MMKV mmkv = MMKV.defaultMMKV();
                Objects.requireNonNull(mmkv);
                return mmkv.decodeParcelable(getUserInfo().mUserId + "ActVehicleInfo"
                    , CarInfo.class);
            }

            return null;
        }
    }

    public boolean isLoggedIn() {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isLoggedIn();
        } else {
            LoginReturnBean loginReturnBean = getLoginInfo();
            // Logged in means both the login bean and its user info are present.
            return loginReturnBean != null && loginReturnBean.mUserInfo != null;
        }
    }

    @Override
    public void hideLoading() {
        // Loading UI is delegated to a BaseActivity host; any other host shows nothing.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(msg);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors appear as a short toast; showToast only logs an empty message.
        showToast(errorMsg);
    }
}
