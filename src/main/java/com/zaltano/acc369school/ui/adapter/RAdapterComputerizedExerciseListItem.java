/*
 * Binds the electronic exercise list and gives each row one of six background and icon pairs
 * according to its position, so the styles repeat every six rows. Each bind also writes the
 * position's remainder to the log.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding2.ComputerizedExerciseListItemBinding;

import com.zaltano.acc369common.model.bean.PaperInfo;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;

import java.util.List;

/**
 *
 *
 * @interfaceName RAdapterComputerizedExerciseListItem
 * @interfaceDesc 电子练习 列表
 */
public class RAdapterComputerizedExerciseListItem extends BaseRecyclerAdapter<PaperInfo> {

    public RAdapterComputerizedExerciseListItem(Context context, List<PaperInfo> datas) {
        super(context, datas, R.layout.adapter_computerized_exercise_list_item, 46);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ComputerizedExerciseListItemBinding binding = (ComputerizedExerciseListItemBinding) holder.getBinding();
        LinearLayout container=binding.container;
        ImageView icon=binding.ivPaperIcon;
        // Logged at error level under the "json" tag on every bind.
        AspLog.e("json", "mod:" + (position % 6));
        // Positions are never negative, so the remainder is always 0 to 5 and each value has a
        // case; position 7 gives 1 and a light green row.
        switch(position%6){
            case 0:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_blue);
                icon.setImageResource(R.drawable.icon_computerized_xtgl);
                break;
            case 1:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_lightgreen);
                icon.setImageResource(R.drawable.icon_computerized_bb);
                break;
            case 2:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_yellow);
                icon.setImageResource(R.drawable.icon_computerized_zz);
                break;
            case 3:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_lightpurple);
                icon.setImageResource(R.drawable.icon_computerized_gdzc);
                break;
            case 4:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_lightred);
                icon.setImageResource(R.drawable.icon_computerized_gz);
                break;
            case 5:
                container.setBackgroundResource(R.drawable.shape_rectangle_round_corner_lightblue);
                icon.setImageResource(R.drawable.icon_computerized_ysyf);
                break;
        }
    }
}
