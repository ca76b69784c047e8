/*
 * Wraps the Android update details in one nested AndroidAppInfo object, which getAndroidAppInfo
 * returns as null until it is set.
 */
package com.syvato.toc.common.bean;

public class DevAppVersionBean {

    private AndroidAppInfo androidAppInfo;

    public AndroidAppInfo getAndroidAppInfo() {
        return androidAppInfo;
    }

    public void setAndroidAppInfo(AndroidAppInfo androidAppInfo) {
        this.androidAppInfo = androidAppInfo;
    }

    /**
     * Update details: paths, URL, message and versions as strings, plus one boolean force flag.
     */
    public static class AndroidAppInfo {

        private String apkPath;
        /**
         * Defaults to false when never set.
         */
        private boolean forceOnline;
        private String serverVersion;
        private String serviceUpdateMsg;
        private String updateUrl;
        /**
         * Kept as a string, so comparing it with a numeric installed version needs parsing by the
         * caller.
         */
        private String versionCode;
        public String getApkPath() {
            return apkPath;
        }

        public void setApkPath(String apkPath) {
            this.apkPath = apkPath;
        }

        public boolean getForceOnline() {
            return forceOnline;
        }

        public void setForceOnline(boolean forceOnline) {
            this.forceOnline = forceOnline;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public void setServerVersion(String serverVersion) {
            this.serverVersion = serverVersion;
        }

        public String getServiceUpdateMsg() {
            return serviceUpdateMsg;
        }

        public void setServiceUpdateMsg(String serviceUpdateMsg) {
            this.serviceUpdateMsg = serviceUpdateMsg;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

    }
}
