package com.zaltano.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL解码工具类
 */
public class UrlDecoder {
    /**
     * Uses the platform default charset, for example turning "a%20b+c" into "a b c".
     */
    public static String decodeUrl(String url) {
        if (url == null || url.equals(""))
            url = "";
        else if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = URLDecoder.decode(url).trim();

        return url;
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException.
     */
    public static String decodeUrl(String url, String encode) throws UnsupportedEncodingException {
        if (url == null || url.equals(""))
            url = "";
        else if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = URLDecoder.decode(url, encode).trim();

        return url;
    }
}
