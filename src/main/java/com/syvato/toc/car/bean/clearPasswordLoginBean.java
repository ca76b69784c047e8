/*
 * Declares an empty class with no fields or methods.
 */
package com.syvato.toc.car.bean;

public class clearPasswordLoginBean {
}
