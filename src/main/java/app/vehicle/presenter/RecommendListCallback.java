/*
 * Handles a raw OkHttp reply for the recommendation list shown by the DealerPresenter's view. The
 * body is read as text and parsed with org.json; only when its "code" field is the string "200" is
 * the "data" field parsed into a RecommendBean whose records go to showRecommend.
 */
package app.vehicle.presenter;

import android.util.Log;

import app.common.AppLogger;
import app.common.JsonUtils;
import com.syvato.toc.car.bean.RecommendBean;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RecommendListCallback implements Callback {
    public final DealerPresenter presenter;

    public RecommendListCallback(DealerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are only logged; the view is never told.
        String err = "queryRecommendList onFailure: " + e;
        AppLogger.logWithCaller(Log.DEBUG, presenter.tag, err);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any exception from reading the body, building the JSONObject or using the bean is caught
        // by the catch below and logged, so none reaches OkHttp.
        try {
            // A reply with an unsuccessful HTTP status or no body is dropped without any log
            // entry.
            if (response.isSuccessful() && response.body() != null) {
                String string = response.body().string();
                JSONObject jsonObject = new JSONObject(string);
                // The answer is the community's: code "200" on success, the page in "data".
                boolean result = "200".equals(jsonObject.optString("code"));
                if (result) {
                    // optString returns an empty string when "data" is absent, and parsing that
                    // yields no bean.
                    String asString = jsonObject.optString("data");
                    RecommendBean recommendBean = JsonUtils.fromJsonBean(asString, RecommendBean.class);
                    // Without an attached view the parsed records are dropped.
                    if (presenter.getView2() != null) {
                        presenter.getView2().showRecommend(recommendBean.getRecords());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logWithCaller(Log.DEBUG, presenter.tag, "exception: " + e);
        }
    }
}
