package com.syvato.toc.common.bean;

/**
 * <Pre>
 *      app 转前台时发的event
 * </Pre>
 */
public class ChangeToForegroundBean {


}
