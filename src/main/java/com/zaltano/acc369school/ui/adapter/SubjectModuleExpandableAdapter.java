/*
 * Expandable list over SubjectInfo entries where only entries with a non-null subjectModule become
 * groups; entries without one are skipped entirely. itemIndex translates a visible group position
 * into an index in items, and every group method passes through it before reading items. Children
 * are the codes from subjectModule.getUseForList(). Each child shows an icon and a title, and for
 * codes r and n also figures from the first matching assessment, or zeros when none matches.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.SubjectInfo;
import com.zaltano.acc369common.ui.base.BaseExpandableListAdapter;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;

import java.util.List;

public class SubjectModuleExpandableAdapter extends BaseExpandableListAdapter<SubjectInfo> {
    private static final String TAG = "AdapterSubjectModuleExpandableListItem";

    public SubjectModuleExpandableAdapter(Context context, List<SubjectInfo> list) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        // Counted on every call, so the result follows the list as it is now.
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).subjectModule != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * For items A (with module), B (none) and C (with module), position 0 maps to 0 and position 1
     * maps to 2; a position past the last module group gives -1.
     */
    private int itemIndex(int groupPosition) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // Post-increment compares the count before adding one, and the && keeps entries
            // without a module from being counted.
            if (items.get(i).subjectModule != null && count++ == groupPosition) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A -1 from itemIndex makes items.get throw, and the catch turns that into zero children.
        groupPosition = itemIndex(groupPosition);
        try {
            if (items.get(groupPosition).subjectModule != null && items.get(groupPosition).subjectModule.getUseForList() != null) {
                return items.get(groupPosition).subjectModule.getUseForList().size();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(itemIndex(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AspLog.e(TAG, "size: " + getGroupCount());
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_subject_name_list_item, null);
        }
        LinearLayout divider = (LinearLayout) convertView.findViewById(R.id.ll_divider);
        TextView name = (TextView) convertView.findViewById(R.id.tv_subject_name);
        // itemIndex returns only entries with a non-null subjectModule, so for a position within
        // getGroupCount() examCourseName can be read without a null check.
        name.setText(items.get(itemIndex(groupPosition)).subjectModule.examCourseName);
        // The divider is hidden only for the first visible group, judged by group position rather
        // than by list index.
        if (groupPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // This call gets the unmapped position because getChildrenCount maps it itself; the
        // mapping for this method happens on the next line.
        AspLog.e(TAG, "child size: " + getChildrenCount(groupPosition));
        groupPosition = itemIndex(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_subject_module_list_item, null);
        }
        RelativeLayout rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        TextView tvModuleName = (TextView) convertView.findViewById(R.id.tv_module_name);
        RelativeLayout rlDesc = (RelativeLayout) convertView.findViewById(R.id.rl_desc);
        TextView tvDescOne = (TextView) convertView.findViewById(R.id.tv_desc_one);
        TextView tvDescTwo = (TextView) convertView.findViewById(R.id.tv_desc_two);
        // With no module or no code list, the views are returned unchanged and may still show a
        // recycled row's content.
        if (items.get(groupPosition).subjectModule == null || items.get(groupPosition).subjectModule.getUseForList() == null) {
            return convertView;
        }
        String useFor = items.get(groupPosition).subjectModule.getUseForList().get(childPosition);
        SubjectInfo.AssessmentInfo assessmentInfo = null;
        if (items.get(groupPosition).subjectModule.assessmentList != null) {
            for (int i = 0; i < items.get(groupPosition).subjectModule.assessmentList.size(); i++) {
                if (useFor.equals(items.get(groupPosition).subjectModule.assessmentList.get(i).useFor)) {
                    assessmentInfo = items.get(groupPosition).subjectModule.assessmentList.get(i);
                    break;
                }
            }
        }
        switch (useFor) {
            case "r":
                ivLeft.setImageResource(R.drawable.icon_chapter_emphase_big);
                tvModuleName.setText(R.string.chapter_emphase);
                double completeRate = 0;
                double rightRate = 0;
                if (assessmentInfo != null) {
                    completeRate = assessmentInfo.completeRate;
                    rightRate = assessmentInfo.rightRate;
                }
                // Rates are shown as stored, with a percent sign appended and no scaling, so 85.0
                // reads as 85.0%.
                tvDescOne.setText("完成率: " + completeRate + "%");
                tvDescTwo.setText("正确率: " + rightRate + "%");
                rlDesc.setVisibility(View.VISIBLE);
                break;
            case "x":
                ivLeft.setImageResource(R.drawable.icon_computer_calculate_big);
                tvModuleName.setText(R.string.computerized_exercise);
                // INVISIBLE hides the description but still reserves its space in the layout for
                // codes x and t.
                rlDesc.setVisibility(View.INVISIBLE);
                break;
            case "n":
                ivLeft.setImageResource(R.drawable.icon_exam_sprint_big);
                tvModuleName.setText(R.string.exam_sprint);
                int uniqueSubmitAnswerSum = 0;
                double avgScore = 0;
                if (assessmentInfo != null) {
                    uniqueSubmitAnswerSum = assessmentInfo.uniqueSubmitAnswerSum;
                    avgScore = assessmentInfo.avgScore;
                }
                // Shows the assessment's uniqueSubmitAnswerSum as a count of sets next to
                // avgScore; both are zero when no assessment matches.
                tvDescOne.setText("完成度: " + uniqueSubmitAnswerSum + "套");
                tvDescTwo.setText("平均分: " + avgScore);
                rlDesc.setVisibility(View.VISIBLE);
                break;
            case "t":
                ivLeft.setImageResource(R.drawable.icon_exam_express_big);
                tvModuleName.setText(R.string.exam_express);
                rlDesc.setVisibility(View.INVISIBLE);
                break;
        }
        return convertView;
    }
}
