// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the shop's backend (for tests and the start command): the request
 * envelope the app speaks. Parameters travel as Base64 text of AES/CBC/PKCS5 ciphertext of their
 * JSON; the key is the ASCII of the lowercase hex MD5 of "YOUR_AES_KEY" (32 chars, AES-256), the IV
 * the first 16 chars of the hex MD5 of "YOUR_AES_IV"; sign = MD5(clientid + data + random).
 */
final class Envelope {
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final byte[] KEY = md5("YOUR_AES_KEY").getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = md5("YOUR_AES_IV").substring(0, 16).getBytes(StandardCharsets.US_ASCII);

    private Envelope() {
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(in);
    }

    /** Base64 text (line breaks and other whitespace allowed) to the JSON it carries. */
    static String decrypt(String data) throws Exception {
        byte[] ct = Base64.getDecoder().decode(data.replaceAll("\\s", ""));
        return new String(aes(Cipher.DECRYPT_MODE, ct), StandardCharsets.UTF_8);
    }

    static String encrypt(String json) {
        try {
            return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks clientid and sign of the fields and returns the decrypted JSON, or throws Fail. */
    static String open(Map<String, String> fields) {
        String data = fields.getOrDefault("data", "");
        String clientid = fields.getOrDefault("clientid", "");
        String random = fields.getOrDefault("random", "");
        if (!CLIENT_ID.equals(clientid)) throw new Fail("1001", "非法的客户端");
        if (!md5(clientid + data + random).equalsIgnoreCase(fields.getOrDefault("sign", ""))) {
            throw new Fail("1002", "签名错误");
        }
        if (data.isEmpty()) return "{}";
        try {
            return decrypt(data);
        } catch (Exception e) {
            throw new Fail("1003", "数据解密失败");
        }
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.US_ASCII).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, filename, type;
        byte[] bytes;
    }

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] sep = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.US_ASCII);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(body, headEnd + 4, Math.max(0, next - 2 - (headEnd + 4)));
            part.bytes = out.toByteArray();
            // Several files under one name (FILES) keep the first; the app sends one at a time.
            if (part.name != null) parts.putIfAbsent(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String key) {
        int i = line.indexOf(" " + key + "=\"");
        if (i < 0) i = line.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return line.substring(from, line.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A failed call: a non-"0" code and a message (or, for 5012/5013, data carried instead). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final Object data;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }
}
