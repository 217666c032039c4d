/*
 * Shows the platform date picker preset to the device's current date and passes the chosen date to
 * an optional callback set through setOnDateSelectCallback; with no callback, a pick is dropped.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.zaltano.acc369common.ui.dialog.YsDialogFragment;

import java.util.Calendar;

/**
 * Date picker opened on today's date. The callback gets the date picked, with month 1-12.
 */
public class AlertDialogFragmentDateSelector extends YsDialogFragment {
    /**
     * May stay null, and it is checked only when a date is picked, so it can be set before or
     * after the dialog is built.
     */
    protected OnDateSelectCallback callback;

    public static AlertDialogFragmentDateSelector newInstance() {
        return new AlertDialogFragmentDateSelector();
    }

    public void setOnDateSelectCallback(OnDateSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (callback != null) {
                    // The picker counts months from 0, so a pick of 5 March arrives as month 2 and
                    // is passed on as 3.
                    callback.onDateSelect(year, month + 1, dayOfMonth);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnDateSelectCallback {
        void onDateSelect(int year, int month, int day);
    }
}
