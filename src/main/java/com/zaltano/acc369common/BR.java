/*
 * Int property ids that the common module's beans pass when notifying data binding of a change,
 * each fixed to the value its watching binding uses.
 */
package com.zaltano.acc369common;

/**
 * Data-binding property ids that the common module's observable beans name.
 */
public class BR {
    // BindableKeywordState is the login screen's view model, so its keyword (the account) and hint
    // (the password) use the ids LoginBinding watches: those of name and password.
    public static final int keyword = 62;
    public static final int hint = 70;
    // Ids the bindings watch on the model beans (their index in LayoutBinderMapper's key list).
    public static final int checked = 9;
    public static final int downloadDesc = 36;
    public static final int downloadState = 38;
    public static final int open = 66;
    public static final int replySum = 76;
    public static final int stateColor = 83;
    public static final int stateDesc = 84;
}
