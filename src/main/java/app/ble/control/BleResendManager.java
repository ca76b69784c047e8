/*
 * Keeps shared state for BLE resends: classifyTrend rounds each signal value into a five-slot
 * window and, when a window fills, judges it as trend 1 or 2. Two self-rescheduling tasks each
 * post a VehicleControlBean event (13 or 14) up to five times, 3000 ms apart, while resendEnabled
 * holds. The tasks share handler, and cancelResend pulls both off it.
 */
package app.ble.control;

import app.common.CommonUtils;
import android.os.Handler;

import app.common.AppLogger;

import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.VehicleControlBean;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * 蓝牙设备状态变化 重发消息
 */
public class BleResendManager {
    public final static String TAG = BleService.class.getSimpleName();

    public static BleResendManager instance;

    /**
     * When null, a task still posts its event but never reschedules, and cancelResend does
     * nothing.
     */
    public Handler handler;

    /**
     * Neither task nor cancelResend resets these counters; a task stops posting once its counter
     * reaches 5.
     */
    public int nearResendCount;
    public int awayResendCount;


    /**
     * Volatile so a change made on another thread is seen by the next task run.
     */
    public volatile boolean resendEnabled = false;

    public static synchronized BleResendManager getInstance() {
        if (null == instance) {
            instance = new BleResendManager();
        }
        return instance;
    }

    // 上次判断出的趋势
    public int lastTrend =  0;

    // 存储最近的信号值
    public final double[] recentValues = new double[5];
    /**
     * Reaches 5 when the window is full; the next call clears it and restarts at 0, so judgments
     * fall on calls 5, 10, 15 and so on, and windows never overlap.
     */
    public int valueIndex = 0;

    // 信号强度阈值和判断参数
    public int signalThreshold = 70;
    public double scaleFactor = 2.0;
    public double highThreshold = 1.0;

    /**
     * 分类信号趋势
     * @param adjustedRssi 调整后的信号值
     * @return 信号趋势，无法判断时返回上次趋势
     */
    public final int classifyTrend(double adjustedRssi) {
        // Rounds half up to two decimals from the decimal string form, so 1.005 gives 1.01.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(adjustedRssi))
                .divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP);
        adjustedRssi = bigDecimal.doubleValue();

        // 历史记录已满时清空重新记录
        if (valueIndex >= recentValues.length) {
            valueIndex = 0;
            Arrays.fill(recentValues, 0);
        }
        recentValues[valueIndex++] = adjustedRssi;

        // 默认沿用上次趋势
        int tempTrend = lastTrend;

        // With highThreshold 1.0: 1.2,1.5,1.3,1.8,2.0 has all five above it, so the result is 2.
        // 1.5,1.2,0.8,0.9,0.6 has newest 0.6 and three values at most 1, so the result is 1.
        // 1.5,1.2,1.1,0.9,1.3 meets neither and returns lastTrend, which this method only reads.
        if(valueIndex >= 5) {
            // 变量定义
            int fallCount = 0;
            int riseCount = 0;
            int greaterThanTwoCount = 0;
            int belowEqualOneCount = 0;
            // 处理数组中前n-1个值
            for (int i = 0; i < recentValues.length - 1; i++) {
                if (recentValues[i + 1] > recentValues[i]) {
                    riseCount++;
                }
                if (recentValues[i + 1] < recentValues[i]) {
                    fallCount++;
                }

                // Slot 0 is counted after the loop, so both counts cover all five values.
                if (recentValues[i + 1] > highThreshold) {
                    greaterThanTwoCount++;
                } else if (recentValues[i + 1] <= 1) {
                    belowEqualOneCount++;
                }
            }

            // 单独处理第0个数字
            if (recentValues[0] > highThreshold) {
                greaterThanTwoCount++;
            }
            if (recentValues[0] <= 1) {
                belowEqualOneCount++;
            }

            // 趋势判断：上升趋势
            if (fallCount < riseCount && adjustedRssi > highThreshold && greaterThanTwoCount >= 5) {
                tempTrend = 2;
            }
            // 趋势判断：下降趋势
            else if (fallCount > riseCount && adjustedRssi <= 1 && belowEqualOneCount >= 2) {
                tempTrend = 1;
            }else if (adjustedRssi > highThreshold && greaterThanTwoCount >= 5) {
                tempTrend = 2;
            }else if(adjustedRssi <= 1 && belowEqualOneCount >= 2) {
                tempTrend = 1;
            }
        }


        return tempTrend;
    }


    public void cancelResend() {

        AppLogger.logWithCaller(0, TAG, "Remove Near/Away Resend Msg.");
        if (null != handler) handler.removeCallbacks(nearResendTask);
        if (null != handler) handler.removeCallbacks(awayResendTask);
    }

    public final Runnable nearResendTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling only while the count is below 5 gives posts at 0, 3, 6, 9 and 12 s
            // after the first run.
            if (resendEnabled && nearResendCount < 5) {
                nearResendCount++;
                AppLogger.logWithCaller(1, TAG, ">>> 接近重发：" + nearResendCount);
                CommonUtils.postEvent(new VehicleControlBean(13));
                if (nearResendCount < 5 && null != handler) handler.postDelayed(this, 3000);
            }
        }
    };

    public final Runnable awayResendTask = new Runnable() {
        @Override
        public void run() {
            if (resendEnabled && awayResendCount < 5) {
                awayResendCount++;
                AppLogger.logWithCaller(1, TAG, ">>> 远离重发：" + awayResendCount);
                CommonUtils.postEvent(new VehicleControlBean(14));
                if (awayResendCount < 5 && null != handler) handler.postDelayed(this, 3000);
            }
        }
    };
}
