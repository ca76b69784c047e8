package app.constants;

import app.common.CommonUtils;


public interface PreferenceKeys {

    /**
     * Two constant strings, each copied from a CommonUtils host field when the interface is
     * initialized.
     */
    public static final String primaryPrefKey = CommonUtils.uploadHost;
    public static final String secondaryPrefKey = CommonUtils.webHost;

}
