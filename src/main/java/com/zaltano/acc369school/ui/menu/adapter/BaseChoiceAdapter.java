/*
 * Base for expandable-list adapters that show either a LEFT or a RIGHT choice list and share one
 * selection through static fields. Each instance records which side it serves in choice. The
 * static positions map keeps a group and child position for each side. selectedChoice and
 * selectedPosition name the single row that is selected across both sides, and isSelectedPosition
 * compares a row against them.
 */
package com.zaltano.acc369school.ui.menu.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseChoiceAdapter extends BaseExpandableListAdapter {
    public static BaseChoiceAdapter instance;

    public class SelectionPosition{
        public int groupIndex;
        public int childIndex;

        public SelectionPosition(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    public static Map<CHOICE, SelectionPosition> positions = new HashMap<>();
    public CHOICE choice;
    public static CHOICE pendingChoice;
    public static SelectionPosition selectedPosition;
    public static CHOICE selectedChoice;

    /**
     * Every construction resets the shared state for both sides to group 0, child -1 (no child
     * chosen), so creating another adapter also clears the selection held for earlier ones.
     */
    public BaseChoiceAdapter() {
        positions.put(CHOICE.LEFT, new SelectionPosition(0, -1));
        positions.put(CHOICE.RIGHT, new SelectionPosition(0, -1));
        selectedPosition = new SelectionPosition(0, -1);
    }

    public void setChoice(CHOICE choice){
        this.choice = choice;
    }

    public abstract String getLabel();
    public boolean isSelectedPosition(int groupIndex, int childIndex){
        return this.choice == selectedChoice
                && selectedPosition.groupIndex == groupIndex
                && selectedPosition.childIndex == childIndex;
    }
    public boolean isGroupSelected(int groupIndex){
        // setChoice must be called first: positions holds entries only for LEFT and RIGHT, so a
        // null choice finds no entry here.
        return positions.get(this.choice).groupIndex == groupIndex;
    }

    public abstract void selectPosition(int groupIndex, int childIndex);
    public enum CHOICE{
        LEFT,
        RIGHT,
    }
}
