/*
 * Dialog fragment with a content text and two buttons, built from a custom layout. setData stores
 * the texts and a DialogClickListener. onCreateDialog finds the views, fills them via fillText,
 * and routes each button to clickLeft or clickRight, passing the created dialog.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltano.acc369common.ui.base.BaseDialogCallbacks.DialogClickListener;
import com.zaltano.acc369common.ui.dialog.YsDialogFragment;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ModelDialog;

public class AlertDialogFragmentTwoButton extends YsDialogFragment {
    protected CharSequence content;
    protected String leftText;
    protected String rightText;
    protected TextView contentView;
    protected Button leftButton;
    protected Button rightButton;
    protected DialogClickListener callback;
    protected Dialog dialog;
    public static AlertDialogFragmentTwoButton newInstance() {
        return new AlertDialogFragmentTwoButton();
    }

    /**
     * Call before the dialog is created and before any button is clicked: fillText reads these
     * fields, and the click listeners use callback without a null check.
     */
    public void setData(CharSequence content,String leftText,String rightText,DialogClickListener callback) {
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.callback = callback;
    }
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = new ModelDialog(getActivity(),R.layout.dialog_tip_box_two_button,R.style.Theme_dialog);
        contentView = (TextView)dialog.findViewById(R.id.tv_content);
        leftButton = (Button)dialog.findViewById(R.id.btn_left);
        rightButton = (Button)dialog.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        // fillText runs only after the three views are found, since it writes into them.
        fillText();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Built at construction, so both listeners exist when onCreateDialog attaches them; each hands
     * the callback the dialog field rather than the fragment.
     */
    View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.clickLeft(dialog);
        }
    };
    View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.clickRight(dialog);
        }
    };
    private void fillText() {
        contentView.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }
}
