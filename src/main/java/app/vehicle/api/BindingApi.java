package app.vehicle.api;

import j.a.d;

import m.m0;

public interface BindingApi {

    /**
     * Returns the raw response body type m0 rather than a ResponseBean, so subscribers must parse
     * the body themselves.
     */
    d<m0> requestBinding(String vin, String phone);

}
