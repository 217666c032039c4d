/*
 * Base question view for exam papers, built on PaperQuestion. The constructor stores the question,
 * the display flags and the font size, and gets a LayoutInflater from the activity. initView binds
 * the shared layout widgets by id into the inherited fields. Tapping an image opens a preview
 * activity. Subclasses call super.initView before touching any of those widgets, then fill in
 * their own part of the layout.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperQuestion;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;

public abstract class AbstractPaperQuestion extends PaperQuestion{
    public AbstractPaperQuestion() {}

    public AbstractPaperQuestion(Activity mActivity, Question mQuestion, boolean mIsShowAnalysis, boolean mIsShowExplain, float mFontSize,  int mPaperType) {
        this.mActivity = mActivity;
        this.mQuestion = mQuestion;
        this.mIsShowAnalysis = mIsShowAnalysis;
        this.mIsShowExplain = mIsShowExplain;
        this.mFontSize = mFontSize;
        // A zero or negative size falls back to 17, so callers can pass 0 to get the default size.
        if(this.mFontSize <= 0) {
            this.mFontSize = 17;
        }
        this.mPaperType = mPaperType;
        this.mInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void initView(View questionView) {
        // Each lookup writes an inherited field. If the inflated layout lacks an id, findViewById
        // returns null and that field stays null for every subclass that uses it.
        llQuestionTitle = (LinearLayout) questionView.findViewById(R.id.ll_question_title);
        tvQuestionNum = (TextView) questionView.findViewById(R.id.tv_question_num);
        tvQuestionTitle = (TextView) questionView.findViewById(R.id.tv_question_title);
        wvQuestionTitle = (WebView) questionView.findViewById(R.id.wv_question_title);
        tvQuestionDesc = (TextView) questionView.findViewById(R.id.tv_question_desc);

        mLlContainer = (LinearLayout) questionView.findViewById(R.id.ll_question_container);
        mLlChoice = (LinearLayout) questionView.findViewById(R.id.ll_choice);

        etValue = (EditText) questionView.findViewById(R.id.et_value);

        mLlWork = (LinearLayout) questionView.findViewById(R.id.ll_work);
        mRecyclerView = (RecyclerView) questionView.findViewById(R.id.recycler_view);

        mLlSubjective = (LinearLayout) questionView.findViewById(R.id.ll_subjective);
        mEtAnswer = (EditText) questionView.findViewById(R.id.et_answer);
        mTvWordCount = (TextView) questionView.findViewById(R.id.tv_word_count);
        mIvAnswerImage = (ImageView) questionView.findViewById(R.id.iv_answer_img);
        mIvUploadImage = (ImageView) questionView.findViewById(R.id.iv_upload_answer_image);
        mIvDeleteImage = (ImageView) questionView.findViewById(R.id.iv_delete_answer_image);
    }

    @Override
    protected void startPreviewImageActivity(String imageUrl) {
        // The same URL goes into both extras, so the preview receives one picture as both
        // thumbnail and full image.
        Intent intent = new Intent(mActivity, PreviewImageActivity.class);
        intent.putExtra("thumbnailImageUrl", imageUrl);
        intent.putExtra("imageUrl", imageUrl);
        mActivity.startActivity(intent);
    }
}
