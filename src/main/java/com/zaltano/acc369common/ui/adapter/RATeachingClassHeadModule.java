/*
 * Binds the tiles of the module grid shown in the teaching-class header, one ModuleInfoBean per
 * row. Each tile's container gets the shared click listener and its position as tag, so one
 * listener can tell which tile was tapped. Each bind also watches the bean's showLiving observable
 * and toggles the row's state view when it changes. Two maps keyed by the row binding remember
 * which observable and callback were attached last, so when a recycled row is rebound to another
 * bean the old callback is first detached from the old bean.
 */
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RATeachingClassHeadModule extends BaseRecyclerAdapter<ModuleInfoBean> {
    private View.OnClickListener clickListener;
    /**
     * Both maps are written together with the same key, so a binding's entries always name one
     * observable and the callback attached to it.
     */
    private final Map<AdapterClassModuleHeaderItemBinding, Observable> boundFields = new HashMap<>();
    private final Map<AdapterClassModuleHeaderItemBinding, Observable.OnPropertyChangedCallback> boundCallbacks = new HashMap<>();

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
        // The tag is the adapter position at bind time; the click listener reads it to find the
        // tapped tile.
        container.setTag(position);
        // The callback from this row's previous bind is removed before a new one is added.
        Observable oldField = boundFields.get(binding);
        Observable.OnPropertyChangedCallback oldCallback = boundCallbacks.get(binding);
        if (oldField != null && oldCallback != null) {
            oldField.removeOnPropertyChangedCallback(oldCallback);
        }
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The callback fires only on later changes of showLiving; it is not run for the
                // value current at bind time.
                boolean showLiving = ((ObservableField<Boolean>) observable).get();
                if(showLiving) {
                    binding.stateView.setVisibility(View.VISIBLE);
                } else {
                    binding.stateView.setVisibility(View.GONE);
                }
            }
        };
        // From here the bean holds a reference to this row's callback until the next bind of the
        // same binding removes it.
        mDataList.get(position).showLiving.addOnPropertyChangedCallback(callback);
        boundFields.put(binding, mDataList.get(position).showLiving);
        boundCallbacks.put(binding, callback);
    }
}
