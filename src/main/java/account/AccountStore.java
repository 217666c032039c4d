/*
 * Keeps the remembered account names in one SharedPreferences string, most recent first. Each
 * synchronized method reads the whole list, changes it and writes it back, so calls through the
 * single instance never overwrite one another.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that have logged in on this device, newest first, kept in SharedPreferences.
 * Login saves through SubjectManager, the login popup lists and removes through here.
 */
public class AccountStore {
    private static final String PREFS = "saved_accounts";
    private static final String ACCOUNTS = "accounts";
    /**
     * Entries are joined with this, so [b, a] is stored as b, a newline, a. A name therefore stays
     * one entry only if it contains no newline.
     */
    private static final String SEPARATOR = "\n";
    private static final AccountStore INSTANCE = new AccountStore();

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // The application context is used, so whatever Context a caller passes, the same private
        // file is read.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized List<String> getAccounts(Context context) {
        List<String> accounts = new ArrayList<>();
        // With nothing saved, the default "" splits into one empty piece, which the check below
        // drops, giving an empty list. The list is new on each call, so changing it leaves storage
        // alone.
        String saved = prefs(context).getString(ACCOUNTS, "");
        for (String account : saved.split(SEPARATOR)) {
            if (!TextUtils.isEmpty(account)) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /** Moves the account to the front, adding it if new. */
    public synchronized void addAccount(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        List<String> accounts = getAccounts(context);
        // Removing first keeps each name once: with [a, b, c] stored, adding c gives [c, a, b].
        accounts.remove(account);
        accounts.add(0, account);
        save(context, accounts);
    }

    public synchronized void removeAccount(Context context, String account) {
        List<String> accounts = getAccounts(context);
        // Nothing is written when the name was absent.
        if (accounts.remove(account)) {
            save(context, accounts);
        }
    }

    private void save(Context context, List<String> accounts) {
        prefs(context).edit().putString(ACCOUNTS, TextUtils.join(SEPARATOR, accounts)).apply();
    }
}
