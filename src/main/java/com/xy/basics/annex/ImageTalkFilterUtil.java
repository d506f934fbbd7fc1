package com.xy.basics.annex;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The head image (a mipmap name) of a speaker in the dialogue questions and of the game's robot
 * opponents: "talk_" and the name for the known cast, "talk_default" for anyone else.
 */
public class ImageTalkFilterUtil {
    private static final List<String> CAST = Arrays.asList("amy", "daniel", "debbie", "genie", "leo", "louis");

    public static String get(String name) {
        String n = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        return CAST.contains(n) ? "talk_" + n : "talk_default";
    }
}
