/*
 * Adjusts the layout height of list views by measuring their rows, so that the lists can be sized
 * to their content rather than scrolling internally. setListViewHeightBasedOnChildren sets an
 * absolute height from all rows. expandGroupHeight and shrinkGroupHeight add or subtract the
 * height of one group's children, so they must be called in matching pairs around that group's
 * expand and collapse to keep the height consistent.
 */
package com.zaltano.framework.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

    /**
     * Inflates every row from the adapter, so its cost grows with the item count. The height is
     * the sum of the row heights plus one divider per row. Example: 3 rows of 50px with 2px
     * dividers give 3*2 + 150 = 156px. A null adapter leaves the height unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                // measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its
                // natural height regardless of the list's width.
                listItem.measure(0,0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = listView.getDividerHeight() *
                    (listAdapter.getCount()) + totalHeight;
            listView.setLayoutParams(params);
        }
    }

    /**
     * Measures only child 0 of the group and multiplies that height by the child count, so the
     * group must have at least one child. The adjustment is arithmetic on params.height, which
     * therefore has to already be a pixel value.
     */
    public static void expandGroupHeight(ExpandableListView listView , int groupPosition) {
        ExpandableListAdapter elistAdapter = listView.getExpandableListAdapter();
        if (elistAdapter != null) {
            View listItem = elistAdapter.getChildView(groupPosition, 0, true, null, listView);
            listItem.measure(0,0);
            int totalHeight = 0;
            for(int i = 0; i < elistAdapter.getChildrenCount(groupPosition); i++){
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height =  totalHeight + params.height;
            listView.setLayoutParams(params);
        }
    }



    /**
     * Subtracts the same estimate that expandGroupHeight adds for the same group, reversing that
     * call.
     */
    public static void shrinkGroupHeight(ExpandableListView listView , int groupPosition) {
        ExpandableListAdapter elistAdapter = listView.getExpandableListAdapter();
        if (elistAdapter != null) {
            View listItem = elistAdapter.getChildView(groupPosition, 0, true, null, listView);
            listItem.measure(0,0);
            int totalHeight = 0;
            for(int i = 0; i < elistAdapter.getChildrenCount(groupPosition); i++){
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height -=  totalHeight;
            listView.setLayoutParams(params);
        }
    }
}
