/*
 * Sets up Umeng social sharing and opens a share board that sends a web link card to WeChat chat,
 * WeChat moments, WeChat favourites or QQ. initPlatforms is static and registers the QQ and WeChat
 * credentials held in static fields of MyApplication. share2 stores the activity in an instance
 * field, and the board and result callbacks read that field when they fire instead of capturing
 * it, so calling share2 again on the same helper makes earlier callbacks toast on the newer
 * activity. The two text builders format class invitation lines for the share content.
 */
package com.zaltano.acc369common.open.umeng;

import android.app.Activity;
import android.content.Context;

import util.ToastUtil;

import com.MyApplication;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zaltano.framework.util.AspLog;

public class UmengShareHelper {

    private static final String LOG_TAG = "UmengShare";

    private static final String OFFICIAL_DOWNLOAD_URL = "http://www.school-app.example/official/v/app-check-download-stu.html";

    public static final String SHARE_DOWNLOAD_URL = "http://www.school-app.example/user/v/app-check-download-cloud-stu.html";

    /**
     * Read by the board and share callbacks at the moment they fire.
     */
    private Activity activity;
    private ShareAction shareAction;


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the QQ and WeChat keys, then gets the share API for this context.
     */
    public static void initPlatforms(Context context) {
        PlatformConfig.setQQZone(MyApplication.qqAppId, MyApplication.qqAppKey);
        PlatformConfig.setWeixin(MyApplication.wxAppId, MyApplication.wxAppSecret);
        UMShareAPI.get(context);
    }

    public void share2(Activity activity, final String title, final String content, final int iconId, final String url) {
        AspLog.e(LOG_TAG, "open share .....");
        setActivity(activity);
        // The board lists its four targets in this order; the web card is built only when a target
        // is tapped, from the title, content, icon and url captured here.
        new ShareAction(this.activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        // The thumbnail is the drawable resource iconId, loaded against the stored
                        // activity.
                        web.setThumb(new UMImage(UmengShareHelper.this.activity, iconId));
                        web.setDescription(content);
                        // A second ShareAction sends to the chosen platform; the first one only
                        // shows the board.
                        new ShareAction(UmengShareHelper.this.activity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            // Each outcome shows a toast: success, failure with its stack trace
                            // printed, or cancel; start shows nothing.
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.show(UmengShareHelper.this.activity, "分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtil.show(UmengShareHelper.this.activity, "分享失败");
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtil.show(UmengShareHelper.this.activity, "取消分享");
                            }
                        }).share();
                    }
                })
                .open();
    }

    /**
     * Puts the class name in full-width brackets before a fixed invite phrase, e.g. "3班" gives
     * "【3班】同学们快加入我的班级"; a null name is printed as "null" by String.format.
     */
    public static String buildClassInviteText(String className) {
        return String.format("【%s】同学们快加入我的班级", className);
    }

    /**
     * Same bracket pattern as buildClassInviteText, followed by the join-and-practise phrase.
     */
    public static String buildJoinClassText(String className) {
        return String.format("【%s】加入班级，完成老师布置的练习", className);
    }
}
