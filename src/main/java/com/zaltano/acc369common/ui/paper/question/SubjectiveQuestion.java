/*
 * Runs a free-text question with one optional answer image. The text watcher caps input at
 * MAX_WORD_COUNT characters and mirrors it into answerSet and a counter. setBitmap is the single
 * entry point for the image: a local uri with no server url is compressed and uploaded, a url
 * alone loads the thumbnail through the app image loader, and neither shows the upload button.
 * Upload and delete results come back through uploadHandler and deleteHandler, which keep the new
 * url on the question or reset the image through setBitmap(null, null).
 */
package com.zaltano.acc369common.ui.paper.question;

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

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.zaltano.acc369common.R;
import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.HttpResponseListener;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.model.bean.ResultAnswerUploadInfo;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.ui.dialog.DialogUtil;
import com.zaltano.acc369common.ui.paper.BasePaperActivity;
import com.zaltano.acc369common.ui.previewFile.PreviewImageActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.NetworkUtils;

import com.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import helper.ImageLoader2;
import session.UserSession;
import util.LoadingDialogUtil;
import util.ToastUtil;

/**
 * 主观题：文字作答（最多 1000 字）并可上传一张答案图片，选中图片后立即上传
 */
public class SubjectiveQuestion extends AbstractPaperQuestion {
    private static final String TAG = "SubjectiveQuestion";
    private static final int MAX_WORD_COUNT = 1000;

    private String mSessionId;
    private String mCardId;
    private Fragment mFragment;

    public SubjectiveQuestion(Activity activity, Fragment fragment, Question question, PaperStateBean paperStateBean,
                              View.OnClickListener clickListener) {
        super(activity, question, paperStateBean);
        // The session id is read once here and reused for every upload and delete.
        mSessionId = UserSession.getInstance().getSessionId();
        mFragment = fragment;
        // The card id is only set when the host is a BasePaperActivity; otherwise null is sent
        // with the requests.
        if (mActivity instanceof BasePaperActivity) {
            mCardId = ((BasePaperActivity) mActivity).getCardId();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlChoice.setVisibility(View.GONE);
        View etValue = view.findViewById(R.id.et_value);
        if (etValue != null) {
            etValue.setVisibility(View.GONE);
        }
        mLlSubjective.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.VISIBLE);

        // Listeners are attached once per created view; the click handler tells the three image
        // views apart by id.
        mEtAnswer.addTextChangedListener(etTextWatcher);
        mIvUploadImage.setOnClickListener(mClickListener);
        mIvDeleteImage.setOnClickListener(mClickListener);
        mIvAnswerImage.setOnClickListener(mClickListener);
    }

    @Override
    protected void setViewInfo() {
        super.setViewInfo();
        if (mIsShowAnalysis && mIsShowExplain) {
            mLlSubjective.setVisibility(View.GONE);
        } else {
            mLlSubjective.setVisibility(View.VISIBLE);
            mEtAnswer.setEnabled(!mIsShowAnalysis);
            // An empty answer leaves the box text untouched instead of clearing it.
            if (!TextUtils.isEmpty(mQuestion.answerSet)) {
                mEtAnswer.setText(mQuestion.answerSet);
            }
            // Restores the image state from the question, which may start an upload or a thumbnail
            // load.
            setBitmap(mQuestion.uri, mQuestion.answerImageUrl);
        }
    }

    TextWatcher etTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String contents = s.toString();
            // Pasting 1200 characters keeps the first 1000 with the cursor at the end. setText
            // runs this watcher again with 1000 characters, which passes the check, so it does not
            // loop.
            if (contents.length() > MAX_WORD_COUNT) {
                contents = contents.substring(0, MAX_WORD_COUNT);
                mEtAnswer.setText(contents);
                mEtAnswer.setSelection(contents.length());
            }
            mQuestion.answerSet = contents;
            // The counter shows characters, not words, out of the limit.
            mTvWordCount.setText(contents.length() + "/" + MAX_WORD_COUNT);
        }
    };

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_upload_answer_image) {
                // Option 0 opens the camera and option 1 the gallery, through portraitOnclick with
                // the fragment as host.
                DialogUtil.showChoiceDialog(mActivity, "选择图片", new String[]{"拍照上传", "本地上传"},
                        portraitOnclick, TAG);
            } else if (id == R.id.iv_delete_answer_image) {
                // 服务端删除成功后才清除图片
                ExamApi.getInstance().deleteAnswerImage(mActivity, deleteHandler, mQuestion.answerImageUrl, mSessionId,
                        mQuestion.questionId, mCardId);
            } else if (id == R.id.iv_answer_img) {
                // The preview gets the small and big server urls plus the local uri, so it can
                // show whichever one exists.
                Intent intent = new Intent(mActivity, PreviewImageActivity.class);
                intent.putExtra("questionId", mQuestion.questionId);
                intent.putExtra("thumbnailImageUrl", mQuestion.getSmallAnswerImageUrl());
                intent.putExtra("imageUrl", mQuestion.getBigAnswerImageUrl());
                intent.putExtra("uri", mQuestion.uri);
                mFragment.startActivity(intent);
            }
        }
    };

    HttpResponseListener<ResultStateInfo> deleteHandler = new HttpResponseListener<ResultStateInfo>() {
        @Override
        public void onGetting() {
            LoadingDialogUtil.showLoading(mActivity, R.string.loading);
        }

        @Override
        public void onError(int state, ErrorInfo errorInfo) {
            LoadingDialogUtil.dismissLoading();
            errorInfo.processErrorCode(mActivity);
        }

        @Override
        public void onSuccess(int state, ResultStateInfo info) {
            LoadingDialogUtil.dismissLoading();
            // Only a true state clears the image; otherwise the image and its url stay.
            if (info.result.state) {
                setBitmap(null, null);
            }
        }
    };

    HttpResponseListener<ResultAnswerUploadInfo> uploadHandler = new HttpResponseListener<ResultAnswerUploadInfo>() {
        @Override
        public void onGetting() {
            LoadingDialogUtil.showLoadingCancelable(mActivity, R.string.upload, false);
        }

        @Override
        public void onError(int state, ErrorInfo errorInfo) {
            LoadingDialogUtil.dismissLoading();
            errorInfo.processErrorCode(mActivity);
            // Any failure clears both uri and url, which brings the upload button back.
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }

        @Override
        public void onSuccess(int state, ResultAnswerUploadInfo answerUploadInfo) {
            LoadingDialogUtil.dismissLoading();
            if (answerUploadInfo.result.answerImageUrl != null) {
                // The url is stored only when the server returned one. The broadcast carries the
                // new url and the question id.
                mQuestion.answerImageUrl = answerUploadInfo.result.answerImageUrl;
                mIvDeleteImage.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setAction("com.zaltano.school.subject_question.load_file");
                intent.putExtra("url", mQuestion.answerImageUrl);
                intent.putExtra("questionId", mQuestion.questionId);
                mActivity.sendBroadcast(intent);
            } else {
                setBitmap(null, null);
                ToastUtil.showToast(mActivity, R.string.upload_fail);
            }
            AspLog.debug(TAG, mQuestion.answerImageUrl);
        }

        @Override
        public void onDataError() {
            // The base handling runs first, then the local image is dropped so the user can pick
            // again.
            super.onDataError();
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }

        @Override
        public void onBadLine() {
            super.onBadLine();
            setBitmap(null, null);
            ToastUtil.showToast(mActivity, R.string.upload_fail);
        }
    };

    private DialogInterface.OnClickListener portraitOnclick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                ImageLoader2.takePhoto(mFragment);
            } else {
                ImageLoader2.pickFromGallery(mFragment);
            }
        }
    };

    /**
     * 设置答案图片：本地图片尚无地址时压缩上传，只有地址时从服务端取图
     */
    public void setBitmap(Uri uri, String answerImageUrl) {
        // Both fields are written before branching, so the question always holds the latest
        // arguments, including the nulls the handlers pass to clear it.
        mQuestion.uri = uri;
        mQuestion.answerImageUrl = answerImageUrl;
        if (uri != null) {
            Bitmap bitmap = ImageLoader2.decodeBitmap(uri, mActivity.getApplicationContext());
            // A uri that cannot be decoded falls back to the upload button.
            if (bitmap == null) {
                showUploadButton();
            } else {
                mIvAnswerImage.setImageBitmap(bitmap);
                mIvAnswerImage.setVisibility(View.VISIBLE);
                mIvUploadImage.setVisibility(View.GONE);
                // A local image with no url yet is new: it is compressed to JPEG at quality 70 and
                // uploaded, and the delete button stays hidden until the upload succeeds.
                if (TextUtils.isEmpty(answerImageUrl)) {
                    mIvDeleteImage.setVisibility(View.GONE);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                    // When offline a toast is shown and the upload button returns, but
                    // mQuestion.uri keeps the picked image.
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {
                        ExamApi.getInstance().uploadAnswerImage(mActivity, uploadHandler, inputStream, mSessionId,
                                mQuestion.questionId, mCardId, true);
                    } else {
                        ToastUtil.showToast(mActivity, R.string.upload_fail);
                        showUploadButton();
                    }
                } else {
                    // A uri together with a url means the image is already uploaded, so it can be
                    // deleted.
                    mIvDeleteImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (TextUtils.isEmpty(answerImageUrl)) {
            showUploadButton();
        } else {
            // With only a url the small image is fetched; imageListener dismisses this loading
            // dialog.
            LoadingDialogUtil.showLoading(mActivity, R.string.loading);
            MyApplication.getInstance().getImageLoader().get(mQuestion.getSmallAnswerImageUrl(), imageListener);
        }
    }

    private void showUploadButton() {
        mIvAnswerImage.setVisibility(View.GONE);
        // The upload button stays hidden in analysis mode, where no answer can change.
        mIvUploadImage.setVisibility(mIsShowAnalysis ? View.GONE : View.VISIBLE);
        mIvDeleteImage.setVisibility(View.GONE);
    }

    ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
        @Override
        public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
            LoadingDialogUtil.dismissLoading();
            // Volley can call this first with isImmediate true and a null bitmap before the
            // network load ends, so the default icon shows and the dialog closes until a second
            // call brings the real image.
            if (imageContainer.getBitmap() != null) {
                mIvAnswerImage.setImageBitmap(imageContainer.getBitmap());
            } else {
                mIvAnswerImage.setImageResource(R.drawable.icon_default_answer);
            }
            mIvAnswerImage.setVisibility(View.VISIBLE);
            mIvUploadImage.setVisibility(View.GONE);
            mIvDeleteImage.setVisibility(mIsShowAnalysis ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            LoadingDialogUtil.dismissLoading();
            // On error the default icon stands in, but the delete button still shows outside
            // analysis mode so the server image can still be removed.
            mIvAnswerImage.setImageResource(R.drawable.icon_default_answer);
            mIvAnswerImage.setVisibility(View.VISIBLE);
            mIvUploadImage.setVisibility(View.GONE);
            mIvDeleteImage.setVisibility(mIsShowAnalysis ? View.GONE : View.VISIBLE);
        }
    };
}
