/*
 * Derives 24-character key strings from text and encrypts with triple DES in ECB mode with ISO
 * 10126 padding, carrying ciphertext as Base64 text. generateKey hexes either the text's raw bytes
 * (code 1) or a digest chosen from DIGEST_ALGORITHMS, then padKey forces the length to 24; as
 * ASCII that is 24 key bytes, the size DESede takes. encodeToString and decodeToString use a key
 * string's UTF-8 bytes with encryptMode and decryptMode, reached through one lazily created shared
 * instance.
 */
package com.sysalor.common.encry;


import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    public static Encryption instance;

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final String ALGORITHM = "DESede";

    public static final String CHIP_ALGORITHM = "DESede/ECB/ISO10126Padding";

    /**
     * Maps generateKey's algorithm codes to MessageDigest names; code 1 is handled before any
     * lookup, so its entry is never passed to MessageDigest.
     */
    public static final HashMap DIGEST_ALGORITHMS =
            new HashMap<Integer, String>();

    static {
        DIGEST_ALGORITHMS.put(1, "ASCII");
        DIGEST_ALGORITHMS.put(2, "MD5");
        DIGEST_ALGORITHMS.put(3, "SHA1");
        DIGEST_ALGORITHMS.put(4, "SHA-256");
        DIGEST_ALGORITHMS.put(5, "SHA-384");
        DIGEST_ALGORITHMS.put(6, "SHA-512");
    }

    /**
     * Exactly 24 chars pass unchanged; longer keys keep the first 12 and last 12 chars, e.g. a
     * 32-char MD5 hex string keeps indexes 0-11 and 20-31; shorter keys get c appended once per
     * missing char.
     */
    public static String padKey(String key, String c) {
        int len = key.length();
        if (24 == len) {
            return key;
        } else if (len > 24) {
            return key.substring(0, 12) +
                    key.substring(len - 12);
        }
        for (int i = 0; i < 24 - len; i++) {
            key = key + c;
        }
        return key;
    }

    public static String bytesToHex(final byte[] ary) {
        StringBuilder sb = new StringBuilder(ary.length * 2);
        for (int x = 0; x < ary.length; x++) {
            // Masking before the shift drops sign extension: byte 0xAF (-81) gives (0xAF)>>>4 =
            // 10, 'a', and low nibble 15, 'f', so "af".
            sb.append(HEX_DIGITS[(ary[x] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[(ary[x] & 0x0f)]);
        }
        return sb.toString();
    }

    public static String decodeToString(String key, String data) {
        String result = "";
        try {
            // Flag 0 is Base64.DEFAULT; a failed decryption returns null and leaves the result
            // empty, while malformed Base64 makes Base64.decode throw IllegalArgumentException to
            // the caller.
            byte[] tmpResult = getInstance().decryptMode(key.getBytes("UTF-8"),
                    Base64.decode(data.getBytes("UTF-8"), 0));
            if (null != tmpResult) {
                result = new String(tmpResult, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encodeToString(String key, String data) throws UnsupportedEncodingException {
        String result = "";
        byte[] tmpResult = getInstance().encryptMode(key.getBytes("UTF-8"),
                data.getBytes("UTF-8"));
        if (null != tmpResult) {
            // DEFAULT encoding inserts line breaks in long output; decodeToString's DEFAULT
            // decoding accepts them.
            result = new String(Base64.encode(tmpResult, 0), "UTF-8");
        }
        return result;
    }


    public static String genKey(String key, int algorithm) {

        return getInstance().generateKey(key, algorithm);
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static Encryption getInstance() {
        if (null == instance) {
            synchronized (Encryption.class) {
                if (null == instance) {
                    instance = new Encryption();
                }
            }
        }
        return instance;
    }

    public String generateKey(String text, final int algorithm) {
        if (1 == algorithm) {
            // Code 1 hexes the text's bytes in the platform charset, e.g. "abc" gives "616263", 6
            // chars, then 18 'e' are appended to reach 24.
            return padKey(bytesToHex(text.getBytes()), "e");
        } else {
            String algorithmName = (String) DIGEST_ALGORITHMS.get(algorithm);
            byte[] messageDigest = text.getBytes();
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance(algorithmName);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            md.update(messageDigest);
            messageDigest = md.digest();
            // Each listed digest yields at least 16 bytes, 32 hex chars, so padKey only trims here
            // and the empty pad string never matters.
            return padKey(bytesToHex(messageDigest), "");
        }
    }

    public byte[] encryptMode(byte[] keyBytes, byte[] src) {

        try {
            SecretKeySpec deskey = new SecretKeySpec(keyBytes, ALGORITHM);
            Cipher cipher = Cipher.getInstance(CHIP_ALGORITHM);

            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            // A wrong key length or other cipher error is printed and turned into a null return.
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public byte[] decryptMode(byte[] keyBytes, byte[] src) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(keyBytes, ALGORITHM);
            Cipher cipher = Cipher.getInstance(CHIP_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // Bad padding, a wrong key or ciphertext of the wrong length ends in the catch blocks
            // and a null return.
            return cipher.doFinal(src);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    public static String genKey() {
        // Uses a fixed seed with code 1, so every call returns the same 24-char key.
        return getInstance().generateKey("KEY_SEED_PLACEHOLDER", 1);
    }
}
