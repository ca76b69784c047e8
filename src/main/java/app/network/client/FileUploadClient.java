/*
 * Sends one file to the upload endpoint as a multipart part named "file" and delivers the result
 * to the given ApiCallback through subscribe. The service is built against CommonUtils.apiHost
 * from this client's own HTTP setup, once, in the constructor.
 */
package app.network.client;

import app.common.CommonUtils;
import app.network.ApiCallback;
import app.network.service.UploadService;

import app.store.ValueStore;

import com.google.gson.JsonElement;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传接口
 */
public class FileUploadClient extends BaseClient {
    public final UploadService uploadService;

    public FileUploadClient(ValueStore config) {
        super(config);
        // Because the service is created here, its HTTP configuration is fixed when the client is
        // constructed.
        uploadService = createHttpClient().
                createService(CommonUtils.apiHost, UploadService.class);
    }

    /**
     * 上传文件
     */
    public void uploadFile(File file, ApiCallback<JsonElement> callback) {
        // 创建文件请求体的 Part 对象
        subscribe(uploadService.uploadFile(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.get("multipart/form-data")))), callback);
    }

}
