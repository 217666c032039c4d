/*
 * Lists orders in a RecyclerView, one row layout per order. onCreateViewHolder and
 * onBindViewHolder delegate to createOrderViewHolder and bindOrderItem. The holder caches the
 * row's views once, and each bind fills them from the OrderInfo at that position: lesson image,
 * order time, a colored payment-state label, title, price and lesson date range. Tapping a row
 * opens OrderDetailActivity with the order as the "data" extra. The caller's list is kept by
 * reference, so its changes show once the adapter is notified.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;

import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.order.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RAdapterOrderListItem extends RecyclerView.Adapter{

    /**
     * Used for inflating rows, reading colors and starting the detail activity.
     */
    private Context context;
    private List<OrderInfo> orderList = null;

    /**
     * Both formatters are shared by all binds; the first renders the order time, the second each
     * end of the lesson date range.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");

    /**
     * Looks up every child view once per inflated row, so rebinding only sets values.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        View orderItemView;
        TextView orderTimeText;
        TextView payStateText;
        ImageView lessonImage;
        TextView lessonTitleText;
        TextView lessonDateText;
        TextView gradeText;
        TextView priceText;
        TextView numText;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            orderItemView = itemView.findViewById(R.id.order_item);
            orderTimeText = (TextView) itemView.findViewById(R.id.ordertime);
            payStateText = (TextView) itemView.findViewById(R.id.paystate);
            lessonImage = (ImageView) itemView.findViewById(R.id.lessonimage);
            lessonTitleText = (TextView) itemView.findViewById(R.id.lessontitle);
            lessonDateText = (TextView) itemView.findViewById(R.id.lessondate);
            gradeText = (TextView) itemView.findViewById(R.id.grade);
            priceText = (TextView) itemView.findViewById(R.id.price);
            numText = (TextView) itemView.findViewById(R.id.num);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createOrderViewHolder.
        bindOrderItem((OrderItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderList == null ? 0 : orderList.size();
    }

    public RAdapterOrderListItem(Context context, List<OrderInfo> list) {
        this.context = context;
        orderList = list;
    }

    public OrderItemViewHolder createOrderViewHolder(
            ViewGroup parent, int viewType){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.adapter_order_list_item, parent, false);
        OrderItemViewHolder viewHolder = new OrderItemViewHolder(view);
        return viewHolder;
    }

    public void bindOrderItem(OrderItemViewHolder holder,
                              int position){
        // A position past the end of the list leaves the row's views unchanged.
        if(orderList!=null && position < orderList.size()) {
            final OrderInfo order = orderList.get(position);
            // A null or empty image list loads an unusable URL so the loader falls back to the
            // placeholder.
            ImageLoader2.load((order.imageUrl == null || order.imageUrl.isEmpty()) ? "http:\\error":order.imageUrl.get(0).p200,
                    holder.lessonImage,
                    R.drawable.loading_300_200,
                    R.drawable.loading_300_200);
            // A new listener is set on each bind so it captures this position's order; putExtra
            // with an object needs OrderInfo to be Serializable or Parcelable.
            holder.orderItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("data", order);
                    context.startActivity(intent);
                }
            });
            // new Date takes createTime as milliseconds since the epoch, and the shared formatter
            // renders it in the default time zone.
            holder.orderTimeText.setText("下单时间：" + dateTimeFormat.format(new Date(order.createTime)));

            // State codes: "p" is paid in blue, "n" awaiting payment in orange, "c" cancelled and
            // "e" expired in gray; any other code clears the label but still sets gray, so no
            // earlier color carries over on a recycled row.
            switch(order.state){
                case "p":
                    holder.payStateText.setText("已支付");
                    holder.payStateText.setTextColor(context.getResources().getColor(R.color.blue));
                    break;
                case "n":
                    holder.payStateText.setText("待支付");
                    holder.payStateText.setTextColor(context.getResources().getColor(R.color.orange));
                    break;
                case "c":
                    holder.payStateText.setText("已取消");
                    holder.payStateText.setTextColor(context.getResources().getColor(R.color.colorGray4));
                    break;
                case "e":
                    holder.payStateText.setText("已过期");
                    holder.payStateText.setTextColor(context.getResources().getColor(R.color.colorGray4));
                    break;
                default:
                    holder.payStateText.setText("");
                    holder.payStateText.setTextColor(context.getResources().getColor(R.color.colorGray4));
                    break;
            }

            holder.lessonTitleText.setText(order.trainCourseName);
            holder.priceText.setText("¥" + order.price);
            // Start and end are each formatted with the month-day pattern and joined with a dash.
            holder.lessonDateText.setText(monthDayFormat.format(new Date(order.startTime))
                    + "-" + monthDayFormat.format(new Date(order.endTime)));
            // The grade text is always cleared.
            holder.gradeText.setText("");

        }

    }


}
