/*
 * Binds training courses to RecyclerView rows, and a tap on a row opens the course detail screen
 * with that course. onCreateViewHolder delegates to createCourseViewHolder, which inflates the row
 * and looks up its views once. onBindViewHolder casts the holder and delegates to bindCourse,
 * which reads the course at the row's position from the list given to the constructor.
 */
package com.zaltano.acc369school.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.course.CourseDetailActivity;

import java.util.List;

public class CommendedCourseListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TrainCourseInfo> courses;

    /**
     * Keeps the row's views found by id at creation, so binding does not repeat the lookups.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView discontinued;
        ImageView image;
        TextView title;
        TextView date;
        TextView grade;
        View item;

        public CourseViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.commended_course_image);
            this.discontinued = (TextView) view.findViewById(R.id.commended_course_discontinued);
            this.title = (TextView) view.findViewById(R.id.commended_course_title);
            this.date = (TextView) view.findViewById(R.id.commended_course_date);
            this.grade = (TextView) view.findViewById(R.id.commended_course_grade);
            this.item = view.findViewById(R.id.commended_course_item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CourseViewHolder.
        bindCourse((CourseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public CommendedCourseListAdapter(Context context, List<TrainCourseInfo> courses) {
        this.context = context;
        this.courses = courses;
    }

    public CourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params resolve against it.
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_order_pay_result, parent, false));
    }

    public void bindCourse(CourseViewHolder holder, int position) {

        // The click sends the item at position from courses.
        final TrainCourseInfo course = courses.get(position);
        // A new listener is set on each bind and replaces the one from the holder's previous
        // position, so a recycled row opens the course it now shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CourseDetailActivity.class);
                // Passing the bean as an extra requires TrainCourseInfo to be Serializable or
                // Parcelable.
                intent.putExtra("data", course);

                // If context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK for this
                // call.
                context.startActivity(intent);
            }
        });
    }
}
