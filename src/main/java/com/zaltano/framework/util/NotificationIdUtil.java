/*
 * Packs a class name and a numeric id into one int notification id. The sum of the name's
 * characters fills the top 8 bits, and the id's low 24 bits fill the rest.
 */
package com.zaltano.framework.util;

import android.text.TextUtils;

/**
 * <p> 推送id工具类 .</p>
 */
public final class NotificationIdUtil {

	public static String idPrefix = "7";

    /**
     * Example: "A" (65) with id 5 gives 65<<24 | 5 = 1090519045. Only the low 8 bits of the
     * character sum survive the shift, so different names can collide.
     */
    public static int generateNotificationId(String notifyClass, int id) {
        if (TextUtils.isEmpty(notifyClass)) {
            notifyClass = NotificationIdUtil.class.getSimpleName();
        }
		int prefixValue = 0;
        for (int i = 0; i < notifyClass.length(); i++) {
            prefixValue += notifyClass.charAt(i);
        }
		int pushId = (prefixValue << 24) | (0x00ffffff & id);
		AspLog.debug("NotificationIDCreator", "generateNotificationID--notifyClass=" + notifyClass + ", id=" + id + ", notifyId=" + pushId);
		return pushId;
	}

    public static int generateNotificationId(String notifyClass, long l) {
        // Keeps only the low 24 bits of the long before delegating.
        int id = (int) (l & 0x0000000000ffffffL);
		return generateNotificationId(notifyClass, id);
	}


}
