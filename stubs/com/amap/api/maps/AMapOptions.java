// Stand-in for AMap's 3D map SDK (not served here: a renderer): the option constant the app names.
package com.amap.api.maps;

public class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
