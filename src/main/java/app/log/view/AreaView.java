/*
 * Callbacks through which a view receives area data (code, list, province, district and street
 * names, a region with its name, a birthday) and region or area errors as a code and message.
 */
package app.log.view;

import app.base.IBaseView;

import com.syvato.toc.common.bean.AreaBean;

import java.util.List;

public interface AreaView extends IBaseView {

    void setAreaCode(String areaCode);

    void setAreaList(List<AreaBean> areaList);

    void setProvinceName(String provinceName);

    void setBirthday(String birthday);

    void setDistrictName(String districtName);

    void setStreetName(String streetName);

    void setRegion(String region, String regionName);

    void showRegionError(int code, String msg);

    void showAreaError(int code, String msg);
}
