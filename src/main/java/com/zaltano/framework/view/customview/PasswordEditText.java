/*
 * EditText whose right compound drawable is an eye icon that toggles between masked and plain
 * text. setPasswordVisible swaps the transformation method and dims the icon while the password is
 * hidden. onTouchEvent calls it for a tap released over the icon.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Password field with an eye button at its right end that shows or hides the typed password.
 */
public class PasswordEditText extends EditText {
    private Drawable eyeDrawable;
    private boolean passwordVisible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eyeDrawable = getCompoundDrawables()[2];
        if (eyeDrawable == null) {
            eyeDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_view);
        }
        int size = (int) (getTextSize() * 1.2f);
        // A layout's right drawable is reused, otherwise a system icon. The bounds are set here
        // because setCompoundDrawables uses them as given.
        eyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], eyeDrawable, drawables[3]);
        // Starts masked, whatever input type the layout set.
        setPasswordVisible(false);
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Full alpha while the password shows, 110 of 255 while it is hidden.
        eyeDrawable.setAlpha(visible ? 255 : 110);
        // Keeps the cursor at the end of the text after the display changes.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same hit area as the icon: from the total right padding in to the plain right padding.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
