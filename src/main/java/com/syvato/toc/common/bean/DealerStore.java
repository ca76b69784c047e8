/*
 * Plain holder for one dealer store. Its getters and setters store and return values as given,
 * with no checks or conversion. Location appears twice, as lng and lat and as longitude and
 * latitude. Nothing in the class ties the two pairs together, so a caller must read the pair that
 * was actually filled.
 */
package com.syvato.toc.common.bean;

public class DealerStore {

    // 店面编号
    private String dealerCode;

    // 店面名称
    private String dealerName;

    // 服务类型
    private String serviceType;

    // 联系人
    private String contact;

    private String province;

    private String city;

    private String cityName;

    private String region;

    /**
     * An unset double reads as 0.0, so a store with no coordinates looks like one at 0,0.
     */
    private double lng;

    private double lat;

    /**
     * weekDesc and week are separate strings, and neither is derived from the other.
     */
    private String weekDesc;

    // 开业时间
    private String openTime;

    // 闭店时间
    private String closeTime;

    /**
     * Stored as given; this class runs no search with it.
     */
    private String searchValue;

    private String createBy;

    private String createTime;

    private String updateBy;

    private String updateTime;

    // 详细地址
    private String address;

    /**
     * fileName, fileUrl and coverPhoto are independent strings, and no URL is built from them
     * here.
     */
    private String fileName;
    private String fileUrl;
    private String coverPhoto;

    private String poiId;

    /**
     * dealerType, dealerState and systemState accept any string, with no check against a set of
     * allowed values.
     */
    private String dealerType;
    private String dealerState;

    // 经度
    private double longitude;

    // 纬度
    private double latitude;

    // 距离
    private double distance;

    // 是否特约门店
    private boolean ifSpecial;
    private String week;

    /**
     * Follows the JavaBean "is" style for booleans. Returns false until set, since that is the
     * field default.
     */
    public boolean isIfSpecial() {
        return ifSpecial;
    }

    public void setIfSpecial(boolean ifSpecial) {
        this.ifSpecial = ifSpecial;
    }

    private String remark;
    /**
     * Held as an opaque string that nothing in this class reads or checks.
     */
    private String orderByClause;
    private String detailAddress ;

    private String manager;
    private String systemState;

    /**
     * address and detailAddress are separate fields, so setting one leaves the other unchanged.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Creation and update times are kept as strings, so no date parsing or time zone handling
     * happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSystemState() {
        return systemState;
    }

    public void setSystemState(String systemState) {
        this.systemState = systemState;
    }

    /**
     * Reads lng, not longitude; the two fields can hold different values.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekDesc() {
        return weekDesc;
    }

    public void setWeekDesc(String weekDesc) {
        this.weekDesc = weekDesc;
    }

    /**
     * Opening and closing times are plain strings, and nothing checks that closeTime falls after
     * openTime.
     */
    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public String getDealerState() {
        return dealerState;
    }

    public void setDealerState(String dealerState) {
        this.dealerState = dealerState;
    }

    /**
     * Reads longitude only. setLng and setLat do not touch it.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns whatever was set. The class computes no distance from the coordinates and fixes no
     * unit.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
