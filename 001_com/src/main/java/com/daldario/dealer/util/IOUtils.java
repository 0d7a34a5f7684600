/*
 * Reads whole files or streams into memory as UTF-8 text by copying through a fixed buffer. The
 * file variant opens and closes its own stream; the stream variant leaves closing to its caller.
 */
package com.daldario.dealer.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and stream reading helpers.
 */
public class IOUtils {

    private IOUtils() {
    }

    /** The whole file as UTF-8 text, exactly as stored. */
    public static String readFileAsString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readStreamAsString(in);
        } finally {
            // Closed in finally so the file is released even when reading throws.
            in.close();
        }
    }

    /** Reads the stream to its end as UTF-8 text; the stream is not closed. */
    static String readStreamAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Each chunk is written with its actual length, never the full buffer, until read()
        // returns -1 at the end of the stream.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Decoding happens once at the end, so a multi-byte character split across two reads still
        // decodes correctly.
        return out.toString("UTF-8");
    }
}
