/*
 * Gives the teaching resource screen its own names for the inherited fields by pointing at the
 * same objects.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.ObservableField;

/**
 * The teaching resource screen's names for the fields of TeachingResourceBean.
 */
public class TeachingResourceObservable extends TeachingResourceBean {
    /**
     * This is the same object as title, not a copy, so setting className also changes title.
     */
    public final ObservableField<String> className = title;
    public final ObservableField<Boolean> popupShowing = selected;
}
