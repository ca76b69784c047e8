/*
 * Subclasses Material's restricted FlowLayout so it can be inflated from XML, with the lint
 * warning suppressed.
 */
package com.syvato.toc.community.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.internal.FlowLayout;

@SuppressLint("RestrictedApi")
public class MyFlowLayout extends FlowLayout {


    public MyFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
