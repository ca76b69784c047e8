/*
 * Holds one message-list entry filled from JSON and offers two derived views: getCreateTime turns
 * the createAt string into a relative label through formatCreateDate, and getExtras parses the
 * extras JSON string into ExtrasBean. The time constants are millisecond spans that
 * formatCreateDate compares the message's age against. FORMAT is one static parser shared by every
 * instance.
 */
package com.syvato.toc.common.bean;

import android.text.TextUtils;

import app.common.JsonUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class MessageInfoBean implements Serializable {

    private static final long ONE_DAY_TIME_LENGTH = 24L * 60 * 60 * 1000;//一天时间长度

    private static final long ONE_HOUR_TIME_LENGTH = 60L * 60 * 1000;//一小时时间长度

    private static final long ONE_MINUTE_TIME_LENGTH = 1L * 60 * 1000;//一分钟时间长度

    private static final long ONE_SECOND_TIME_LENGTH = 1000;//一秒时间长度

    private static final long SEVEN_DAY_TIME_LENGTH = 7L * ONE_DAY_TIME_LENGTH;//七天时间长度

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());//时间格式对象
    public String icon;
    public String userId;
    public String time;
    public String businessType;
    public String msgTitle;
    public String msgContent;
    public int unReadCount;
    public String createAt;
    public String extras;
    public long id;
    public int isRead;//已读状态


    /**
     * Picks the largest unit whose span the age strictly exceeds and floors the count. For
     * example, an age of 12,000,000 ms is not over a day but is over an hour, so it returns
     * 12,000,000 / 3,600,000 = "3小时前". An age of exactly one day falls into the hour branch as
     * "24小时前". A createTime that fails to parse, or one older than seven days, comes back
     * unchanged. A future time gives a negative age, which reaches the seconds branch.
     */
    private String formatCreateDate(long now, String createTime) {

        long creaDate;

        //将createDate转成毫秒值
        try {
            Date date = FORMAT.parse(createTime);
            creaDate = Objects.requireNonNull(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return createTime;
        }

        long diffDate = now - creaDate;

        if (diffDate> SEVEN_DAY_TIME_LENGTH){
           return createTime;
        }
        if (diffDate >ONE_DAY_TIME_LENGTH){
            return diffDate /ONE_DAY_TIME_LENGTH +"天前";
        }
        if (diffDate >ONE_HOUR_TIME_LENGTH){
            return diffDate /ONE_HOUR_TIME_LENGTH +"小时前";
        }
        if (diffDate >ONE_MINUTE_TIME_LENGTH){
            return diffDate /ONE_MINUTE_TIME_LENGTH +"分钟前";
        }
        return diffDate /ONE_SECOND_TIME_LENGTH +"秒前";
    }

    /**
     * 获取消息创建时间
     */
    public String getCreateTime(){
        // TextUtils.isEmpty covers both null and "", so neither reaches the parser and both give
        // null.
        if (!TextUtils.isEmpty(createAt)) {
            return formatCreateDate(System.currentTimeMillis(), createAt);
        }
        return null;
    }

    public ExtrasBean getExtras() {
        return JsonUtils.fromJsonBean(extras, ExtrasBean.class);
    }

    public static class ExtrasBean implements Serializable {
        public String vin;
        public String message;
        public String url;
        public String jumpType; //跳转业务类型
    }
}
