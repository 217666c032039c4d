/*
 * Static string helpers: a random numeric salt, url scheme checks, decimal and byte-size
 * formatting built on one BigDecimal routine, and reading a whole stream into a string. The
 * formatNumber, formatNumberWithDigits and formatScore variants all delegate to formatDecimal with
 * a fixed or given digit count, so their rounding and zero handling match.
 */
package com.zaltano.framework.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;

/**
 * Urls, number formatting and stream reading.
 */
public class UrlHelper {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random 6-digit salt for password encoding. */
    public static String randomSalt() {
        // nextInt(900000) gives 0 to 899999, so the result runs from 100000 to 999999 and always
        // has six digits.
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    public static boolean isRemoteUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Adds http:// to a url that has no scheme. */
    public static String formatUrl(String url) {
        // Null and empty input comes back as is, and so does a url that contains "://" anywhere.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }

    /** At most `digits` decimals, trailing zeros dropped: 2.50 -> "2.5", 3.0 -> "3". */
    public static String formatDecimal(double value, int digits) {
        // Going through String.valueOf uses the double's short decimal form rather than its exact
        // binary value. toPlainString below avoids exponent notation: 100.0 strips to 1E+2 but
        // prints as "100". NaN or infinity makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal d = new BigDecimal(String.valueOf(value)).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros();
        // Any value that rounds to zero, such as 0.004 at 2 digits, returns the plain "0".
        return d.compareTo(BigDecimal.ZERO) == 0 ? "0" : d.toPlainString();
    }

    public static String formatNumber(double value, int digits) {
        return formatDecimal(value, digits);
    }

    public static String formatNumberWithDigits(double value, int digits) {
        return formatDecimal(value, digits);
    }

    public static String formatNumber(double value) {
        return formatDecimal(value, 2);
    }

    public static String formatScore(double score) {
        return formatDecimal(score, 1);
    }

    /** A byte count as B, KB, MB or GB. */
    public static String formatLength(long bytes) {
        // Worked: 1536 bytes gives "1.5KB". 1048575 bytes rounds to 1024.0 at one digit, so it
        // prints "1024KB" rather than moving to MB.
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return formatDecimal(bytes / 1024.0, 1) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return formatDecimal(bytes / 1024.0 / 1024, 1) + "MB";
        }
        return formatDecimal(bytes / 1024.0 / 1024 / 1024, 2) + "GB";
    }

    /** Reads the stream to its end and closes it; a null charset means UTF-8. */
    public static String readStreamToString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException. The finally block still
            // closes the stream, also when a read fails.
            return out.toString(charset == null ? "UTF-8" : charset);
        } finally {
            in.close();
        }
    }
}
