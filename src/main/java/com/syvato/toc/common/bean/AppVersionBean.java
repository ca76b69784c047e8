/*
 * Holds a version-check response with a result flag, a message, a code and an object that has one
 * release record for iOS and one for Android. Both release records have the same fields: name,
 * code, content, download URL, audit status and force-update flag. Each toString embeds the nested
 * ones, so logging the outer bean prints the whole response on one line.
 */
package com.syvato.toc.common.bean;

public class AppVersionBean {

    public boolean result;
    public String message;
    public String code;
    public ObjectBean object;


    public static class ObjectBean {
        public IosBean ios;
        /**
         * The field name Android is capitalised and must stay as written, because nothing here
         * maps it to a different key.
         */
        public AndroidBean Android;

        public static class IosBean {
            public String releaseName;
            public int auditStatus;
            public String releaseCode;
            public String releaseContent;
            public String downloadUrl;
            public int forceUpdate;

            @Override
            public String toString() {
                return "IosBean{" +
                        "releaseCode='" + releaseCode + '\'' +
                        ", releaseContent='" + releaseContent + '\'' +
                        ", auditStatus=" + auditStatus +
                        ", downloadUrl='" + downloadUrl + '\'' +
                        ", releaseName='" + releaseName + '\'' +
                        ", forceUpdate=" + forceUpdate +
                        '}';
            }
        }

        public static class AndroidBean {
            public String releaseName;
            public int auditStatus;
            public String releaseCode;
            public String releaseContent;
            public String downloadUrl;
            public int forceUpdate;

            @Override
            public String toString() {
                return "AndroidBean{" +
                        "releaseCode='" + releaseCode + '\'' +
                        ", releaseContent='" + releaseContent + '\'' +
                        ", auditStatus=" + auditStatus +
                        ", downloadUrl='" + downloadUrl + '\'' +
                        ", releaseName='" + releaseName + '\'' +
                        ", forceUpdate=" + forceUpdate +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "ObjectBean{" +
                    "ios=" + ios +
                    ", Android=" + Android +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", object=" + object +
                '}';
    }
}
