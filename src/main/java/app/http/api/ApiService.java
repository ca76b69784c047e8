package app.http.api;

import com.syvato.toc.common.bean.AreaBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.EmergencyContactBean;
import com.syvato.toc.common.bean.TodoInfo;

import app.base.ResponseBean;

import java.util.List;

import m.d0;
import m.m0;

import p.i0.c;
import p.i0.e_2;
import p.i0.i_2;
import p.i0.l_2;
import p.i0.o_2;
import p.i0.q;

public interface ApiService {

    @o_2("/prod/api/app/dictLocationAll")
    j.a.d<ResponseBean<List<AreaBean>>> getDictLocationAll();

    @e_2
    @o_2("user/unBindOpenIdToUser")
    j.a.d<m0> unBindOpenIdToUser(@i_2("Authorization") String auth, @c("userId") String userId);

    @e_2
    @o_2("prod/api/device/clearPowerOnPwd")
    j.a.d<m0> clearPowerOnPwd(@c("userId") String userId, @c("vin") String vin, @c("oldPwd") String pwd);

    @e_2
    @o_2("prod/api/user/sendVerifyCode")
    j.a.d<m0> sendVerifyCode(@c("username") String username);

    @e_2
    @o_2("prod/api/device/cancelVehicleSos")
    j.a.d<m0> cancelVehicleSos(
            @c("access_token") String access_token,
            @c("todoId") String todoId
    );

    @e_2
    @o_2("prod/api/device/editPowerOnPwd")
    j.a.d<m0> editPowerOnPwd(@c("userId") String userId, @c("vin") String vin,
                             @c("oldCode") String oldCode, @c("newCode") String newCode);

    @e_2
    @o_2("prod/api/location/trace_info")
    j.a.d<m0> getTravelInfo(@c("vin") String vin, @c("queryDay") String queryDay);

    @e_2
    @o_2("prod/api/user/getControlCode")
    j.a.d<m0> getControlCode(@c("userId") String userId);

    @e_2
    @o_2("prod/api/user/delAddrCollections")
    j.a.d<m0> delAddrCollections(@c("userId") String userId, @c("addrIds") String addrIds, @c("from") String from);


    @e_2
    @o_2("user/unBindRegistionIdToUser")
    j.a.d<ResponseBean<String>> unBindRegistionIdToUser(@i_2("Authorization") String auth, @c("userId") String userId);

    @e_2
    @o_2("user/checkNickName")
    j.a.d<m0> checkNickName(@i_2("Authorization") String authorization, @c("nickname") String nickname);

    @e_2
    @o_2("prod/api/user/editTodoInfo")
    j.a.d<ResponseBean<List<TodoInfo>>> editTodoInfo(
            @c("access_token") String access_token,
            @c("todoId") String todoId,
            @c("status") String status
    );

    @e_2
    @o_2("prod/api/user/collectAddressList")
    j.a.d<m0> collectAddressList(@c("userId") String userId);

    @e_2
    @o_2("oauth/token")
    p.d<m0> refreshAccessToken(@c("refresh_token") String reford_token,
                                   @c("client_id") String client_id,
                                   @c("client_secret") String client_secret,
                                   @c("grant_type") String grant_type);

    @e_2
    @o_2("user/registByWx")
    j.a.d<m0> registByWx(@c("wechatid") String wechatid, @c("username") String username,
                         @c("nickname") String nickname, @c("headicon") String headicon);

    @e_2
    @o_2("user/sendVerifyCode")
    j.a.d<m0> sendUserVerifyCode(@c("username") String username);

    @e_2
    @o_2("prod/api/user/editUserInfo")
    j.a.d<m0> editUserInfo(
            @c("access_token") String access_token,
            @c("userid") String userid,
            @c("headicon") String headicon,
            @c("nickname") String nickname,
            @c("birthday") String birthday,
            @c("province") String province,
            @c("city") String city,
            @c("area") String area,
            @c("sex") String sex
    );

    @e_2
    @o_2("prod/api/public/iccid/check")
    j.a.d<m0> checkIccid(@c("iccid") String iccid);

    @e_2
    @o_2("prod/api/device/getVehicleStatus")
    j.a.d<m0> getVehicleStatus(
            @c("vin") String vin,
            @c("sid") int sid,
            @c("mid") int mid,
            @c("tlvList") String tlvList
    );

    @e_2
    @o_2("prod/api/location/getTravelYear")
    j.a.d<m0> getTravelYear(@c("vin") String vin);

    @e_2
    @o_2("user/bindRegistionIdToUser")
    j.a.d<ResponseBean<String>> bindRegistionIdToUser(@i_2("Authorization") String authorization,
                                                          @c("userId") String userId,
                                                          @c("registionId") String registionId,
                                                          @c("appPhoneModel") String appPhoneModel,
                                                          @c("appSystemVersion") String appSystemVersion,
                                                          @c("appVersion") String appVersion,
                                                          @c("appPlatform") String appPlatform
    );

    @e_2
    @o_2("prod/api/user/checkControlCode")
    j.a.d<m0> checkControlCode(@c("userId") String userId,
                                   @c("controlCode") String controlCode
    );

    @l_2
    @o_2("prod/api/system/upload")
    j.a.d<m0> uploadSystemFile(@q d0.c file);

    @e_2
    @o_2("prod/api/location/getTravelByMonth")
    j.a.d<m0> getTravelByMonth(@c("vin") String vin,
                                   @c("monthStr") String monthStr
    );

    @e_2
    @o_2("prod/api/user/addAddrCollect")
    j.a.d<m0> addAddrCollect(@c("userId") String userid, @c("addrType") String addrType,
                                 @c("addrName") String addrName, @c("addrDetail") String addrDetail,
                                 @c("lat") double lat, @c("lon") double lon, @c("status") int status,
                                 @c("from") String from
    );

    @e_2
    @o_2("prod/api/user/checkVerifyCode")
    j.a.d<m0> checkVerifyCode(@c("phone") String phone, @c("verifyCode") String verifyCode);

    @e_2
    @o_2("prod/api/user/resetControlCode")
    j.a.d<m0> resetControlCode(@c("userid") String userid, @c("verifyCode") String verifyCode, @c("newCode") String newCode);

    @e_2
    @o_2("prod/api/device/control")
    j.a.d<m0> controlDevice(@c("userId") String userId,
                                       @c("vin") String vin,
                                       @c("controlCode") String controlCode,
                                       @c("sid") int sid,
                                       @c("mid") int mid,
                                       @c("app_token") String token,
                                       @c("params") String params
    );

    @e_2
    @o_2("prod/api/user/getTodoInfo")
    j.a.d<ResponseBean<List<TodoInfo>>> getTodoInfo(
            @c("access_token") String access_token,
            @c("userId") String userId
    );

    @e_2
    @o_2("prod/api/user/editControlCode")
    j.a.d<m0> editControlCode(
            @c("userid") String userid,
            @c("oldCode") String oldCode,
            @c("newCode") String newCode
    );

    @e_2
    @o_2("prod/api/user/editAddrCollect")
    j.a.d<m0> editAddrCollect(@c("userId") String userid, @c("Id") String Id,
                                  @c("addrType") String addrType, @c("addrName") String addrName,
                                  @c("addrDetail") String addrDetail, @c("lat") double lat,
                                  @c("lon") double lon, @c("status") int status,
                                  @c("from") String from
    );

    @e_2
    @o_2("user/bindOpenIdToUser")
    j.a.d<m0> bindOpenIdToUser(@i_2("Authorization") String auth, @c("userId") String userId, @c("openId") String openId);

    @e_2
    @o_2("user/checkVerifyCode")
    j.a.d<m0> checkUserVerifyCode(@c("phone") String phone, @c("verifyCode") String verifyCode);

    @e_2
    @o_2("prod/api/device/getOtaState")
    j.a.d<m0> getOtaState(@c("access_token") String access_token, @c("vin") String vin);

    @e_2
    @o_2("prod/api/device/getUserFlowByMonth")
    j.a.d<m0> getUserFlowByMonth(
            @c("vin") String vin,
            @c("monthDate") String monthDate
    );

    @e_2
    @o_2("prod/api/app/deleteByIds")
    j.a.d<m0> deleteByIds(@c("access_token") String access_token,
                              @c("ids") String ids
    );

    @e_2
    @o_2("prod/api/user/editControlCode")
    j.a.d<m0> editControlCodeWithoutOld(
            @c("userid") String userid,
            @c("newCode") String newCode
    );

    @e_2
    @o_2("prod/api/user/getEmergency")
    j.a.d<ResponseBean<EmergencyContactBean>> getEmergency(
            @c("userId") String userId,
            @c("access_token") String access_token
    );

    @e_2
    @o_2("prod/api/app/getYdPushRecordById")
    j.a.d<m0> getYdPushRecordById(
            @c("access_token") String access_token,
            @c("id") String id
    );

    @e_2
    @o_2("prod/api/user/getActVehicleInfo")
    j.a.d<ResponseBean<CarInfo>> getActVehicleInfo(
            @c("userid") String userid
    );

    @e_2
    @o_2("prod/api/device/resetPowerOnPwd")
    j.a.d<m0> resetPowerOnPwd(@c("userId") String userId, @c("vin") String vin, @c("pwd") String pwd);

    @e_2
    @o_2("prod/api/device/getPowerOnPwd")
    j.a.d<m0> getPowerOnPwd(@c("vin") String vin);

    @e_2
    @o_2("prod/api/user/delAddrCollect")
    j.a.d<m0> delAddrCollect(@c("userId") String userid, @c("addrId") String addrId, @c("from") String from
    );

    @e_2
    @o_2("oauth/token")
    j.a.d<m0> loginByPassword(
            @c("client_id") String client_id,
            @c("client_secret") String client_secret,
            @c("grant_type") String grant_type,
            @c("username") String username,
            @c("password") String password);

    @e_2
    @o_2("user/editUserInfo")
    j.a.d<m0> editUserInfoWithAuth(
            @i_2("Authorization") String authorization,
            @c("userid") String userid,
            @c("headicon") String headicon,
            @c("nickname") String nickname,
            @c("birthday") String birthday,
            @c("province") String province,
            @c("city") String city,
            @c("area") String area,
            @c("sex") String sex
    );

    @e_2
    @o_2("prod/api/app/selectPageListByBusinessType")
    j.a.d<m0> selectPageListByBusinessType(@c("access_token") String access_token,
                                               @c("userId") String userId,
                                               @c("pageNo") int pageNo,
                                               @c("pageSize") int pageSize,
                                               @c("businessType") String businessType
    );

    @e_2
    @o_2("prod/api/user/resetPassword")
    j.a.d<m0> resetPassword(@c("telephone") String telephone, @c("verifyCode") String verifyCode,
                                @c("newPassword") String newPassword);
}
