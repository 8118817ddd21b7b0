package com.talratia.taz.strings;

/**
 * Decoder that StringPool asks for the plain text of its entries. The key that turns them into
 * plain text is not part of the project, so it decodes nothing: it answers null and StringPool
 * keeps the stored text, which stays hidden.
 */
final class StringDecoder {
    static String decode(String encoded) {
        return null;
    }
}
