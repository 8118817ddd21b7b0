package com.talnora.fpl.ita.secu.bw.client.crypto.utils;

/**
 * Class holding utilities when dealing with BYTE manipulation
 */
public class ByteUtils
{
    /**
     * Digits for HEX conversion
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    
    /**
     * Private constructor for a utility classes
     */
    private ByteUtils()
    {
    }
    
    /**
     * Transform a bytes array into its hexadecimal representation, representing data as much byte it has
     * 
     * @param data data array
     * @return hex representation
     */
    public static String bytesToHex(final byte[] data)
    {
        if (data == null)
        {
            return null;
        }
        final char[] chars = new char[data.length << 1];
        for (int i = 0; i < data.length; i++)
        {
            final int v = data[i] & 0xFF;
            final int j = i << 1;
            chars[j] = HEX_DIGITS[v >>> 4];
            chars[j + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }
    
    /**
     * convert a HEX string to bytes
     * 
     * @param hexaString the hexadecimal representation of the data
     * @return the byte array
     */
    public static byte[] hexToBytes(final String hexaString)
    {
        if (hexaString.isEmpty())
        {
            return null;
        }
        final int len = hexaString.length();
        final byte[] bts = new byte[len / 2];
        for (int i = 0; i < len; i += 2)
        {
            bts[i / 2] = (byte) ((Character.digit(hexaString.charAt(i), 16) << 4) + Character.digit(hexaString.charAt(i + 1), 16));
        }
        return bts;
    }
    
    /**
     * Decode a sequence of binary coded decimals
     * 
     * @param rawExpression the raw input, considered to be a sequence of BCD
     * @param offset offset at which to start reading
     * @param nbBytesToDecode the number of bytes to decode
     * @return the number
     */
    public static long extractBinaryCodedDecimal(byte[] rawExpression, int offset, int nbBytesToDecode)
    {
        long number = 0;
        long multCursor = 1;
        // for each byte, split high and low (4bits and 4bits) to form expression
        for (int i = nbBytesToDecode << 1; i > 0; --i)
        {
            byte curData = rawExpression[(i - 1) / 2 + offset];
            long value;
            if (i % 2 == 0)
            {
                value = curData & 0xF;
            }
            else
            {
                value = (curData & 0xF0) >> 4;
            }
            number += value * multCursor;
            multCursor *= 10;
        }
        return number;
    }
    
    /**
     * Return the number of bytes, being the sum of the size of all the arrays
     * 
     * @param arrays the arrays
     * @return the initial size
     */
    public static int sumOfSize(byte[]... arrays)
    {
        int size = 0;
        for (byte[] param : arrays)
        {
            size += param.length;
        }
        return size;
    }
    
    /**
     * Concatenate all the arrays contained in @arrays.
     * 
     * @param arrays byte arrays to concatenate
     * @return a new byte[] which is the concatenation of all arrays
     */
    public static byte[] concatenateArrays(byte[]... arrays)
    {
        final byte[] output = new byte[sumOfSize(arrays)];
        int index = 0;
        for (byte[] param : arrays)
        {
            System.arraycopy(param, 0, output, index, param.length);
            index += param.length;
        }
        return output;
    }
    
    /**
     * Same as concatenateArrays but with the target size known beforehand
     * 
     * @param size the size
     * @param arrays the arrays
     * @return the concatenated arrays
     */
    public static byte[] concatenateArrays(int size, byte[]... arrays)
    {
        byte[] returnArray = new byte[size];
        int index = 0;
        for (byte[] arr : arrays)
        {
            System.arraycopy(arr, 0, returnArray, index, arr.length);
            index += arr.length;
        }
        return returnArray;
    }
    
    /**
     * Same as concatenateArray but it only copy parameter in output
     * 
     * @param array input array to copy into output
     * @return a new array
     */
    public static byte[] concatenateArrays(byte[] array)
    {
        return concatenateArrays(sumOfSize(array), array);
    }

    /**
     * Appends given byte to a byte array
     *
     * @param array the array to append to
     * @param value the byte to append
     * @return the resulting array
     */
    public static byte[] appendByte(final byte[] array, final byte value)
    {
        final int srcLength = array.length;
        final byte[] result = new byte[srcLength + 1];

        // Copy given array to result array
        System.arraycopy(array, 0, result, 0, srcLength);

        // Append new byte
        result[srcLength] = value;

        // Clear input
        clearByteArray(array);

        return result;
    }

    /**
     * Encodes an int value to a byte array
     *
     * @param value to encode
     * @param length number of desired bytes to encode the value on
     * @return byte array with the encoded value
     */
    public static byte[] intToByteArray(final int value, final int length)
    {
        int mask = 0xFF;
        final byte[] result = new byte[length];
        for (int i = length - 1; i >= 0; --i)
        {
            result[i] = (byte) ((value & mask) >>> ((length - 1 - i) << 3));
            mask <<= 8;
        }
        return result;
    }

    /**
     * Converts a byte array into a char array
     *
     * @param input byte array to convert
     * @return char array
     */
    public static char[] byteToCharArray(final byte[] input)
    {
        final char[] res = new char[input.length];
        for (int i = 0; i < input.length; ++i)
        {
            res[i] = (char) input[i];
        }
        return res;
    }

    /**
     * Xor two arrays a and b , for the first length bytes. 
     * Length must be smaller or equal to a and b length
     * 
     * @param a the array to xor with b
     * @param b the array to xor with a
     * @param length bytes of a and b to xor
     * @return a new array of the given length, containing a[i] ^ b[i]
     */
    public static byte[] xor(byte[] a, byte[]b, int length)
    {
        if ((length > a.length) || (length > b.length))
        {
            throw new IllegalArgumentException("Number of bytes to xor is too big for the chosen arrays");
        }
        byte[] res = new byte[length];
        for (int i = 0; i < length; i++)
        {
            res[i] = (byte)(a[i] ^ b[i]);
        }
        return res;
    }

    /**
     * Gets long stored in a big endian byte array
     *
     * @param bytes byte array (big endian)
     * @return long
     */
    public static long getLong(final byte[] bytes)
    {
        if (bytes == null)
        {
            return 0;
        }
        long result = 0;
        int shift = 0;
        for (int i = bytes.length - 1; i >= 0; --i, ++shift)
        {
            result |= (((long) bytes[i]) & 0xFFL) << (shift << 3);
        }

        return result;
    }

    /**
     * Clears a byte array data by fulfilling it with zeros
     *
     * @param data array
     */
    public static void clearByteArray(final byte[] data)
    {
        if (data == null)
        {
            return;
        }
        final int l = data.length;
        for (int i = 0; i < l; ++i)
        {
            data[i] = 0x00;
        }
    }
    
    /**
     * Pad on left an hexadecimal string if necessary to obtain an even size
     * 
     * @param hexaString hex string to pad
     * @return padded if necessary hex string with even size
     */
    public static String leftPad(final String hexaString)
    {
        if (hexaString == null)
        {
            return null;
        }
        if (hexaString.length() % 2 == 1)
        {
            return "0".concat(hexaString);
        }
        else
        {
            return hexaString;
        }
    }
    
    /**
     * Format a string representation in hexadecimal padded with 0, on left.
     * 
     * @param hexaString the input hexadecimal
     * @param minSizeInBytes the number of byte to expect
     * @return string of a least the minimum number of chars
     */
    public static String leftPad(final String hexaString, final int minSizeInBytes)
    {
        if (hexaString == null)
        {
            return null;
        }
        String result;
        int length = hexaString.length();
        
        // circuit breaker
        if (length >= (minSizeInBytes << 1))
        {
            return hexaString;
        }
        
        StringBuilder sb = new StringBuilder();
        while (length < (minSizeInBytes << 1))
        {
            sb.append("0");
            length++;
        }
        sb.append(hexaString);
        result = sb.toString();
        return result;
    }
    
    /**
     * Check if a bit is set in a byte. {@code true} if set, else {@code false} for unset.
     * The input bitPos is on [1,8]
     * @param toCheck byte to check
     * @param bitPos the index of the bit to check
     * @return {@code true} if set, else {@code false} for unset.
     */
    public static boolean isSet(final byte toCheck, final int bitPos) 
    {
        return (toCheck & (1 << (bitPos - 1))) != 0;
    }
    
    /**
     * Set or clear a bit in a byte.
     * The input bitPos is on [1,8]
     * @param toset byte to modify
     * @param bitPos the index of the bit to set
     * @param set boolean, if we 1 (true) set the pos else set 0 at given pos 
     * @return the byte with the bit at given position set to 0 (false) or 1 (true) 
     */
    public static byte setBit(final byte toset, final int bitPos, boolean set)
    {
        byte result;
        if (set)
        {
            result = (byte) (toset | 1 << (bitPos - 1));
        }
        else
        {
            result = (byte) (toset & ~(1 << (bitPos - 1)));
        }
        return result;
    }
}
