/*
 * EditText that appends an EmojiFilter to whatever input filters it receives. The setFilters
 * override adds the filter only when none is present, and the constructor runs the current filters
 * through it, so the filter is installed once whether or not the layout set any. EmojiFilter walks
 * the inserted text by code point and drops those that isEmoji accepts.
 */
package com.zaltano.framework.view.customview;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji: typed or pasted emoji characters are dropped, the rest of the
 * input is kept. Filters set in the layout (e.g. maxLength) stay in force.
 */
public class FilterEmojiEditText extends EditText {

    public FilterEmojiEditText(Context context) {
        this(context, null);
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FilterEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes the filters already set during construction back through the override, so the
        // emoji filter is added exactly once.
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter filter : filters) {
            if (filter instanceof EmojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        // Appended last, so it runs after earlier filters such as a length limit.
        all[filters.length] = new EmojiFilter();
        super.setFilters(all);
    }

    static boolean isEmoji(int codePoint) {
        // Decided by range only: every code point from 0x1F000 upward is dropped, along with the
        // listed lower ranges and the two single values.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // codePointAt joins a surrogate pair into one code point, and charCount is then 2,
                // so a pair is never split.
                int codePoint = Character.codePointAt(source, i);
                int len = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        // Built lazily at the first emoji and seeded with the text before it: for
                        // "a", an emoji, then "b", it starts as "a" and ends as "ab".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // Null tells the framework to accept the source unchanged, which happens only when
            // nothing was dropped. An all-emoji input returns an empty builder and inserts
            // nothing.
            return kept;
        }
    }
}
