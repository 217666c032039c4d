/*
 * Renders a free-text question with an optional image answer, keeping the typed text and the image
 * reference on the shared Question object. createQuestion must run first: initView hides the
 * choice widgets and wires the text watcher and click listener, then setViewInfo fills in the
 * content and, unless both analysis and explanation are shown, restores the saved answer and
 * image. setBitmap is the hub for image state. A local uri with no server URL is compressed and
 * uploaded, a server URL alone is fetched through Volley's ImageLoader, and neither resets to the
 * upload button. Upload and delete replies arrive on the listener fields, which update the
 * Question and the three image views.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import helper.ImageLoader2;
import util.LoadingDialogUtil;
import util.ToastUtil;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;

import session.UserSession;

import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.AspLog;

import com.MyApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultAnswerUploadInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.paper.BasePaperActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.SchoolApplication;
import com.zaltano.acc369school.ui.dialog.ChoiceDialog;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
*@description ：主观题
*/
public class SubjectiveQuestion extends AbstractPaperQuestion
{
    private static final String TAG = "SubjectiveQuestion";
    /**
     * Cap on answer length in String characters, enforced in afterTextChanged and shown in the
     * word counter as "n/1000".
     */
    private static final int MAX_WORD_COUNT = 1000;
    
    /**
     * Read once at construction, so every later upload or delete sends the session id that was
     * current then.
     */
    private String mSessionId;
    /**
     * Stays null unless the host activity is a BasePaperActivity; upload and delete calls pass it
     * either way.
     */
    private String mCardId;
    /**
     * Used to start the preview screen and the photo and gallery flows, so those run from the
     * fragment rather than the activity.
     */
    private Fragment mFragment;

    public SubjectiveQuestion()
    {

    }

    public SubjectiveQuestion(Activity activity, Fragment fragment, Question question,
                              boolean isShowAnalysis, boolean isShowExplain, float fontIndex,
                              View.OnClickListener clickListener, int resourceCode)
    {
        super(activity, question, isShowAnalysis, isShowExplain, fontIndex, resourceCode);
        mSessionId = UserSession.getInstance().getSessionId();
        mFragment = fragment;
        if(mActivity instanceof BasePaperActivity)
        {
            mCardId = ((BasePaperActivity)mActivity).getCardId();
        }
    }
    
    @Override
    public void createQuestion(View parent)
    {
        initView(parent);
        setViewInfo();
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);
        initWebView();
        mLlChoice.setVisibility(View.GONE);
        etValue.setVisibility(View.GONE);
        mLlSubjective.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.VISIBLE);

        // The watcher is attached before setViewInfo writes the saved answer, so restoring the
        // text also fills the word counter and writes answerSet back.
        mEtAnswer.addTextChangedListener(etTextWatcher);
        
        // All three image views share one listener, which dispatches on the view id.
        mIvUploadImage.setOnClickListener(mClickListener);
        mIvDeleteImage.setOnClickListener(mClickListener);
        mIvAnswerImage.setOnClickListener(mClickListener);
    }

    protected void setViewInfo()
    {
        setQuestionContentInfo(mQuestion);
        // When both analysis and explanation are shown, the answer area is hidden and neither the
        // saved text nor the saved image is restored.
        if(mIsShowAnalysis && mIsShowExplain)
        {
            mLlSubjective.setVisibility(View.GONE);
        }
        else
        {
            mLlSubjective.setVisibility(View.VISIBLE);
            setFontSize(mFontSize);
            if(!TextUtils.isEmpty(mQuestion.answerSet))
            {
                mEtAnswer.setText(mQuestion.answerSet);
            }
            // Both saved values go to setBitmap, which picks the branch; a saved uri with an empty
            // URL here starts a fresh upload.
            setBitmap(mQuestion.uri, mQuestion.answerImageUrl);
        }
    }

    TextWatcher etTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            String contents = s.toString();
            int length = contents.length();
            // Example: pasting text up to 1005 characters cuts it to 1000. setText re-enters this
            // method with length 1000, which passes the check. The cursor is then moved to the end
            // because setText resets the selection, and the counter reads "1000/1000".
            if(length > MAX_WORD_COUNT)
            {
                contents = contents.substring(0, MAX_WORD_COUNT);
                mEtAnswer.setText(contents);
                mEtAnswer.setSelection(contents.length());
                
            }
            // Every edit is written straight into the Question, so the typed answer is kept
            // without a separate save step.
            mQuestion.answerSet = contents;
            mTvWordCount.setText(contents.length() + "/" + MAX_WORD_COUNT);
        }
    };

    View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.iv_upload_answer_image:
                {
                    // The two options arrive in portraitOnclick as which 0 and 1, in this order.
                    ChoiceDialog.show(mActivity, "选择图片", new String[] {"拍照上传", "本地上传"},
                            portraitOnclick, null);
                    break;
                }
                case R.id.iv_delete_answer_image:
                {
                    // The server call uses the current image URL, question and card; the views are
                    // only cleared after deleteHandler gets a success state.
                    ExamApi.getInstance().deleteAnswerImage(mActivity, deleteHandler, mQuestion.answerImageUrl, mSessionId, mQuestion.questionId, mCardId);
                    break;
                }
                case R.id.iv_answer_img:
                {
                    // Passes both the server URLs and the local uri, so the preview has whichever
                    // one exists.
                    Intent intent = new Intent(mActivity, PreviewImageActivity.class);
                    intent.putExtra("questionId", mQuestion.questionId);
                    intent.putExtra("thumbnailImageUrl", mQuestion.getSmallAnswerImageUrl());
                    intent.putExtra("imageUrl", mQuestion.getBigAnswerImageUrl());
                    intent.putExtra("uri", mQuestion.uri);
                    mFragment.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }
    };
    
    HttpResponseListener<ResultStateInfo> deleteHandler = new HttpResponseListener<ResultStateInfo>()
    {
        @Override
        public void onGetting()
        {
            LoadingDialogUtil.showLoading(mActivity, R.string.loading);
        }

        @Override
        public void onError(int state, ErrorInfo errorInfo)
        {
            LoadingDialogUtil.dismissLoading();
            errorInfo.processErrorCode(mActivity);
        }

        @Override
        public void onSuccess(int state, ResultStateInfo info)
        {
            LoadingDialogUtil.dismissLoading();
            // If the server reports a false state, the image and URL are left as they were and no
            // message is shown.
            if(info.result.state)
            {
                setBitmap(null, null);
            }
        }
        
    };

    HttpResponseListener<ResultAnswerUploadInfo> handler = new HttpResponseListener<ResultAnswerUploadInfo>()
    {
        @Override
        public void onGetting()
        {
            // The upload progress dialog is shown as not cancelable.
            LoadingDialogUtil.showLoadingCancelable(mActivity, R.string.upload, false);
        }

        @Override
        public void onError(int state, ErrorInfo errorInfo)
        {
            LoadingDialogUtil.dismissLoading();
            errorInfo.processErrorCode(mActivity);
            // On failure, both the uri and the URL are cleared, so the chosen picture is dropped
            // and the upload button returns; setBitmap(null, null) never starts another upload.
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }

        @Override
        public void onSuccess(int state, ResultAnswerUploadInfo answerUploadInfo)
        {
            LoadingDialogUtil.dismissLoading();
            if(answerUploadInfo.result.answerImageUrl != null){
                Gson gson=new Gson();
                // The returned URL value is stored as Gson JSON text in answerImageUrl, which the
                // getters and the delete call then read.
                mQuestion.answerImageUrl = gson.toJson(answerUploadInfo.result.answerImageUrl);
                mIvDeleteImage.setVisibility(View.VISIBLE);
                // A broadcast carries the new URL and question id to any registered receiver.
                Intent intent=new Intent();
                intent.setAction("com.zaltano.school.subject_question.load_file");
                intent.putExtra("url", mQuestion.answerImageUrl);
                intent.putExtra("questionId", mQuestion.questionId);
                mActivity.sendBroadcast(intent);
            }
            else
            {
                setBitmap(null, null);
                ToastUtil.showToast(mActivity, R.string.upload_fail);
            }
            AspLog.debug(TAG, mQuestion.answerImageUrl);
        }
        
        @Override
        public void onDataError()
        {
            // Data errors and bad-line failures first run the base handling, then reset the image
            // exactly as onError does.
            super.onDataError();
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }
        
        @Override
        public void onBadLine()
        {
            super.onBadLine();
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }

    };

    private DialogInterface.OnClickListener portraitOnclick = new DialogInterface.OnClickListener() 
    {
        @Override  
        public void onClick(DialogInterface dialog, int which) 
        {
            // Index 0 is the first dialog option; any other index goes to the gallery path.
            if(which == 0){  
                /*用来标识请求照相功能的activity*/  
                ImageLoader2.takePhoto(mFragment);
            }else{  
                /*用来标识请求gallery的activity*/  
                ImageLoader2.pickFromGallery(mFragment);
            }  
      }  
    };

    /**
     * Stores both values on the Question first, then chooses an outcome: a decodable uri with an
     * empty URL is shown and uploaded; a decodable uri with a URL is shown with the delete button;
     * an undecodable uri shows the upload button; with no uri, a URL loads the remote thumbnail,
     * and otherwise the upload button is shown.
     */
    public void setBitmap(Uri uri, String answerImageUrl)
    {
        mQuestion.uri = uri;
        SchoolApplication app = (SchoolApplication) SchoolApplication.getInstance();
        mQuestion.answerImageUrl = answerImageUrl;
        if(uri != null)
        {
            // Decoding uses the application instance, not the activity.
            Bitmap bitmap = ImageLoader2.decodeBitmap(uri, app);
            if (bitmap == null)
            {
                mIvAnswerImage.setVisibility(View.GONE);
                mIvUploadImage.setVisibility(View.VISIBLE);
                mIvDeleteImage.setVisibility(View.GONE);
            }
            else
            {
                mIvAnswerImage.setImageBitmap(bitmap);
                mIvAnswerImage.setVisibility(View.VISIBLE);
                mIvUploadImage.setVisibility(View.GONE);
                // An empty URL means the local picture has not reached the server yet, so the
                // delete button stays hidden until upload success shows it.
                if(TextUtils.isEmpty(answerImageUrl)){
                    mIvDeleteImage.setVisibility(View.GONE);
                    ByteArrayOutputStream baos =new ByteArrayOutputStream();
                    //压缩bitmap到baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG,70, baos);
                    byte[] buffer = baos.toByteArray();
                    AspLog.debug(TAG, (buffer.length / 1024) + "");
                    ByteArrayInputStream mInputStream = new ByteArrayInputStream(buffer);
                    if(NetworkUtils.isNetworkAvailable(mActivity))
                    {
                        ExamApi.getInstance().uploadAnswerImage(mActivity, handler, mInputStream, mSessionId, mQuestion.questionId, mCardId, true);
                    }
                    else
                    {
                        // Offline, the image is hidden and a failure toast is shown, but
                        // mQuestion.uri keeps the uri stored above.
                        ToastUtil.showToast(mActivity, R.string.upload_fail);
                        mIvAnswerImage.setVisibility(View.GONE);
                        mIvUploadImage.setVisibility(View.VISIBLE);
                        mIvDeleteImage.setVisibility(View.GONE);
                    }
                }
                else
                {
                    mIvDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {

            if(TextUtils.isEmpty(answerImageUrl)){
                mIvAnswerImage.setVisibility(View.GONE);
                mIvUploadImage.setVisibility(View.VISIBLE);
                mIvDeleteImage.setVisibility(View.GONE);
            }
            else
            {
                // The loading dialog is dismissed in both imageListener callbacks.
                LoadingDialogUtil.showLoading(mActivity, R.string.loading);
                ImageLoader mImageLoader = MyApplication.getInstance().getImageLoader();
                mImageLoader.get(mQuestion.getSmallAnswerImageUrl(), imageListener);
            }
        }
    }

    /**
     * Volley's ImageLoader may call onResponse at once with a null bitmap when the image is not
     * cached, which shows the default icon until a later call brings the real bitmap. Both paths
     * leave the delete button visible, because a server URL exists.
     */
    ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener()
    {
        @Override
        public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate)
        {
            LoadingDialogUtil.dismissLoading();
            if (null != imageContainer.getBitmap())
            {
                mIvAnswerImage.setImageBitmap(imageContainer.getBitmap());
            }
            else
            {
                mIvAnswerImage.setImageResource(R.drawable.icon_default_answer);
            }
            mIvAnswerImage.setVisibility(View.VISIBLE);
            mIvUploadImage.setVisibility(View.GONE);
            mIvDeleteImage.setVisibility(View.VISIBLE);
        }
        @Override
        public void onErrorResponse(VolleyError error)
        {
            LoadingDialogUtil.dismissLoading();
            mIvAnswerImage.setImageResource(R.drawable.icon_default_answer);
            mIvAnswerImage.setVisibility(View.VISIBLE);
            mIvUploadImage.setVisibility(View.GONE);
            mIvDeleteImage.setVisibility(View.VISIBLE);
        }
    };
}
