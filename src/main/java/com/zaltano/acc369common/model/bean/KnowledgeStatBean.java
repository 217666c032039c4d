/*
 * Holds one node of a knowledge tree with the student's rightRate and answerSum on it, for an
 * expandable statistics list. The server fills childList. buildHierarchy then sets each node's
 * depth, which can drive indenting. open is observable through setOpen. Unlike KnowledgeBean,
 * nodes keep no parent link.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zaltano.acc369common.BR;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the knowledge tree with the student's right rate on it.
 */
public class KnowledgeStatBean extends BaseObservable implements Serializable {
    public int knowledgeId;
    public String name;
    public double rightRate;
    public int answerSum;
    public List<KnowledgeStatBean> childList;
    public int hierarchy;
    private boolean open;

    /**
     * False for both a null and an empty childList.
     */
    public boolean hasChild() {
        return childList != null && !childList.isEmpty();
    }

    @Bindable
    public boolean getOpen() {
        return open;
    }

    /**
     * Notifies BR.open so the bound row can expand or collapse.
     */
    public void setOpen(boolean open) {
        this.open = open;
        notifyPropertyChanged(BR.open);
    }

    /**
     * Sets the depth of each node of the tree.
     */
    public static void buildHierarchy(List<KnowledgeStatBean> list, int hierarchy) {
        if (list == null) {
            return;
        }
        // Goes depth-first. Roots get the hierarchy passed in and each level adds one, so passing
        // 0 gives children 1. A null list stops the recursion.
        for (KnowledgeStatBean bean : list) {
            bean.hierarchy = hierarchy;
            buildHierarchy(bean.childList, hierarchy + 1);
        }
    }
}
