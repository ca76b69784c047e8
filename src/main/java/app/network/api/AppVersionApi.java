package app.network.api;

import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.AppVersionDevBean;

import j.a.d;

import p.i0.f_2;
import p.i0.i_2;
import p.i0.o_2;

public interface AppVersionApi {

    /**
     * Relative path, resolved against the Retrofit base URL; the dev endpoint below uses an
     * absolute URL instead.
     */
    @f_2("appRelease/app/getNewVersion")
    d<AppVersionBean> getNewAppVersion ();


    /**
     * The Authorization argument is sent as the header of that name.
     */
    @o_2("https://mdp.example/alps/toc/appversion.json")
    d<AppVersionDevBean> getDevAppVersion (@i_2("Authorization") String Authorization);
}
