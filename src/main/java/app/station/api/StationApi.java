package app.station.api;

import com.syvato.toc.battery.http.bean.BatterySitesList;
import com.syvato.toc.common.bean.DealerStoresBean;

import app.base.ResponseBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 换电站和经销商 API 接口
 */
public interface StationApi {

    /**
     * 获取换电站点列表
     * 
     * @param longitude 经度
     * @param latitude 纬度
     * @param distance 距离范围
     * @return 换电站点列表
     */
	@FormUrlEncoded
	@POST("prod/api/device/getGostationSitesList")
	Observable<ResponseBean<BatterySitesList>> getNearbyStations(@Field("longitude") double longitude,
																	 @Field("latitude") double latitude,
																	 @Field("distance") double distance);

    /**
     * 获取经销商门店列表
     * 
     * @param params 请求参数
     * @return 经销商门店列表
     */
    @FormUrlEncoded
	@POST("prod/api/device/getDealerList")
	Observable<ResponseBean<DealerStoresBean>> getDealerList(@FieldMap Map<String, Object> params);
}
