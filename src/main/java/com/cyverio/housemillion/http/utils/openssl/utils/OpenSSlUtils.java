package com.cyverio.housemillion.http.utils.openssl.utils;

import com.cyverio.housemillion.utils.MD5Util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request and reply encryption, as openssl's aes-256-cbc: AES/CBC/PKCS5Padding with the 32
 * lower-case hex chars of MD5("YOUR_AES_KEY") as key and the first 16 of MD5("YOUR_AES_IV") as IV,
 * the same scheme as HttpsPresenter; the cipher text travels as Base64.
 */
public class OpenSSlUtils {

    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes(UTF8);
    private static final byte[] IV = MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes(UTF8);

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /**
     * The Base64 of the encrypted UTF-8 text.
     */
    public static String encrypt(String text) throws GeneralSecurityException {
        return Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF8)));
    }

    /**
     * The text that encrypt gave data for.
     */
    public static String decrypt(String data) throws GeneralSecurityException {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data)), UTF8);
    }
}
