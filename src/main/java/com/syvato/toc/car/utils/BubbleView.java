/*
 * Draws a pill-shaped speech bubble with an optional border and a triangular arrow behind the
 * view's text. initView reads colors and sizes from style attributes and computes the bubble size
 * once, and onMeasure reports that size whatever the parent's constraints. onDraw paints the
 * border shape first and then the fill shape inset by borderWidth on top of it, so the border
 * shows as a ring, and TextView draws the centered text last.
 */
package com.syvato.toc.car.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.main.core.car.ResourceIds;

public class BubbleView extends TextView {
	/** Arrow centered on the top edge */
	private static final int ARROW_TOP_CENTER = 1;
	/** Arrow on the bottom edge, near the end padding */
	private static final int ARROW_BOTTOM_END = 2;

	public int fillColor;
	public int borderColor;
	public int borderWidth;
	/**
	 * Arrow height in pixels; a strip of this height is kept both above and below the body,
	 * whichever edge the arrow is on.
	 */
	public int arrowSize;
	/**
	 * Only ARROW_TOP_CENTER and ARROW_BOTTOM_END draw an arrow; the attribute default 0 draws
	 * none.
	 */
	public int arrowPosition;

	public int bubbleWidth;
	public int bubbleHeight;
	/**
	 * Set by onDraw just before each body is drawn, to half the body's height, which rounds the
	 * ends into half circles.
	 */
	public int cornerRadius;
	public int contentHeight;

	public Paint fillPaint;
	public Paint borderPaint;

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		initView(context, attrs);
	}

	private int getFontHeight(){
		Paint.FontMetrics fm = fillPaint.getFontMetrics();
		int fontHeight = Math.round(fm.descent - fm.ascent);
		return fontHeight;
	}

	private int getFontWidth(){
		int textWidth = (int)(fillPaint.measureText(getText().toString()));
		return  textWidth;
	}

	public final void drawBubbleBody(Canvas canvas, Paint paint, int offset) {
		// Example: bubbleHeight 104, arrowSize 30 and offset 0 give a body from y 30 to 74; an
		// offset of 2 shrinks it by 2 on every side.
		canvas.drawRoundRect(offset, arrowSize + offset, bubbleWidth - offset, bubbleHeight - arrowSize - offset, cornerRadius, cornerRadius, paint);
	}

	public final void drawArrow(Canvas canvas, Paint paint, int offset) {
		Path path = new Path();

		switch (arrowPosition) {
		case ARROW_BOTTOM_END:
			path.moveTo(bubbleWidth + offset / 2.0F - getPaddingEnd() - arrowSize / 2.0F, bubbleHeight - arrowSize - offset);
			path.lineTo(bubbleWidth + offset / 2.0F - getPaddingEnd() - arrowSize / 2.0F, bubbleHeight - offset - offset / 2.0F);
			path.lineTo(bubbleWidth - arrowSize * 2.0F - offset / 2.0F - getPaddingEnd() - arrowSize / 2.0F, bubbleHeight - arrowSize - offset);
			break;
		case ARROW_TOP_CENTER:
			// With offset 0 the tip sits at the top center and the base, 2 * arrowSize wide, rests
			// on the body's top edge; a nonzero offset lowers the tip and narrows the base so the
			// fill arrow fits inside the border arrow.
			path.moveTo(bubbleWidth / 2.0F - arrowSize + offset / 2.0F, arrowSize + offset);
			path.lineTo(bubbleWidth / 2.0F, offset + offset / 2.0F);
			path.lineTo(bubbleWidth / 2.0F + arrowSize - offset / 2.0F, arrowSize + offset);
			break;
		default:
			return;
		}

		canvas.drawPath(path, paint);
	}

	public void initView(Context context, AttributeSet attrs) {
		if (null != attrs) {
			TypedArray attributes = context.obtainStyledAttributes(attrs,  ResourceIds.styleIds);
			fillColor = attributes.getColor(0, 0);
			borderColor = attributes.getColor(1, 0);
			borderWidth = attributes.getDimensionPixelOffset(2, 0);
			arrowSize = attributes.getDimensionPixelOffset(4, 30);
			arrowPosition = attributes.getInt(3, 0);
			attributes.recycle();
		}

		setGravity(Gravity.CENTER);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setDither(true);
		fillPaint.setTextSize(getTextSize());
		// 计算出bubble大小
		int fontH = (int) getFontHeight();
		int fontW = (int) getFontWidth();
		// Example: font height 20 and paddings of 10 give contentHeight 40; with arrowSize 30 and
		// borderWidth 2, bubbleHeight is 40 + 60 + 4 = 104.
		contentHeight = fontH + getPaddingTop() + getPaddingBottom();
		bubbleHeight = contentHeight + arrowSize * 2 + borderWidth * 2;
		// The full measured text width is added here, and the size is not recomputed when the
		// text or text size changes later.
		bubbleWidth = getPaddingStart() + fontW + getPaddingEnd() + borderWidth * 2;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A color of 0 counts as unset, so that layer is skipped.
		if (0 != borderColor && 0 != borderWidth) {
			borderPaint = new Paint();
			borderPaint.setAntiAlias(true);
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setDither(true);
			borderPaint.setColor(borderColor);

			cornerRadius = borderWidth + contentHeight / 2;

			drawBubbleBody(canvas, borderPaint, 0);
			drawArrow(canvas, borderPaint, 0);

		}

		if (0 != fillColor) {
			fillPaint.setColor(fillColor);

			cornerRadius = contentHeight / 2;

			drawBubbleBody(canvas, fillPaint, borderWidth);
			drawArrow(canvas, fillPaint, borderWidth);
		}

		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bubbleWidth, bubbleHeight);
	}

	public void setBubbleColor(int color) {
		// Takes a color resource id, not a color value, and resolves it before redrawing.
		this.fillColor = ContextCompat.getColor(getContext(), color);
		this.invalidate();
	}
}
