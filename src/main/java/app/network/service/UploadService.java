package app.network.service;

import com.syvato.framework.network.model.HttpResult;

import i.g.c.n_2;

import j.a.d;

import m.d0;

import p.i0.l_2;
import p.i0.o_2;
import p.i0.q;

/**
 * main interface includes default services
 */
public interface UploadService {

    /**
     * 上传
     * 使用 @Multipart 注解表示该方法的请求参数
     * 需要使用 @Part、@PartMap 和 @Part MultipartBody.Part 声明
     */
    @l_2
    @o_2("byton/oss/upload")
    d<HttpResult<n_2>> uploadFile(@q d0.c body);
}
