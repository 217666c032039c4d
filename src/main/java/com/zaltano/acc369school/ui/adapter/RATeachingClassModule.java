/*
 * Binds a grid of class modules and keeps each row's live-status marker in step with its module's
 * showLiving observable. A binding is reused for different modules as rows scroll, so the two maps
 * remember, per binding, which observable it listens to and with which callback. Each new bind
 * detaches that previous pair before attaching a new one. The row container is tagged with its
 * position for the shared click listener.
 */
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
     * Both maps are keyed by the same binding and are always written together at the end of a
     * bind.
     */
    private final Map<AdapterClassModuleItemBinding, Observable> boundFields=new HashMap<>();
    private final Map<AdapterClassModuleItemBinding, Observable.OnPropertyChangedCallback> boundCallbacks=new HashMap<>();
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
        // The tag is the adapter position as an Integer, not the module.
        container.setTag(position);
        // The callback from this row's previous bind is removed before a new one is added.
        Observable oldField=boundFields.get(binding);
        Observable.OnPropertyChangedCallback oldCallback=boundCallbacks.get(binding);
        if(oldField!=null&&oldCallback!=null){
            oldField.removeOnPropertyChangedCallback(oldCallback);
        }
        // Runs only when showLiving changes: true shows the marker, and false removes it from the
        // layout.
        Observable.OnPropertyChangedCallback callback=new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean show=((ObservableField<Boolean>)sender).get();
                if(show){
                    binding.stateView.setVisibility(View.VISIBLE);
                }
                else{
                    binding.stateView.setVisibility(View.GONE);
                }
            }
        };
        // Without the removal above, a module bound to this binding earlier would keep toggling
        // this row's marker.
        mDataList.get(position).showLiving.addOnPropertyChangedCallback(callback);
        boundFields.put(binding,mDataList.get(position).showLiving);
        boundCallbacks.put(binding,callback);
    }
}
