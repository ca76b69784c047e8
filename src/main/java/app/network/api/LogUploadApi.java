/*
 * Declares two Retrofit calls, each returning an RxJava Observable of the decoded response. One
 * uploads a log file as a single multipart part with caller-supplied headers. The other checks a
 * word against a filter type.
 */
package app.network.api;

import com.syvato.toc.common.bean.SensitivityBean;
import com.syvato.toc.common.bean.UploadBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service for log upload and the sensitive-word check.
 */
public interface LogUploadApi {

    /**
     * 上传日志
     */
    @Multipart
    @POST("api/logan/upload.json")
    Observable<UploadBean> uploadLog (@HeaderMap Map<String, String> headers,
                             @Part MultipartBody.Part body);

    /**
     * Sends both values as form-encoded fields named filterType and word.
     */
    @FormUrlEncoded
    @POST("sensitivity/checkSensitiveWord")
    Observable<SensitivityBean> checkSensitiveWord (@Field("filterType") int filterType, @Field("word") String word);
}
