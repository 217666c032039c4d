/*
 * Builds a java.net.URI from loosely formed text, falling back to percent-encoding the characters
 * that URI.create rejects. The character sets below decide which ASCII characters are copied as
 * they are.
 */
package com.zaltano.framework.util;

import java.net.URI;

/**
 * <p> 编码类 .</p>
 */
public class UriEncoder {

    static final String UNRESERVED_CHARS = "_-!.~'()*";
    static final String SUB_DELIMS = ",;:$&+=";
    static final String RESERVED_CHARS = SUB_DELIMS + "?/[]@";
    static final String ALL_LEGAL_CHARS = UNRESERVED_CHARS + RESERVED_CHARS;

    /* Replacement for URI.create
     * Recover gracefully from illegal escape characters.
     */
    public static URI toUriSafely(String str) {
        URI uri;
        try {
            uri = URI.create(str);
        } catch (IllegalArgumentException ex) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < str.length(); ) {
                char ch = str.charAt(i);
                if (ch == '%') {
                    // Loops over a run of consecutive '%' signs. A valid %XX escape is copied as
                    // it is, and a '%' without two hex digits after it becomes %25.
                    do {
                        builder.append(ch);

                        // Fewer than two characters follow this '%', so it cannot start an escape.
                        if (i + 2 >= str.length()) {
                            builder.append(toHex(ch));
                            i++;
                            break;
                        }
                        int hex1 = Character.digit(str.charAt(i + 1), 16);
                        int hex2 = Character.digit(str.charAt(i + 2), 16);
                        if (hex1 != -1 && hex2 != -1) {
                            builder.append(str.charAt(i + 1));
                            builder.append(str.charAt(i + 2));
                            i += 3;
                        } else {
                            builder.append(toHex(ch));
                            i++;
                        }
                    } while (i < str.length() && str.charAt(i) == '%');
                    continue;
                }

                if ( (ch >= 'a' && ch <= 'z')
                        || (ch >= 'A' && ch <= 'Z')
                        || (ch >= '0' && ch <= '9')
                        || (ALL_LEGAL_CHARS.indexOf(ch) > -1)
                        || (ch > 127
                        && !Character.isSpaceChar(ch)
                        && !Character.isISOControl(ch)) ) {
                    builder.append(ch);
                } else {
                    builder.append('%');
                    builder.append(toHex(ch));
                }
                i++;
            }
            uri = URI.create(builder.toString());
        }
        return uri;
    }

    /**
     * Pads to two hex digits; for example, a tab (9) becomes "09".
     */
    private static String toHex(char ch) {
        String hex = Integer.toHexString(ch);
        StringBuilder builder = new StringBuilder();
        if (hex.length() < 2) {
            builder.append('0');
            builder.append(hex);
        } else {
            builder.append(hex);
        }
        return builder.toString();
    }
}
