// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): input tips from the place list, filtered by keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tips are the places whose name, address or region holds the keyword, those of the query's
 * city first; the answer reaches the listener through the main looper. An empty keyword is an
 * invalid parameter (1901).
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        final int code;
        if (query.keyword == null || query.keyword.trim().isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            for (PlaceTable.Place place : PlaceTable.search(query.keyword.trim(), query.city)) {
                tips.add(new Tip(place));
            }
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final InputtipsListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }
}
