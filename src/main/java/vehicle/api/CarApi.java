/*
 * Retrofit interface for the vehicle account service: every method posts a form-encoded body to a
 * prod/api path and returns an Observable of a ResponseBean. Its calls cover registration checks,
 * binding and unbinding, real-name verification, plate and name edits, relatives, activation,
 * emergency contacts, check results, dealer lookup and an RTC result query.
 */
package vehicle.api;

import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.car.bean.IntelligentDetectionListBean;
import com.syvato.toc.car.bean.LongEyeEscResultBean;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.DealerStore;

import app.base.ResponseBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CarApi {
    @FormUrlEncoded
    @POST("prod/api/user/isRegistered")
    Observable<ResponseBean<String>> isRegistered(@Field("phone") String phone);

    /**
     * bindVehicle and bindVehicleWithLocation share one path; the second adds only longitude and
     * latitude.
     */
    @FormUrlEncoded
    @POST("prod/api/user/bindVehicleToUser")
    Observable<ResponseBean<List<CarInfo>>> bindVehicle(@Field("userid") String userId, @Field("vin") String vin);

    @FormUrlEncoded
    @POST("prod/api/user/bindVehicleToUser")
    Observable<ResponseBean<List<CarInfo>>> bindVehicleWithLocation(@Field("userid") String userId, @Field("vin") String vin, @Field("longitude") Double longitude, @Field("latitude") Double latitude);

    /**
     * Unbinding sends the control code and a reason in addition to userid and vin.
     */
    @FormUrlEncoded
    @POST("prod/api/user/unbindVehicleToUser")
    Observable<ResponseBean<List<CarInfo>>> unbindVehicle(@Field("userid") String userId, @Field("vin") String vin, @Field("controlCode") String controlCode, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("prod/api/user/getVehicleInfo")
    Observable<ResponseBean<List<CarInfo>>> getVehicleInfo(@Field("userid") String userId);

    /**
     * realNameVerifyWithLocation posts to this same path and adds only longitude and latitude.
     */
    @FormUrlEncoded
    @POST("prod/api/user/realNameForUser")
    Observable<ResponseBean> realNameVerify(@Field("access_token") String accessToken, @Field("userid") String userId, @Field("cardType") String cardType, @Field("cardId") String cardId, @Field("realName") String realName, @Field("phone") String phone, @Field("vin") String vin);

    @FormUrlEncoded
    @POST("prod/api/user/realNameForUser")
    Observable<ResponseBean> realNameVerifyWithLocation(@Field("access_token") String accessToken, @Field("userid") String userId, @Field("cardType") String cardType, @Field("cardId") String cardId, @Field("realName") String realName, @Field("phone") String phone, @Field("vin") String vin, @Field("longitude") Double longitude, @Field("latitude") Double latitude);

    @FormUrlEncoded
    @POST("prod/api/user/updatePlateNum")
    Observable<ResponseBean<List<CarInfo>>> updatePlateNumber(@Field("userid") String userId, @Field("vin") String vin, @Field("plateNum") String plateNum);

    /**
     * Key case varies by endpoint (userId here, userid for binding), so each field name must stay
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("prod/api/user/editVehicleName")
    Observable<ResponseBean<List<CarInfo>>> editVehicleName(@Field("userId") String userId, @Field("vin") String vin, @Field("vinName") String vinName);

    @FormUrlEncoded
    @POST("prod/api/user/getRelatives")
    Observable<ResponseBean<List<RelativesAccountBean>>> getRelatives(@Field("userId") String userId, @Field("vin") String vin);

    /**
     * Add and edit take a map whose entries each become one form field; Retrofit throws on a null
     * key or value.
     */
    @FormUrlEncoded
    @POST("prod/api/user/addRelatives")
    Observable<ResponseBean<List<RelativesAccountBean>>> addRelatives(@FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("prod/api/user/editRelatives")
    Observable<ResponseBean<List<RelativesAccountBean>>> editRelatives(@FieldMap Map<String, Object> fields);

    /**
     * Like add and edit, deletion responds with a relatives list.
     */
    @FormUrlEncoded
    @POST("prod/api/user/deleteRelatives")
    Observable<ResponseBean<List<RelativesAccountBean>>> deleteRelatives(@Field("userid") String userId, @Field("relativeId") String relativeId, @Field("vin") String vin);

    @FormUrlEncoded
    @POST("prod/api/user/vehicleActivation")
    Observable<ResponseBean<List<CarInfo>>> activateVehicle(@Field("userid") String userId, @Field("vin") String vin);

    /**
     * Posts under prod/api/app rather than prod/api/user and requires the control code.
     */
    @FormUrlEncoded
    @POST("prod/api/app/getGuardList")
    Observable<ResponseBean<List<EmergencyBean>>> getGuardList(@Field("userId") String userId, @Field("vin") String vin, @Field("controlCode") String controlCode);

    @FormUrlEncoded
    @POST("prod/api/user/addEmergencyCall")
    Observable<ResponseBean<String>> addEmergencyCall(@Field("userId") String userId, @Field("egcName") String egcName, @Field("egcCall") String egcCall);

    /**
     * ResponseBean is raw here, so the response data is untyped.
     */
    @FormUrlEncoded
    @POST("prod/api/user/delEmergency")
    Observable<ResponseBean> deleteEmergency(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("prod/api/device/getLastCheckRes")
    Observable<ResponseBean<IntelligentDetectionListBean>> getLastCheckResult(@Field("userId") String userId, @Field("vin") String vin);

    /**
     * Coordinates are primitive doubles, so unlike the Double fields above they are always sent
     * and cannot be null.
     */
    @FormUrlEncoded
    @POST("prod/api/device/getDealerInfo")
    Observable<ResponseBean<DealerStore>> getDealerInfo(@Field("serviceType") String serviceType, @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * Queries by app_token alone, with no user or vehicle field.
     */
    @FormUrlEncoded
    @POST("prod/api/device/queryRtcResult")
    Observable<ResponseBean<LongEyeEscResultBean>> queryRtcResult(@Field("app_token") String appToken);
}
