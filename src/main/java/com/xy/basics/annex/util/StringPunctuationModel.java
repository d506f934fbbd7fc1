package com.xy.basics.annex.util;

/**
 * A word split into its leading punctuation, the word itself and its trailing punctuation.
 * status: 0 none, 1 leading only, 2 trailing only, 3 both.
 */
public class StringPunctuationModel {
    private final int status;
    private final String leftPunctuationStr;
    private final String middleString;
    private final String rightPunctuationStr;

    public StringPunctuationModel(int status, String leftPunctuationStr, String middleString, String rightPunctuationStr) {
        this.status = status;
        this.leftPunctuationStr = leftPunctuationStr;
        this.middleString = middleString;
        this.rightPunctuationStr = rightPunctuationStr;
    }

    public int getStatus() {
        return status;
    }

    public String getLeftPunctuationStr() {
        return leftPunctuationStr;
    }

    public String getMiddleString() {
        return middleString;
    }

    public String getRightPunctuationStr() {
        return rightPunctuationStr;
    }
}
