/*
 * Checks two things about AesCipher. Reading tables that WhiteBoxTables builds for a fixed key and
 * saves in a temporary file, it must encrypt one block exactly as the platform's AES does. It must
 * also reject a 15-byte block.
 */
package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.alremex.bfi.sea.wb.client.InvalidInputLengthException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tablesOfTheAuthentKeyEncryptAsAes128OfTheirKey() throws Exception {
        byte[] key = new byte[16];
        byte[] block = new byte[16];
        for (int i = 0; i < 16; i++) {
            // The two loops fill key and block with distinct byte patterns, so neither is all
            // zeros or one repeated value.
            key[i] = (byte) (i * 17 + 3);
            block[i] = (byte) (250 - i * 9);
        }
        File lut = folder.newFile("authent.lut");
        FileOutputStream out = new FileOutputStream(lut);
        out.write(WhiteBoxTables.of(key));
        out.close();

        // ECB without padding on one 16-byte block is a single plain AES-128 encryption, which
        // serves as the reference result.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        assertArrayEquals(aes.doFinal(block), new AesCipher().cipher(block, lut));

        try {
            new AesCipher().cipher(new byte[15], lut);
            fail("a block shorter than 16 bytes was encrypted");
        } catch (InvalidInputLengthException expected) {
        }
    }
}
