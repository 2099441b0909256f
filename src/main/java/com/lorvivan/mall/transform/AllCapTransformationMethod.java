package com.lorvivan.mall.transform;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the text of an EditText in capitals (the text itself stays as typed).
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * The arrays stay the same length and aligned: LOWER[i] shows as UPPER[i]; every other
     * character shows unchanged.
     */
    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
