/*
 * Empty class; an instance carries no data, only its type.
 */
package com.syvato.toc.common.bean;

public class LogoutBean {
}
