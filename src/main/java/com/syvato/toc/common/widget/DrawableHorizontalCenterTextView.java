/*
 * Draws the left compound drawable and the text as one block centred horizontally. It measures the
 * icon, the drawable padding and the text, and shifts the canvas by half the leftover width. Views
 * without a left drawable draw as usual.
 */
package com.syvato.toc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose start drawable and text are centred together as one group, instead of the
 * drawable sitting at the view's edge.
 */
public class DrawableHorizontalCenterTextView extends AppCompatTextView {

    public DrawableHorizontalCenterTextView(Context context) {
        super(context);
    }

    public DrawableHorizontalCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableHorizontalCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables is absolute, so this is the left drawable, not a relative start
        // one.
        Drawable start = drawables[0];
        if (start != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = start.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // With a 300px view, no padding, a 24px icon, 8px drawable padding and 100px of text,
            // the content is 132px and 168px is free.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            // Start gravity puts the icon and text at the left first, so the shift below is the
            // only thing centring them.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            canvas.save();
            // Shifts by half of the free width (84px in the example above); when the content is
            // too wide, max(0, …) leaves it unshifted instead of pushing it left.
            canvas.translate(Math.max(0, free / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
