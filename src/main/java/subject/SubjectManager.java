/*
 * Records a login account in two places: AccountStore's saved-account list and UserSession's login
 * account, which logout keeps. saveMobile does the same and also stores the number as the user's
 * mobile.
 */
package subject;

import android.content.Context;

import java.util.List;

import account.AccountStore;
import session.UserSession;

/**
 * Saves the account a user logged in with ("subject"), so the login screen prefills it and lists
 * it in the saved-accounts popup. The list itself is AccountStore's.
 */
public class SubjectManager {
    private static final SubjectManager INSTANCE = new SubjectManager();

    public static SubjectManager getInstance() {
        return INSTANCE;
    }

    public void saveSubject(Context context, String subject) {
        AccountStore.getInstance().addAccount(context, subject);
        // The account goes to the session of the given context's application, the one the login
        // screen reads back.
        UserSession.getInstance(context).setLoginAccount(subject);
    }

    /** After a password reset the mobile number is the account to log in with. */
    public void saveMobile(Context context, String mobile) {
        saveSubject(context, mobile);
        UserSession.getInstance(context).setMobile(mobile);
    }

    public List<String> getSubjects(Context context) {
        return AccountStore.getInstance().getAccounts(context);
    }
}
