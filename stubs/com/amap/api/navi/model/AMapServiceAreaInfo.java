// Stand-in for AMap's navigation SDK (not served here: a navigation engine): a type the navigation listeners name; the stand-in engine never reports it.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
