/*
 * Shows a row of PassWordItem boxes that collects a fixed-length numeric code without an EditText.
 * The layout itself takes focus, asks the soft keyboard for numeric input through
 * PassInputConnection, and handles the resulting key events in PassKeyListener. Digits go through
 * appendPass, which adds one string per entry to passList and advances inputIndex; delete removes
 * the last entry and steps inputIndex back, so the two must move together. Once passList reaches
 * passLength, the PwdChangeListener receives the joined string. initBoxes rebuilds the children
 * from the size fields and passList, onMeasure recomputes sizes before rebuilding, and SavedState
 * carries passList across recreation.
 */
package com.syvato.toc.common.widget.passwordedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.ui.ResourceIds;
import app.common.AppLogger;
import app.ui.passwordfocus.FocusChangeListener;
import app.ui.passwordfocus.FocusClickListener;
import app.ui.passwordfocus.PassWordItem;
import app.ui.passwordfocus.ShowKeyboardTask;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassWordLayout extends LinearLayout {
    public final String tag      = PassWordLayout.class.getSimpleName();
    public int          passLength = 6;// 默认6位
    /**
     * boxWidth stays -1 when the attribute is absent, which onMeasure takes as a request to split
     * the available width evenly; boxHeight is then derived from boxRatio.
     */
    public int boxWidth, boxHeight, boxMargin, itemRadius;
    public float      boxRatio        = 1f;// 方格宽高比例，默认方形
    /**
     * Index of the box that receives the next digit; during normal input it equals
     * passList.size(), and onRestoreInstanceState resets it to that size.
     */
    public int        inputIndex      = 0; // 当前输入值下标
    public List<String> passList      = new ArrayList<>();// 输入值集合
    public Context            context;
    public PwdChangeListener   pwdChangeListener;


    /**
     * The colour fields hold resource ids read with getResourceId, not colour values, and are
     * handed unchanged to each PassWordItem.
     */
    public int notInputColor, inputStateColor, inputStateTextColor,
            remindLineColor, drawTxtSize, drawBoxlineSize, backColor, boxDrawType,
            showPassType;

    public boolean showRemindLine;
    public static final int DEFAULT_FLAG = 0;


    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // Attributes are read by their index in the styleable array, each with its own fallback
        // when unset; the TypedArray must be recycled after the last read.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.passWordLayout);
        inputStateColor = ta.getResourceId(1, 2131099698);
        notInputColor = ta.getResourceId(2, 2131099798);
        remindLineColor = ta.getResourceId(5, 2131099698);
        inputStateTextColor = ta.getResourceId(15, 2131099698);
        boxDrawType = ta.getInt(0, DEFAULT_FLAG);
        boxMargin = ta.getDimensionPixelOffset(6, 4);
        passLength = ta.getInt(14, 6);
        boxRatio = ta.getFloat(11, 1f);
        boxWidth = ta.getDimensionPixelOffset(12, -1);
        itemRadius = ta.getDimensionPixelOffset(10, 40);
        boxHeight = ta.getDimensionPixelOffset(9, 40);
        backColor = ta.getResourceId(8, 2131099798);
        showPassType = ta.getInt(13, DEFAULT_FLAG);
        drawTxtSize = ta.getDimensionPixelOffset(4, 18);
        drawBoxlineSize = ta.getDimensionPixelOffset(3, 4);
        showRemindLine = ta.getBoolean(7, true);
        ta.recycle(); // 回收
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The click and focus listeners get this layout; the key listener is an inner class, so it
        // reads passList, inputIndex and passLength directly.
        setOnClickListener(new FocusClickListener(this));
        setOnKeyListener(new PassKeyListener());
        setOnFocusChangeListener(new FocusChangeListener(this));
        // passList is still empty here, so the boxes start blank; with boxWidth -1 they are built
        // again in onMeasure once a width is known.
        initBoxes(getContext());
    }

    /**
     * 输入一个值，使下一个输入框获取焦点
     */
    private void setNextInput(String value) {
        // The guard keeps inputIndex from running past the last box; after the final box is
        // filled, getChildAt returns null for the index past it, so the refresh is skipped.
        if (inputIndex < passLength) {
            updateBox(inputIndex, true, value);
            PassWordItem item = (PassWordItem) getChildAt(++inputIndex);
            if (item != null) {
                item.setPassText(value + "");
                item.refresh();
            }
        }
    }

    /**
     * 初始化表格
     */
    public final void initBoxes(Context context) {
        // Rebuilding from scratch lets onMeasure call this again with new sizes; entries already
        // in passList are written back into the new boxes.
        removeAllViews();
        for (int i = 0; i < passLength; i++) {
            PassWordItem item = new PassWordItem(context);
            LayoutParams params = new LayoutParams(boxWidth, boxHeight);
            // The margin goes only between boxes, which matches the (passLength - 1) * boxMargin
            // term used in onMeasure.
            if (i > 0) {
                params.leftMargin = boxMargin;
            }
            item.setInputStateColor(inputStateColor);
            item.setNoInputColor(notInputColor);
            item.setInputStateTextColor(inputStateTextColor);
            item.setRemindLineColor(remindLineColor);
            item.setBoxDrawType(boxDrawType);// 绘制的方式
            item.setShowPassType(showPassType);
            item.setDrawTxtSize(drawTxtSize);
            item.setDrawBoxLineSize(drawBoxlineSize);
            item.setIsShowRemindLine(showRemindLine);
            item.setItemRadius(itemRadius);
            item.setBackColor(backColor);
            addView(item, params);
            if (i < passList.size()) {
                updateBox(i, true, passList.get(i));
            }
        }
    }

    /**
     * 添加当前值，使下一个框获取焦点并输入
     */
    public void appendPass(String pass) {
        // Once passLength entries exist, further digits are dropped, but the completion callback
        // below still fires.
        if (passList.size() < passLength) {
            passList.add(pass + "");
            setNextInput(pass);
        }
        // The callback fires on every call made while the list is full, so a digit typed after
        // completion reports the same string again.
        if (pwdChangeListener != null) {
            if (passList.size() >= passLength) {
                pwdChangeListener.onPassComplete(getPassString());
            }
        }
    }

    public void release() {
        try {
            setPwdChangeListener(null);
            setOnTouchListener(null);
            setOnClickListener(null);
            // Each box's pending callback is removed from its handler before the handler is
            // dropped, so nothing posted earlier runs after the views are removed.
            for (int i = 0; i < passLength; i++) {
                PassWordItem item = (PassWordItem) getChildAt(i);
                if (item != null) {
                    if (item.handler != null) {
                        item.handler.removeCallbacks(item.pendingTask);
                    }
                    item.handler = null;
                }
            }
            removeAllViews();
        } catch (Exception e) {
            // Any failure during teardown is only logged with the exception message.
            AppLogger.log(3, tag, e.getMessage());
        }
    }

    /**
     * 清空输入内容
     */
    public void clearPass() {
        if (passList != null) {
            int size = passList.size();
            // The loop walks from size down to 0, so the box at index size, the one after the last
            // entry, is cleared too; box 0 only has its text emptied and refreshed rather than
            // going through updateBox.
            for (int i = size; i >= 0; i--) {
                if (i > 0) {
                    updateBox(i, false, "");
                } else {
                    PassWordItem item = (PassWordItem) getChildAt(i);
                    if (item != null) {
                        item.setPassText("");
                        item.refresh();
                    }
                }
            }
            passList.clear();
            inputIndex = 0;
        }
    }

    public void updateBox(int position, boolean hasInput, String pass) {
        // Negative positions are ignored; positions past the last child give null from getChildAt
        // and are ignored too.
        if (position < 0) return;
        PassWordItem item = (PassWordItem) getChildAt(position);
        if (item != null) {
            item.setPassText(pass);
            item.setInputActive(hasInput);
        }
    }

    public void showKeyboardDelayed() {
        ShowKeyboardTask    task = new ShowKeyboardTask(this);
        // The task is bound to this layout and posted on this view's queue to run after 500 ms.
        postDelayed(task, 500);

    }

    public String getPassString() {
        // Joins the entries in input order; an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (String pwd : passList) {
            builder.append(pwd);
        }
        return builder.toString();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Requests the numeric keyboard and no full-screen extract editor; creating the connection
        // with fullEditor false makes BaseInputConnection turn committed text into key events sent
        // to this view, where PassKeyListener handles them.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        PassInputConnection connection = new PassInputConnection(this, false);
        return connection;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // For example, with a measured width of 600, no padding, six boxes and a margin of 4, each
        // box gets (600 - 20) / 6 = 96, and with boxRatio 1 the height is also 96.
        if (getMeasuredWidth() > 0 && boxWidth == -1) {//填充父控件的情况
            boxWidth = (getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()) - (passLength - 1) * boxMargin) / passLength;
            boxHeight = (int) (boxWidth / boxRatio);
            initBoxes(getContext());
        }
        // When fixed sizes overflow, boxes shrink but keep their shape: a width of 120 and a
        // height of 60 give 6 * 120 + 5 * 4 = 740 > 600, so the ratio is 2, the width becomes 96
        // and the height 48.
        if (boxWidth * passLength + (passLength - 1) * boxMargin +
                getPaddingLeft() + getPaddingRight() > getMeasuredWidth()) {
            //计算出来的宽度大于控件宽度，整体压缩
            double ratio = (double) boxWidth / boxHeight;
            boxWidth = (getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()) - (passLength - 1) * boxMargin) / passLength;
            boxHeight = (int) (boxWidth / ratio);
            initBoxes(getContext());
        }
    }

    /*****************      相关内部类    **********************/

    /**
     * 自定义输入连接
     * 用于监听键盘down事件
     */
    public static class PassInputConnection extends BaseInputConnection {

        public PassInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            boolean result = super.commitText(text, newCursorPosition);
            return result;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        /**
         * 当有输入的东西需要删除时，软键盘调用这个方法
         *
         * @param beforeLength 要删除前面的长度
         * @param afterLength  要删除后面的长度
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace from the keyboard is replayed as a DEL down/up pair, so it
            // reaches PassKeyListener's DEL branch; the up event is sent only if the down
            // succeeded, and other delete ranges use the default handling.
            if (beforeLength == 1 && afterLength == 0) {
                boolean result = super.sendKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && super.sendKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return result;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }


    public class PassKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Shifted keys are left to other handlers, so symbols on the digit keys are not
                // taken as digits.
                if (event.isShiftPressed()) {
                    return false;
                }
                // KEYCODE_0 is 7 and the digit codes are consecutive, so keyCode - 7 gives the
                // digit: KEYCODE_5 (12) becomes "5".
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    appendPass( "" + (keyCode - 7));
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // With no entries, DEL is still consumed but changes nothing.
                    if (passList.size() > 0) {
                        passList.remove(passList.size() - 1);
                        if (inputIndex > 0) {
                            // First the box at inputIndex, the one after the removed digit, is
                            // cleared; then inputIndex steps back, and the box that held the
                            // removed digit is emptied and refreshed.
                            int index = inputIndex;
                            updateBox(index, false, "");
                            PassWordItem item = (PassWordItem) getChildAt(--inputIndex);
                            if (item != null) {
                                item.setPassText("");
                                item.refresh();
                            }
                        } else if (inputIndex == 0) {
                            PassWordItem item = (PassWordItem) getChildAt(inputIndex);
                            if (item != null) {
                                item.setPassText("");
                                item.refresh();
                            }
                        }
                    }
                    return true;
                } else {
                    // Any other key hides the soft keyboard. Enter, Done and the centre key are
                    // consumed, as they would press this layout and show the keyboard again; back,
                    // volume and the other keys still reach other handlers.
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                            || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
                }
            } else if (event.getAction() == KeyEvent.ACTION_MULTIPLE && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                // A multi-character commit from the input connection arrives as one
                // ACTION_MULTIPLE event that carries the text.
                String str = event.getCharacters();
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                // Only a string of exactly passLength digits is accepted: with passLength 6,
                // "123456" is appended one digit at a time, while "12345" or "12a456" leaves the
                // event unhandled.
                Pattern pattern = Pattern.compile("^[0-9]{" + passLength + "}$");
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    str = matcher.group();
                } else {
                    str = null;
                }
                if (TextUtils.isEmpty(str)) {
                    return false;
                }
                str = str.trim();
                int length = str.length();
                length = length > passLength ? passLength : length;
                // Each digit goes through appendPass, so the completion callback fires after the
                // last one, and appendPass drops any digits that exceed the free boxes.
                for (int index = 0; index < length; index++) {
                    String ch = str.substring(index, index + 1);
                    appendPass(ch);
                }
                return true;
            }
            return false;
        }
    }

    public void setPwdChangeListener(PwdChangeListener pwdChangeListener) {
        this.pwdChangeListener = pwdChangeListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState state = new SavedState(parcelable);
        // The saved state holds this same list object until it is parcelled.
        state.passList = this.passList;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        passList = savedState.passList;
        // inputIndex is set to the restored size, so the next digit goes into the first empty box.
        inputIndex = passList.size();
        if (passList.isEmpty()) {
            return;
        }
        // With six boxes and two saved digits, boxes 0 and 1 get their text and become active; box
        // 2 loses its remind line and is made inactive, and the loop stops there, leaving boxes 3
        // to 5 as built.
        for (int index = 0; index < getChildCount(); index++) {
            PassWordItem item = (PassWordItem) getChildAt(index);
            if (index <= passList.size() - 1) {
                if (item != null) {
                    item.setPassText(passList.get(index));
                    item.setInputActive(true);
                }
            } else {
                if (item != null) {
                    item.setIsShowRemindLine(false);
                    item.setInputActive(false);
                }
                break;
            }
        }

    }


    /**
     * Parcels passList as a string list after the superclass state; the Parcel constructor reads
     * it back in the same order, and CREATOR is how the framework rebuilds it.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public List<String> passList;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            passList = new ArrayList<>();
            source.readStringList(passList);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringList(passList);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Receives the joined digits from appendPass whenever passList holds passLength or more
     * entries.
     */
    public static abstract class PwdChangeListener {
        public abstract void onPassComplete(String pass);
    }


}
