package com.ixvafen.gouba.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the JSON of a request for the server's "parameter" field: AES/CBC/PKCS5Padding with
 * the key and IV below, then Base64 (the line breaks it adds are removed by
 * StringUtil.replaceBlank). The server decrypts with the same key and IV.
 */
public class AESCrypt {
    /**
     * Both strings are 16 UTF-8 bytes: an AES-128 key and the 16-byte IV that CBC needs. Other
     * lengths make init throw.
     */
    public static final String KEY = "gouba2018apikey!";
    public static final String IV = "gouba2018apiiv16";
    private static AESCrypt instance;

    public static synchronized AESCrypt getInstance() {
        if (instance == null) {
            instance = new AESCrypt();
        }
        return instance;
    }

    public String encrypt(String text) throws Exception {
        // A new Cipher on each call, so the shared instance keeps no cipher state between threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        // E.g. 20 bytes of JSON pad to 32 bytes, which become 44 Base64 characters plus a line
        // break.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
    }
}
