package com.syvato.toc.community.bean;

/**
 * One comment of an article or a post as the comment endpoints return it; its fields join with
 * the detail screens that read them.
 */
public class BestComment extends BaseBean<BestComment> {
}
