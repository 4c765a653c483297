package com.fenrofen.baseutils.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Search box whose left icon and hint sit in the middle while it is empty and unfocused (the
 * usual search-bar look); once focused or filled it draws like a normal field with the icon on
 * the left.
 */
public class IconCenterEditText extends CLEditText {

    public IconCenterEditText(Context context) {
        super(context);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isCentered() {
        return !isFocused() && TextUtils.isEmpty(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCentered()) {
            Drawable left = getCompoundDrawables()[0];
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            float iconWidth = left == null ? 0 : left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float contentWidth = textWidth + iconWidth;
            float available = getWidth() - getCompoundPaddingLeft() + iconWidth - getCompoundPaddingRight();
            float dx = Math.max(0, (available - contentWidth) / 2f);
            int save = canvas.save();
            canvas.translate(dx, 0);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        invalidate();
    }
}
