/*
 * Shows AccountBasicChildSubject items in the text rows of BaseListAdapter, titled by each item's
 * subjectName.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.zaltano.acc369common.model.bean.AccountBasicChildSubject;

import java.util.List;

/**
 * Lists the accounting subjects of an entry by their subjectName.
 */
public class AccountSubjectAdapter extends BaseListAdapter<AccountBasicChildSubject> {

    /**
     * Sets the fields that BaseGenericListAdapter declares; the list is kept as the same object.
     */
    public AccountSubjectAdapter(Context context, List<AccountBasicChildSubject> list) {
        this.context = context;
        this.items = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getTitle(int index) {
        return items.get(index).subjectName;
    }
}
