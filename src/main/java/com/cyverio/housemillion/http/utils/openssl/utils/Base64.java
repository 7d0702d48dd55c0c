/*
 * Encodes each group of three bytes as four alphabet characters, padding with '='. Decoding packs
 * six bits per character and emits three bytes for each full quartet.
 */
package com.cyverio.housemillion.http.utils.openssl.utils;

/**
 * Standard Base64 (RFC 4648, with padding) in plain Java, so the request code also runs outside
 * Android. decode skips line breaks and any other character outside the alphabet.
 */
public class Base64 {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        // Four characters for each started group of three bytes, e.g. 4 bytes give 8.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            // The & 0xFF stops negative bytes from sign-extending into the 24-bit group.
            int n = (data[i] & 0xFF) << 16;
            if (i + 1 < data.length) n |= (data[i + 1] & 0xFF) << 8;
            if (i + 2 < data.length) n |= data[i + 2] & 0xFF;
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]);
            // One byte 0x4D gives n = 0x4D0000, which encodes as "TQ==".
            sb.append(i + 1 < data.length ? ALPHABET[(n >> 6) & 63] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[n & 63] : '=');
        }
        return sb.toString();
    }

    public static byte[] decode(String text) {
        // Each four characters yield at most three bytes, plus spare room; skipped characters only
        // shrink the output.
        byte[] out = new byte[text.length() * 3 / 4 + 3];
        int len = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int v;
            if (c >= 'A' && c <= 'Z') v = c - 'A';
            else if (c >= 'a' && c <= 'z') v = c - 'a' + 26;
            else if (c >= '0' && c <= '9') v = c - '0' + 52;
            else if (c == '+') v = 62;
            else if (c == '/') v = 63;
            else continue;
            bits = (bits << 6) | v;
            if (++count == 4) {
                out[len++] = (byte) (bits >> 16);
                out[len++] = (byte) (bits >> 8);
                out[len++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        // A leftover of three characters is 18 bits, giving 2 bytes; two characters give 1 byte,
        // e.g. "TQ" gives 0x4D0 >> 4 = 0x4D. A single leftover character is dropped.
        if (count == 3) {
            out[len++] = (byte) (bits >> 10);
            out[len++] = (byte) (bits >> 2);
        } else if (count == 2) {
            out[len++] = (byte) (bits >> 4);
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}
