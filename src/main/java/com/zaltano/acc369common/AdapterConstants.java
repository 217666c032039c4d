/*
 * Holds two groups of int binding ids, one for bean fields and one for per-row adapter variables;
 * no two share a value, so each setVariable or notifyPropertyChanged call targets a single binding
 * slot.
 */
package com.zaltano.acc369common;

/**
 * Data-binding ids used by the list adapters and the observable beans. Each value is the id the
 * generated bindings use for it (its place in LayoutBinderMapper's variable table), so an adapter's
 * setVariable reaches the item binding's setter and a bean's notifyPropertyChanged reaches the
 * binding that watches the field.
 */
public class AdapterConstants {
    // bean fields, watched in onFieldChange
    public static final int COUNT = 25;
    public static final int COUNT_DESC = 26;
    public static final int NO = 64;
    public static final int SCORE = 78;
    public static final int SCORE_DESC = 79;
    public static final int STUDENT_SUM = 85;

    // item variables, set by the adapters
    public static final int answer = 22;
    /**
     * These lowercase names are used as they stand by the adapters; changing a value here without
     * the matching binding leaves that row variable unset.
     */
    public static final int item = 46;
    public static final int selected = 48;
    public static final int account = 60;
    public static final int answerInfo = 72;
    public static final int questionItem = 74;
}
