/*
 * A "more" tab menu built on BasePopup with the PopupTabMoreBinding layout; the binding sends its
 * clicks to onClick. A click on the holder view only closes the window. Any other id is passed to
 * the TabListener as the chosen tab, and then the window closes.
 */
package popup2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import app.databinding2.PopupTabMoreBinding;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.framework.util.AspLog;

public class TabMorePopup extends BasePopup<PopupTabMoreBinding> implements View.OnClickListener{
    private static final String TAG = "MenuPopupTabMore";

    private TabListener tabListener;

    public TabMorePopup(TabListener listener, PopupWindow.OnDismissListener dismissListener){
        // tabListener is set only after super returns, so it is still null while initView runs; it
        // is first read on a click.
        super(dismissListener);
        tabListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_tab_more;
    }

    @Override
    protected void initView() {
        binding.setClickListener(this);
        binding.viewDivider.setAnimation(
                AnimationUtils.loadAnimation(SchoolApplication.getAppContext(), R.anim.alpha_fast));
    }

    @Override
    public void onClick(View v) {
        AspLog.info(TAG, "onClick:"+v);
        switch (v.getId()) {
            // The holder view closes the menu without telling the listener.
            case com.zaltano.acc369common.R.id.view_holder:
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                break;

            default:
                // Any other clicked id is treated as a tab id, so only tab views and the holder
                // should send clicks here.
                tabListener.onTabSelected(v.getId());
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Listener that handle different kinds of user's choice
     */
    public interface TabListener {
        void onTabSelected(int tabResId);
    }

    public interface TabMenuListener extends TabListener {
    }
}
