/*
 * Holds the int array {1, 3, 4, 9} and two strings copied from CommonUtils host fields.
 */
package app.constants;

import app.common.CommonUtils;


public interface AppConstants {

    public static final int[] allowedStatusCodes = {1, 3, 4, 9};


    String primaryKey = CommonUtils.socketHost;
    String secondaryKey = CommonUtils.cdnHost;

}
