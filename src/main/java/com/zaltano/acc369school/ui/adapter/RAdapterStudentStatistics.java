/*
 * Binds one row per student homework record, showing the start and end times and, once the work is
 * submitted, the objective and subjective scores. The visibility of the score and label views is
 * decided in two passes: first by whether the state is "s", then overridden when no annotation is
 * needed. Every row uses the same caller-supplied click listener, with the record itself as the
 * root view's tag.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.databinding2.StudentStatisticsJobItemBinding;

import com.zaltano.acc369common.model.bean.JobStudentStatisticsBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.UrlHelper;

import java.util.List;

public class RAdapterStudentStatistics extends BaseRecyclerAdapter<JobStudentStatisticsBean> {

    private View.OnClickListener itemClickListener;

    /**
     * Fills the base adapter's fields directly instead of passing them to a super constructor with
     * arguments.
     */
    public RAdapterStudentStatistics(Context context, List<JobStudentStatisticsBean> dataList, View.OnClickListener itemClickListener) {
        mContext = context;
        mLayoutId = R.layout.adapter_student_statistics_job_item;
        mBrId = 53;
        mInflater = LayoutInflater.from(mContext);
        this.itemClickListener = itemClickListener;
        mDataList = dataList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        JobStudentStatisticsBean item = mDataList.get(position);

        StudentStatisticsJobItemBinding binding = (StudentStatisticsJobItemBinding) holder.getBinding();
        TextView tvStartTime =  binding.startTime;
        TextView tvEndTime = binding.endTime;
        TextView tvAnnotationState =  binding.annotationState;
        TextView tvObjectScore =  binding.objectScore;
        TextView tvSubjectScore = binding.subjectScore;
        TextView tvSubjectName = binding.subjectName;
        TextView tvObjectName = binding.objectName;
        TextView tvState = binding.state;

        binding.root.setOnClickListener(itemClickListener);
        // The whole record, not its position, is the tag, so the listener can read it straight
        // from the clicked view.
        binding.root.setTag(item);

        tvStartTime.setText("开始时间: " + DateUtils.format(item.jobStartTime,"yyyy-MM-dd HH:mm"));
        tvEndTime.setText("结束时间: " + DateUtils.format(item.jobEndTime,"yyyy-MM-dd HH:mm"));
        tvAnnotationState.setVisibility(View.INVISIBLE);

        //作业"state":"s"是已完成 即可能是未批改 也可能是已批改
        if("s".equals(item.state)){
            tvState.setVisibility(View.GONE);
            tvObjectScore.setVisibility(View.VISIBLE);
            tvSubjectScore.setVisibility(View.VISIBLE);
            tvSubjectName.setVisibility(View.VISIBLE);
            tvObjectName.setVisibility(View.VISIBLE);
            tvObjectScore.setText(UrlHelper.formatScore(item.objectiveScore)+"分");
            // The subjective score is the total minus the objective part: score 85 with
            // objectiveScore 60 shows 25 here.
            tvSubjectScore.setText(UrlHelper.formatScore(item.score-item.objectiveScore) + "分");
            //states为"s"的情况下 往往要查看needAnnotation来判断是简答题
            if(item.needAnnotation == 1 && item.jobAnnotationComplete == 0){
                tvAnnotationState.setVisibility(View.VISIBLE);
                tvSubjectScore.setVisibility(View.GONE);
            }else{
                tvAnnotationState.setVisibility(View.GONE);
                tvSubjectScore.setVisibility(View.VISIBLE);
            }
        }else{
            // Any state other than "s" counts as not answered, which hides all scores and their
            // labels.
            tvState.setText(R.string.job_not_answer);
            tvState.setVisibility(View.VISIBLE);
            tvAnnotationState.setVisibility(View.GONE);
            tvObjectScore.setVisibility(View.GONE);
            tvSubjectScore.setVisibility(View.GONE);

            tvSubjectName.setVisibility(View.GONE);
            tvObjectName.setVisibility(View.GONE);
        }

        // Runs after both branches and overrides them: with no annotation needed, the subjective
        // name and score and the objective name become INVISIBLE and keep their space. The
        // objective score keeps whatever the state branch set.
        if(item.needAnnotation == 0){
            tvSubjectName.setVisibility(View.INVISIBLE);
            tvSubjectScore.setVisibility(View.INVISIBLE);
            tvAnnotationState.setVisibility(View.GONE);
            tvObjectName.setVisibility(View.INVISIBLE);
        }
    }
}
