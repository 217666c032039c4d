/*
 * Shows course evaluation results in a RecyclerView, one row per result with user name, creation
 * time, star score and the evaluation text in an expandable view. The adapter keeps the list
 * reference it is given rather than a copy. removeItem and setResults change that list and then
 * notify the RecyclerView, so rows always mirror the list's current contents.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.acc369common.model.TrainEvaluate;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;

import java.util.List;

class CourseJudgeAdapter extends RecyclerView.Adapter<CourseJudgeAdapter.JudgeViewHolder>{

    /**
     * Every row reads from this list. It is the same object passed to the constructor or
     * setResults, so removeItem also shrinks the caller's list.
     */
    private List<TrainEvaluate.Result> results;
    private Context context;

    public CourseJudgeAdapter(Context context, List<TrainEvaluate.Result> results) {
        this.context = context;
        this.results = results;
    }

    /**
     * The position must lie in 0..size-1 of a non-null list. The item is removed before
     * notifyItemRemoved so the count the RecyclerView reads afterwards already matches.
     */
    public void removeItem(int position) {
        results.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the whole list and redraws every row. Null is accepted and shows an empty list,
     * because getItemCount maps it to zero.
     */
    public void setResults(List<TrainEvaluate.Result> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public JudgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_judge_list, parent, false);

        return new JudgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JudgeViewHolder holder, int position) {
        TrainEvaluate.Result result = results.get(position);

        holder.contentView.setContent(result.evaluate, position);
        // The score is narrowed to float for the star bar.
        holder.ratingBar.setStar((float) result.score);
        // createTime is formatted down to the minute with the pattern below.
        holder.timeText.setText(DateUtils.formatDate(result.createTime, "yyyy-MM-dd HH:mm"));
        holder.nameText.setText(result.userName);
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    class JudgeViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        MyExpandableTextView contentView;
        RatingBar ratingBar;

        public JudgeViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.userName);
            timeText = (TextView) itemView.findViewById(R.id.time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            contentView = (MyExpandableTextView) itemView.findViewById(R.id.content);
        }
    }
}
