/*
 * Draws the drawable through a BitmapShader, so the circle fill shows the scaled image, and then
 * strokes the border on top. The fill circle is shrunk by the border width, so the image stays
 * inside the ring. The setters invalidate after each change, and every draw rebuilds the bitmap
 * and the shader from the current drawable.
 */
package com.syvato.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image (avatars): the drawable is scaled to cover the view (centre crop) and clipped to
 * a circle, with an optional border ring around it.
 */
public class CircleImageView extends AppCompatImageView {

    public int borderColor = Color.BLACK;
    public int borderWidth;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * A BitmapDrawable gives its bitmap directly. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, falling back to the view size and to at least 1 px,
     * since createBitmap rejects a size of 0.
     */
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The radius comes from the shorter side of the padded area; for example, 200 x 100 gives
        // 50 around the centre.
        float radius = Math.min(width, height) / 2f;
        if (drawable != null) {
            Bitmap bitmap = toBitmap(drawable);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Centre crop: the larger of the two scales makes the bitmap cover the circle's
            // square. For example, a 100 x 50 bitmap with radius 50 scales by max(1, 2) = 2 to 200
            // x 100, and is then shifted so its centre meets (cx, cy).
            float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so radius minus half the width puts the ring's
            // outer edge exactly at the radius.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
