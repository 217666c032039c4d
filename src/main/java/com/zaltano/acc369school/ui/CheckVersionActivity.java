/*
 * Abstract base for data-bound activities that checks the app version when the screen loads its
 * data. loadData asks VersionService for a check; on success, result types 2 and 3 store the
 * update URL, memo and title and open the upgrade dialog. shouldCheckVersion is static, so one
 * successful reply stops checks for every later subclass instance in the process. An error leaves
 * it set, so the next loadData tries again.
 */
package com.zaltano.acc369school.ui;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.VersionService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.ResultClientVersionCheck;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.UpgradeVersionDialogs;

public abstract class CheckVersionActivity<B extends ViewDataBinding> extends YsDataBindingActivity<B> {
    /**
     * 更新地址
     */
    protected String updateUrl;
    /**
     * 更新说明
     */
    protected String updateMemo;
    /**
     * 更新标题
     */
    protected String updateTitle;

    /**
     * 是否还需检查版本，检查结果返回后不再检查
     */
    protected static boolean shouldCheckVersion = true;

    /**
     * Set in initParams and used as the context for the version request and for error handling.
     * Subclasses overriding initParams must call super first.
     */
    protected Activity activity;

    @Override
    protected void initParams(Bundle bundle) {
        activity = this;
    }


    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    /**
     * 版本检查
     */
    @Override
    protected void loadData() {
        // Because the flag is static, an earlier screen that already got a reply makes this a
        // no-op.
        if (shouldCheckVersion == true) {
            VersionService.getInstance().checkVersion(activity, versionCheckCallback, true);
        }
    }


    /**
     * The callback reads activity only when a reply arrives, by which time initParams has set it.
     */
    protected ResponseCallback<ResultClientVersionCheck> versionCheckCallback = new ResponseCallback<ResultClientVersionCheck>() {

        @Override

        public void onSuccess(int tag, ModelInfo result) {
            handleVersionCheck(tag, (ResultClientVersionCheck) result);
        }

        @Override
        public void onGetting() {
        }

        @Override
        public void onError(int tag, ErrorInfo errorInfo) {
            // The error path leaves shouldCheckVersion true, so a later loadData repeats the
            // check.
            errorInfo.processErrorCode(activity);
        }

        public void handleVersionCheck(int tag, ResultClientVersionCheck info) {
            // Cleared before the type test, so a reply of any type, not only one that shows the
            // dialog, ends further checks.
            shouldCheckVersion = false;
            // Only types 2 and 3 open the dialog; the type != 1 test adds nothing to that.
            if (info.result.type != 1
                    && (info.result.type == 2 || info.result.type == 3)) {
                updateUrl = info.result.updateUrl;

                updateMemo = info.result.memo;
                updateTitle = info.result.title;
                showUpdateDialog(info.result.type);

            }
        }
    };


    /**
     * 显示升级提示窗
     */
    private void showUpdateDialog(int type) {
        // Reads the three fields, so they must be filled first, as handleVersionCheck does.
        UpgradeVersionDialogs.showUpgradeVersion(this, type, updateTitle, updateMemo, updateUrl);
    }
}
