/*
 * Extracts a zip archive into a target directory. unzip walks every entry: directory entries
 * become directories, and each file entry takes its destination from resolveEntryFile, which also
 * creates parent directories. A file entry is skipped if it would land outside the target;
 * otherwise it is copied in 1024-byte chunks. The ZipFile is closed in a finally block however the
 * loop ends, and an IOException raised while copying propagates to the caller.
 */
package com.lc.lib.rn.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件解压
 */

public class FileUnzipper {

    /**
     * Maps an entry name to a File under unzipDir and creates its parent directories. For unzipDir
     * "/x" and name "a/b/c.js", /x/a/b is created and /x/a/b/c.js is returned; a name with no
     * slash, such as "c.js", gives /x/c.js and creates no directories. Returns null if the GB2312
     * charset is unsupported.
     */
    public static File resolveEntryFile(String unzipDir, String name) {
        String[] split = name.split("/");
        File unzipFile = null;
        if (split.length > 1) {
            unzipFile = new File(unzipDir);
            for (int x = 0; x < split.length - 1; x++) {
                try {
                    // Each segment is encoded to GB2312 and decoded back, so characters GB2312
                    // cannot represent come out as replacement characters.
                    String innerDir = new String(split[x].getBytes("GB2312"), "GB2312");
                    unzipFile = new File(unzipFile, innerDir);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    System.out.println("8 e " + e.toString());
                    return null;
                }

            }
            if (!unzipFile.exists()) {
                unzipFile.mkdirs();
            }

            String fileDir = split[split.length - 1];
            try {
                fileDir = new String(fileDir.getBytes("GB2312"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            unzipFile = new File(unzipFile, fileDir);
        } else {
            unzipFile = new File(unzipDir + '/' + name);
        }
        return unzipFile;
    }

    /**
     * Returns 0 whenever it returns normally; failures surface as exceptions.
     */
    public static int unzip(File zipFile, String unzipDir) throws IOException, SecurityException {
        ZipFile zFile = new ZipFile(zipFile);
        try {
        Enumeration<?> emu = zFile.entries();
        byte[] buffer = new byte[1024];
        int readl = 0;
        while (emu.hasMoreElements()) {
            ZipEntry ze = (ZipEntry) emu.nextElement();
            if (ze.isDirectory()) {
                String unzipDirent = unzipDir + '/' + ze.getName();
                try {
                    unzipDirent = new String(unzipDirent.getBytes("GB2312"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                File f = new File(unzipDirent);
                // mkdir creates only the last path level and its result is ignored; file entries
                // get any missing parents from resolveEntryFile anyway.
                f.mkdir();
                continue;
            }
            File unzipFile = resolveEntryFile(unzipDir, ze.getName());
            // A null from resolveEntryFile ends the loop, leaving the later entries unextracted.
            if (unzipFile == null) {
                break;
            }
            // skip entries that would land outside the target directory
            if (!unzipFile.getCanonicalPath().startsWith(new File(unzipDir).getCanonicalPath() + File.separator)) {
                continue;
            }
            OutputStream os = null;
            InputStream is = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(unzipFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                is = new BufferedInputStream(zFile.getInputStream(ze));
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // The buffer and readl are reused across entries, and each pass copies at most
                // 1024 bytes.
                while ((readl = is.read(buffer, 0, 1024)) != -1) {
                    os.write(buffer, 0, readl);
                }
                os.flush();
                is.close();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown after the finally block has closed both streams, which ends unzip.
                throw e;
            } finally {
                // Closing again here covers the exception path; any exception from closing a
                // stream a second time is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        }
        } finally {
        // Runs however the loop ends, including by break or by an exception, and releases the
        // archive.
        try {
            zFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
        return 0;
    }

}
