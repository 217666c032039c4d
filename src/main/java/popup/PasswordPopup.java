/*
 * Adds no behaviour of its own. The constructor passes the activity, arrow view, listener and
 * width straight to AccountListPopup.
 */
package popup;

import android.app.Activity;
import android.widget.ImageView;

import popup2.AccountListPopup;

import com.zaltano.acc369common.localbean.BindableKeywordState;

/**
 * The saved-accounts list of the login screen, opened by its arrow: the AccountListPopup.
 */
public class PasswordPopup extends AccountListPopup {
    public PasswordPopup(Activity act, ImageView arrowView, BindableKeywordState listener, int width) {
        super(act, arrowView, listener, width);
    }
}
