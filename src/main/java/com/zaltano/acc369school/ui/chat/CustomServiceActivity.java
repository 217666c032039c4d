/*
 * Shows a help web page with two contact entries below it. initData gives the base web-view
 * activity its title and page address, and initViews wires both text views to one shared click
 * listener. A tap on the first entry opens a chat through a mqqwpa URI. A tap on the second offers
 * a choice dialog that either calls the support number from resources or copies it.
 */
package com.zaltano.acc369school.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import util.ToastUtil;

import com.zaltano.framework.util.NetworkUtils;

import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.YsAbstractWebViewActivity;
import com.zaltano.acc369school.ui.dialog.ChoiceDialog;

public class CustomServiceActivity extends YsAbstractWebViewActivity {
    private static final String TAG = "CustomServiceActivity";
    private TextView customServiceView;
    private TextView telephoneView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData() so these values replace any the base class assigned there.
        title = getResources().getString(R.string.qa_question);
        url = "http://www.learning-portal.example/h5/bd/help.html";
    }

    @Override
    protected void initViews() {
        super.initViews();
        customServiceView = (TextView) findViewById(R.id.tv_custom_service);
        telephoneView = (TextView) findViewById(R.id.tv_telephone);
        // clickListener is a field initializer, so it is already built when initViews runs.
        customServiceView.setOnClickListener(clickListener);
        telephoneView.setOnClickListener(clickListener);
    }

    /**
     * Dispatches on the view id; clicks from views other than the two set in initViews fall
     * through the switch and do nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_custom_service:
                    String qqNumber = "100000000";
                    String url = String.format("mqqwpa://im/chat?chat_type=crm&uin=%s&version=1", qqNumber);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The availability check chooses between launching and a toast; the catch
                    // turns any other launch failure into a second toast instead of a crash.
                    try {
                        if (NetworkUtils.isIntentAvailable(activity, intent)) {
                            startActivity(intent);
                        } else {
                            ToastUtil.show(activity, "未安装QQ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(activity, "启动QQ失败");
                    }
                    break;
                case R.id.tv_telephone:
                    String content = "这是一个电话号码，你可以";
                    String tag = "CustomServiceActivity";
                    String[] choices = new String[]{"呼叫", "复制"};
                    ChoiceDialog.show(CustomServiceActivity.this, content, choices, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The number comes from resources and is shared by both choices: which
                            // 0 calls it, 1 copies it, and any other value does nothing.
                            String telephone = getResources().getString(R.string.acc369_telephone);
                            switch (which) {
                                case 0:
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
                                    try {
                                        startActivity(intent);
                                    } catch (SecurityException e) {
                                        // Without CALL_PHONE, open the dialer with the number instead.
                                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
                                    }
                                    break;
                                case 1:
                                    NetworkUtils.copyToClipboard(telephone);
                                    ToastUtil.show(activity, "已复制到剪切板");
                                    break;
                            }
                        }
                    }, tag);
                    break;
            }
        }
    };
}
