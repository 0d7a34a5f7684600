/*
 * Reads a whole input stream to text through IOUtils and always closes it.
 */
package com.daldario.dealer.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the text of a service agreement (an asset file) for display.
 */
public class ProtocolUtil {

    private ProtocolUtil() {
    }

    /** The stream's whole content as UTF-8 text; the stream is closed afterwards. */
    public static String readTextFromSDcard(InputStream is) throws IOException {
        try {
            return IOUtils.readStreamAsString(is);
        } finally {
            // The finally block closes the stream even when reading throws, so the caller gets it
            // back closed in every case.
            is.close();
        }
    }
}
