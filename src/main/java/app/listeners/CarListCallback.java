/*
 * HTTP callback that loads the vehicle list into the test-control activity's command adapter. The
 * loading indicator is hidden as soon as any response arrives. Only a 2xx reply whose status_code
 * is "0" changes the list: its data array is parsed into CarInfo objects and handed to the adapter
 * on the UI thread. Other replies and parse errors leave the list as it was.
 */
package app.listeners;

import app.common.AppLogger;
import app.common.JsonUtils;

import com.syvato.toc.activity.TestControlCarActivity;
import com.syvato.toc.common.bean.CarInfo;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CarListCallback implements Callback {

    public final TestControlCarActivity activity;

    public CarListCallback(TestControlCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.hideLoading();
        AppLogger.logWithCaller(0, activity.logTag, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Hidden before parsing, so it goes away on every response path, the exception path
        // included.
        this.activity.hideLoading();
        try {
            if (response.isSuccessful() && response.body() != null) {
                String json = Objects.requireNonNull((ResponseBody) response.body()).string();
                JSONObject jsonObject = new JSONObject(json);
                String status_code = jsonObject.getString("status_code");
                if ("0".equals(status_code)){
                    String dataStr = jsonObject.optString("data");
                    // The anonymous TypeToken subclass keeps the generic List<CarInfo> type, which
                    // a plain class literal would lose to erasure.
                    final List<CarInfo> cars = (List<CarInfo>) JsonUtils.fromJsonType(dataStr, new TypeToken<List<CarInfo>>() {
                    }.getType());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.commandAdapter.setItems(cars);
                        }
                    });
                    // Runs on the callback thread, so the size it logs can be read before the
                    // posted setItems has run.
                    AppLogger.logWithCaller(0,"xxx","adapterSize: " + activity.commandAdapter.getDataSize());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
