/*
 * Shows a stored file in a web view. initData reads the file id from the launching intent, and
 * loadData asks FileApi for that file's info. fileInfoListener then moves the screen through the
 * loading, error and content states and loads the chosen URL.
 */
package com.zaltano.acc369school.ui.resource;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltano.acc369common.data.network.FileApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;

import session.UserSession;

import com.zaltano.framework.util.UrlHelper;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.bean.FileInfoBean;
import com.zaltano.acc369common.model.bean.ResultFileInfoGet;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.base.YsWebViewActivity;

import java.util.HashMap;

public class PreviewFileActivity extends YsWebViewActivity
{
    protected String fileId;

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        super.initData(savedInstanceState);
        // Null if the intent has no "fileId" extra; the value is passed to getFileInfo as it is.
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    protected void initViews()
    {
        super.initViews();
    }

    /**
     * The listener is created as a raw type, so onSuccess receives a ModelInfo and casts it to
     * ResultFileInfoGet.
     */
    HttpResponseListener<ResultFileInfoGet> fileInfoListener = new HttpResponseListener()
    {

        @Override
        public void onSuccess(int state, ModelInfo modelInfo)
        {
            showPreview(state, (ResultFileInfoGet) modelInfo);

        }

        @Override
        public void onGetting()
        {
            showLoadingView(R.string.loading);
        }

        @Override
        public void onError(int state, ErrorInfo errorInfo)
        {
            showErrorView();
            errorInfo.processErrorCode(activity);
        }

        public void showPreview(int state, ResultFileInfoGet result)
        {
            showContentView();
            // The header map stays empty, so the page loads with no extra request headers.
            HashMap<String, String> header = new HashMap<String, String>();
            // Without a preview URL, fall back to the file URL signed with the file's signature
            if (TextUtils.isEmpty(result.result.previewUrl))
                url = UrlHelper.formatUrl(result.result.getUrl()) + "?sign=" + result.result.meSignature;
            else
                url = result.result.previewUrl;
            webView.loadUrl(url, header);
        }
    };

    @Override
    protected void loadData()
    {
        FileApi.getInstance().getFileInfo(this, fileInfoListener, UserSession.getInstance().getSessionId(), fileId);
    }

    @Override
    public void onBackPressed()
    {
        // Back always finishes the activity; the base class's back handling is never called.
        finish();
    }

}
