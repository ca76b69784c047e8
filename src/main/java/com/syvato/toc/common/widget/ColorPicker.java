/*
 * Draws a rounded bar filled with a hue gradient and turns a touch position along it into a
 * colour. Touches are mapped to a fraction 0..1 of the width, that fraction picks the hue, and the
 * view redraws a ring at that spot. The listener is told of each pick, with done set when the
 * finger lifts. onSizeChanged must run before drawing so that the gradient and ring stroke match
 * the current size.
 */
package com.syvato.toc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue bar: a touch or drag along it picks the fully saturated colour under the finger, marks it
 * with a ring and reports it to the ColorListener.
 */
public class ColorPicker extends View {

    /**
     * Red appears at both ends so the gradient wraps like the hue circle. The six equal gaps of 60
     * degrees each line up with the colours colorAt returns.
     */
    public static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float position;
    public int color = Color.RED;
    public ColorListener colorListener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setColor(Color.WHITE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is rebuilt here because it spans exactly the view's width.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        markPaint.setStrokeWidth(h / 8f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, barPaint);
        // The ring is drawn at the picked fraction of the width, centred vertically, with a radius
        // of 0.8 times half the height.
        canvas.drawCircle(position * getWidth(), radius, radius * 0.8f, markPaint);
    }

    /** The colour at a fraction 0..1 of the bar. */
    public static int colorAt(float fraction) {
        // Clamps to 0..1 and scales to degrees. A fraction of 0.5 gives hue 180 (cyan); 1 gives
        // 360, which % 360 turns into 0, the same red as the bar's end.
        float hue = Math.max(0f, Math.min(1f, fraction)) * 360f;
        return Color.HSVToColor(new float[] {hue % 360f, 1f, 1f});
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // While the finger is down or moving, the parent may not take over the gesture, so
                // a drag inside a scrolling container keeps picking; this is released on UP.
                getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                // The zero-width check avoids dividing by zero before layout; x values past either
                // edge are clamped to the ends.
                position = getWidth() == 0 ? 0 : Math.max(0f, Math.min(1f, event.getX() / getWidth()));
                color = colorAt(position);
                invalidate();
                if (colorListener != null) {
                    colorListener.onColorPicked(this, color, event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Told of each colour picked; done is true when the finger is lifted. */
    public interface ColorListener {
        /**
         * The default body lets implementers leave the method out.
         */
        default void onColorPicked(ColorPicker picker, int color, boolean done) {
        }
    }
}
