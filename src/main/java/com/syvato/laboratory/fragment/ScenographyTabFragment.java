/*
 * Tab fragment whose only work is in initView, which reads the "label" argument. Its presenter is
 * a new ObjectTask, and its other lifecycle hooks are empty.
 */
package com.syvato.laboratory.fragment;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.IBaseView;
import app.task.ObjectTask;

public class ScenographyTabFragment extends BaseFragment implements IBaseView {
    @Override
    public void initView() {
        // getArguments() must be non-null when this runs, or this throws a NullPointerException. A
        // missing "label" key yields null.
        String title = getArguments().getString("label");
    }

    @Override
    public BasePresenter createPresenter() {
        return  new ObjectTask();
    }

    @Override
    public int getLayoutId() {
        return 2131493026;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void lazyLoad(Boolean loadData) {

    }

    @Override
    public void initArguments(Bundle arguments) {

    }

}
