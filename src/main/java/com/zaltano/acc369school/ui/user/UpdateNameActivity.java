/*
 * Lets the user change the account name kept in UserSession. initView attaches a listener that
 * enables the submit button only while name is non-empty, hands the activity to the binding, and
 * then seeds name from the session. Because that seeding happens after the listener is attached,
 * it also sets the button's initial state. Confirm sends the name through UserService.updateName.
 * On success the session name is updated and the screen closes; a false state or onBadLine shows a
 * failure toast.
 */
package com.zaltano.acc369school.ui.user;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import util.ToastUtil;

import session.UserSession;

import app.databinding2.ActivityUpdateNameBinding;

import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.UserService;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;

import titlebar.TitleBarUtil;

public class UpdateNameActivity extends YsDataBindingActivity<ActivityUpdateNameBinding> implements View.OnClickListener {
    /**
     * Session instance cached in initParams; it supplies the user id and the starting name and
     * receives the new name.
     */
    private UserSession userManager;

    final public ObservableField<String> name = new ObservableField<String>();

    ResponseCallback<ResultStateInfo> updateCallback = new ResponseCallback<ResultStateInfo>() {

        @Override
        public void onSuccess(int resultCode, ResultStateInfo result) {
            handleResult(resultCode, result);
        }

        @Override
        public void onGetting() {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int errorCode, ErrorInfo error) {
            showContentView();
            // Errors and toasts here use the application context rather than this activity.
            error.processErrorCode(getApplication());
        }

        public void handleResult(int resultCode, ResultStateInfo result) {
            showContentView();
            //修改成功
            if(result.result.state){
                ToastUtil.show(getApplication(),R.string.update_success);
                // The local session name changes only after the server confirms, so a failed
                // request keeps the old name locally.
                userManager.setUserName(name.get());
                UpdateNameActivity.this.finish();
                return;
            }
            //修改失败
            ToastUtil.show(getApplication(),R.string.update_failed);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            showContentView();
            ToastUtil.show(getApplication(),R.string.update_failed);
        }

    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        userManager = UserSession.getInstance();
    }

    @Override
    protected void initView() {
        TitleBarUtil.init(this);
        TitleBarUtil.setTitle(this, R.string.update_account_name);
        // Attached before name.set below, so the seeded value is checked too; for example, an
        // empty stored name leaves the button disabled until the user types.
        name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getContentViewBinding().submitButton.setEnabled(!TextUtils.isEmpty(UpdateNameActivity.this.name.get()));
            }
        });
        getContentViewBinding().setActivity(this);
        name.set(userManager.getUserName());
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_confirm:
                updateName();
                break;
            default:
                break;
        }
    }

    private void updateName(){
        // Sends the session's user id and the current name, with null as the last argument.
        UserService.getInstance().updateName(this, updateCallback,userManager.getUserId(),name.get(),null);
    }

}
