/*
 * HTTP callback for a vehicle command sent from the test-control activity. A successful body is
 * parsed as JSON, appended to the activity's result buffer and then handled on the UI thread.
 * Status code "0" with parseable data adds a new ListState row to the info list, scrolls to it and
 * sends a follow-up command with "0" for the same vehicle. Any other outcome, including network
 * failure, a non-2xx reply or a parse error, hides the loading indicator.
 */
package app.listeners;

import app.common.CommonUtils;
import app.adapter.CommandLogAdapter;
import app.common.AppLogger;
import app.common.JsonUtils;
import app.state.ListState;
import app.state.StatePlaceholder;

import com.syvato.toc.activity.TestControlCarActivity;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CarCommandCallback implements Callback {

    public final TestControlCarActivity activity;

    /**
     * Reused for the follow-up command sent after a successful response.
     */
    public final String vehicleId;

    public final String commandType;

    public CarCommandCallback(TestControlCarActivity activity, String commandType, String vehicleId) {
        this.activity = activity;
        this.commandType = commandType;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.hideLoading();
        AppLogger.logWithCaller(0, activity.logTag, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body and consumes it, so it can be read only once per
                // response.
                String responseStr = Objects.requireNonNull((ResponseBody) response.body()).string();
                final JSONObject json = new JSONObject(responseStr);
                // getString throws if status_code or error_msg is missing; the catch below then
                // hides the loading indicator.
                final String statusCode = json.getString("status_code");
                final String errorMsg = json.getString("error_msg");
                // The reply is recorded before the status is checked, so failed commands are
                // logged as well.
                this.activity.resultBuffer.append(json.toString()).append("\n");
                // OkHttp delivers this callback on a background thread, and the adapter and views
                // must be touched on the main thread.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(statusCode)) {
                            StatePlaceholder data = (StatePlaceholder) JsonUtils.fromJsonBean(json.optString("data"), StatePlaceholder.class);
                            // Null data adds no row, and the chain stops with the loading
                            // indicator hidden.
                            if (data != null) {
                                ListState state = new ListState();
                                state.hasMore = true;
                                state.pageIndex = 0;
                                CommandLogAdapter adapter = activity.infoAdapter;
                                adapter.items.add(state);
                                // The size is taken after the add, so the new item's index is
                                // one less than it.
                                adapter.notifyItemInserted(adapter.items.size() - 1);
                                activity.rv_info.smoothScrollToPosition(activity.infoAdapter.getDataSize());
                                // Loading is not hidden on this path; it stays up while the
                                // follow-up command started here runs.
                                TestControlCarActivity.sendTestCommand(activity, "0", vehicleId);
                            } else {
                                activity.hideLoading();
                            }
                        } else {
                            activity.hideLoading();
                            // error_msg is shown only when status_code is something other than
                            // "0".
                            CommonUtils.showToastText(errorMsg);
                        }
                    }
                });
            } else {
                activity.hideLoading();
                AppLogger.logWithCaller(0, activity.logTag, "HTTP " + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.hideLoading();
        }
    }
}
