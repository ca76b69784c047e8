/*
 * Fills a vertical list with twenty placeholder TypedItem rows shown through MultiTypeAdapter.
 * initView does all the work: it sets a LinearLayoutManager, builds the rows with one of two item
 * types, then attaches the adapter. rv_content must already be bound by TabLogFragment_ViewBinding
 * when initView runs.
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
import app.ui.adapter.MultiTypeAdapter;
import app.model.TypedItem;

import java.util.ArrayList;
import java.util.List;

public class TabLogFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    /**
     * Created in initView, so it is null before then.
     */
    public MultiTypeAdapter logAdapter;

    @Override
    public void initView() {
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        List<TypedItem> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            TypedItem item = new TypedItem();
            // Positions 0, 8 and 14 get type 1001, so 3 of the 20 rows are 1001 and 17 are 1002.
            // The 1002 runs after them are 7, 5 and 5 rows long.
            if (i == 0 || i == 8 || i == 14) {
                item.itemType = 1001;
            } else {
                item.itemType = 1002;
            }
            data.add(item);
        }
        logAdapter = new MultiTypeAdapter(data);
        rv_content.setAdapter(logAdapter);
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
