/*
 * Builds a drop-down list of saved accounts, shows it under an anchor, hands a tapped account to
 * the bound keyword state, and lets rows remove accounts. show calls buildPopup, which inflates
 * the layout and calls setupList; setupList calls loadAccounts, which creates the accounts list
 * and adapter before they are attached. buildPopup then wraps the view in a new inner PopupWindow,
 * and that inner window is the one shown, not this object. The accounts list is read by the item
 * click handler and refilled in place by the remove handler.
 */
package popup2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import account.AccountStore;

import com.zaltano.acc369common.localbean.BindableKeywordState;
import com.zaltano.acc369common.ui.base.BasePopup;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.AccountListAdapter;
import com.zaltano.framework.util.AspLog;

import java.util.List;

/**
 * 账号列表popup
 */
public class AccountListPopup extends PopupWindow implements BasePopup {
    public final static String TAG = "MenuPopupAccountList";

    private Activity activity;
    private BaseAdapter adapter;
    private BindableKeywordState accountSelectListener;
    private PopupWindow popup;
    private ImageView arrowView;
    private List<String> accounts;

    private int width;

    /**
     * width is passed unchanged to setWidth on the inner popup, and arrowView is the icon that
     * restoreArrow resets on every dismiss.
     */
    public AccountListPopup(Activity act, ImageView mIvArrow, BindableKeywordState listener, int width) {
        activity = act;
        arrowView = mIvArrow;
        accountSelectListener = listener;
        this.width = width;
    }

    public PopupWindow buildPopup() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;

        View dropView = activity.getLayoutInflater().inflate(R.layout.view_popup_account_list, null);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(30, 0, 30, 0);
        dropView.setLayoutParams(layoutParam);

        // setupList runs before the window exists; its click handler reads popup only when a row
        // is tapped, after buildPopup has assigned it.
        setupList(dropView);

        // Overriding dismiss means any close that goes through dismiss(), not only a row tap, puts
        // the arrow icon back.
        popup = new PopupWindow(activity) {
            @Override
            public void dismiss() {
                super.dismiss();
                restoreArrow();
            }
        };

        popup.setWidth(width);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(dropView);
        // An animation style of 0 makes the window appear and vanish without animation.
        popup.setAnimationStyle(0);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);

        return popup;
    }

    private LinearLayout container;
    private ListView listView;

    private void setupList(View dropView) {
        container = (LinearLayout) dropView.findViewById(com.zaltano.acc369common.R.id.ll_popup_menu);
        listView = (ListView) dropView.findViewById(R.id.lv_list);
        // loadAccounts has to come first because it creates the adapter; without it, setAdapter
        // would get null.
        loadAccounts();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The account is looked up by position in accounts, so that list and the adapter
                // rows must stay in the same order.
                popup.dismiss();
                accountSelectListener.setKeyword(accounts.get(position));
                restoreArrow();
            }
        });
    }

    private void loadAccounts() {
        // Accounts are read fresh from AccountStore each time the popup is built.
        accounts = AccountStore.getInstance().getAccounts(activity);
        adapter = new AccountListAdapter(activity, accounts, removeClickListener);

        AspLog.debug("jsonxxxx", "mAdapter: " + adapter);
    }

    View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The account to remove is read from the clicked view's tag; an empty string skips the
            // removal.
            String account = v.getTag().toString();
            AspLog.debug("xxxx", "xxxxx remove " + account);
            if(!TextUtils.isEmpty(account)){
                AccountStore.getInstance().removeAccount(activity, account);
                // The same list object is cleared and refilled rather than replaced, so the item
                // click handler keeps reading the current accounts.
                accounts.clear();
                accounts.addAll(AccountStore.getInstance().getAccounts(activity));
                adapter.notifyDataSetChanged();

                //没有账号时隐藏箭头
                if(accounts.size()<1){
                    arrowView.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * Builds the popup with the saved accounts and shows it under the anchor.
     */
    @Override
    public void show(View anchor) {
        // A new inner window and a fresh account list are made on every call, so the popup field
        // always points to the window shown last.
        buildPopup().showAsDropDown(anchor);
    }

    /**
     * Does nothing when no arrow view was given.
     */
    private void restoreArrow() {
        if (arrowView != null) {
            arrowView.setImageResource(R.drawable.icon_verification_unfold);
        }
    }

}
