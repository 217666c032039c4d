/*
 * Builds and keeps a tree of knowledge nodes for an expandable list. The server fills childList.
 * The caller then runs buildHierarchy or buildHierarchyAndParent to set each node's depth and
 * parent link. After a reload, buildOpen carries the open state over from the old tree by matching
 * knowledgeId. getChosedKnowledgeString joins the names of chosen nodes for display.
 */
package com.zaltano.acc369common.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zaltano.acc369common.BR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A node of the knowledge tree (chapter, section, point). The server sends the tree through
 * childList; hierarchy and parent are filled on the client.
 */
public class KnowledgeBean extends BaseObservable implements Serializable {
    public int knowledgeId;
    public int parentId;
    public String name;
    public int questionSum;
    public int answerNum;
    public List<KnowledgeBean> childList;
    public int hierarchy;
    /**
     * transient, so it is lost when the tree is serialized. Run buildHierarchyAndParent again
     * after it is read back.
     */
    public transient KnowledgeBean parent;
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
     * Sets the depth of each node of the tree, starting with the given one.
     */
    public static void buildHierarchy(List<KnowledgeBean> list, int hierarchy) {
        // Passes null as the parent, so the nodes in the given list become roots.
        buildHierarchyAndParent(list, hierarchy, null);
    }

    /**
     * Sets the depth and the parent of each node of the tree.
     */
    public static void buildHierarchyAndParent(List<KnowledgeBean> list, int hierarchy, KnowledgeBean parent) {
        if (list == null) {
            return;
        }
        // Goes depth-first, one level deeper per step. With roots at 0, their children get 1 and
        // grandchildren get 2. A null childList ends that branch.
        for (KnowledgeBean bean : list) {
            bean.hierarchy = hierarchy;
            bean.parent = parent;
            buildHierarchyAndParent(bean.childList, hierarchy + 1, bean);
        }
    }

    /**
     * Opens the nodes of the list whose ids are among the open nodes of the other list, so a
     * reloaded tree keeps the nodes the user had opened.
     */
    public static void buildOpen(List<KnowledgeBean> list, List<KnowledgeBean> openedList) {
        if (list == null || openedList == null) {
            return;
        }
        // Collects ids from the whole old tree, whatever their depth, so a node still counts as
        // open if it moved under another parent.
        List<Integer> openIds = new ArrayList<>();
        collectOpen(openedList, openIds);
        // Rewrites the flag of every node in the new tree, so nodes whose ids are absent end up
        // closed.
        setOpen(list, openIds);
    }

    /**
     * The caller must pass a non-null list, because only childList is checked before recursing.
     */
    private static void collectOpen(List<KnowledgeBean> list, List<Integer> ids) {
        for (KnowledgeBean bean : list) {
            if (bean.open) {
                ids.add(bean.knowledgeId);
            }
            if (bean.childList != null) {
                collectOpen(bean.childList, ids);
            }
        }
    }

    /**
     * Writes the field directly without notifyPropertyChanged, so bound views do not hear of the
     * change on their own.
     */
    private static void setOpen(List<KnowledgeBean> list, List<Integer> ids) {
        for (KnowledgeBean bean : list) {
            // contains scans the whole list, and duplicate ids do no harm.
            bean.open = ids.contains(bean.knowledgeId);
            if (bean.childList != null) {
                setOpen(bean.childList, ids);
            }
        }
    }

    /**
     * The names of the chosen nodes, separated by "、".
     */
    public static String getChosedKnowledgeString(Map<Integer, KnowledgeBean> chosen) {
        // A null or empty map gives "". Names follow the map's own iteration order, so "A" then
        // "B" gives "A、B".
        StringBuilder builder = new StringBuilder();
        if (chosen != null) {
            for (KnowledgeBean bean : chosen.values()) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(bean.name);
            }
        }
        return builder.toString();
    }
}
