/*
 * Lays out twenty default DetailItem cards in a two-column staggered vertical grid backed by
 * SwitchAdapter. initView does all the setup: it sets the layout manager, adds a spacing
 * decoration built from a 12 dp gap, fills the adapter's list, then attaches the adapter.
 * rv_content must already be bound by TabRecommendFragment_ViewBinding when initView runs. Every
 * other hook is empty.
 */
package com.syvato.laboratory.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syvato.laboratory.R;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.IBaseView;
import app.task.ObjectTask;
import app.common.GridSpacingDecoration;
import app.ui.adapter.SwitchAdapter;
import app.model.DetailItem;
import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TabRecommendFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;

    public SwitchAdapter recommendAdapter;


    @Override
    public void initView() {
        // Two spans. The same column count is passed to GridSpacingDecoration below, so the two
        // must change together.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rv_content.setLayoutManager(mLayoutManager);
        // The 12 dp gap is converted to pixels for the current context before it goes to the
        // decoration.
        int space = CommonUtils.dpToPx(getContext(), 12);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(space, 2);
        // addItemDecoration adds to any decorations already set, so running this again on the same
        // RecyclerView would stack the spacing.
        rv_content.addItemDecoration(spacingDecoration);
        recommendAdapter = new SwitchAdapter();
        List<DetailItem> data = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            data.add(new DetailItem());
        }
        // The list is handed to the adapter before the adapter is attached.
        recommendAdapter.setList(data);
        rv_content.setAdapter(recommendAdapter);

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
