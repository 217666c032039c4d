/*
 * Button whose enabled state follows a set of text checks. addCondition stores each EditText and
 * its MODE at the same index of two parallel lists, hooks one shared TextWatcher to the field and
 * re-checks at once. After that, every edit of any registered field runs check, which enables the
 * button only when all fields pass.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Button that is enabled only while every EditText added with {@link #addCondition} holds text
 * matching its mode; it re-checks on each text change.
 */
public class ConditionButton extends Button {

    public enum MODE {
        /** 11-digit mainland mobile number starting with 1. */
        PHONE,
        /** Any text. */
        NOT_EMPTY,
        /** Text that is not only blanks. */
        NAME,
        /** 6 to 20 characters. */
        PASSWORD
    }

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private final List<EditText> edits = new ArrayList<>();
    private final List<MODE> modes = new ArrayList<>();

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            check();
        }
    };

    public ConditionButton(Context context) {
        super(context);
    }

    public ConditionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConditionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCondition(EditText editText, MODE mode) {
        edits.add(editText);
        modes.add(mode);
        editText.addTextChangedListener(watcher);
        // Before the first condition is added, the enabled state is whatever the layout set; from
        // then on it is recomputed on every change.
        check();
    }

    private void check() {
        boolean ok = true;
        // Stops at the first failing field; with no conditions the loop never runs and ok stays
        // true.
        for (int i = 0; i < edits.size() && ok; i++) {
            ok = matches(edits.get(i).getText().toString(), modes.get(i));
        }
        setEnabled(ok);
    }

    static boolean matches(String text, MODE mode) {
        switch (mode) {
            case PHONE:
                // Surrounding blanks are trimmed first, so " 12345678901 " passes while a number
                // with inner spaces fails.
                return PHONE_PATTERN.matcher(text.trim()).matches();
            case NAME:
                return text.trim().length() > 0;
            case PASSWORD:
                // Length is counted untrimmed, so blanks count toward the 6 to 20 characters.
                return text.length() >= 6 && text.length() <= 20;
            default:
                // NOT_EMPTY lands here: any character, blanks included, passes.
                return text.length() > 0;
        }
    }
}
