/*
 * Builds the profile tab. The toolbar gets the stored background image, avatar and title from
 * UserSession, and the content binding receives this fragment as click listener and UserSession as
 * data. loadData fills the large avatar through Volley's ImageLoader. Row taps open the profile,
 * statistics, orders, attendance or download-manager screens, or start an external chat.
 * layoutRow3 is hidden when AppConfig reports the feature as disabled. The attendance row casts
 * the host to MainActivity, so that row only works inside MainActivity.
 */
package com.zaltano.acc369school.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.databinding.ToolbarBinding;
import app.databinding2.FragmentMineBinding;

import helper.ImageLoader2;
import util.ToastUtil;

import session.UserSession;

import com.MyApplication;
import com.android.volley.toolbox.ImageLoader;
import com.zaltano.acc369common.global.AppConfig;
import com.zaltano.acc369common.global.ConfigKeys;
import com.zaltano.acc369common.ui.bar.ToolBarTop;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.MainActivity;
import com.zaltano.acc369school.ui.attendance.AttendanceActivity;
import com.zaltano.acc369school.ui.downloadResource.DownloadResourceManagerActivity;
import com.zaltano.acc369school.ui.order.MyOrderActivity;
import com.zaltano.acc369school.ui.statistics.StatisticsActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.view.customview.CircleImageView;

import java.io.Serializable;

public class MeFragment extends YsDataBindingFragment<FragmentMineBinding> implements View.OnClickListener {

    protected ToolBarTop toolBar;
    private UserSession userConfig;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.view_toolbar;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        userConfig = UserSession.getInstance();
    }

    @Override
    protected void initView(View rootView) {
        initToolBar(rootView);
        getContentViewBinding().setClickListener(this);
        getContentViewBinding().setUserInfo(userConfig);
        // Only hides the row; nothing here shows it again if the flag turns on later.
        if (!AppConfig.isFeatureEnabled()) {
            getContentViewBinding().layoutRow3.setVisibility(View.GONE);
        }

    }

    private void initToolBar(View rootView) {
        // Casts the generic toolbar binding to ToolbarBinding, which matches the view_toolbar
        // layout returned by getTopbarViewId.
        toolBar = ((ToolbarBinding) getToolbarBinding()).toolbar;
        if (!TextUtils.isEmpty(UserSession.getInstance().getBackgroundUrl())) {
            toolBar.setBackgroundImage(UserSession.getInstance().getBackgroundUrl(), null);
        }

        CircleImageView ivLeft = (CircleImageView) rootView.findViewById(R.id.civ_left);
        // Clears the image first, so the circle stays empty when no avatar URL is stored.
        ivLeft.setImageResource(0);
        ivLeft.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl())) {
            ImageLoader2.loadImage(ivLeft, UserSession.getInstance().getAvatarUrl());
        }
        toolBar.setTitle(R.string._mine);
        toolBar.show();
    }

    @Override
    protected void loadData() {
        refreshAvatar();
    }

    private void refreshAvatar() {
        loadAvatar(mActivity, getContentViewBinding().avatarImage);
    }

    /**
     * Static so it can be used with any activity and ImageView. With an empty or null URL, nothing
     * is requested and the view keeps whatever image it already has.
     */
    public static void loadAvatar(Activity activity, ImageView avatarImage) {
        // 设置头像
        String imgUrl = UserSession.getInstance(activity).getStringValue(ConfigKeys.AVATAR_URL);
        AspLog.e("json", "imgUrl:" + imgUrl);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader imgLoader = MyApplication.getInstance().getImageLoader();
            // Volley's listener shows bg_headimg as the default image while loading and again as
            // the error image if the request fails.
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(avatarImage, R.drawable.bg_headimg,
                    R.drawable.bg_headimg);
            imgLoader.get(imgUrl, listener);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user:
                openMyProfile();
                break;
            case R.id.ll_statistics:
                // 跳转到课堂统计
                Intent intent = new Intent(mActivity, StatisticsActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_service:
                openQqChat();
                break;
            case R.id.ll_my_order:
                // 跳转到我的订单

                Intent orderIntent = new Intent(mActivity, MyOrderActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.ll_attendance:
                // 跳转到考勤中心
                Intent intent3 = new Intent(mActivity, AttendanceActivity.class);
                // The class list is cast to Serializable for the extra, so the list returned by
                // getTeachingClasses must be serializable at runtime, or the cast throws.
                intent3.putExtra("classBeans", (Serializable) ((MainActivity) mActivity).getTeachingClasses());
                startActivity(intent3);
                break;
            case R.id.ll_download_manage:
                // 跳转到资源下载管理
                Intent intent2 = new Intent(mActivity, DownloadResourceManagerActivity.class);
                startActivity(intent2);
                break;

        }
    }

    private void openMyProfile() {
        Intent intent = new Intent(mActivity, MyProfileActivity.class);
        startActivity(intent);
    }

    /**
     * 调起QQ
     */
    private void openQqChat() {
        String url = String.format("mqqwpa://im/chat?chat_type=crm&uin=%s&version=1", "123456789");// uin学服的qq号
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Checks that some installed app can handle the link before starting it. Any exception
            // from the check or the start is caught and reported with a toast instead of crashing.
            if (!NetworkUtils.isIntentAvailable(mActivity, intent)) {// 是否已经安装qq
                ToastUtil.show(mActivity, "尚未安装QQ客户端！");
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mActivity, "启动QQ失败");
        }
    }

}
