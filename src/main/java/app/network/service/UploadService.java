package app.network.service;

import com.syvato.framework.network.model.HttpResult;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * main interface includes default services
 */
public interface UploadService {

    /**
     * 上传
     * 使用 @Multipart 注解表示该方法的请求参数
     * 需要使用 @Part、@PartMap 和 @Part MultipartBody.Part 声明
     */
    @Multipart
    @POST("byton/oss/upload")
    Observable<HttpResult<JsonElement>> uploadFile(@Part MultipartBody.Part body);
}
