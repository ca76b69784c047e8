package app.network.api;

import com.syvato.toc.common.bean.SensitivityBean;
import com.syvato.toc.common.bean.UploadBean;

import j.a.d;

import java.util.Map;

import m.d0;

import p.i0.c;
import p.i0.e_2;
import p.i0.j_2;
import p.i0.l_2;
import p.i0.o_2;
import p.i0.q;

/**
 * Retrofit service for log upload and the sensitive-word check; methods return d and take
 * annotations named as they stand.
 */
public interface LogUploadApi {

    /**
     * 上传日志
     */
    @l_2
    @o_2("https://logan.example/api/logan/upload.json")
    d<UploadBean> uploadLog (@j_2 Map<String, String> headers,
                             @q d0.c body);

    /**
     * Form-encoded post: filterType and word are sent as the fields of those names.
     */
    @e_2
    @o_2("sensitivity/checkSensitiveWord")
    d<SensitivityBean> checkSensitiveWord (@c("filterType") int filterType, @c("word") String word);
}
