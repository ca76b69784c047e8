package com.syvato.toc.community.bean;

/**
 * One page of comments or replies as the comment endpoints return it; its fields join with the
 * detail screens that read them.
 */
public class BestCommentBean extends BaseBean<BestCommentBean> {
}
