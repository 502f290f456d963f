/*
 * Builds styled text piece by piece. Each appended Builder segment gets its own size in dp and its
 * own colour. into writes the result to a TextView and can make it bold.
 */
package com.evnelio.shunshunzhuan.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextSpannable {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private boolean font;

    public static TextSpannable create() {
        return new TextSpannable();
    }

    public TextSpannable setFont(boolean font) {
        this.font = font;
        return this;
    }

    public TextSpannable append(Builder builder) {
        // Remembers where this segment starts, so its spans cover only the new characters.
        int start = text.length();
        text.append(builder.text);
        // true makes the size density-independent. EXCLUSIVE_EXCLUSIVE stops later appends from
        // taking this segment's spans. Example: "¥" at 12 and then "5.00" at 20 give spans 0–1 and
        // 1–5.
        text.setSpan(new AbsoluteSizeSpan(builder.textSize, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(builder.textColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView view) {
        if (font) {
            // Bold applies to the whole TextView, not to single segments.
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Reusing this instance keeps adding to the same text, because the builder is never
        // cleared.
        view.setText(text);
    }

    public static class Builder {
        private int textSize;
        private String text;
        /**
         * An unset colour stays 0, which is fully transparent, and an unset size stays 0.
         */
        private int textColor;

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
