package com.alremex.bfi.sea.wb.client.util;

/**
 * Byte utilities
 */
public final class Util {

    private Util() {
    }

    /**
     * Get the 4 high bits value
     *
     * @param value the byte to treat
     *
     * @return the high bits value
     */
    static public byte getHbits(byte value) {
        return (byte)(( value & 0xFF) >> 4);
    }

    /**
     * Get the 4 low bits value
     *
     * @param value the byte to treat
     *
     * @return the low bits value
     */
    static public byte getLbits(byte value) {
        return (byte)(value & 0x0F);
    }
}
