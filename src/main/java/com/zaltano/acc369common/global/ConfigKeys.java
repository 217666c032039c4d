/*
 * Re-exports a session key so global code can name it from here.
 */
package com.zaltano.acc369common.global;

/**
 * Keys of values stored in the user session.
 */
public class ConfigKeys {
    public static final String AVATAR_URL = session.UserSession.AVATAR_URL;
}
