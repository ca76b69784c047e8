package app.network.service;

import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.community.bean.CityBean;

import app.base.ResponseBean;

import j.a.d;

import java.util.List;
import java.util.Map;

import p.i0.e_2;
import p.i0.f_2;
import p.i0.o_2;

/**
 * main interface includes default services
 */
public interface StoreService {

    /**
     * 获取门店列表
     */
    @e_2
    @o_2("prod/api/device/getDealerList")
    d<ResponseBean<DealerStoresBean>> getDealerList(@p.i0.d Map<String, Object> map);

    /**
     * 获取城市的列表
     */
    @f_2("prod/api/app/dictLocationAll")
    d<ResponseBean<List<CityBean>>> getCityList();
}
