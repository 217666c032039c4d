/*
 * Shows a two-button confirmation dialog whose message and button labels are stored by setters and
 * applied when the dialog is created. onCreate sets the layout, then runs findViews, bindTexts and
 * bindClickListeners in that order, because the last two use the views found first. A null text
 * keeps the layout's default label, and a null listener makes its button do nothing. Neither
 * button dismisses the dialog by itself; that is left to the listeners.
 */
package com.zaltano.acc369school.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class DialogConfirmNotice extends Dialog{

    private TextView messageView;
    private Button yesButton,noButton;

    private String message;
    private String yesText;
    private String noText;

    public interface ConfirmYesListener{
        void onYesClick();
    }

    public interface ConfirmNoListener{
        void onNoClick();
    }

    private ConfirmYesListener yesListener;
    private ConfirmNoListener noListener;


    public DialogConfirmNotice(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    public void setNoButton(String msg,ConfirmNoListener listener){
        // A null msg keeps the earlier label, but the listener is always replaced, even with null.
        if(msg != null) noText = msg;
        noListener = listener;
    }

    public void setYesButton(String msg,ConfirmYesListener listener){
        if(msg != null) yesText = msg;
        yesListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_leave_confirm);

        // Taps outside the dialog do not close it; the back key still can, since setCancelable is
        // left unchanged.
        setCanceledOnTouchOutside(false);
        findViews();
        bindTexts();
        bindClickListeners();
    }

    void bindClickListeners(){
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yesListener != null) yesListener.onYesClick();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noListener != null) noListener.onNoClick();
            }
        });
    }

    void bindTexts(){
        if(message != null) messageView.setText(message);
        if(yesText != null) yesButton.setText(yesText);
        if(noText != null) noButton.setText(noText);
    }

    void findViews() {
        messageView = (TextView) findViewById(R.id.confirm_message);
        yesButton = (Button) findViewById(R.id.confirm_yes);
        noButton = (Button) findViewById(R.id.confirm_no);
    }

    /**
     * This and the button setters must be called before the dialog is first shown. bindTexts runs
     * only in onCreate, so later calls do not change the visible text.
     */
    public void setMessage(String text) {
        message = text;
    }

}
