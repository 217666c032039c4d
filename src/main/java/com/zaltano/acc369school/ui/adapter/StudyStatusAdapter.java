/*
 * Collapses raw study-status codes into display groups: u, n and a fall under the ongoing label, s
 * and e under the finished label, and anything else under an unknown-status label.
 * buildStatusGroups records each group's child codes in the inherited childrenByGroup map, then
 * replaces items with the distinct labels.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StudyStatusAdapter extends BaseGroupedListAdapter {
    protected static final String ONGOING_STATUS = "进行中";//u、n、a
    protected static final String FINISHED_STATUS = "已结束";  //s、e

    List<String> ongoingKeys;
    List<String> finishedKeys;

    public StudyStatusAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected void buildStatusGroups(List<String> keys) {
        // A HashSet removes duplicates, so keys u, s, u yield two groups; their order in items
        // follows set iteration, not input order.
        Set<String> groups = new HashSet<>();
        ongoingKeys = new ArrayList<>();
        finishedKeys = new ArrayList<>();
        ongoingKeys.add("u");
        ongoingKeys.add("n");
        ongoingKeys.add("a");
        finishedKeys.add("s");
        finishedKeys.add("e");
        // The ongoing group maps to all of u, n and a, even when only one of them appeared in
        // keys.
        for (int i = 0; i < keys.size(); i++) {
            switch (keys.get(i)) {
                case "u":
                case "n":
                case "a":
                    groups.add(ONGOING_STATUS);
                    if (!childrenByGroup.containsKey(ONGOING_STATUS)) {
                        childrenByGroup.put(ONGOING_STATUS, ongoingKeys);
                    }
                    break;
                case "s":
                case "e":
                    groups.add(FINISHED_STATUS);
                    if (!childrenByGroup.containsKey(FINISHED_STATUS)) {
                        childrenByGroup.put(FINISHED_STATUS, finishedKeys);
                    }
                    break;
                default:
                    groups.add("未知状态");
                    childrenByGroup.put("未知状态", new ArrayList<>());
                    break;
            }
        }
        // Items are replaced only after the loop has read every key.
        items.clear();
        items.addAll(groups);
    }
}
