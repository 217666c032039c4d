/*
 * Lays out lessons as cards in a card-style selector and passes each new and bound card view to
 * CardAdapterHelper, the bound one with its position and the item count. Each card is coloured by
 * a LessonDrawableFactory built over the same list. A data observer registered in the constructor
 * tells that factory to refresh whenever a full data change is notified. Hidden lessons stay in
 * the list but their cards are collapsed.
 */
package com.zaltano.acc369school.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.view.jameson.library.CardAdapterHelper;

import lessons.LessonDrawableFactory;

import java.util.List;

public class RAdapterLessonSelector extends BaseRecyclerAdapter<CurriculumTableBean> {

    private CardAdapterHelper itemDecoration = new CardAdapterHelper();
    private LessonDrawableFactory cardColorProvider;

    public RAdapterLessonSelector(Context context, List<CurriculumTableBean> data) {

        mContext = context;
        mDataList = data;
        mLayoutId = R.layout.adapter_lesson_selector_item;
        mBrId = 8;

        cardColorProvider = new LessonDrawableFactory(mDataList);

        // dataObserver is a field initializer, which Java runs before this constructor body, so it
        // is already set when it is registered here.
        registerAdapterDataObserver(dataObserver);
        // The inflater is created here because onCreateViewHolder inflates every card with it.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, mLayoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);

        itemDecoration.onCreateViewHolder(parent, binding.getRoot());

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        itemDecoration.onBindViewHolder(holder.itemView, position, getItemCount());

        holder.getBinding().setVariable(mBrId, mDataList.get(position));
        holder.getBinding().executePendingBindings();

        CurriculumTableBean bean = mDataList.get(position);

        // This cast holds only if the root of the item layout is a CardView.
        CardView cardView = (CardView) holder.itemView;
        cardView.setCardBackgroundColor(cardColorProvider.getCardColor(bean));

        // Hidden lessons are set GONE; all other lessons are set VISIBLE, since the card may be
        // recycled from a hidden one.
        if (bean.isHidden()) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    //refresh card colors when the data changes
    RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // onChanged fires only for notifyDataSetChanged. Range notifications such as
            // notifyItemInserted do not reach this override, so the colours refresh only after a
            // full change.
            cardColorProvider.refresh();

        }
    };
}
