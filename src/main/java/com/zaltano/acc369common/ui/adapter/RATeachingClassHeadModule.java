package com.zaltano.acc369common.ui.adapter;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.AdapterClassModuleHeaderItemBinding;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;

import java.util.List;

/**
 * Grid adapter for the module icons in the class header. Each container view carries its position
 * as a tag so that the shared click listener can find its module.
 */
public class RATeachingClassHeadModule extends BaseRecyclerAdapter<ModuleInfoBean> {
    private View.OnClickListener clickListener;

    /**
     * Fills in the base fields directly instead of calling the base constructor. No binding
     * variable id is set, so binding happens explicitly in onBindViewHolder.
     */
    public RATeachingClassHeadModule(Context mContext, List<ModuleInfoBean> mDataList, View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mLayoutId = R.layout.adapter_class_module_header_item;
        this.clickListener = clickListener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final AdapterClassModuleHeaderItemBinding binding = (AdapterClassModuleHeaderItemBinding) holder.getBinding();
        binding.setModuleInfo(mDataList.get(position));
        LinearLayout container = binding.container;
        container.setOnClickListener(clickListener);
        container.setTag(position);
        // A new callback is registered on showLiving every time the row is bound, and none is ever
        // removed. A module that is bound several times keeps one callback per bind, and each one
        // writes to its own captured binding.
        mDataList.get(position).showLiving.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // This assumes showLiving holds a non-null Boolean. A null value would throw here
                // when it is unboxed.
                boolean showLiving = ((ObservableField<Boolean>) observable).get();
                if(showLiving) {
                    binding.stateView.setVisibility(View.VISIBLE);
                } else {
                    binding.stateView.setVisibility(View.GONE);
                }
            }
        });
    }
}
