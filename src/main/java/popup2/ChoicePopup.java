/*
 * Shows a caller-supplied adapter in a ListView inside a wrap-size drop-down PopupWindow. A row
 * tap goes to the SubjectChoiceListener and then closes the window, and every dismissal forwards
 * onDismiss. The presentModule flag picks between two layouts.
 */
package popup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import listener.SubjectChoiceListener;

import com.zaltano.acc369common.ui.base.AdapterPopup;
import com.zaltano.acc369school.R;

/**
 * 选择popup
 */
public class ChoicePopup implements AdapterPopup {
    public final static String TAG = "MenuPopup";

    private Context context;
    private BaseAdapter adapter;
    private SubjectChoiceListener listener;
    private PopupWindow popupWindow;


    public ChoicePopup(Context context, BaseAdapter adapter, SubjectChoiceListener listener) {
        // Defaults presentModule to false, so the popup_choice layout is used.
        this(context, adapter, listener, false);
    }

    public ChoicePopup(Context context, BaseAdapter adapter, SubjectChoiceListener listener, boolean presentModule) {
        this.context = context;
        this.adapter = adapter;
        this.listener = listener;
        View view = presentModule ? LayoutInflater.from(context).inflate(R.layout.popup_choice_left, null) :
                LayoutInflater.from(context).inflate(R.layout.popup_choice, null);
        initView(view);
    }

    /**
     * The two listener fields are field initializers, which run before this constructor body, so
     * they are already set when setupPopup and initView use them.
     */
    protected void initView(View contentView) {
        setupPopup(contentView);
        ListView list = (ListView) contentView.findViewById(R.id.lv_choices);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_fast));
    }

    protected void setupPopup(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A colour value of 0 gives a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(dismissListener);
    }


    @Override
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The listener sees the tap first; dismiss then fires dismissListener, so one tap
            // gives onItemClick followed by onDismiss.
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Runs on every close, including the one that follows a row tap.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (listener != null) {
                listener.onDismiss();
            }
        }
    };
}
