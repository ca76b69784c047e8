package com.syvato.toc.common.bean;

/**
 * @Description 退出App
 * <p>
 */
public class QuitAppBean {
}
