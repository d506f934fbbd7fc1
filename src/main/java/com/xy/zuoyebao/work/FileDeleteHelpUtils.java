/*
 * Deletes a file or folder by recursing into its children first, since a folder can only be
 * removed once empty; listFiles returns null for plain files, which ends the recursion.
 */
package com.xy.zuoyebao.work;

import java.io.File;

public class FileDeleteHelpUtils {
    // deletes the folder and everything in it
    public static void delFolder(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
