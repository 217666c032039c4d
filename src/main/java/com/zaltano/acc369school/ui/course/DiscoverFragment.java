/*
 * Shows the discover screen: a toolbar with the signed-in user's name and avatar, a banner
 * carousel, and a tappable area that opens CourseListActivity. The organ id used by both the
 * course list and the banner request comes from the TeachingClassBean passed in the arguments, or
 * from UserSession when no class is set. initParams must run before loadData, because loadData
 * reads teachingClass to build its request. Banner data flows from HomeApi into bannerCallback,
 * then through handleResult into showBanners, which fills the binding and the BannerView; tapping
 * a banner opens its redirect URL in YsWebViewActivity.
 */
package com.zaltano.acc369school.ui.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import banner.BannerClickListener;

import app.databinding2.DiscoverBinding;

import helper.ImageLoader2;

import session.DefaultTeachingClassFactory;
import session.UserSession;

import app.databinding.ToolbarBinding;

import com.planet.bannerlibrary.BannerView;
import com.zaltano.acc369common.data.network.HomeApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultBannerList;
import com.zaltano.acc369common.model.bean.BannerInfoBean;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369common.ui.banner.imageloader.VolleyImageLoader;
import com.zaltano.acc369common.ui.bar.ToolBarTop;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.acc369common.ui.base.YsWebViewActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.view.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends YsDataBindingFragment<DiscoverBinding> implements View.OnClickListener {
    protected ToolBarTop toolBar;


    /**
     * Set from the discover string resource in initParams and applied by initToolbar, so it must
     * be assigned before initView runs.
     */
    protected String title;
    /**
     * Scopes the course list and the banner request; it stays null only when the fragment has no
     * arguments, and then both fall back to the session's organ id.
     */
    protected TeachingClassBean teachingClass;
    protected String token;
    protected String keyword;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.view_toolbar;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

        this.title = getResources().getString(R.string.discover);
        this.keyword = "";
        Bundle bundle=getArguments();
        if(bundle!=null){
            this.teachingClass=(TeachingClassBean) bundle.getSerializable("classBean");
            // A bundle without a "classBean" entry gets the factory's default class; with no
            // bundle at all this branch is skipped and the field stays null.
            if (teachingClass==null){
                teachingClass= new DefaultTeachingClassFactory().getDefaultClass();
            }
        }
    }

    @Override
    protected void initView(View root) {
        initToolbar(root);
        getContentViewBinding().setClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("organId",teachingClass==null?
                        UserSession.getInstance().getOrganId():teachingClass.organId);
                getActivity().startActivity(intent);

            }
        });

        bannerView = getContentViewBinding().bannerView;

    }

    @Override
    protected void loadData() {
        // The token is read fresh on every load, so a token refreshed in the session is picked up
        // the next time data loads.
        this.token = UserSession.getInstance().getToken();
        String orgId=teachingClass==null?
                UserSession.getInstance().getOrganId():teachingClass.organId;
        // Asks for the banner list under a fixed position key, with mActivity as the context; the
        // reply reaches bannerCallback.
        HomeApi.getInstance().requestBannerList(mActivity, bannerCallback, token, orgId, "app_teaching_class_index_student", true);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

        }
    }

    private BannerView bannerView;
    /**
     * Keeps the last non-empty banner list, so a later empty response still shows the earlier
     * banners.
     */
    protected List<BannerInfoBean> banners=new ArrayList<>();
    /*轮播图*/
    @SuppressLint("HandlerLeak")
    ResponseCallback<ResultBannerList> bannerCallback = new ResponseCallback() {
        @Override
        public void onSuccess(int statusCode, ModelInfo m) {
            handleResult(statusCode, (ResultBannerList) m);
        }

        @Override
        public void onError(int statusCode, ErrorInfo e) {
        }

        @Override
        public void onGetting() {
        }

        public void handleResult(int statusCode, ResultBannerList m) {
            ResultBannerList result = m;
            // An empty list leaves the previous banners in place; showBanners runs either way, so
            // the binding always receives the current list.
            if(!CollectionUtil.isEmpty(result.result.list)){
                banners.clear();
                banners.addAll(result.result.list);
            }
            showBanners(banners);
        }
    };

    public void showBanners(List<BannerInfoBean> bannerList){
        // The response can arrive when there is no view binding, and then nothing is drawn.
        if(getContentViewBinding() != null){
            getContentViewBinding().setBannerList(bannerList);
            if(!CollectionUtil.isEmpty(bannerList)){
                // Chains images, style, image loader and click handler, then start() runs the
                // carousel; this runs again on every response that still has banners.
                getContentViewBinding().bannerView.setImages(bannerList).setBannerStyle(1).setImageLoader(new VolleyImageLoader()).setOnBannerListener
                        (new BannerClickListener() {
                            @Override
                            public void onBannerClick(int pos) {
                                // pos indexes the same list given to setImages. A banner with an
                                // empty redirectUrl does nothing when tapped.
                                String url=bannerList.get(pos).redirectUrl;
                                if(!TextUtils.isEmpty(url)){
                                    Intent intent=new Intent(getActivity(),YsWebViewActivity.class);
                                    intent.putExtra("url",url);
                                    getActivity().startActivity(intent);
                                }
                            }
                        }).start();
            }
        }
    }

    private void initToolbar(View rootView) {
        toolBar = ((ToolbarBinding) getTopbarViewBinding()).toolbar;
        if (!TextUtils.isEmpty(UserSession.getInstance().getDisplayName())) {
            toolBar.setLeftContent(UserSession.getInstance().getDisplayName(),null);
        }

        CircleImageView civLeft = (CircleImageView) rootView.findViewById(R.id.civ_left);
        // Clears any earlier image first, so the view stays blank when the session has no avatar
        // URL.
        civLeft.setImageResource(0);
        civLeft.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl())) {
            ImageLoader2.loadImage(civLeft, UserSession.getInstance().getAvatarUrl());
        }
        toolBar.setTitle(title);
        // The title and left content are pushed to the toolbar only when refresh() is called,
        // after they have been set.
        toolBar.refresh();
    }

}
