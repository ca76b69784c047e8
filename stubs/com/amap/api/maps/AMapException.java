// Stand-in for AMap's 3D map SDK (not served here: a renderer, a navigation engine): the checked exception AMapNavi.getInstance declares.
package com.amap.api.maps;

public class AMapException extends Exception {
}
