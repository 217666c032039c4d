/*
 * Binds TeachingClassBean rows through data binding into TeachingClassViewHolder. Each row is
 * marked selected when its teachingClassId equals selectedClass's. Every row tap goes to one
 * shared listener, and the row's tag, either the holder or the Integer position, tells that
 * listener which class was tapped.
 */
package com.zaltano.acc369school.ui.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.ClassItemBinding;
import databinding.TeachingClassViewHolder;

import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;

/**
 * The user's teaching classes in the main screen's drawer. Each row carries its list position as
 * the tag (or, for the class list screen, its TeachingClassViewHolder), so the shared click listener
 * finds the class; the selected class shows its check mark.
 */
public class RecyclerAdapterTeachingClass extends BaseRecyclerAdapter<TeachingClassBean> {

    private View.OnClickListener clickListener;
    private TeachingClassBean selectedClass;
    /**
     * The class list screen reads its rows' tags as TeachingClassViewHolder; the drawer reads the
     * position.
     */
    private boolean tagHolder;

    public RecyclerAdapterTeachingClass(List<TeachingClassBean> dataList, View.OnClickListener clickListener) {
        // Delegates with no selected class, then switches to holder tags.
        this(dataList, clickListener, null);
        tagHolder = true;
    }

    public RecyclerAdapterTeachingClass(List<TeachingClassBean> dataList, View.OnClickListener clickListener, TeachingClassBean selectedClass) {
        this.mDataList = dataList;
        this.mLayoutId = R.layout.adapter_classes;
        this.clickListener = clickListener;
        this.selectedClass = selectedClass;
    }

    /**
     * Marks the given class as the current one and redraws the rows.
     */
    public void setSelectedClass(TeachingClassBean selectedClass) {
        this.selectedClass = selectedClass;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            // The constructors take no Context, so the context and inflater are taken from the
            // first parent.
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        ClassItemBinding binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        // A TeachingClassViewHolder is used so that binding can attach the class bean to it below.
        BaseViewHolder holder = new TeachingClassViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ClassItemBinding binding = (ClassItemBinding) holder.getBinding();
        TeachingClassBean classBean = mDataList.get(position);
        binding.setTeachingClass(classBean);
        // Compared by id, not by reference, so a selected bean loaded elsewhere still matches. A
        // null id on either side never matches.
        binding.setSelected(selectedClass != null && classBean.teachingClassId != null
                && classBean.teachingClassId.equals(selectedClass.teachingClassId));
        ((TeachingClassViewHolder) holder).setClassBean(classBean);
        // The holder has had its class bean set just above, so either tag is enough for the
        // listener to find the class.
        binding.rootLayout.setTag(tagHolder ? holder : position);
        binding.rootLayout.setOnClickListener(clickListener);
        // Applies the bindings now rather than on the next frame, so recycled rows never show the
        // previous class or mark.
        binding.executePendingBindings();
    }
}
