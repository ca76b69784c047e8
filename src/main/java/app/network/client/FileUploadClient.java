package app.network.client;

import app.common.CommonUtils;
import app.network.ApiCallback;
import app.network.service.UploadService;

import framework.http.param.RequestParams;

import i.g.c.n_2;

import java.io.File;

import m.c0;
import m.d0;
import m.h0;

/**
 * 文件上传接口
 */
public class FileUploadClient extends BaseClient {
    public final UploadService uploadService;

    public FileUploadClient(RequestParams config) {
        super(config);
        uploadService = createHttpClient().
                create(CommonUtils.apiHost, UploadService.class);
    }

    /**
     * 上传文件
     */
    public void uploadFile(File file, ApiCallback<n_2> callback) {
        // 创建文件请求体的 Part 对象
        execute(uploadService.uploadFile(d0.c.a("file", file.getName(),
                new h0(file, c0.f.b("multipart/form-data")))), callback);
    }

}
