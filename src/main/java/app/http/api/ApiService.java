/*
 * Declares the Retrofit endpoints the app calls, one method per server operation, each sent as a
 * POST. The annotations on each method decide the request. The path is resolved against the
 * Retrofit base URL. @Field values become form-encoded body pairs under the annotation's key, not
 * the Java parameter name, and @Header values become request headers. Most methods return an
 * RxJava Observable that sends its request when subscribed, while one returns a Call. ResponseBody
 * results hand back the raw body to parse, while ResponseBean-typed ones need a converter able to
 * build those beans.
 */
package app.http.api;

import com.syvato.toc.common.bean.AreaBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.EmergencyContactBean;
import com.syvato.toc.common.bean.TodoInfo;

import app.base.ResponseBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Instances come from Retrofit's create method, which turns each annotated method call into an
 * HTTP request.
 */
public interface ApiService {

    @POST("/prod/api/app/dictLocationAll")
    Observable<ResponseBean<List<AreaBean>>> getDictLocationAll();

    /**
     * Every method taking an Authorization header sits under user/ and sends the token as that
     * header, whereas the access_token methods pass it as a form field. The header string is sent
     * exactly as given, so any scheme prefix must already be part of it.
     */
    @FormUrlEncoded
    @POST("user/unBindOpenIdToUser")
    Observable<ResponseBody> unBindOpenIdToUser(@Header("Authorization") String auth, @Field("userId") String userId);

    /**
     * The parameter pwd is sent under the key oldPwd. Only the annotation keys must match the
     * server.
     */
    @FormUrlEncoded
    @POST("prod/api/device/clearPowerOnPwd")
    Observable<ResponseBody> clearPowerOnPwd(@Field("userId") String userId, @Field("vin") String vin, @Field("oldPwd") String pwd);

    /**
     * Same form as sendUserVerifyCode, but under prod/api/ instead of user/, so the two reach
     * different paths below the base URL.
     */
    @FormUrlEncoded
    @POST("prod/api/user/sendVerifyCode")
    Observable<ResponseBody> sendVerifyCode(@Field("username") String username);

    @FormUrlEncoded
    @POST("prod/api/device/cancelVehicleSos")
    Observable<ResponseBody> cancelVehicleSos(
            @Field("access_token") String access_token,
            @Field("todoId") String todoId
    );

    @FormUrlEncoded
    @POST("prod/api/device/editPowerOnPwd")
    Observable<ResponseBody> editPowerOnPwd(@Field("userId") String userId, @Field("vin") String vin,
                             @Field("oldCode") String oldCode, @Field("newCode") String newCode);

    @FormUrlEncoded
    @POST("prod/api/location/trace_info")
    Observable<ResponseBody> getTravelInfo(@Field("vin") String vin, @Field("queryDay") String queryDay);

    @FormUrlEncoded
    @POST("prod/api/user/getControlCode")
    Observable<ResponseBody> getControlCode(@Field("userId") String userId);

    /**
     * addrIds goes as one string, as do the ids in deleteByIds, so joining several ids is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("prod/api/user/delAddrCollections")
    Observable<ResponseBody> delAddrCollections(@Field("userId") String userId, @Field("addrIds") String addrIds, @Field("from") String from);


    /**
     * Unlike the other bind and unbind calls, this one is typed ResponseBean<String>, so the body
     * is converted rather than handed back raw.
     */
    @FormUrlEncoded
    @POST("user/unBindRegistionIdToUser")
    Observable<ResponseBean<String>> unBindRegistionIdToUser(@Header("Authorization") String auth, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("user/checkNickName")
    Observable<ResponseBody> checkNickName(@Header("Authorization") String authorization, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("prod/api/user/editTodoInfo")
    Observable<ResponseBean<List<TodoInfo>>> editTodoInfo(
            @Field("access_token") String access_token,
            @Field("todoId") String todoId,
            @Field("status") String status
    );

    @FormUrlEncoded
    @POST("prod/api/user/collectAddressList")
    Observable<ResponseBody> collectAddressList(@Field("userId") String userId);

    /**
     * Shares the oauth/token path with loginByPassword, and the two differ only in the form fields
     * sent. The parameter reford_token is sent under the key refresh_token. Returning a Call lets
     * the caller run it with execute() on the current thread or with enqueue(), without
     * subscribing.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<ResponseBody> refreshAccessToken(@Field("refresh_token") String reford_token,
                                   @Field("client_id") String client_id,
                                   @Field("client_secret") String client_secret,
                                   @Field("grant_type") String grant_type);

    @FormUrlEncoded
    @POST("user/registByWx")
    Observable<ResponseBody> registByWx(@Field("wechatid") String wechatid, @Field("username") String username,
                         @Field("nickname") String nickname, @Field("headicon") String headicon);

    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Observable<ResponseBody> sendUserVerifyCode(@Field("username") String username);

    @FormUrlEncoded
    @POST("prod/api/user/editUserInfo")
    Observable<ResponseBody> editUserInfo(
            @Field("access_token") String access_token,
            @Field("userid") String userid,
            @Field("headicon") String headicon,
            @Field("nickname") String nickname,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("sex") String sex
    );

    @FormUrlEncoded
    @POST("prod/api/public/iccid/check")
    Observable<ResponseBody> checkIccid(@Field("iccid") String iccid);

    /**
     * sid and mid are primitive ints, so they are always sent, as decimal text: 3 becomes "3".
     * tlvList goes as one string the caller has already encoded.
     */
    @FormUrlEncoded
    @POST("prod/api/device/getVehicleStatus")
    Observable<ResponseBody> getVehicleStatus(
            @Field("vin") String vin,
            @Field("sid") int sid,
            @Field("mid") int mid,
            @Field("tlvList") String tlvList
    );

    @FormUrlEncoded
    @POST("prod/api/location/getTravelYear")
    Observable<ResponseBody> getTravelYear(@Field("vin") String vin);

    @FormUrlEncoded
    @POST("user/bindRegistionIdToUser")
    Observable<ResponseBean<String>> bindRegistionIdToUser(@Header("Authorization") String authorization,
                                                          @Field("userId") String userId,
                                                          @Field("registionId") String registionId,
                                                          @Field("appPhoneModel") String appPhoneModel,
                                                          @Field("appSystemVersion") String appSystemVersion,
                                                          @Field("appVersion") String appVersion,
                                                          @Field("appPlatform") String appPlatform
    );

    @FormUrlEncoded
    @POST("prod/api/user/checkControlCode")
    Observable<ResponseBody> checkControlCode(@Field("userId") String userId,
                                   @Field("controlCode") String controlCode
    );

    @Multipart
    @POST("prod/api/system/upload")
    Observable<ResponseBody> uploadSystemFile(@Part MultipartBody.Part file);

    /**
     * The month goes as a caller-formatted string under monthStr. getUserFlowByMonth uses the key
     * monthDate for its month, and getTravelInfo takes a day under queryDay.
     */
    @FormUrlEncoded
    @POST("prod/api/location/getTravelByMonth")
    Observable<ResponseBody> getTravelByMonth(@Field("vin") String vin,
                                   @Field("monthStr") String monthStr
    );

    /**
     * lat and lon are doubles turned into text, so 31.5 is sent as "31.5". Being primitives, they
     * and status can never be left out, unlike the String fields.
     */
    @FormUrlEncoded
    @POST("prod/api/user/addAddrCollect")
    Observable<ResponseBody> addAddrCollect(@Field("userId") String userid, @Field("addrType") String addrType,
                                 @Field("addrName") String addrName, @Field("addrDetail") String addrDetail,
                                 @Field("lat") double lat, @Field("lon") double lon, @Field("status") int status,
                                 @Field("from") String from
    );

    @FormUrlEncoded
    @POST("prod/api/user/checkVerifyCode")
    Observable<ResponseBody> checkVerifyCode(@Field("phone") String phone, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("prod/api/user/resetControlCode")
    Observable<ResponseBody> resetControlCode(@Field("userid") String userid, @Field("verifyCode") String verifyCode, @Field("newCode") String newCode);

    /**
     * app_token is filled from the parameter named token. sid and mid are ints and always present,
     * while a null params string is omitted.
     */
    @FormUrlEncoded
    @POST("prod/api/device/control")
    Observable<ResponseBody> controlDevice(@Field("userId") String userId,
                                       @Field("vin") String vin,
                                       @Field("controlCode") String controlCode,
                                       @Field("sid") int sid,
                                       @Field("mid") int mid,
                                       @Field("app_token") String token,
                                       @Field("params") String params
    );

    @FormUrlEncoded
    @POST("prod/api/user/getTodoInfo")
    Observable<ResponseBean<List<TodoInfo>>> getTodoInfo(
            @Field("access_token") String access_token,
            @Field("userId") String userId
    );

    @FormUrlEncoded
    @POST("prod/api/user/editControlCode")
    Observable<ResponseBody> editControlCode(
            @Field("userid") String userid,
            @Field("oldCode") String oldCode,
            @Field("newCode") String newCode
    );

    /**
     * The record key is Id with a capital I, unlike addrId in delAddrCollect. The other fields
     * mirror addAddrCollect, including the primitive lat, lon and status.
     */
    @FormUrlEncoded
    @POST("prod/api/user/editAddrCollect")
    Observable<ResponseBody> editAddrCollect(@Field("userId") String userid, @Field("Id") String Id,
                                  @Field("addrType") String addrType, @Field("addrName") String addrName,
                                  @Field("addrDetail") String addrDetail, @Field("lat") double lat,
                                  @Field("lon") double lon, @Field("status") int status,
                                  @Field("from") String from
    );

    @FormUrlEncoded
    @POST("user/bindOpenIdToUser")
    Observable<ResponseBody> bindOpenIdToUser(@Header("Authorization") String auth, @Field("userId") String userId, @Field("openId") String openId);

    @FormUrlEncoded
    @POST("user/checkVerifyCode")
    Observable<ResponseBody> checkUserVerifyCode(@Field("phone") String phone, @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("prod/api/device/getOtaState")
    Observable<ResponseBody> getOtaState(@Field("access_token") String access_token, @Field("vin") String vin);

    @FormUrlEncoded
    @POST("prod/api/device/getUserFlowByMonth")
    Observable<ResponseBody> getUserFlowByMonth(
            @Field("vin") String vin,
            @Field("monthDate") String monthDate
    );

    @FormUrlEncoded
    @POST("prod/api/app/deleteByIds")
    Observable<ResponseBody> deleteByIds(@Field("access_token") String access_token,
                              @Field("ids") String ids
    );

    /**
     * Posts to the same path as editControlCode but sends no oldCode key at all. The presence of
     * that key is the only difference between the two requests.
     */
    @FormUrlEncoded
    @POST("prod/api/user/editControlCode")
    Observable<ResponseBody> editControlCodeWithoutOld(
            @Field("userid") String userid,
            @Field("newCode") String newCode
    );

    @FormUrlEncoded
    @POST("prod/api/user/getEmergency")
    Observable<ResponseBean<EmergencyContactBean>> getEmergency(
            @Field("userId") String userId,
            @Field("access_token") String access_token
    );

    @FormUrlEncoded
    @POST("prod/api/app/getYdPushRecordById")
    Observable<ResponseBody> getYdPushRecordById(
            @Field("access_token") String access_token,
            @Field("id") String id
    );

    /**
     * The user key here is userid in lower case, while many calls use userId. Since keys are sent
     * verbatim, the spelling must match the server.
     */
    @FormUrlEncoded
    @POST("prod/api/user/getActVehicleInfo")
    Observable<ResponseBean<CarInfo>> getActVehicleInfo(
            @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("prod/api/device/resetPowerOnPwd")
    Observable<ResponseBody> resetPowerOnPwd(@Field("userId") String userId, @Field("vin") String vin, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("prod/api/device/getPowerOnPwd")
    Observable<ResponseBody> getPowerOnPwd(@Field("vin") String vin);

    @FormUrlEncoded
    @POST("prod/api/user/delAddrCollect")
    Observable<ResponseBody> delAddrCollect(@Field("userId") String userid, @Field("addrId") String addrId, @Field("from") String from
    );

    /**
     * Sends username and password as form fields to oauth/token, the path refreshAccessToken also
     * uses, but returns an Observable instead of a Call.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<ResponseBody> loginByPassword(
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("grant_type") String grant_type,
            @Field("username") String username,
            @Field("password") String password);

    /**
     * Mirrors editUserInfo field for field. It sends the token as an Authorization header to
     * user/editUserInfo instead of as an access_token field to prod/api/user/editUserInfo.
     */
    @FormUrlEncoded
    @POST("user/editUserInfo")
    Observable<ResponseBody> editUserInfoWithAuth(
            @Header("Authorization") String authorization,
            @Field("userid") String userid,
            @Field("headicon") String headicon,
            @Field("nickname") String nickname,
            @Field("birthday") String birthday,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("sex") String sex
    );

    /**
     * pageNo and pageSize are ints with no default here, so each call must supply both, and they
     * are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("prod/api/app/selectPageListByBusinessType")
    Observable<ResponseBody> selectPageListByBusinessType(@Field("access_token") String access_token,
                                               @Field("userId") String userId,
                                               @Field("pageNo") int pageNo,
                                               @Field("pageSize") int pageSize,
                                               @Field("businessType") String businessType
    );

    /**
     * The phone number goes under telephone here, while checkVerifyCode sends it under phone.
     */
    @FormUrlEncoded
    @POST("prod/api/user/resetPassword")
    Observable<ResponseBody> resetPassword(@Field("telephone") String telephone, @Field("verifyCode") String verifyCode,
                                @Field("newPassword") String newPassword);
}
