/*
 * Copies an InputStream into memory chunk by chunk, then decodes all the collected bytes as UTF-8
 * at once.
 */
package com.renvimex.android.labanquepostale.accountaccess.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream as UTF-8 text. The caller closes the stream.
 */
public final class StreamUtils
{
    public static String convertToString(InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
        // Decoding after the loop rather than per chunk keeps a multi-byte character that spans
        // two chunks intact; an empty stream gives an empty string.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
