/*
 * Lazily creates one shared holder whose mutable pathList callers read and modify directly.
 */
package app.map.state;

import com.syvato.toc.common.bean.CarByBikeMapReturnBean;

import java.util.ArrayList;
import java.util.List;

public class RoutePathCache {
    public static RoutePathCache instance;

    /**
     * Starts as an empty list, so a new instance is never null here.
     */
    public List<CarByBikeMapReturnBean.PathListBean> pathList = new ArrayList<>();

    public static synchronized RoutePathCache getInstance() {
        if (instance == null) {
            instance = new RoutePathCache();
        }
        return instance;}
}
