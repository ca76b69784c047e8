/*
 * Finds places for a post. Once the data is set up, it starts a location client whose fixes go to
 * a SearchLocationListener built on this screen. showLocation fills the search box with a place
 * name and runs a place search for it. Pressing the keyboard's search action runs the same search
 * on the typed text, and every answer, good or failed, replaces the list. The location client is
 * the only state kept across these steps, and onDestroy releases it.
 */
package com.syvato.toc.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvato.toc.community.R;
import com.syvato.toc.common.base.BaseActivity;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.community.comment.PoiAdapter;
import app.ui.picker.BaseRecyclerAdapter;
import community.callback.SearchLocationListener;

/**
 * Picks the place a post or a feedback is sent from: locates the device, lists the places found
 * for the place it is at (or for the words searched), and returns the tapped one as "data"; "don't
 * show the place" returns none.
 */
public class SearchLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    public AMapLocationClient locationClient;
    public EditText etSearch;
    public TextView tvNoLocation;
    public RecyclerView rvPoi;
    public PoiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_location;
    }

    @Override
    public void parseIntent(Bundle bundle) {
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvNoLocation = findViewById(R.id.tv_no_location);
        rvPoi = findViewById(R.id.rv_poi);
        adapter = new PoiAdapter(this);
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        rvPoi.setAdapter(adapter);
    }

    @Override
    public void initData() {
        tvNoLocation.setOnClickListener(this);
        adapter.itemClickListener = new BaseRecyclerAdapter.OnChildClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                // A position without an item is ignored.
                PoiItem item = (PoiItem) adapter.getItem(position);
                if (item == null) return;
                Intent data = new Intent();
                // The place travels as a parcelable under "data", the key PublishPostActivity
                // reads in onActivityResult.
                data.putExtra("data", item);
                setResult(RESULT_OK, data);
                finish();
            }
        };
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        showLoading("定位中...");
        locationClient = new AMapLocationClient(getApplicationContext());
        // The client is asked for a fix every 2000 ms after it starts.
        locationClient.setLocationOption(new AMapLocationClientOption().setInterval(2000));
        locationClient.setLocationListener(new SearchLocationListener(this));
        locationClient.startLocation();
    }

    /** The device is at the named place: the places found for that name are listed. */
    public void showLocation(String poiName) {
        // The found name stays in the box, so the user can edit it and search again.
        etSearch.setText(poiName);
        search(poiName);
    }

    public void search(String keyword) {
        // Empty type and city strings leave the search to the keyword alone. searchPOIAsyn returns
        // at once, and the answer comes back in onPoiSearched.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", ""));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A failed code or a null result empties the list instead of leaving the previous results
        // shown.
        adapter.setItems(rCode == AMapException.CODE_AMAP_SUCCESS && result != null
                ? result.getPois() : new ArrayList<PoiItem>());
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_no_location) {
            // An empty intent still counts as RESULT_OK, so the caller clears its place instead of
            // keeping the old one.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used. Searches and location go straight to the map services.
        return null;
    }

    @Override
    public void onDestroy() {
        // The client is created in initData, so it can still be null here.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
