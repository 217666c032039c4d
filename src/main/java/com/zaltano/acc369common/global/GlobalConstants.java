/*
 * Holds the parameter names the request services put into JSON-RPC maps, so each key is spelled
 * once.
 */
package com.zaltano.acc369common.global;

/**
 * Parameter names shared by the JSON-RPC requests.
 */
public class GlobalConstants {
    public static final String KEY_AK = "ak";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_PAPER_ID = "paperId";
    /**
     * The constant is named after a paper id, but the key sent is "jobId".
     */
    public static final String KEY_JOB_PAPER_ID = "jobId";
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_APP_FLAVOR = "appFlavor";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_PRODUCT_FLAVOR = "productFlavor";
    public static final String KEY_APP_NAME = "appName";
}
