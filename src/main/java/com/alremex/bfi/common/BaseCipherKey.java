/*
 * Base for symmetric encrypt and decrypt helpers built on one javax.crypto Cipher, chosen by
 * transformation name and provider, with a 16-byte key set before use. cipher wraps the ciphertext
 * between the two halves of a random IV. decipher rebuilds the IV from the two ends and decrypts
 * the middle. Both report through a monitoring event and return null when init or doFinal fails.
 */
package com.alremex.bfi.common;

import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class BaseCipherKey {
    private static final int    TRC_KEY_SIZE = 16;
    
    private String provider;
    private String transformationAlgorithm;

    /**
     * Cached by getCipher and shared by cipher and decipher, each of which re-initialises it with
     * its own mode and IV.
     */
    protected Cipher cur_cipher      = null;
    protected byte[] trcKey;

    public BaseCipherKey(String transformationAlgorithm, String provider) {
        this.transformationAlgorithm = transformationAlgorithm;
        this.provider = provider;
    }

    public BaseCipherKey(byte[] trcKey, String transformationAlgorithm,
            String provider) {
        this.trcKey = trcKey;
        this.transformationAlgorithm = transformationAlgorithm;
        this.provider = provider;
    }

    public void setTrcKey(byte[] trcKey) {
        this.trcKey = trcKey;
    }

    /**
     * Creates the cipher once and reuses it. A failed lookup leaves it null, so the next call
     * tries the lookup again.
     */
    public Cipher getCipher() {
        if (cur_cipher == null) {
            try {
                cur_cipher = Cipher.getInstance(transformationAlgorithm,
                        provider);
            } catch (NoSuchAlgorithmException e) {
                // cur_cipher stays null
            } catch (NoSuchPaddingException e) {
                // cur_cipher stays null
            } catch (NoSuchProviderException e) {
                // cur_cipher stays null
            }
        }
        return cur_cipher;
    }

    protected byte[] cipher(byte[] plainBytes) {
    	
    	MonitorEvent ev = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.CIPHER);
    	
        byte[] cipheredData = null;

        cur_cipher = getCipher();
        SecretKeySpec secretKeySpec = new SecretKeySpec(getRawKey(),
                transformationAlgorithm);
        IvParameterSpec ivSpec = getIV(cur_cipher.getBlockSize());

        try {
            cur_cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
            
            cipheredData = cur_cipher.doFinal(plainBytes);
            
            // Output layout for a 16-byte block: IV bytes 0–7, then the ciphertext, then IV bytes
            // 8–15, so the result is 16 bytes longer than the ciphertext.
            ByteArrayOutputStream dataOutStream = new ByteArrayOutputStream(
                    cipheredData.length + ivSpec.getIV().length);
            dataOutStream.write(ivSpec.getIV(), 0, ivSpec.getIV().length / 2);
            dataOutStream.write(cipheredData, 0, cipheredData.length);
            dataOutStream.write(ivSpec.getIV(), ivSpec.getIV().length / 2,
                    ivSpec.getIV().length / 2);

            cipheredData = dataOutStream.toByteArray();
        } catch (Exception e) {
        	ev.appendMessage(e.getMessage());
        	ev.fail();
        }
        
        return cipheredData;
    }

    protected byte[] decipher(byte[] cipheredBytes) throws IOException {
    	MonitorEvent ev = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.DECIPHER);
    	boolean success = false;
    	
    	try {
    		byte[] plainData     = null;
    		
    		cur_cipher = getCipher();
            SecretKeySpec secretKeySpec = new SecretKeySpec(getRawKey(),
                    transformationAlgorithm);
            IvParameterSpec ivSpec = extractIV(cur_cipher.getBlockSize(),
                    cipheredBytes);
            
            try {
            	// Both IV halves are stripped before init, so doFinal sees only the ciphertext.
            	plainData     = removeIV(cur_cipher.getBlockSize(), cipheredBytes);
            	cur_cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
                plainData = cur_cipher.doFinal(plainData);
                success = true;
            }
            catch (Exception e) {
            	ev.appendMessage(e.getMessage());
            	// Nothing was deciphered: the ciphered bytes are not handed back as plain data
            	plainData = null;
            } 
  
            return plainData;
    	}
    	finally {
    		// Runs on every exit, including exceptions thrown while building the key or IV, so the
    		// event is always finished with its outcome.
    		ev.finish(success);
    	}
    }

    protected IvParameterSpec getIV(int blockSize) {
        // getSeed returns blockSize fresh random bytes, so each cipher call uses a different IV.
        byte[] iv = SecureRandom.getSeed(blockSize);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        return ivSpec;
    }

    protected IvParameterSpec extractIV(int blockSize, byte[] data)
            throws IOException {
        ByteArrayOutputStream ivStream = new ByteArrayOutputStream(blockSize);
        ivStream.write(data, 0, blockSize / 2);
        // Takes the first and last blockSize/2 bytes, where cipher wrote the IV halves. For 40
        // bytes and a 16-byte block, these are bytes 0–7 and 32–39.
        ivStream.write(data, (data.length - (blockSize / 2)), blockSize / 2);
        IvParameterSpec ivSpec = new IvParameterSpec(ivStream.toByteArray());
        return ivSpec;
    }

    protected byte[] removeIV(int blockSize, byte[] data) throws IOException {
        ByteArrayOutputStream plainDataStream = new ByteArrayOutputStream(
                data.length - blockSize);
        // Keeps the middle data.length - blockSize bytes, starting at blockSize/2. For 40 bytes
        // and a 16-byte block, that is bytes 8–31.
        plainDataStream.write(data, (blockSize / 2), (data.length - blockSize));
        return plainDataStream.toByteArray();
    }

    protected byte[] getRawKey() {
        // Copies exactly the first 16 bytes of trcKey. A longer key is truncated, and a shorter or
        // null key makes this throw.
        byte[] raw = new byte[TRC_KEY_SIZE];
        
        for (int i = 0; i < raw.length; i++)
            raw[i] = trcKey[i];
        return raw;
    }
}
