/*
 * Holds a vehicle status response in which Gson stores each numerically keyed entry as a raw
 * string. Several of those strings are themselves JSON. The typed getters decode them on demand
 * through JsonUtils into the nested classes, most of which split a value into main and deputy
 * battery parts. The getters parse on every call and keep nothing, so reading the same value
 * repeatedly repeats the parse. Fields without a getter, such as the status code entries, are read
 * as plain strings.
 */
package com.syvato.toc.common.bean;

import com.google.gson.annotations.SerializedName;
import app.common.JsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @Description  车辆状态信息
 * <p>
 */
public class VehicleStatusReturnBean implements Serializable {

    //车辆状态
    public static final String VEHICLE_PALACE_ZERO = "0";
    /**
     * These constants are Strings, matching the String type of the response fields, so comparisons
     * with them need equals rather than ==.
     */
    public static final String VEHICLE_PALACE_ONE = "1";
    public static final String VEHICLE_PALACE_TWO = "2";
    public static final String VEHICLE_PALACE_THREE = "3";

    /**
     * 电池SOC
     */
    @SerializedName("10051")
    public String batterySoc;
    /**
     * 电池充电放电状态
     */
    @SerializedName("10053")
    public String batteryCharging;
    /**
     * 电池健康度
     */
    @SerializedName("10055")
    public String batHeathPercent;
    /**
     * 电池剩余容量
     */
    @SerializedName("10057")
    public String batCapRemain;
    /**
     * 电池电流
     */
    @SerializedName("10060")
    public String batCurrent;
    /**
     * 电池电压
     */
    @SerializedName("10059")
    public String batVol;
    /**
     * 电池环境温度
     */
    @SerializedName("10058")
    public String batEnviTemp;
    /**
     * 电池满电容量
     */
    @SerializedName("10056")
    public String batCapFull;
    /**
     * 电池状况
     */
    @SerializedName("10054")
    public String batteryStatus;
    /**
     * 车辆状态码为6031
     */
    @SerializedName("6031")
    public String statusCode6031;
    /**
     * 车辆状态码为6039
     */
    @SerializedName("6039")
    public String statusCode6039;
    /**
     * 车辆状态码为6040
     */
    @SerializedName("6040")
    public String statusCode6040;
    /**
     * 车辆状态码为6041
     */
    @SerializedName("6041")
    public String statusCode6041;
    /**
     * 车辆状态码为6042
     */
    @SerializedName("6042")
    public String statusCode6042;
    /**
     * 车辆状态码为6043
     */
    @SerializedName("6043")
    public String statusCode6043;
    /**
     * 车辆状态码为6044
     */
    @SerializedName("6044")
    public String statusCode6044;
    /**
     * 车辆状态码为6045
     */
    @SerializedName("6045")
    public String statusCode6045;
    /**
     * 车辆状态码为6046
     */
    @SerializedName("6046")
    public String statusCode6046;
    /**
     * 车辆状态码为6047
     */
    @SerializedName("6047")
    public String statusCode6047;
    /**
     * 车辆状态码为6048
     */
    @SerializedName("6048")
    public String statusCode6048;
    /**
     * 车辆状态码为6049
     */
    @SerializedName("6049")
    public String statusCode6049;
    /**
     * 车辆状态码为6050
     */
    @SerializedName("6050")
    public String statusCode6050;
    /**
     * 车辆状态码为6051
     */
    @SerializedName("6051")
    public String statusCode6051;
    /**
     * 车辆状态码为6053
     */
    @SerializedName("6053")
    public String statusCode6053;
    /**
     * 车辆状态码为6054
     */
    @SerializedName("6054")
    public String statusCode6054;
    /**
     * 车辆状态码为6055
     */
    @SerializedName("6055")
    public String statusCode6055;
    /**
     * 车辆状态码为6060
     */
    @SerializedName("6060")
    public String statusCode6060;
    /**
     * 车辆状态码为6008
     */
    @SerializedName("6008")
    public String statusCode6008;
    /**
     * 车辆状态码为6009
     */
    @SerializedName("6009")
    public String statusCode6009;
    /**
     * 车辆状态码为6005
     */
    @SerializedName("6005")
    public String statusCode6005;
    /**
     * 车辆状态码为6014
     */
    @SerializedName("6014")
    public String statusCode6014;
    /**
     * 车辆状态码为6063
     */
    @SerializedName("6063")
    public String statusCode6063;
    /**
     * 车辆状态码为6064
     */
    @SerializedName("6064")
    public String statusCode6064;
    /**
     * 车辆状态码为6065
     */
    @SerializedName("6065")
    public String statusCode6065;
    /**
     * 车辆状态码为6066
     */
    @SerializedName("6066")
    public String statusCode6066;
    /**
     * 车辆状态码为6067
     */
    @SerializedName("6067")
    public String statusCode6067;
    /**
     * 车辆状态码为6035
     */
    @SerializedName("6035")
    public String statusCode6035;
    /**
     * 车辆状态码为6068
     */
    @SerializedName("6068")
    public String statusCode6068;
    /**
     * 车辆状态码为6079
     */
    @SerializedName("6079")
    public String statusCode6079;
    /**
     * 车辆状态码为6069
     */
    @SerializedName("6069")
    public String statusCode6069;
    /**
     * 车辆状态码为6034
     */
    @SerializedName("6034")
    public String statusCode6034;
    /**
     * 车辆状态码为6004
     */
    @SerializedName("6004")
    public String statusCode6004;
    /**
     * 车辆状态码为6006
     */
    @SerializedName("6006")
    public String statusCode6006;
    /**
     * 车辆状态码为6007
     */
    @SerializedName("6007")
    public String statusCode6007;
    /**
     * 车辆状态码为6030
     */
    @SerializedName("6030")
    public String statusCode6030;
    /**
     * 车辆状态码为6032
     */
    @SerializedName("6032")
    public String statusCode6032;
    /**
     * 车辆状态码为6020
     */
    @SerializedName("6020")
    public String statusCode6020;
    /**
     * 车辆状态码为6021
     */
    @SerializedName("6021")
    public String statusCode6021;
    /**
     * 车辆状态码为10000
     */
    @SerializedName("10000")
    public String statusCode10000;
    /**
     * 车辆状态码为10001
     */
    @SerializedName("10001")
    public String statusCode10001;
    /**
     * 车辆状态码为10047
     */
    @SerializedName("10047")
    public String statusCode10047;
    /**
     * 车辆状态码为10013
     */
    @SerializedName("10013")
    public String statusCode10013;

    /**
     * 车辆里程     10026
     */
    @SerializedName("10026")
    public String mileageBean;
    /**
     * 车辆密码登录返回   6001
     */
    @SerializedName("6001")
    public String passwordLogin;
    /**
     * nfc钥匙列表   10065
     */
    @SerializedName("10065")
    public String nfcKeyList;
    /**
     * 胎压监测数据  10006
     */
    @SerializedName("10006")
    public String tirePressure;
    /**
     * 灯光指示器     10005
     */
    @SerializedName("10005")
    public String lightStatus;
    /**
     * 后胎压检测 ID     6083
     */
    @SerializedName("6083")
    public String backTirePressureID;
    /**
     * 前胎压检测 ID     6082
     */
    @SerializedName("6082")
    public String frontTirePressureID;
    /**
     * 电池充电时间  10063
     */
    @SerializedName("10063")
    public String batteryChargingTime;

    /**
     * Decodes batterySoc; for example, {"mainBatterySoc":"80","deputyBatterySoc":"60"} becomes a
     * BatterySoc whose two fields hold "80" and "60", and the values stay strings.
     */
    public BatterySoc getBatterySoc() {
        return JsonUtils.fromJsonBean(batterySoc, BatterySoc.class);
    }

    /**
     * Decodes batteryCharging into its main and deputy charging values.
     */
    public BatteryCharging getBatteryCharging() {
        return JsonUtils.fromJsonBean(batteryCharging, BatteryCharging.class);
    }

    /**
     * Decodes batHeathPercent; see BatHeathPercent for how its keys land in fields with different
     * names.
     */
    public BatHeathPercent getBatHeathPercent() {
        return JsonUtils.fromJsonBean(batHeathPercent, BatHeathPercent.class);
    }

    /**
     * Decodes batCapRemain into main and deputy remaining-capacity strings.
     */
    public BatCapRemain getBatCapRemain() {
        return JsonUtils.fromJsonBean(batCapRemain, BatCapRemain.class);
    }

    /**
     * Decodes batCurrent in the same way, into main and deputy current strings.
     */
    public BatCurrent getBatCurrent() {
        return JsonUtils.fromJsonBean(batCurrent, BatCurrent.class);
    }

    /**
     * Decodes batVol into main and deputy voltage strings.
     */
    public BatVol getBatVol() {
        return JsonUtils.fromJsonBean(batVol, BatVol.class);
    }

    /**
     * Decodes batEnviTemp into main and deputy ambient temperature strings.
     */
    public BatEnviTemp getBatEnviTemp() {
        return JsonUtils.fromJsonBean(batEnviTemp, BatEnviTemp.class);
    }

    /**
     * Decodes batCapFull into main and deputy full-capacity strings.
     */
    public BatCapFull getBatCapFull() {
        return JsonUtils.fromJsonBean(batCapFull, BatCapFull.class);
    }

    /**
     * Decodes batteryStatus. The resulting fields have the same names as those of BatHeathPercent
     * but come from a different entry.
     */
    public BatteryStatus getBatteryStatus() {
        return JsonUtils.fromJsonBean(batteryStatus, BatteryStatus.class);
    }

    /**
     * Decodes the mileage entry, which must arrive as a JSON object with a "mileage" key rather
     * than as a bare number.
     */
    public MileageBean getMileageBean() {
        return JsonUtils.fromJsonBean(mileageBean, MileageBean.class);
    }

    /**
     * Unlike the other getters, this one decodes a JSON array, turning each element into one
     * NFCKeyInfo.
     */
    public List<NFCKeyInfo> getNFCKeyList() {
        return JsonUtils.fromJsonList(nfcKeyList, NFCKeyInfo.class);
    }

    /**
     * Decodes tirePressure into the two pressure readings and two warning strings of TirePressure.
     */
    public TirePressure getTirePressure() {
        return JsonUtils.fromJsonBean(tirePressure, TirePressure.class);
    }

    /**
     * Decodes lightStatus into LightStatus.
     */
    public LightStatus getLightStatus() {
        return JsonUtils.fromJsonBean(lightStatus, LightStatus.class);
    }

    /**
     * Every SerializedName key must match the incoming key exactly, including the spellings
     * "turnLndicatorLeft" and "turnLndicatorRight". Changing the spelling in the annotation alone
     * would leave those fields null.
     */
    public static class LightStatus {
        @SerializedName("lowBeam")
        public String lowBeam;
        @SerializedName("highBeam")
        public String highBeam;
        @SerializedName("turnLndicatorLeft")
        public String turnLndicatorLeft;
        @SerializedName("turnLndicatorRight")
        public String turnLndicatorRight;
    }

    /**
     * Holds a pressure value and a warning value for each of the rr and lf prefixed positions, all
     * kept as strings.
     */
    public static class TirePressure {
        @SerializedName("rrTyrePressure")
        public String rrTyrePressure;
        @SerializedName("lfTyrePressure")
        public String lfTyrePressure;
        @SerializedName("rrPressureWarning")
        public String rrPressureWarning;
        @SerializedName("lfPressureWarning")
        public String lfPressureWarning;
    }

    /**
     * This wrapper is needed because the mileage entry arrives as a JSON object holding one
     * "mileage" value.
     */
    public static class MileageBean {
        @SerializedName("mileage")
        public String mileage;
    }

    /**
     * One element of the NFC key list; num, time and uid are all kept as strings.
     */
    public static class NFCKeyInfo {
        @SerializedName("num")
        public String num;
        @SerializedName("time")
        public String time;
        @SerializedName("uid")
        public String uid;
    }

    /**
     * Sets the main and deputy pattern that the battery classes below repeat: one string per
     * battery.
     */
    public static class BatterySoc {
        @SerializedName("mainBatterySoc")
        public String mainBatterySoc;
        @SerializedName("deputyBatterySoc")
        public String deputyBatterySoc;
    }

    public static class BatteryCharging {
        @SerializedName("mainBatteryCharging")
        public String mainBatteryCharging;
        @SerializedName("deputyBatteryCharging")
        public String deputyBatteryCharging;
    }

    /**
     * The JSON keys end in BatHeathPercent, but the Java fields are named mainBatteryStatus and
     * deputyBatteryStatus. Gson goes by the annotation, so these fields hold the health values,
     * not what BatteryStatus holds.
     */
    public static class BatHeathPercent {
        @SerializedName("mainBatHeathPercent")
        public String mainBatteryStatus;
        @SerializedName("deputyBatHeathPercent")
        public String deputyBatteryStatus;
    }

    /**
     * Has the same field names as BatHeathPercent but different JSON keys, so the two classes are
     * not interchangeable.
     */
    public static class BatteryStatus {
        @SerializedName("mainBatteryStatus")
        public String mainBatteryStatus;
        @SerializedName("deputyBatteryStatus")
        public String deputyBatteryStatus;
    }

    /**
     * Full capacity for each battery, kept as strings.
     */
    public static class BatCapFull {
        @SerializedName("mainBatCapFull")
        public String mainBatCapFull;
        @SerializedName("deputyBatCapFull")
        public String deputyBatCapFull;
    }
    /**
     * Remaining capacity for each battery, kept as strings.
     */
    public static class BatCapRemain {
        @SerializedName("mainBatCapRemain")
        public String mainBatCapRemain;
        @SerializedName("deputyBatCapRemain")
        public String deputyBatCapRemain;
    }
    /**
     * Ambient temperature for each battery, kept as strings.
     */
    public static class BatEnviTemp {
        @SerializedName("mainBatEnviTemp")
        public String mainBatEnviTemp;
        @SerializedName("deputyBatEnviTemp")
        public String deputyBatEnviTemp;
    }
    /**
     * Voltage for each battery, kept as strings.
     */
    public static class BatVol {
        @SerializedName("mainBatVol")
        public String mainBatVol;
        @SerializedName("deputyBatVol")
        public String deputyBatVol;
    }
    /**
     * Current for each battery, kept as strings.
     */
    public static class BatCurrent {
        @SerializedName("mainBatCurrent")
        public String mainBatCurrent;
        @SerializedName("deputyBatCurrent")
        public String deputyBatCurrent;
    }
}
