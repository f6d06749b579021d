/*
 * File helpers for bundle storage: a string equality check used for hash comparison, and removal
 * of an unzipped bundle's folder contents.
 */
package com.lc.lib.rn.download;

import java.io.File;

public class FileUtils2 {

    public static boolean isEqual(String a, String b) {
        // Throws if a is null; HashUtils returns empty rather than null, so its result is used as
        // the first argument.
        return a.equals(b);
    }

    /**
     * Deletes children depth-first; for a plain file, listFiles returns null, so the recursive
     * call does nothing before the delete.
     */
    private static void deleteRecursively(File file) {

        File[] files = file.listFiles();
        if (files != null) {

            for (File f : files) {

                if (f.isDirectory()) {
                    deleteRecursively(f);

                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else if (f.exists()) {

                    deleteRecursively(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static void deleteBundle(String bundlePath) {

        if (bundlePath == null) {
            return;
        }

        File file = new File(bundlePath);

        //只是删除目录文件
        if (file.exists() && file.isDirectory()) {
            deleteRecursively(file);
        } else if (file.exists()) {

            // For a script path such as .../bundle/abc/main.jsbundle, clears the contents of
            // .../bundle/abc/.
            String bundleDir = bundlePath.substring(0, bundlePath.indexOf("main.jsbundle"));
            deleteRecursively(new File(bundleDir));
        }
    }
}
