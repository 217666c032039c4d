package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.AdapterClassModuleItemBinding;

import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;

import java.util.List;

/**
 * 当堂课时间栅格
 * 
 *
 * @interfaceDesc 当堂课时间栅格
 *
 */

public class RATeachingClassModule extends BaseRecyclerAdapter<ModuleInfoBean> {
    private View.OnClickListener clickListener;
    /**
     * No binding variable id is set; onBindViewHolder binds the module itself.
     */
    public RATeachingClassModule(Context mContext, List<ModuleInfoBean> mDataList,View.OnClickListener listener) {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mLayoutId=R.layout.adapter_class_module_item;
        clickListener=listener;
        this.mInflater=LayoutInflater.from(this.mContext);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AdapterClassModuleItemBinding binding= (AdapterClassModuleItemBinding) holder.getBinding();
        binding.setModuleInfo(mDataList.get(position));
        final LinearLayout container=binding.container;
        container.setOnClickListener(clickListener);
        // The tag is the adapter position, which the click listener must read as an Integer.
        container.setTag(position);
        // A new callback is added on every bind and never removed, so one observable collects
        // callbacks over time, and a recycled row can be driven by an older item's state.
        mDataList.get(position).showLiving.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null value in showLiving would throw when unboxed here.
                boolean show=((ObservableField<Boolean>)sender).get();
                if(show){
                    binding.stateView.setVisibility(View.VISIBLE);
                }
                else{
                    binding.stateView.setVisibility(View.GONE);
                }
            }
        });
    }
}
