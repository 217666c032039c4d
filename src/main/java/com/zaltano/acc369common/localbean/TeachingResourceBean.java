/*
 * Holds the teaching resource screen's state as observable fields: the class name in the title and
 * whether the class menu is open, which starts false.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.ObservableField;

/**
 * View model of the teaching resource screen: the current class shown in the title, and whether
 * the class menu is open.
 */
public class TeachingResourceBean {
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Boolean> selected = new ObservableField<>(false);
}
