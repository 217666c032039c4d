/*
 * Lists strings in an AdapterView with at most one row marked as chosen: that row gets blue text
 * and a visible check icon, the others grey text and no icon. The selected index starts at -1,
 * meaning no row is marked. setSelectedPosition only stores the index, so the caller must refresh
 * the list, for example with notifyDataSetChanged, before the change shows. Rows reuse recycled
 * views through a holder kept in each view's tag.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.acc369school.R;

import java.util.List;

public class SingleChoiceAdapter extends ArrayAdapter<String> {

    /**
     * Row layout, which must contain a TextView with id tv and an ImageView with id ic_select.
     */
    private int layoutResId;
    private int selectedPosition;

    public SingleChoiceAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        initLayout(resource);
    }

    public SingleChoiceAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        initLayout(resource);
    }

    private void initLayout(int resource) {
        this.layoutResId = resource;
        selectedPosition = -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder;

        String data = getItem(position);

        if (convertView == null) {
            // Inflated without a parent, so the row root's own layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

            holder = new ChoiceViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ic_select);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder stored in its tag when it was first
            // inflated.
            holder = (ChoiceViewHolder) convertView.getTag();
        }

        holder.label.setText(data);

        // Color and icon visibility are set in both branches because a recycled view may still
        // show the previous row's selected state.
        if (position == selectedPosition) {
            holder.label.setTextColor(getContext().getResources().getColor(R.color.blue));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.label.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_666666));
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Every row gets a white label background whether selected or not.
        holder.label.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Pass -1 to clear. Any index outside the list simply marks no row, since no position equals
     * it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ChoiceViewHolder{
        TextView label;
        ImageView checkIcon;
    }
}
