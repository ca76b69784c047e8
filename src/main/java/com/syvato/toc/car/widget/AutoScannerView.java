package com.syvato.toc.car.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.main.core.car.ResourceIds;

/**
 * 自动扫描框
 */
public class AutoScannerView extends View {

	/**
	 * 扫描框的外边框大小
	 */
	public Rect scanRect;
	/**扫描框的内边框线条颜色*/
	public final Paint frameBorderPaint;
	/**扫描框的内边框角的线条颜色*/
	public final Paint cornerPaint;
	/**中间那条扫描线的画笔*/
	public final Paint scanLinePaint;
	/**扫描框之外的背景画笔*/
	public final Paint maskPaint;
	/** 文字画笔*/
	public final Paint textPaint;

	/**
	 * Optional bitmap stretched over the scan line's strip; when it is null, a gradient line is
	 * drawn instead.
	 */
	public final Drawable scanDrawable;
	/*扫描框的四个角的长度*/
	public int cornerLength = 15;
	/**扫描框四个角的线条宽度*/
	public int cornerStrokeWidth = 2;
	/**
	 * Color at the center of the gradient scan line, whose ends fade to transparent.
	 */
	public final int scanLineColor;
	/**自定义控件中文字内容*/
	public String hintText;
	/**文字和边框的间距*/
	public float textMargin = 20f;
	/**直接向下移动的距离*/
	public int scanOffset = 0;
	/**文字显示的位置，0为居上，1为居下*/
	public final int textGravity;

	/**
	 * Size used when a measure spec is not EXACTLY, capped by the spec's size under AT_MOST.
	 */
	public final int minWidth;
	public final int minHeight;

	public AutoScannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		minWidth = toPixels(100);
		minHeight = toPixels(100);

		// Attributes are read by index into ResourceIds.attrIds; the default corner length, corner
		// stroke width and text margin are in dp and are converted to pixels before use as
		// defaults.
		TypedArray typeArray = context.obtainStyledAttributes(attrs,  ResourceIds.attrIds);
		hintText = typeArray.getString(4);
		// An empty or missing hint attribute falls back to a string resource.
		if (TextUtils.isEmpty(hintText)){
			hintText = getResources().getString(2131820795);
		}
		int frameColor = typeArray.getColor(3, Color.parseColor("#60FFFFFF"));
		int cornerColor = typeArray.getColor(0, 0xffffffff);
		cornerLength = (int)typeArray.getDimension(1, (float)toPixels(cornerLength));
		cornerStrokeWidth = (int)typeArray.getDimension(2, (float) toPixels(cornerStrokeWidth));
		scanLineColor = typeArray.getColor(10, Color.RED);
		scanDrawable = typeArray.getDrawable(9);
		int maskColor = typeArray.getColor(11, Color.parseColor("#60000000"));
		int textColor = typeArray.getColor(5, Color.WHITE);
		textMargin = typeArray.getDimension(7, (float)toPixels((int)textMargin));
		textGravity = typeArray.getInt(6, 0);

		typeArray.recycle();

		this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setColor(maskColor);

		frameBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		frameBorderPaint.setColor(frameColor);
		frameBorderPaint.setStyle(Paint.Style.STROKE);

		this.cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cornerPaint.setColor(cornerColor);
		cornerPaint.setStrokeWidth(cornerStrokeWidth);
		cornerPaint.setStyle(Paint.Style.STROKE);

		scanLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		scanLinePaint.setColor(scanLineColor);
		scanLinePaint.setStrokeWidth(5);

		//自定义控件中文字内容和画笔
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setTextSize(toPixels(14));
	}

	public final int toPixels(int value) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, for example density 2.0 and 15
		// dp give 30.5 and so 30.
		return (int) (density * value + 0.5f);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// scanRect is created in onMeasure, so a draw before the first measure pass draws nothing.
		if (this.scanRect == null) {
			return;
		}
		//计算得到自定义View的宽高
		int width = getWidth();
		int height = getHeight();

		//绘制蒙版
		//扫描框之外的背景的绘制
		//上边的绘制出来
		canvas.drawRect(0, 0, width, scanRect.top, maskPaint);
		//左边的绘制出来
		canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom + 1, maskPaint);
		//右边的绘制出来
		canvas.drawRect(scanRect.right + 1, scanRect.top, width, scanRect.bottom + 1, maskPaint);
		//下边的绘制出来
		canvas.drawRect(0, scanRect.bottom + 1, width, height, maskPaint);

		//0则在扫描框上方绘制文字，1则在扫描框下方绘制文字
		if (textGravity == 0) {
			//绘制提示文字
			canvas.drawText(hintText, (width - textPaint.measureText(hintText)) / 2, scanRect.top - textMargin, textPaint);
		} else if (textGravity == 1) {
			//绘制提示文字
			canvas.drawText(hintText, (width - textPaint.measureText(hintText)) / 2, scanRect.bottom + textMargin, textPaint);
		}

		//绘制中间的扫描框
		canvas.drawRect(scanRect, frameBorderPaint);

		//绘制扫描框的四个角
		Path leftTop = new Path();
		// Each corner is an L whose vertex sits cornerStrokeWidth + 10 pixels outside the frame
		// corner; for example left 100, top 200, cornerLength 30 and stroke 4 give the points
		// (130,186), (86,186) and (86,230).
		leftTop.moveTo(scanRect.left + cornerLength, scanRect.top - cornerStrokeWidth - 10);
		leftTop.lineTo(scanRect.left - cornerStrokeWidth - 10, scanRect.top - cornerStrokeWidth - 10);
		leftTop.lineTo(scanRect.left - cornerStrokeWidth - 10, scanRect.top + cornerLength);
		canvas.drawPath(leftTop, cornerPaint);

		Path rightTop = new Path();
		rightTop.moveTo(scanRect.right - cornerLength, scanRect.top - cornerStrokeWidth - 10);
		rightTop.lineTo(scanRect.right + cornerStrokeWidth + 10, scanRect.top - cornerStrokeWidth - 10);
		rightTop.lineTo(scanRect.right + cornerStrokeWidth + 10, scanRect.top + cornerLength);
		canvas.drawPath(rightTop, cornerPaint);

		Path l = new Path();
		l.moveTo(scanRect.left - cornerStrokeWidth - 10, scanRect.bottom - cornerLength);
		l.lineTo(scanRect.left - cornerStrokeWidth - 10, scanRect.bottom + 10 + cornerStrokeWidth);
		l.lineTo(scanRect.left + cornerLength, scanRect.bottom + 10 + cornerStrokeWidth);
		canvas.drawPath(l, cornerPaint);

		Path r = new Path();
		r.moveTo(scanRect.right - cornerLength, scanRect.bottom + 10 + cornerStrokeWidth);
		r.lineTo(scanRect.right + cornerStrokeWidth + 10, scanRect.bottom + 10 + cornerStrokeWidth);
		r.lineTo(scanRect.right + cornerStrokeWidth + 10, scanRect.bottom - cornerLength);
		canvas.drawPath(r, cornerPaint);

		//绘制扫描线
		//scanOffset只是记录向下移动了多少距离，直到超过扫描框的高度
		//重置为0
		if (scanOffset > scanRect.bottom - scanRect.top - toPixels(10)) {
			// Once the offset passes the frame height minus 10 dp it restarts at the top, and no
			// line is drawn on that frame.
			scanOffset = 0;
		} else {
			//不断地改变scanOffset属性，为的就是在上一次绘制的位置做偏移
			scanOffset += 6;
			//中间的扫描线
			Rect lineRect = new Rect();
			//偏移之后的区域
			lineRect.left = scanRect.left;
			// The offset grows before the strip is placed, so the first visible line is 6 pixels
			// below the frame top; the strip is 10 dp tall.
			lineRect.top = scanRect.top + scanOffset;
			lineRect.right = scanRect.right;
			lineRect.bottom = scanRect.top + toPixels(10) + scanOffset;
			if (scanDrawable != null) {
				canvas.drawBitmap(((BitmapDrawable) scanDrawable).getBitmap(), null, lineRect, scanLinePaint);
			}else{
				// A horizontal gradient, transparent at both ends and scanLineColor in the middle,
				// is drawn along the strip's top edge.
				LinearGradient lg = new LinearGradient(lineRect.left, lineRect.top, lineRect.right, lineRect.top,new int[]{0, scanLineColor, 0}, null,Shader.TileMode.CLAMP);
				scanLinePaint.setShader(lg);
				//在画布上画一条渐变的扫描线
				canvas.drawLine(lineRect.left, lineRect.top, lineRect.right, lineRect.top, scanLinePaint);
			}
		}
		
		//只是刷新制定的区域，而不是全部的
		postInvalidateDelayed(10, scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// Under AT_MOST the size is the smaller of 100 dp and the limit; under UNSPECIFIED it is
		// 100 dp.
		if(widthMode != MeasureSpec.EXACTLY) {
			int desiredWidth = this.minWidth;
			if(widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(desiredWidth, widthSize);
			} else {
				widthSize = desiredWidth;
			}
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if(heightMode != MeasureSpec.EXACTLY) {
			int desiredHeight = this.minHeight;
			if(heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(desiredHeight, heightSize);
			} else {
				heightSize = desiredHeight;
			}
		}

		// 减去内边距
		heightSize = heightSize - getPaddingBottom() - getPaddingTop();
		// The measured size here leaves out the padding, and the frame below is laid out within
		// that reduced size.
		widthSize = widthSize - getPaddingLeft() - getPaddingRight();

		setMeasuredDimension(widthSize, heightSize);

		//扫描框是一个正方形，水平居中
		int left = widthSize / 6;
		int side = left * 4;
		int top = heightSize / 4;
		int bottom = top + side;
		// When the view is wider than tall, the frame's height comes from the height instead;
		// width 800 and height 400 give top 50, bottom 300, side 250 and left 275, centered
		// horizontally.
		if (heightSize < widthSize){
			top = heightSize / 8;
			bottom = top * 6;
			side = bottom - top;
			left = (widthSize - side) / 2;
		}

		scanRect = new Rect(left, top, side + left, bottom);
	}

}
