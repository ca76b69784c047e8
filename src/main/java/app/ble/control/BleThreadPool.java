/*
 * Fixed-size executor for BLE command tasks whose threads come from BleThreadFactory with numbered
 * names, normal priority and non-daemon status.
 */
package app.ble.control;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 蓝牙命令发送线程池
 */
public class BleThreadPool extends ThreadPoolExecutor/* 构造函数依次为 核心线程数，最大线程数，线程空闲时间，线程空闲时间的单位，线程队列（未执行的任务），线程创建工厂 */ {

    /* 构造方法 */
    public BleThreadPool(int corePoolSize) {
        // Core and maximum sizes match and the queue is unbounded, so the pool never exceeds
        // corePoolSize; extra tasks wait in FIFO order without limit.
        super(corePoolSize, corePoolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new BleThreadFactory());
    }

    public static class BleThreadFactory implements ThreadFactory {
        /** 线程池编号 */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        /** 线程编号 */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        /** 线程组 */
        public final ThreadGroup threadGroup;
        /** 自定义的线程名的前缀，用于定义线程名 */
        public final String namePrefix;

        public BleThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            threadGroup = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // The first factory gives names like BLE-CTRL-POOL-1-Thread-1, then -Thread-2.
            namePrefix = "BLE-CTRL-POOL-" + poolNumber.getAndIncrement() + "-Thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 leaves the choice to the platform.
            Thread thread = new Thread(threadGroup, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
            // 如果该线程是守护线程，则设置其为非守护线程
            if (thread.isDaemon()) thread.setDaemon(false);
            // 设置线程默认优先级，5
            if (thread.getPriority() != Thread.NORM_PRIORITY) thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    }

}
