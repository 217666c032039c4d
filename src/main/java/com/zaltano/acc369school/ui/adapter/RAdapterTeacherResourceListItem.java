/*
 * Shows a list of teacher resources in which each row's head image is loaded through loadAvatar
 * from the item's imageUrl. The round image view gets its radius value on every bind, so recycled
 * rows all get the same shape.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.databinding2.TeacherResourceListItemBinding;

import helper.ImageLoader2;
import com.zaltano.acc369common.model.bean.ResultVideoInfoList;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.RoundImageView;

import java.util.List;

public class RAdapterTeacherResourceListItem  extends  BaseRecyclerAdapter<ResultVideoInfoList.TeacherResource>{

    public RAdapterTeacherResourceListItem(Context context, List<ResultVideoInfoList.TeacherResource> datas) {
        super(context,datas,R.layout.radapter_teacher_resource_list_item, 89);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TeacherResourceListItemBinding mBinding = (TeacherResourceListItemBinding)holder.getBinding();
        RoundImageView roundImageView=mBinding.ivHead;
        // The value 200 is set on each bind, before the image load starts.
        roundImageView.setRectAdius(200);
        // The url is read from the item at this position, so each rebind replaces the previous
        // row's image.
        loadAvatar(roundImageView,mDataList.get(position).imageUrl);
    }

    /**
     * Loads through ImageLoader2, showing bg_headimg while loading, on error and for an empty url.
     */
    public void loadAvatar(ImageView mHeadImg , String url){
        ImageLoader2.displayImage(url, mHeadImg, R.drawable.bg_headimg, R.drawable.bg_headimg);
    }
}
