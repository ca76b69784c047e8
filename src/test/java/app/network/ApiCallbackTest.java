package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.CommonUtils;
import app.network.client.BaseClient;
import app.store.ValueStore;

import com.google.gson.JsonElement;
import com.syvato.framework.network.model.HttpResult;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    interface Posts {
        @GET("test/posts")
        Observable<HttpResult<JsonElement>> posts();
    }

    /** A reply whose code is not a success reaches onFailure with that code and message. */
    @Test
    public void failingAnswerReachesOnFailureWithItsCodeAndMessage() throws Exception {
        // The HTTP status is 200, so only the body's "code" of "403" can send this to onFailure.
        TestBackend.standIn().route("GET", "test/posts", call ->
                new BackendStandIn.Answer(200, "{\"code\":\"403\",\"message\":\"posting is closed\"}"));
        BaseClient client = new BaseClient(new ValueStore());
        Posts posts = client.createHttpClient().createService(CommonUtils.apiHost, Posts.class);
        final List<String> results = new ArrayList<>();
        client.subscribe(posts.posts(), new ApiCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                results.add("success");
            }

            @Override
            public void onFailure(String code, String exceptionMsg) {
                results.add(code + " " + exceptionMsg);
            }
        });
        // Delivery ends on the main thread, so each pass sleeps 20 ms and idles the main looper;
        // at most 200 passes (about 4 s), ending as soon as anything is recorded.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single entry is expected: an onSuccess call would add "success" and fail the
        // comparison.
        assertEquals("[403 posting is closed]", results.toString());
    }
}
