/*
 * Empty abstract base that gives the app's log tasks a common SendLogRunnable subtype.
 */
package app.log.task;

import com.dianping.logan.SendLogRunnable;

public abstract class AbstractLogTask extends SendLogRunnable {

}
