/*
 * Binds training courses into RecyclerView cards showing a cover image, name, date range,
 * organisation, a price or free label, and the sale count. Tapping a card's detail button starts
 * CourseDetailActivity with that course under the "data" extra. The adapter holds the list
 * reference it is given, and removeItem shrinks that list in place. The list must not be null,
 * since getItemCount reads its size directly. A single date formatter is shared by every bind.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;

import com.zaltano.acc369common.model.bean.Teacher;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369school.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>{

    private Context context;
    private List<TrainCourseInfo> courses;

    /**
     * Month and day only, no year, in the default locale. It is shared by all rows and used for
     * both the range and the update-time text.
     */
    private SimpleDateFormat dateFormat;

    Teacher teacher;

    public CourseListAdapter(Context context, List<TrainCourseInfo> courseInfos) {
        dateFormat = new SimpleDateFormat("MM月dd日");

        this.context = context;
        this.courses = courseInfos;
    }

    /**
     * The position must index into the current list. Removal happens before notifyItemRemoved so
     * the item count already matches when the RecyclerView queries it.
     */
    public void removeItem(int position) {
        courses.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_course_list, parent, false);

        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        final TrainCourseInfo course = courses.get(position);

        // Without an image an invalid URL makes the loader show the placeholder
        String imgUrl = course.imageUrl == null || course.imageUrl.isEmpty() ? "http:\\error" : course.imageUrl.get(0).p200;
        // When images exist, only the first one's p200 entry is shown. The same drawable serves as
        // both the loading image and the failure image.
        ImageLoader2.displayImage(imgUrl, holder.imageView, R.drawable.loading_720_300, R.drawable.loading_720_300);

        // A fresh listener is set on each bind so a recycled holder opens the course now at this
        // position, not the one it showed before.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // The whole course object is passed under the key "data".
                intent.putExtra("data", course);
                context.startActivity(intent);
            }
        });

        holder.nameText.setText(course.trainCourseName);

        // Both ends use the month-day pattern and are joined by a hyphen below.
        String start = dateFormat.format(new Date(course.startTime));
        String end = dateFormat.format(new Date(course.endTime));

        holder.dateText.setText(start + "-" + end);
        holder.organText.setText(course.organName);

        // Only an exact zero discount price counts as free, and then the free label replaces the
        // price block. Any other value, negative included, shows the price, e.g. 99.5f becomes the
        // text 99.5 through String.valueOf.
        if (course.discountPrice == 0f) {
            holder.freeText.setVisibility(View.VISIBLE);
            holder.priceLayout.setVisibility(View.GONE);
        } else {
            holder.freeText.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);

            holder.priceText.setText(String.valueOf(course.discountPrice));
        }

        // The sale count is followed by the purchase suffix, so 12 shows as 12次购买.
        holder.buyText.setText(course.saleSum + "次购买");

        // The update-time label reuses startTime in the month-day pattern, after three leading
        // spaces and the label text.
        holder.updateTimeText.setText("   更新时间：" + dateFormat.format(new Date(course.startTime)));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up each view of adapter_course_list once per holder so binding only sets values.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView imageView;
        View detailButton;
        TextView freeText;
        View priceLayout;
        TextView priceText;
        TextView dateText;
        TextView organText;
        TextView buyText;
        TextView updateTimeText;

        public CourseViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            detailButton = itemView.findViewById(R.id.btn);

            freeText = (TextView) itemView.findViewById(R.id.tv_free);

            priceLayout = itemView.findViewById(R.id.price_layout);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);

            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            organText = (TextView) itemView.findViewById(R.id.tv_organ_name);
            buyText = (TextView) itemView.findViewById(R.id.tv_buy);
            updateTimeText = (TextView) itemView.findViewById(R.id.update_time);
        }
    }
}
