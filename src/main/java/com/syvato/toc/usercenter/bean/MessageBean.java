package com.syvato.toc.usercenter.bean;

import com.syvato.toc.common.bean.MessageInfoBean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    public int current;
    public int pages;
    public int size;
    public int unreadCount;
    public List<MessageInfoBean> records;

}
