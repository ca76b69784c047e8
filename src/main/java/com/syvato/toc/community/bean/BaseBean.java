package com.syvato.toc.community.bean;

import java.io.Serializable;

/**
 * Common base of the community's reply beans, typed by the bean itself; it holds no fields of its
 * own, so each bean carries only what its reply has.
 */
public class BaseBean<T> implements Serializable {
}
