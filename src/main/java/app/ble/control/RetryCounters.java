package app.ble.control;

/**
 * Resend counts of the vehicle commands, one per command; the first send of a command sets its
 * count back to 0.
 */
public class RetryCounters {
    /**
     * These are static, so there is one set of counts for the whole process; each starts at 0.
     */
    public static int unlockRetries;
    public static int lockRetries;
    public static int flashHornsRetries;
    public static int sitBarrelsRetries;
    public static int powerLevelRetries;
    public static int changeNameRetries;
    public static int queryLockRetries;
    public static int changeAesRetries;
    public static int closeSeatHeatRetries;
    public static int seatHeatModule1Retries;
    public static int seatHeatModule2Retries;
    public static int carStatusRetries;
}
