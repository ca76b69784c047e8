package app.ui.passwordfocus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * One box of PassWordLayout. A box with input shows its digit (or a dot); the box waiting for
 * the next digit is the current one and blinks its remind line while the layout has focus.
 * Colours are set as colour resource ids.
 */
public class PassWordItem extends View {

    /** boxDrawType 1 draws only a line under the box; any other value draws the whole border. */
    public static final int DRAW_UNDERLINE = 1;
    /** showPassType 1 shows the digit itself; any other value shows a dot. */
    public static final int SHOW_TEXT = 1;

    public String passText = "";
    public boolean inputActive;
    public boolean focused;
    public boolean showRemindLine = true;
    public boolean remindLineVisible;
    public int inputStateColor, noInputColor, inputStateTextColor, remindLineColor, backColor;
    public int boxDrawType, showPassType, drawTxtSize, drawBoxLineSize, itemRadius;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    /**
     * On the main looper, since the blink task calls invalidate().
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /** Toggles the remind line every 500 ms while this box is the focused current one. */
    public final Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            // Flip and redraw, then repost only while still focused and shown, so the blink stops
            // by itself.
            remindLineVisible = !remindLineVisible;
            invalidate();
            if (handler != null && focused && showRemindLine) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public PassWordItem(Context context) {
        super(context);
    }

    public void setPassText(String passText) {
        this.passText = passText == null ? "" : passText;
    }

    /** Marks the box as holding a digit or not; either way it is no longer the current box. */
    public void setInputActive(boolean inputActive) {
        this.inputActive = inputActive;
        // Also clears focus, which stops the blink and hides the line.
        setFocused(false);
    }

    /** Makes this the box that takes the next digit. */
    public void refresh() {
        inputActive = false;
        focused = true;
        refreshFocusState();
    }

    /** Restarts the remind line of the current box. */
    public void refreshFocusState() {
        if (handler != null) {
            // Removed first so repeated calls never queue two blinks, which would double the rate.
            handler.removeCallbacks(pendingTask);
            if (focused && showRemindLine) {
                // The line starts visible; the first toggle hides it 500 ms later.
                remindLineVisible = true;
                handler.postDelayed(pendingTask, 500);
            }
        }
        invalidate();
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        if (!focused) {
            remindLineVisible = false;
            if (handler != null) handler.removeCallbacks(pendingTask);
        }
        invalidate();
    }

    public void setIsShowRemindLine(boolean showRemindLine) {
        this.showRemindLine = showRemindLine;
        // Turning the line off hides it at once.
        if (!showRemindLine) remindLineVisible = false;
        invalidate();
    }

    /**
     * These setters take effect on the next draw; none of them calls invalidate().
     */
    public void setInputStateColor(int colorRes) {
        inputStateColor = colorRes;
    }

    public void setNoInputColor(int colorRes) {
        noInputColor = colorRes;
    }

    public void setInputStateTextColor(int colorRes) {
        inputStateTextColor = colorRes;
    }

    public void setRemindLineColor(int colorRes) {
        remindLineColor = colorRes;
    }

    public void setBackColor(int colorRes) {
        backColor = colorRes;
    }

    public void setBoxDrawType(int boxDrawType) {
        this.boxDrawType = boxDrawType;
    }

    public void setShowPassType(int showPassType) {
        this.showPassType = showPassType;
    }

    public void setDrawTxtSize(int drawTxtSize) {
        this.drawTxtSize = drawTxtSize;
    }

    public void setDrawBoxLineSize(int drawBoxLineSize) {
        this.drawBoxLineSize = drawBoxLineSize;
    }

    public void setItemRadius(int itemRadius) {
        this.itemRadius = itemRadius;
    }

    public int color(int colorRes) {
        // 0 means no colour set and gives transparent without a lookup, which would throw
        // Resources.NotFoundException for id 0.
        return colorRes == 0 ? 0 : ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the border, centred on the rect's edge, is not clipped: a 4
        // px line on a 100 px box gives a rect from 2 to 98.
        float half = drawBoxLineSize / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(backColor));
        canvas.drawRoundRect(rect, itemRadius, itemRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(drawBoxLineSize);
        // Boxes holding a digit and the current box both get the input colour.
        paint.setColor(color(inputActive || focused ? inputStateColor : noInputColor));
        if (boxDrawType == DRAW_UNDERLINE) {
            // The underline spans the full width and ignores the radius.
            canvas.drawLine(0, getHeight() - half, getWidth(), getHeight() - half, paint);
        } else {
            canvas.drawRoundRect(rect, itemRadius, itemRadius, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        // A digit takes precedence over the remind line; refresh() clears inputActive, so the
        // current box shows the line.
        if (inputActive && passText.length() > 0) {
            paint.setColor(color(inputStateTextColor));
            if (showPassType == SHOW_TEXT) {
                paint.setTextSize(drawTxtSize);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Ascent is negative, so subtracting half of ascent plus descent puts the text's
                // middle at the box's middle.
                canvas.drawText(passText, getWidth() / 2f,
                        getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
            } else {
                // The dot's radius is a third of the text size: 36 px text gives 12 px.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, drawTxtSize / 3f, paint);
            }
        } else if (focused && remindLineVisible) {
            paint.setColor(color(remindLineColor));
            // At least 2 px, so the line stays visible with a thin or zero border.
            paint.setStrokeWidth(Math.max(2, drawBoxLineSize));
            // The line is half the box height, centred: an 80 px box draws it from 20 to 60.
            float lineHalf = getHeight() / 4f;
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f - lineHalf, getWidth() / 2f,
                    getHeight() / 2f + lineHalf, paint);
        }
    }
}
