// Stand-in for AMap's 3D map SDK (not served here: a renderer): one camera move, applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, float width, float height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
