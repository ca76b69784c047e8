/*
 * An ImageSpan that reserves horizontal margins around its drawable. getSize widens the span by
 * both margins and rewrites the line's font metrics around the drawable's height. draw shifts the
 * drawable right by the left margin and picks its vertical offset from the alignment.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MarginImageSpan extends ImageSpan {
    
    public final int marginLeft;
    public final int marginRight;
    
    public MarginImageSpan(Context context, int id, int verticalAlignment, int left, int right) {
        super(context, id, verticalAlignment);
        this.marginLeft = left;
        this.marginRight = right;
    }
    
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Moves the image up by the font descent from the line bottom.
            transY -= fm.descent;
        } else if (mVerticalAlignment == 3) {
            // Value 3 centres the image between ascent and descent. For example, y=50, ascent=-20
            // and descent=6 give 86/2=43; minus half of a bounds bottom of 20 this gives 33.
            transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore(); 
    }
    
    @Override 
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            int bottomOffset = halfDrHeight - quarterFontHeight;
            // Example: font top -24 and bottom 8 give a quarter height of 8, and a 40 px drawable
            // gives a half height of 20, so ascent is -28 and descent is 12, a span equal to the
            // drawable's 40 px.
            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = bottomOffset;
            fm.descent = bottomOffset;
        } 
        // Bounds right of 40 with margins of 4 and 6 give a width of 50.
        return rect.right + marginLeft + marginRight;
    }
}
