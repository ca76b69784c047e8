/*
 * Adds a tappable clear icon to the end of an edit text. Focus changes and text changes both
 * decide whether the icon is shown, and it only shows while the field has focus, is not empty and
 * showClearBtn is set. setClearIconVisible swaps only the end compound drawable, leaving the other
 * three as they are. onTouchEvent treats a finger lifted over the icon as a clear.
 */
package com.syvato.toc.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear icon at its end: the icon shows while the field has focus and text, and
 * a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    public Drawable clearDrawable;
    public boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot, so an end drawable set in the layout
        // becomes the clear icon; the platform icon is only the fallback.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to 1.2 times the text size; 40px text gives a 48px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden until the field gains focus with text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing or setText while unfocused leaves the icon alone; onFocusChanged settles
                // it on the next focus change.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and only switches the end one, which is null
        // whenever the icon is hidden or turned off.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible && showClearBtn ? clearDrawable : null, drawables[3]);
    }

    /** Whether the clear icon may show at all; a field that turns it off never shows it. */
    public boolean showClearBtn = true;

    public void setShowClearBtn(boolean show) {
        showClearBtn = show;
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only acts when the end drawable is currently shown, so taps at the edge of a field
        // without the icon behave as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // For a 600px-wide field with 20px end padding and a 48px icon, taps with x above 532
            // count as the icon; in right-to-left layouts the icon sits at the left, so the test
            // flips to the start padding plus the icon width.
            int iconStart = getWidth() - getPaddingEnd() - clearDrawable.getBounds().width();
            boolean onIcon = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() < getPaddingStart() + clearDrawable.getBounds().width()
                    : event.getX() > iconStart;
            if (onIcon) {
                // Emptying the text fires the TextWatcher, which hides the icon while focused;
                // returning true keeps the tap from moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
