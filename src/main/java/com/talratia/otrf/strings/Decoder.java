package com.talratia.otrf.strings;

/**
 * Decoder that StringTable asks for the plain text of its entries. The key that turns them into
 * plain text is not part of the project, so it decodes nothing: it answers null and StringTable
 * keeps the stored text, which stays hidden.
 */
final class Decoder {
    static String decode(String encoded) {
        return null;
    }
}
