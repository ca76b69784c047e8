package com.syvato.toc.common.bean;

import app.common.JsonUtils;

import java.io.Serializable;

/**
 * <Pre>
 *      消息类型
 * </Pre>
 */
public class MessageBean implements Serializable {

    /**
     * Set by initExtra from the extra JSON, and left at its previous value when that text is not a
     * number.
     */
    public long id;
    public String messageId;
    // 扩展字段。可以将消息跳转的Activity，title,参数等信息存入
    public String extra;
    // 消息。通知显示内容
    public String message;
    public String contentType;

    // app端显示
    public String title;
    public String senderId;
    public String appId;
    // 透传业务消息类型
    public String businessType;
    public int notifyId;
    public long pushTime;
    //    跳转类型
    public int jumpType = -1;
    //    跳转Activity全路径
    public String url;
    //    消息发送时间
    public String time;
    //    Vin码
    public String vin;
    //    消息有效结束时间
    public String endTime;

    /**
     * Parses json into an ExtraBean, then copies url, time, vin and endTime across. messageid and
     * jumpType are converted in separate try blocks, so a bad value leaves only that one field
     * unchanged and the rest still apply. For example, jumpType "2" sets 2, while "abc" keeps the
     * prior value, which is -1 on a new bean.
     */
    public void initExtra(String json) {
        ExtraBean extraBean = JsonUtils.fromJsonBean(json, ExtraBean.class);
        try {
            id = Long.parseLong(extraBean.messageid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = extraBean.url;
        time = extraBean.time;
        vin = extraBean.vin;
        url = extraBean.url;
        endTime = extraBean.endTime;

        try {
            jumpType = Integer.parseInt(extraBean.jumpType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "id=" + id +
                ", messageId='" + messageId + '\'' +
                ", extra='" + extra + '\'' +
                ", message='" + message + '\'' +
                ", contentType='" + contentType + '\'' +
                ", title='" + title + '\'' +
                ", senderId='" + senderId + '\'' +
                ", appId='" + appId + '\'' +
                ", businessType='" + businessType + '\'' +
                ", notifyId=" + notifyId +
                ", jumpType=" + jumpType +
                ", url='" + url + '\'' +
                ", time='" + time + '\'' +
                ", vin='" + vin + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    /**
     * Shape of the extra JSON. messageid and jumpType arrive as strings, and initExtra turns them
     * into numbers.
     */
    public static class ExtraBean {
        public long id;
        public String messageid;
        public String url;
        public String jumpType;
        public String time;
        public String vin;
        public String endTime;
    }
}
