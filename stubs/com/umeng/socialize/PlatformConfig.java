// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served by any registry): keeps the
// platform keys the app registers.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static String[] getKeys(String platform) {
        return keys.get(platform);
    }
}
