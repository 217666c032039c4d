/*
 * Drives an expandable list where each CourseInfoBean is a group headed by its examCourseName, and
 * each entry of its useFors list is a child row. A child row looks up the first assessment in that
 * course's assessmentList whose useFor matches the child's code. For codes r and n it shows
 * statistics from that assessment, falling back to zeros when none matches. Each of the four codes
 * r, x, n and t chooses its own icon and title string.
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

import com.zaltano.acc369common.model.bean.CourseInfoBean;
import com.zaltano.acc369common.ui.base.BaseExpandableListAdapter;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.UrlHelper;

import java.util.List;

public class QuestionModuleExpandableAdapter extends BaseExpandableListAdapter<CourseInfoBean> {
    private static final String TAG = "AdapterQuestionModuleExpandableListItem";

    public QuestionModuleExpandableAdapter(Context context, List<CourseInfoBean> list) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * A null useFors list or an out-of-range group makes the call throw; the exception is printed
     * and the group reports no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            return items.get(groupPosition).useFors.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated without a parent, so the list does not supply layout params for the root view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_subject_name_list_item, null);
        }
        LinearLayout divider = (LinearLayout) convertView.findViewById(R.id.ll_divider);
        TextView name = (TextView) convertView.findViewById(R.id.tv_subject_name);
        name.setText(items.get(groupPosition).examCourseName);
        // The divider separates groups, so it is hidden only above the first group and must be
        // shown again on recycled views for every later group.
        if (groupPosition == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_subject_module_list_item, null);
        }
        RelativeLayout rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
        ImageView ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
        TextView tvModuleName = (TextView) convertView.findViewById(R.id.tv_module_name);
        RelativeLayout rlDesc = (RelativeLayout) convertView.findViewById(R.id.rl_desc);
        TextView tvDescOne = (TextView) convertView.findViewById(R.id.tv_desc_one);
        TextView tvDescTwo = (TextView) convertView.findViewById(R.id.tv_desc_two);
        // The child code must be non-null here, since both equals below and the switch on a String
        // dereference it.
        String useFor = items.get(groupPosition).useFors.get(childPosition);
        CourseInfoBean.AssessmentInfo assessmentInfo = null;
        // Linear search that stops at the first match; with no list or no match, assessmentInfo
        // stays null and the figures below default to zero.
        if (items.get(groupPosition).assessmentList != null) {
            for (int i = 0; i < items.get(groupPosition).assessmentList.size(); i++) {
                if (useFor.equals(items.get(groupPosition).assessmentList.get(i).useFor)) {
                    assessmentInfo = items.get(groupPosition).assessmentList.get(i);
                    break;
                }
            }
        }

        // A code other than the four cases leaves the icon, title and description as whatever the
        // view last showed.
        switch (useFor) {
            case "r":
                ivLeft.setImageResource(R.drawable.icon_chapter_emphase_big);
                tvModuleName.setText(R.string.chapter_emphase);
                double rightRate = 0;
                int questionAnswerSum = 0;
                if (assessmentInfo != null) {
                    rightRate = assessmentInfo.questionAnswerRightRate;
                    questionAnswerSum = assessmentInfo.questionAnswerSum;
                }
                tvDescOne.setText("答题数: " + questionAnswerSum);
                // The stored rate is multiplied by 100, so 0.85 becomes 85 before
                // UrlHelper.formatDecimal is applied with argument 1 and a percent sign is
                // appended.
                tvDescTwo.setText("正确率: " + UrlHelper.formatDecimal(rightRate * 100, 1) + "%");
                rlDesc.setVisibility(View.VISIBLE);
                break;
            case "x":
                ivLeft.setImageResource(R.drawable.icon_computer_calculate_big);
                tvModuleName.setText(R.string.computerized_exercise);
                // GONE removes the description area from the layout for code x, leaving only icon
                // and title.
                rlDesc.setVisibility(View.GONE);
                break;
            case "n":
                ivLeft.setImageResource(R.drawable.icon_exam_sprint_big);
                tvModuleName.setText(R.string.exam_sprint);
                double paperAvgScore = 0;
                int paperSubmitSum = 0;
                if (assessmentInfo != null) {
                    paperSubmitSum = assessmentInfo.paperSubmitSum;
                    paperAvgScore = assessmentInfo.paperAvgScore;
                }
                // Paper count and average score come straight from the assessment; the average
                // goes through formatDecimal without scaling.
                tvDescOne.setText("答卷数: " + paperSubmitSum + "套");
                tvDescTwo.setText("平均分: " + UrlHelper.formatDecimal(paperAvgScore, 1));
                rlDesc.setVisibility(View.VISIBLE);
                break;
            case "t":
                ivLeft.setImageResource(R.drawable.icon_exam_express_big);
                tvModuleName.setText(R.string.exam_express);
                rlDesc.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
