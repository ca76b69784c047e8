package app.network.service;

import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.community.bean.CityBean;

import app.base.ResponseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * main interface includes default services
 */
public interface StoreService {

    /**
     * 获取门店列表
     */
    @FormUrlEncoded
    @POST("prod/api/device/getDealerList")
    Observable<ResponseBean<DealerStoresBean>> getDealerList(@FieldMap Map<String, Object> map);

    /**
     * 获取城市的列表
     */
    @GET("prod/api/app/dictLocationAll")
    Observable<ResponseBean<List<CityBean>>> getCityList();
}
