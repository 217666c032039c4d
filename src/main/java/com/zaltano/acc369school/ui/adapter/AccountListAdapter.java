/*
 * Feeds a ListView with account strings, one AccountListBinding per row, kept in the row view's
 * tag so recycled rows reuse it.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.databinding.AccountListBinding;

import com.zaltano.acc369school.R;

import java.util.List;

/**
 * The saved accounts of the login screen's popup. A row's delete view carries its account as the
 * tag and goes to the remove listener; a tap on the row itself is left to the list's item click.
 */
public class AccountListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held as given; getCount treats null as no rows, but getItem and getView expect a list.
     */
    private List<String> accounts;
    /**
     * Receives clicks on a row's delete view; the account is read from that view's tag.
     */
    private View.OnClickListener removeClickListener;

    public AccountListAdapter(Activity activity, List<String> accounts, View.OnClickListener removeClickListener) {
        this.activity = activity;
        this.accounts = accounts;
        this.removeClickListener = removeClickListener;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public String getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountListBinding binding;
        // A new row stores its binding under R.id.tag_index and a recycled row reads it back, so
        // every row view must come from this adapter.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.adapter_account_list, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(R.id.tag_index, binding);
        } else {
            binding = (AccountListBinding) convertView.getTag(R.id.tag_index);
        }
        String account = accounts.get(position);
        binding.setAccount(account);
        // Applies the account text now, before the row is returned, instead of at the next frame.
        binding.executePendingBindings();
        // The binding leaves the account text clickable; the row click must reach the list.
        binding.accountView.setClickable(false);
        // Tag and listener are set on every bind because a recycled row's delete view still holds
        // its previous account.
        binding.deleteView.setTag(account);
        binding.deleteView.setOnClickListener(removeClickListener);
        return convertView;
    }
}
