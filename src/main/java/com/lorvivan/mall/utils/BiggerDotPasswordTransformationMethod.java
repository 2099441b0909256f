/*
 * Replaces the shown text of a password field with a wrapper of the same length whose every
 * character is a large dot. The typed text itself is left as it is.
 */
package com.lorvivan.mall.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password masking with a bigger dot than the platform's.
 */
public class BiggerDotPasswordTransformationMethod extends PasswordTransformationMethod {

    private static final char DOT = '\u25CF';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            // Keeping the source's length keeps cursor and selection positions in step with the
            // typed text.
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return DOT;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Sub-ranges are wrapped again so that they also show only dots.
            return new PasswordCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // The string form holds only dots, one per character of the source.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                sb.append(DOT);
            }
            return sb.toString();
        }
    }
}
