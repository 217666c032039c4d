/*
 * Shared base for paper questions that wires up the common question layout, fills in the title
 * content and sets up an optional voice clip. initView looks up every view by id and then
 * configures the title WebView. setViewInfo runs the parent's setup and writes the question
 * content; when the question has a voice URL, it also makes the voice row toggle playback and
 * shows the clip's duration. Playback state lives in the inherited mIsAudioPlaying flag, which the
 * click handler reads to choose between resetMediaPlayer and startPlay. Image taps open
 * PreviewImageActivity, and stopAndReset reloads a player with this question's voice URL.
 */
package com.zaltano.acc369common.ui.paper.question;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.acc369common.ui.paper.PaperQuestion;
import com.zaltano.acc369common.ui.previewFile.PreviewImageActivity;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.UrlHelper;
import com.zaltano.framework.util.DateUtils;

import listener.NoDoubleClickListener;

import media.MediaDurationReader;

/**
 * Description: 抽象的试卷问题
 */
public abstract class AbstractPaperQuestion extends PaperQuestion {
    private static final String TAG = "AbstractPaperQuestion";
    /**
     * Only taps on the voice row act: a tap while playing stops playback through resetMediaPlayer,
     * otherwise playback starts; taps on other views are ignored.
     */
    protected NoDoubleClickListener mTitleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.rl_voice) {
                if (mIsAudioPlaying) {
                    resetMediaPlayer();
                } else {
                    startPlay();
                }
            }
        }
    };

    public AbstractPaperQuestion() {
    }

    public AbstractPaperQuestion(Activity activity, Question question, PaperStateBean paperStateBean) {
        super(activity, question, paperStateBean);
    }

    @Override
    protected void initView(View rootView) {
        // Each id must exist in the inflated layout, because later steps, such as setting the
        // voice row's listener, call methods on these fields directly.
        mLlCataTitle = (LinearLayout) rootView.findViewById(R.id.ll_cata_title);
        llQuestionTitle = (LinearLayout) rootView.findViewById(R.id.ll_question_title);
        tvQuestionTitle = (TextView) rootView.findViewById(R.id.tv_question_title);
        wvQuestionTitle = (WebView) rootView.findViewById(R.id.wv_question_title);
        tvQuestionDesc = (TextView) rootView.findViewById(R.id.tv_question_desc);
        mLlContainer = (LinearLayout) rootView.findViewById(R.id.ll_question_container);
        mLlChoice = (LinearLayout) rootView.findViewById(R.id.ll_choice);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mLlSubjective = (LinearLayout) rootView.findViewById(R.id.ll_subjective);
        mEtAnswer = (EditText) rootView.findViewById(R.id.et_answer);
        mTvWordCount = (TextView) rootView.findViewById(R.id.tv_word_count);
        mIvAnswerImage = (ImageView) rootView.findViewById(R.id.iv_answer_img);
        mIvUploadImage = (ImageView) rootView.findViewById(R.id.iv_upload_answer_image);
        mIvDeleteImage = (ImageView) rootView.findViewById(R.id.iv_delete_answer_image);
        mRlVoice = (RelativeLayout) rootView.findViewById(R.id.rl_voice);
        mLlVoiceHolder = (LinearLayout) rootView.findViewById(R.id.ll_voice_holder);
        mIvVoice = (ImageView) rootView.findViewById(R.id.iv_voice);
        mTvVoice = (TextView) rootView.findViewById(R.id.tv_voice);

        // Runs after every lookup, so wvQuestionTitle is already assigned.
        initWebView();
    }

    @Override
    protected void setViewInfo() {
        super.setViewInfo();
        // Only a question whose parentType is "c" passes its questionNo; every other question
        // passes -1.
        if ("c".equals(mQuestion.parentType)) {
            setQuestionContentInfo(mQuestion, mQuestion.questionNo);
        } else {
            setQuestionContentInfo(mQuestion, -1);
        }
        //初始化语音播放器
        String voiceUrl = mQuestion.getVoiceUrl();
        AspLog.debug(TAG, " voiceUrl:" + voiceUrl);
        // A null or empty URL leaves the voice row with no listener and no duration text.
        if (!TextUtils.isEmpty(voiceUrl)) {
            // Clearing the flag first makes the first tap start playback rather than stop it.
            mIsAudioPlaying = false;
            mRlVoice.setOnClickListener(mTitleClickListener);
            // The reader's duration is divided by 1000 before formatting, so 65000 becomes 65;
            // appending "" turns the result into text for setText.
            mTvVoice.setText(DateUtils.formatDuration(MediaDurationReader.getInstance().getDuration(mActivity, Uri.parse(voiceUrl)) / 1000) + "");
        }
        setFontSize(mFontSize);
    }

    @Override
    protected void startPreviewImageActivity(String imageUrl, int position) {
        // The same URL is passed as both the thumbnail and the full image, and the position
        // travels as imageType. isLocal is true for anything UrlHelper does not treat as remote.
        Intent intent = new Intent(mActivity, PreviewImageActivity.class);
        intent.putExtra("thumbnailImageUrl", imageUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageType", position);
        if (UrlHelper.isRemoteUrl(imageUrl)) {
            intent.putExtra("isLocal", false);
        } else {
            intent.putExtra("isLocal", true);
        }
        mActivity.startActivity(intent);
    }

    /**
     * 初始化音频播放器
     */
    public void stopAndReset(MediaPlayer mediaPlayer) {
        // A null player is ignored. reset returns the player to its idle state, which
        // setDataSource requires, and prepare then loads the source synchronously on the calling
        // thread. Any exception along the way is only printed, leaving the player in whatever
        // state the failing call left it.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mQuestion.getVoiceUrl());
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
