package com.tt.education.utils;

/**
 * Keeps question text from breaking inside a word: lines may only break at spaces.
 */
public class TextSpaceUtils {
    /** Hyphens and slashes inside words become non-breaking ones, runs of spaces a single space. */
    public static String processTextForWordWrap(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll(" +", " ").replace('-', '\u2011').replace("/", "/\u2060");
    }
}
