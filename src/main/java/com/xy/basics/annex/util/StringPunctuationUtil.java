/*
 * Trims Unicode punctuation (the \p{P} class) from each end of a word and reports which ends had
 * any.
 */
package com.xy.basics.annex.util;

/**
 * Splits the punctuation off both ends of a word, e.g. "“Hello," gives "“", "Hello" and ",".
 */
public class StringPunctuationUtil {

    public static StringPunctuationModel checkStringHavingPunctuationUtil(String word) {
        int start = 0;
        int end = word.length();
        while (start < end && isPunctuation(word.charAt(start))) start++;
        while (end > start && isPunctuation(word.charAt(end - 1))) end--;
        // For "“Hello,", start is 1 and end is 6 of 7, so status is 1+2=3. A word of only
        // punctuation gives status 1, with empty middle and right parts.
        int status = (start > 0 ? 1 : 0) + (end < word.length() ? 2 : 0);
        return new StringPunctuationModel(status, word.substring(0, start), word.substring(start, end), word.substring(end));
    }

    private static boolean isPunctuation(char c) {
        return String.valueOf(c).matches("\\p{P}");
    }
}
