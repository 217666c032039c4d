/*
 * Drives the teaching-class page list. Each TypeInfo row is a header (type 0), a message (3) or a
 * "look more" action (4), and its layout comes from TypeInfo.getLayout. The header holds a banner
 * carousel and a five-column grid of modules backed by RATeachingClassHeadModule. The adapter
 * remembers the last header binding it set up, and bindHeader rebuilds the banners and grid only
 * when a different binding arrives. setBanners changes the carousel only once a header has been
 * bound; before that it does not store the new list, so the first header shows the list from the
 * constructor. Rows of other types are created but nothing is bound to them.
 */
package com.zaltano.acc369common.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import banner.BannerClickListener;

import app.databinding.TeachingClassModuleHeaderBinding;
import app.databinding.TeachingMessageLookmoreItemBinding;
import app.databinding.TeachingModuleMessageItemBinding;

import com.zaltano.acc369common.AdapterConstants;
import com.zaltano.acc369common.model.bean.BannerInfoBean;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.acc369common.model.bean.ModuleInfoBean;
import com.zaltano.acc369common.ui.banner.imageloader.VolleyImageLoader;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369common.ui.base.YsWebViewActivity;
import com.zaltano.acc369common.ui.teachingClass.CommonTeachingClassModuleFragment.TypeInfo;
import com.zaltano.framework.util.CollectionUtil;

import java.util.List;

public class RAdapterTeachingClassModule extends BaseRecyclerAdapter<TypeInfo> {
    /**
     * The list shown by the header carousel; it is replaced only through setBanners after a header
     * exists.
     */
    private List<BannerInfoBean> banners;
    /**
     * Null until the first header is bound; setBanners checks it to decide whether to do anything.
     */
    private TeachingClassModuleHeaderBinding headerBinding;
    /**
     * The most recently created header holder. Every request for type 0 gets a new view.
     */
    private BaseViewHolder headerHolder;
    private View.OnClickListener headerClickListener;
    private View.OnClickListener messageClickListener;
    private View.OnClickListener actionClickListener;

    /**
     * The three listeners serve module tiles, message rows and the action row, in that order.
     */
    public RAdapterTeachingClassModule(Context context, List<TypeInfo> dataList, List<BannerInfoBean> banners, View.OnClickListener headerClickListener, View.OnClickListener messageClickListener, View.OnClickListener actionClickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.banners = banners;
        this.mInflater = LayoutInflater.from(context);
        mBrId = AdapterConstants.item;
        this.headerClickListener = headerClickListener;
        this.messageClickListener = messageClickListener;
        this.actionClickListener = actionClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                // 每次请求都创建新的头部
                {
                    // Header and other rows use the same inflate steps; the header holder is also
                    // stored in headerHolder.
                    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(mInflater, TypeInfo.getLayout(viewType), parent, false);
                    headerHolder = new BaseViewHolder(viewDataBinding.getRoot());
                    headerHolder.setBinding(viewDataBinding);
                }
                holder = headerHolder;
                break;
            default: {
                ViewDataBinding viewDataBinding = DataBindingUtil.inflate(mInflater, TypeInfo.getLayout(viewType), parent, false);
                holder = new BaseViewHolder(viewDataBinding.getRoot());
                holder.setBinding(viewDataBinding);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TypeInfo typeInfo = mDataList.get(position);
        // Types other than 0, 3 and 4 fall through, and their views are left as inflated.
        switch (typeInfo.getType()) {
            case 0:
                bindHeader(holder, position);
                break;
            case 3:
                bindMessage(holder, position);
                break;
            case 4:
                bindAction(holder, position);
                break;
        }
    }


    /**
     * Set-up runs once per header binding. Module list changes are not shown on an already bound
     * header, because the inner adapter keeps the list it was given.
     */
    private void bindHeader(BaseViewHolder holder, int position) {
        // Compared by identity, so a rebind of the same header binding skips all set-up below.
        if (headerBinding != holder.getBinding()) {
            headerBinding = (TeachingClassModuleHeaderBinding) holder.getBinding();
            // Called after headerBinding is assigned, because setBanners does nothing while it is
            // null.
            setBanners(banners);
            RecyclerView recyclerView = headerBinding.moduleRecyclerView;
            // Five columns, e.g. eight modules fill one row of five and a second row of three.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            TypeInfo typeInfo = mDataList.get(position);
            // The header row's info must be a List<ModuleInfoBean>, or the cast fails when the
            // grid reads it.
            List<ModuleInfoBean> moduleInfoBeansList = (List<ModuleInfoBean>) typeInfo.getInfo();
            recyclerView.setAdapter(new RATeachingClassHeadModule(mContext, moduleInfoBeansList, headerClickListener));
        }
    }

    /**
     * Stores the list and updates the header when a header is bound; otherwise the call has no
     * effect.
     */
    public void setBanners(final List<BannerInfoBean> banners) {
        if (headerBinding != null) {
            this.banners = banners;
            headerBinding.setItems(banners);
            // A null or empty list updates only the items binding and leaves the carousel's
            // earlier images and listener in place.
            if (!CollectionUtil.isEmpty(banners)) {
                headerBinding.banner.setImages(banners)
                        .setBannerStyle(1)
                        .setImageLoader(new VolleyImageLoader())
                        .setOnBannerListener(new BannerClickListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // The position indexes the list passed to this setBanners call,
                                // which the listener captured.
                                BannerInfoBean bannerInfoBean = banners.get(position);
                                String url = bannerInfoBean.redirectUrl;
                                // Banners without a redirect url do nothing when tapped.
                                if (!TextUtils.isEmpty(url)) {
                                    Intent intent = new Intent(mContext, YsWebViewActivity.class);
                                    // The web page activity receives the url under the key "url".
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            }
                        })
                        .start();
            }
        }
    }

    private void bindMessage(BaseViewHolder holder, int position) {
        // Message rows must carry a MessageInfo as info.
        MessageInfo info = (MessageInfo) mDataList.get(position).getInfo();
        TeachingModuleMessageItemBinding binding = (TeachingModuleMessageItemBinding) holder.getBinding();
        binding.setMessageInfo(info);
        View view = binding.getRoot();
        view.setOnClickListener(messageClickListener);
        // The root is tagged with the MessageInfo so the shared listener can tell which message
        // was tapped.
        view.setTag(info);
    }

    private void bindAction(BaseViewHolder holder, int position) {
        TeachingMessageLookmoreItemBinding binding = (TeachingMessageLookmoreItemBinding) holder.getBinding();
        View view = binding.getRoot();
        // The action row only gets its click listener; nothing from the row data is bound.
        view.setOnClickListener(actionClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the TypeInfo type, so onCreateViewHolder and onBindViewHolder both use
        // 0 for the header.
        return mDataList.get(position).getType();
    }

}
