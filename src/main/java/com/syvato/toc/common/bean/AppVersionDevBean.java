/*
 * Holds an update-check response that wraps one AndroidAppInfoBean. The outer class has only a
 * getter for it and no setter or constructor, so only code that writes fields directly, such as a
 * reflection-based deserializer, can fill it. The inner bean keeps the force flag, update URL, APK
 * path, update message, version code and server version behind plain getters and setters. Both
 * version values are strings, so any comparison of them is left to the caller.
 */
package com.syvato.toc.common.bean;

public class AppVersionDevBean {

    private AndroidAppInfoBean androidAppInfo;

    public AndroidAppInfoBean getAndroidAppInfo() {
        return androidAppInfo;
    }

    public static class AndroidAppInfoBean {
        /**
         * Read through isForceOnline, following the boolean getter convention.
         */
        private boolean forceOnline;
        private String updateUrl;
        private String apkPath;
        private String serviceUpdateMsg;
        private String versionCode;
        private String serverVersion;

        public String getApkPath() {
            return apkPath;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public String getServiceUpdateMsg() {
            return serviceUpdateMsg;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public boolean isForceOnline() {
            return forceOnline;
        }

        public void setApkPath(final String apkPath) {
            this.apkPath = apkPath;
        }

        public void setForceOnline(final boolean forceOnline) {
            this.forceOnline = forceOnline;
        }

        public void setServerVersion(final String serverVersion) {
            this.serverVersion = serverVersion;
        }

        public void setServiceUpdateMsg(final String serviceUpdateMsg) {
            this.serviceUpdateMsg = serviceUpdateMsg;
        }

        public void setUpdateUrl(final String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setVersionCode(final String versionCode) {
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            return "AndroidAppInfoBean{" +
                    "apkPath='" + apkPath + '\'' +
                    ", serverVersion='" + serverVersion + '\'' +
                    ", serviceUpdateMsg='" + serviceUpdateMsg + '\'' +
                    ", updateUrl='" + updateUrl + '\'' +
                    ", forceOnline=" + forceOnline +
                    ", versionCode='" + versionCode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppVersionDevBean{" +
                "androidAppInfo=" + androidAppInfo +
                '}';
    }
}
