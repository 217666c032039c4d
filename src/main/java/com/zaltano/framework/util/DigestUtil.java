/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 16-byte result as 32 lower-case hex
 * characters.
 */
package com.zaltano.framework.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class DigestUtil {

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // null is hashed as if it were the empty string.
            byte[] bytes = md.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this only turns a checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
