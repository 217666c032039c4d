/*
 * Shows a job list in which month header rows (view type 0) sit between job rows. Each JobItem
 * carries its own viewType and a payload, which is either a month label or a JobInfoBean. Job rows
 * show the start and end times and a state button whose text and colour depend on both the job
 * state and the user role. The adapter is also the click listener for job rows: it reads the bean
 * from the row tag and either shows a toast that the job has not started or opens the job paper
 * through PaperRouter.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.MonthItemBinding;

import app.databinding2.JobListItemNewBinding;

import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369common.ui.job.CommonJobTypeActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.DrawableUtils;

import navigation.PaperRouter;

import util.ToastUtil;

import java.util.List;

public class RAdapterJob extends BaseRecyclerAdapter<CommonJobTypeActivity.JobItem> implements View.OnClickListener {

    /**
     * This role code is compared with "e" in onBindViewHolder and decides which set of wording the
     * state button uses.
     */
    private String userRole;

    private Activity activity;

    public RAdapterJob(Activity activity, @Nullable List<CommonJobTypeActivity.JobItem> data, String userRole) {
        super(activity, data, R.layout.adapter_job_list_item_new, 52);
        this.userRole = userRole;
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // View type 0 inflates the month header layout, and every other value inflates the job row
        // layout given to the constructor.
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.view_item_month, parent, false);
        } else {
            binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        }
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // View types come straight from the data, so a JobItem must have viewType 0 for a month
        // header and a non-zero value for a job, matching the payload cast used in
        // onBindViewHolder.
        return mDataList.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        CommonJobTypeActivity.JobItem item = mDataList.get(position);
        // The branch is chosen by binding class rather than view type, which stays consistent
        // because onCreateViewHolder builds the binding from that view type.
        if (binding instanceof JobListItemNewBinding) {
            //学生方为作业item
            final JobInfoBean data = (JobInfoBean) item.data;

            // The root is tagged with the bean so that onClick can recover the job without looking
            // up a position.
            holder.getBinding().getRoot().setTag(data);
            holder.getBinding().getRoot().setOnClickListener(RAdapterJob.this);

            ((JobListItemNewBinding) binding).setJobInfo(data);

            TextView tvState = ((JobListItemNewBinding) binding).tvState;
            TextView tvAnnotationState = ((JobListItemNewBinding) binding).tvAnnotationState;

            //开始时间/结束时间
            String joinerBuffer = DateUtils.format(data.startTime, "MM月dd日 HH:mm") + " - "
                    + DateUtils.format(data.endTime, "MM月dd日 HH:mm");
            ((JobListItemNewBinding) binding).tvTime.setText(joinerBuffer);


            //u：未开始，a：答题中，e：已交卷，n：可答题,s:已批阅
            if ("e".equals(userRole)) {
                // With role "e", the states "a" and "n" use the exam wording (continue or begin
                // exam), and "e" and "s" each get the result label in their own case.
                switch (data.state) {
                    case "e":
                        tvState.setText(R.string.get_paper_result);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_orange));
                        // The annotation hint shows only when annotation is required
                        // (needAnnotation 1) and not yet finished (annotationComplete 0); for
                        // example, values 1 and 1 hide it. It is set in both directions because
                        // rows are recycled.
                        if (data.needAnnotation == 1 && data.annotationComplete == 0) {
                            //这里的查看答案指批注结果
                            tvAnnotationState.setVisibility(View.VISIBLE);
                        } else {
                            tvAnnotationState.setVisibility(View.GONE);
                        }
                        break;
                    case "u":
                        tvState.setText(R.string.not_begin);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_cccccc));

                        break;
                    case "a":
                        tvState.setText(R.string.continue_exam);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_blue));
                        break;
                    case "n":
                        tvState.setText(R.string.begin_exam);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_53cb58));
                        break;
                    case "s":
                        tvState.setText(R.string.get_paper_result);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_orange));
                        if (data.needAnnotation == 1 && data.annotationComplete == 0) {
                            //这里的查看答案指批注结果
                            tvAnnotationState.setVisibility(View.VISIBLE);
                        } else {
                            tvAnnotationState.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                //u：未开始，a：答题中，s,e:已交卷，n：可答题
                switch (data.state) {
                    // For every other role, "e" and "s" share one branch, and "a" and "n" use the
                    // answer-question wording instead of the exam wording.
                    case "e":
                    case "s":
                        tvState.setText(R.string.get_paper_result);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_orange));
                        if (data.needAnnotation == 1 && data.annotationComplete == 0) {
                            //这里的查看答案指批注结果
                            tvAnnotationState.setVisibility(View.VISIBLE);
                        } else {
                            tvAnnotationState.setVisibility(View.GONE);
                        }
                        break;
                    case "u":
                        tvState.setText(R.string.not_begin);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_cccccc));
                        break;
                    case "a":
                        tvState.setText(R.string.continue_answer_question);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_blue));
                        break;
                    case "n":
                        tvState.setText(R.string.begin_answer_question);
                        tvState.setBackgroundDrawable(DrawableUtils.getDrawable(R.drawable.shape_rectangle_round_corner_53cb58));
                        break;

                }
            }
        } else {
            ((MonthItemBinding) binding).monthText.setText(item.data.toString());
            //第一个月份的时候给他设置margin
            if (position == 0) {
                // Only the month header at position 0 gets its top margin set equal to its bottom
                // margin.
                View view = ((MonthItemBinding) binding).getRoot();
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                lp.topMargin = lp.bottomMargin;
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only job rows register this listener, so v is always a job row root and its tag is a
        // JobInfoBean.
        JobInfoBean jobInfo = (JobInfoBean) v.getTag();
        //u：未开始，a：答题中，s,e:已交卷，n：可答题
        boolean isResultMode = false;
        // States "e" and "s" open the paper in result mode, "u" stops with a toast, and any other
        // state, such as "a" or "n", opens the paper for answering.
        if ("e".equals(jobInfo.state)) {
            isResultMode = true;
        } else if ("u".equals(jobInfo.state)) {
            ToastUtil.show(activity, "作业尚未开始");
            return;
        } else if ("s".equals(jobInfo.state)) {
            isResultMode = true;
        }

        PaperRouter.startJobPaper(activity, jobInfo.subjectId, jobInfo.jobId, jobInfo.paperId, jobInfo.cardId, jobInfo.jobName, jobInfo.useFor, isResultMode,0);
    }
}
