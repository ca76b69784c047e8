package com.syvato.toc.community.bean;

import java.io.Serializable;

/**
 * One block of a news article's formatted content (NewsDetailsBean.formatContent); its fields join
 * with the article screen that reads them.
 */
public class NewsContent implements Serializable {
}
