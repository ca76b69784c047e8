/*
 * Empty JCommonService subclass; all its behavior comes from the JPush superclass.
 */
package com.syvato.toc.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
