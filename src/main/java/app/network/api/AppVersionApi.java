package app.network.api;

import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.AppVersionDevBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AppVersionApi {

    /**
     * Relative path, resolved against the Retrofit base URL, as is the dev endpoint below.
     */
    @GET("appRelease/app/getNewVersion")
    Observable<AppVersionBean> getNewAppVersion ();


    /**
     * The Authorization argument is sent as the header of that name.
     */
    @POST("alps/toc/appversion.json")
    Observable<AppVersionDevBean> getDevAppVersion (@Header("Authorization") String Authorization);
}
