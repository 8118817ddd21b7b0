package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

import com.alremex.bfi.sea.wb.client.InvalidInputLengthException;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.wb.client.MissingParameterRuntimeException;
import com.alremex.bfi.sea.wb.client.WBIOException;
import com.alremex.bfi.sea.wb.client.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * White-box AES-128 encryption of one block with the lookup tables of an authent key file
 * (the 770048 bytes sent by the server), laid out one region after the other:
 * 16 type 1A tables (input), 144 type II tables (T-box and MixColumns of rounds 1 to 9),
 * 144 type III tables (mixing of rounds 1 to 9), the type IV XOR tables, 16 type 1B tables (output).
 */
public class AesCipher {

    public static final int BLOCK_SIZE = 16;
    private static final int ROUNDS = 9;

    public static final int t1Size = BLOCK_SIZE * 0x1000;
    public static final int t2Size = ROUNDS * BLOCK_SIZE * 0x400;
    public static final int t3Size = ROUNDS * BLOCK_SIZE * 0x400;
    /** Type IV tables: 4 bits XOR 4 bits, 256 entries of 4 bits in 128 bytes. */
    private static final int TTP4_TABLE_SIZE = 0x80;
    /** Per round: 2 stages x 4 columns x 3 XORs x 8 nibbles. */
    private static final int TTP4_PER_ROUND = 2 * 4 * 3 * 8;
    /** Per type 1 stage: 15 XORs x 32 nibbles. */
    private static final int TTP4_PER_T1 = 15 * 32;
    public static final int ttp4Size = (ROUNDS * TTP4_PER_ROUND + 2 * TTP4_PER_T1) * TTP4_TABLE_SIZE;
    public static final int LUT_FILE_SIZE = 2 * t1Size + t2Size + t3Size + ttp4Size;

    private static final int TTP4_OFFSET = t1Size + t2Size + t3Size;

    /**
     * Encrypts one block with the tables of the given file.
     *
     * @param input the 16 bytes to encrypt
     * @param lutFile the file of the lookup tables
     * @return the encrypted block
     */
    public byte[] cipher(byte[] input, File lutFile) throws InvalidInputLengthException, FileNotFoundException {
        if (input == null || input.length != BLOCK_SIZE) {
            throw new InvalidInputLengthException("input must be " + BLOCK_SIZE + " bytes");
        }
        RandomAccessFile lut = new RandomAccessFile(lutFile, "r");
        try {
            if (lut.length() != LUT_FILE_SIZE) {
                throw new WBIOException("lookup table file must be " + LUT_FILE_SIZE + " bytes");
            }
            return encrypt(lut, input);
        } catch (MissingParameterException e) {
            throw new MissingParameterRuntimeException(e);
        } catch (IOException e) {
            throw new WBIOException(e.getMessage());
        } finally {
            try {
                lut.close();
            } catch (IOException ignored) {
            }
        }
    }

    private byte[] encrypt(RandomAccessFile lut, byte[] input) throws MissingParameterException, IOException {
        int xorTable = 0;
        byte[][] parts = new byte[BLOCK_SIZE][];
        for (int i = 0; i < BLOCK_SIZE; i++) {
            parts[i] = new LutType1A(i).evaluate(lut, input[i]);
        }
        byte[] state = xorAll(lut, parts, xorTable);
        xorTable += TTP4_PER_T1;

        for (int round = 0; round < ROUNDS; round++) {
            byte[] shifted = shiftRows(state);
            for (int column = 0; column < 4; column++) {
                byte[][] words = new byte[4][];
                for (int row = 0; row < 4; row++) {
                    words[row] = new LutType2(round * BLOCK_SIZE + 4 * column + row).evaluate(lut, shifted[4 * column + row]);
                }
                byte[] mixed = xorAll(lut, words, xorTable);
                xorTable += 24;
                for (int row = 0; row < 4; row++) {
                    words[row] = evaluateType3(lut, round * BLOCK_SIZE + 4 * column + row, mixed[row]);
                }
                System.arraycopy(xorAll(lut, words, xorTable), 0, state, 4 * column, 4);
                xorTable += 24;
            }
        }

        byte[] shifted = shiftRows(state);
        for (int i = 0; i < BLOCK_SIZE; i++) {
            parts[i] = new LutType1B(i).evaluate(lut, shifted[i]);
        }
        return xorAll(lut, parts, xorTable);
    }

    /** AES ShiftRows on a column-major state: row r turns left by r. */
    private static byte[] shiftRows(byte[] state) {
        byte[] shifted = new byte[BLOCK_SIZE];
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                shifted[row + 4 * column] = state[row + 4 * ((column + row) % 4)];
            }
        }
        return shifted;
    }

    private static byte[] evaluateType3(RandomAccessFile lut, int lutIndex, byte x) throws IOException {
        byte[] output = new byte[4];
        lut.seek(t1Size + t2Size + lutIndex * 0x400 + ((x & 0xFF) << 2));
        lut.readFully(output);
        return output;
    }

    /**
     * XORs the vectors nibble by nibble through the type IV tables, first table at index firstTable.
     */
    private static byte[] xorAll(RandomAccessFile lut, byte[][] vectors, int firstTable) throws IOException {
        int length = vectors[0].length;
        byte[] acc = vectors[0].clone();
        int table = firstTable;
        for (int v = 1; v < vectors.length; v++) {
            for (int i = 0; i < length; i++) {
                int high = xorNibble(lut, table++, Util.getHbits(acc[i]), Util.getHbits(vectors[v][i]));
                int low = xorNibble(lut, table++, Util.getLbits(acc[i]), Util.getLbits(vectors[v][i]));
                acc[i] = (byte) ((high << 4) | low);
            }
        }
        return acc;
    }

    private static int xorNibble(RandomAccessFile lut, int table, byte a, byte b) throws IOException {
        int entry = (a << 4) | b;
        lut.seek(TTP4_OFFSET + (long) table * TTP4_TABLE_SIZE + (entry >> 1));
        int packed = lut.read();
        return (entry & 1) == 0 ? Util.getHbits((byte) packed) : Util.getLbits((byte) packed);
    }
}
