package com.syvato.toc.common.bean;

/**
 * <Pre>
 *      app转后台时发的event
 * </Pre>
 */
public class ChangeToBackgroundBean {


}
