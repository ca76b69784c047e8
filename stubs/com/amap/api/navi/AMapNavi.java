// Stand-in for AMap's navigation SDK (not served here: a navigation engine): routes of straight segments, guidance along them.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation engine, with no road network: a drive route runs in straight segments through
 * its points, timed at 40 km/h; a multiple-route strategy adds two detours that leave each leg at
 * its middle, 15% and 30% of its length to the left and right. Points must be set and in China
 * (AMap's error codes 3/6/21 and 10/11/12 otherwise). Navigation follows the device position
 * (GPS, through {@link AMapLocationClient}) or drives the route at 40 km/h (emulator), reporting
 * the current step's remaining distance and manoeuvre, and arrival within 30 m of the end.
 * Results reach the listeners through the main looper.
 */
public class AMapNavi {

    private static final double SPEED = 40 / 3.6;
    private static final double ARRIVE_METERS = 30;
    private static final int EMULATOR = 2;
    private static final int MULTIPLE_ROUTES = 10;
    private static final int FIRST_ROUTE_ID = 12;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private AMapNaviPath path;
    private boolean innerVoice;
    private boolean callbackText;
    private boolean speaking;
    private int naviType;
    private AMapLocationClient gps;
    private boolean signalWeak;
    private int step;
    private double driven;

    private AMapNavi(Context context) {
        this.context = context;
    }

    /** One engine per application (a new application, as each Robolectric test has, gets a new one). */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AMapNavi(application);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Without a road network only the number of routes can follow the wishes. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        // The four avoid and prioritise flags are ignored here, unlike AMap's strategyConvert,
        // which gives a different strategy code for each combination of them.
        return multipleRoute ? MULTIPLE_ROUTES : 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        int error = check(start, 3, 10);
        if (error == 0) {
            error = check(end, 6, 11);
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(start);
        if (wayPoints != null) {
            for (NaviLatLng wayPoint : wayPoints) {
                if (error == 0) {
                    error = check(wayPoint, 21, 12);
                }
                stops.add(wayPoint);
            }
        }
        stops.add(end);
        if (error != 0) {
            final int code = error;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : listeners) {
                        listener.onCalculateRouteFailure(code);
                        listener.onCalculateRouteFailure(new AMapCalcRouteResult(code, new int[0]));
                    }
                }
            });
            return true;
        }
        paths.clear();
        final int[] routeIds = new int[strategy >= MULTIPLE_ROUTES ? 3 : 1];
        for (int k = 0; k < routeIds.length; k++) {
            routeIds[k] = FIRST_ROUTE_ID + k;
            paths.put(routeIds[k], measure(k == 0 ? stops : detour(stops, k)));
        }
        path = paths.get(routeIds[0]);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteSuccess(routeIds);
                    listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0, routeIds));
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** Makes the route with this id the one navigation follows. */
    public boolean selectRouteId(int routeId) {
        AMapNaviPath selected = paths.get(routeId);
        if (selected == null) {
            return false;
        }
        path = selected;
        return true;
    }

    /** With the inner voice the text goes to the listeners only when asked for and while speaking. */
    public void setUseInnerVoice(boolean useInnerVoice, boolean isCallBackText) {
        // No sound is played here, unlike AMap's built-in voice, which speaks the guidance; the
        // flags only decide whether the text reaches the listeners.
        innerVoice = useInnerVoice;
        callbackText = isCallBackText;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /** Starts guidance along the selected route: type 2 drives it (emulator), any other follows the device. */
    public boolean startNavi(final int type) {
        if (path == null) {
            return false;
        }
        stopNavi();
        naviType = type;
        signalWeak = false;
        driven = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(type);
                }
            }
        });
        if (type == EMULATOR) {
            handler.post(drive);
        } else {
            gps = new AMapLocationClient(context);
            gps.setLocationOption(new AMapLocationClientOption().setInterval(1000));
            gps.setLocationListener(follow);
            gps.startLocation();
        }
        return true;
    }

    public void stopGPS() {
        if (gps != null) {
            gps.onDestroy();
            gps = null;
        }
    }

    public void stopNavi() {
        naviType = 0;
        step = -1;
        stopGPS();
        handler.removeCallbacks(drive);
    }

    private final AMapLocationListener follow = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (naviType == 0) {
                return;
            }
            boolean weak = location.getErrorCode() != 0;
            if (weak != signalWeak) {
                signalWeak = weak;
                for (AMapNaviListener listener : listeners) {
                    listener.onGpsSignalWeak(weak);
                }
            }
            if (weak) {
                return;
            }
            // The fix is placed on the nearest point of the route (flat projection per segment).
            List<NaviLatLng> coords = path.getCoordList();
            int nearest = 0;
            double nearestShare = 0;
            double nearestDistance = Double.MAX_VALUE;
            for (int i = 0; i + 1 < coords.size(); i++) {
                NaviLatLng a = coords.get(i);
                NaviLatLng b = coords.get(i + 1);
                double cos = Math.cos(Math.toRadians(a.getLatitude()));
                double bx = (b.getLongitude() - a.getLongitude()) * cos;
                double by = b.getLatitude() - a.getLatitude();
                double px = (location.getLongitude() - a.getLongitude()) * cos;
                double py = location.getLatitude() - a.getLatitude();
                double square = bx * bx + by * by;
                double share = square == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / square));
                double distance = Math.hypot(px - share * bx, py - share * by);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = i;
                    nearestShare = share;
                }
            }
            // However far the fix lies from the route, it is only placed on it: this stub never
            // recalculates the route or calls onReCalculateRouteForYaw or onLocationChange, which
            // AMap's engine does when the car leaves the route and for each position.
            report(nearest, nearestShare);
        }
    };

    private final Runnable drive = new Runnable() {
        @Override
        public void run() {
            List<NaviLatLng> coords = path.getCoordList();
            double left = driven;
            int last = coords.size() - 2;
            for (int i = 0; i <= last; i++) {
                double length = length(coords, i);
                if (left <= length || i == last) {
                    report(i, length == 0 ? 1 : Math.min(1, left / length));
                    break;
                }
                left -= length;
            }
            driven += SPEED;
            if (naviType == EMULATOR) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** Guidance at a share of the way along segment i. */
    private void report(int segment, double share) {
        List<NaviLatLng> coords = path.getCoordList();
        double stepLeft = length(coords, segment) * (1 - share);
        double pathLeft = stepLeft;
        for (int i = segment + 1; i + 1 < coords.size(); i++) {
            pathLeft += length(coords, i);
        }
        // Way points are passed without a call to onArrivedWayPoint, which AMap makes at each one;
        // only coming within 30 m of the end finishes guidance here.
        if (pathLeft <= ARRIVE_METERS) {
            int type = naviType;
            stopNavi();
            announce("已到达目的地附近，本次导航结束");
            for (AMapNaviListener listener : listeners) {
                listener.onArriveDestination();
                if (type == EMULATOR) {
                    listener.onEndEmulatorNavi();
                }
            }
            return;
        }
        int icon = icon(coords, segment);
        if (segment != step) {
            announce((step == -1 ? "开始导航，" : "") + "前方" + Math.round(stepLeft) + "米" + action(icon));
            step = segment;
        }
        // Only the current step's remaining distance and icon are set here, whereas AMap's
        // NaviInfo also reports the whole route's remaining distance and time and the road names.
        NaviInfo info = new NaviInfo();
        info.setCurStepRetainDistance((int) Math.round(stepLeft));
        info.setIconType(icon);
        for (AMapNaviListener listener : listeners) {
            listener.onNaviInfoUpdate(info);
        }
    }

    private void announce(String text) {
        if (innerVoice ? speaking && callbackText : true) {
            for (AMapNaviListener listener : listeners) {
                listener.onGetNavigationText(1, text);
            }
        }
    }

    /** 0 for a usable point, else the code for an unset/invalid one or one without roads (outside China). */
    private static int check(NaviLatLng point, int invalid, int noRoad) {
        if (point == null || (point.getLatitude() == 0 && point.getLongitude() == 0)
                || Math.abs(point.getLatitude()) > 90 || Math.abs(point.getLongitude()) > 180) {
            return invalid;
        }
        if (point.getLatitude() < 3.8 || point.getLatitude() > 53.6 || point.getLongitude() < 73.5
                || point.getLongitude() > 135.1) {
            return noRoad;
        }
        return 0;
    }

    private static AMapNaviPath measure(List<NaviLatLng> coords) {
        double length = 0;
        for (int i = 0; i + 1 < coords.size(); i++) {
            length += length(coords, i);
        }
        return new AMapNaviPath(coords, (int) Math.round(length), (int) Math.round(length / SPEED));
    }

    /** The stops with a turning point added in the middle of each leg, off to the left (odd k) or right. */
    private static List<NaviLatLng> detour(List<NaviLatLng> stops, int k) {
        double share = 0.15 * k * (k % 2 == 1 ? 1 : -1);
        List<NaviLatLng> coords = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i);
            coords.add(a);
            if (i + 1 < stops.size()) {
                NaviLatLng b = stops.get(i + 1);
                double middleLat = (a.getLatitude() + b.getLatitude()) / 2;
                double middleLng = (a.getLongitude() + b.getLongitude()) / 2;
                double cos = Math.cos(Math.toRadians(middleLat));
                double east = (b.getLongitude() - a.getLongitude()) * cos;
                double north = b.getLatitude() - a.getLatitude();
                // (-north, east) points to the left of the leg.
                coords.add(new NaviLatLng(middleLat + east * share, middleLng - north * share / cos));
            }
        }
        return coords;
    }

    private static double length(List<NaviLatLng> coords, int segment) {
        NaviLatLng a = coords.get(segment);
        NaviLatLng b = coords.get(segment + 1);
        return PlaceTable.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /** AMap's icon of the manoeuvre at the end of segment i, from the turn onto the next one. */
    private static int icon(List<NaviLatLng> coords, int segment) {
        if (segment + 2 >= coords.size()) {
            return 15;
        }
        double turn = bearing(coords.get(segment + 1), coords.get(segment + 2))
                - bearing(coords.get(segment), coords.get(segment + 1));
        turn = ((turn % 360) + 540) % 360 - 180;
        double angle = Math.abs(turn);
        boolean right = turn > 0;
        if (angle < 20) {
            return 9;
        }
        if (angle < 60) {
            return right ? 5 : 4;
        }
        if (angle < 135) {
            return right ? 3 : 2;
        }
        if (angle < 170) {
            return right ? 7 : 6;
        }
        return right ? 19 : 8;
    }

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        return Math.toDegrees(Math.atan2((b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude())),
                b.getLatitude() - a.getLatitude()));
    }

    private static String action(int icon) {
        switch (icon) {
            case 2: return "左转";
            case 3: return "右转";
            case 4: return "向左前方行驶";
            case 5: return "向右前方行驶";
            case 6: return "向左后方行驶";
            case 7: return "向右后方行驶";
            case 8: return "左转掉头";
            case 19: return "右转掉头";
            case 15: return "到达目的地";
            default: return "直行";
        }
    }
}
