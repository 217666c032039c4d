/*
 * Lists strings with at most one highlighted row, shown as blue text on white, while the other
 * rows get grey text on a light grey background. Selection starts at -1 (none), and
 * setSelectedPosition only stores the index, so the caller must refresh the list before the new
 * highlight is drawn. Recycled rows keep their holder in the view tag, so each label is looked up
 * once.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltano.acc369school.R;

import java.util.List;

public class TextChoiceAdapter extends ArrayAdapter<String> {

    /**
     * Row layout, which must contain a TextView with id tv.
     */
    private int layoutResId;

    private int selectedPosition;

    public TextChoiceAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        initLayout(resource);
    }

    public TextChoiceAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        initLayout(resource);
    }

    private void initLayout(int resource) {
        this.layoutResId = resource;
        selectedPosition = -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;

        String data = getItem(position);

        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the row root in XML are
            // dropped.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

            holder = new TextViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }

        holder.label.setText(data);

        // Text color and background are both reset in each branch, since a recycled view may carry
        // the previous row's highlight.
        if (position == selectedPosition) {
            holder.label.setTextColor(getContext().getResources().getColor(R.color.bg_color_component_blue));
            holder.label.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.label.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_666666));
            holder.label.setBackgroundColor(getContext().getResources().getColor(R.color.text_color_grey_efefef));
        }

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * -1 clears the selection. An index outside the list highlights nothing because no row
     * position matches it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class TextViewHolder{
        TextView label;
    }
}
