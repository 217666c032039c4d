/*
 * Holds the three fields of the change-password form as observable values that the layout binds
 * to.
 */
package com.zaltano.acc369common.localbean;

import android.databinding.ObservableField;

/**
 * The fields of the change-password form.
 */
public class PasswordForm {
    public final ObservableField<String> oldPassword = new ObservableField<>();
    public final ObservableField<String> newPassword = new ObservableField<>();
    public final ObservableField<String> confirmPassword = new ObservableField<>();
}
