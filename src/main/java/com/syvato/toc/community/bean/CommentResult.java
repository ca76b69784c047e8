package com.syvato.toc.community.bean;

/**
 * The comment or reply the server stored, as comment/toComment and comment/toReply return it; its
 * fields join with the detail screens that read them.
 */
public class CommentResult extends BaseBean<CommentResult> {
}
