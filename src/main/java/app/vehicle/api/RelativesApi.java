/*
 * Declares a single query, by vin and phone, that emits a ResponseBean wrapping a list of
 * RelativesAccountBean.
 */
package app.vehicle.api;

import com.syvato.toc.car.bean.RelativesAccountBean;

import app.base.ResponseBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 获取亲友
 */
public interface RelativesApi {
    Observable<ResponseBean<List<RelativesAccountBean>>> queryRelatives(String vin, String phone);

}
