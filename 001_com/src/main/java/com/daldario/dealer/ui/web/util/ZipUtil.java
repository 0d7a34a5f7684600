/*
 * Extracts a zip archive in place. unpackZip streams the entries one by one, creates directory
 * entries and writes file entries under the archive's own folder. It stops with an IOException at
 * the first entry whose resolved path leaves that folder. Both streams are closed on every exit,
 * so a failed extraction can leave the earlier entries already written.
 */
package com.daldario.dealer.ui.web.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the downloaded H5 package into the web cache folder.
 */
public class ZipUtil {

    private ZipUtil() {
    }

    /**
     * Extracts the zip file named zipName inside the folder path into that same folder, keeping
     * the entries' sub-folders and overwriting files already there.
     */
    public static void unpackZip(String path, String zipName) throws IOException {
        File dir = new File(path);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(new File(dir, zipName))));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                // Canonical paths resolve ".." segments and links, so an entry such as "../x" is
                // caught. The separator is appended so that a sibling such as /data/web2 does not
                // count as inside /data/web.
                String dirPath = dir.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(target);
                    try {
                        int len;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive, so each file gets only its own bytes.
                        while ((len = zis.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                }
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }
    }
}
