/*
 * Shows twenty default DetailItem rows in a vertical list through RecordAdapter. initView sets the
 * layout manager, builds the list and attaches the adapter. rv_content must already be bound by
 * TabMyFragment_ViewBinding at that point. All other hooks are empty, and the presenter is a new
 * ObjectTask.
 */
package com.syvato.laboratory.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvato.laboratory.R;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.IBaseView;
import app.task.ObjectTask;
import app.ui.adapter.RecordAdapter;
import app.model.DetailItem;

import java.util.ArrayList;
import java.util.List;

public class TabMyFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    /**
     * Assigned in initView and null until then.
     */
    public RecordAdapter myAdapter;


    @Override
    public void initView() {
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        List<DetailItem> data = new ArrayList<>();
        // Each row is a fresh DetailItem with no fields set here, so the list length, 20, is the
        // only data this fragment controls.
        for (int i = 0; i < 20; i++) {
            DetailItem item = new DetailItem();
            data.add(item);
        }
        myAdapter = new RecordAdapter(data);
        rv_content.setAdapter(myAdapter);

    }

    @Override
    public BasePresenter createPresenter() {
        return new ObjectTask();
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
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void lazyLoad(Boolean loadData) {

    }
}
