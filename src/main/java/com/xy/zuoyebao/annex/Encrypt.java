/*
 * encrypt encodes the text as UTF-8 and encrypts it with the key's UTF-8 bytes used directly as
 * the AES key. Those bytes must therefore number 16, 24 or 32.
 */
package com.xy.zuoyebao.annex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a phone number for the backend: AES/ECB/PKCS5Padding under KEY, Base64 without line breaks.
 */
public class Encrypt {
    public static final String KEY = "zuoyebao.api.key";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Cipher errors become unchecked, so callers need not catch them.
            throw new IllegalStateException(e);
        }
    }
}
