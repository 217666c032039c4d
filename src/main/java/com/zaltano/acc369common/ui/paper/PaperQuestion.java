/*
 * Renders one question's stem, type label and voice clip, and holds the views a subclass uses for
 * its answer area. A caller constructs it with the paper state and then calls createQuestion with
 * an inflated layout; subclasses bind views in initView, and setViewInfo shows the answer
 * container. A stem with an img tag goes to a WebView that passes the first image url to
 * startPreviewImageActivity on long press; any other stem becomes plain text. Voice playback
 * reuses one MediaPlayer, and the mIsAudioPlaying flag decides whether the prepared callback
 * actually starts it.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;
import com.zaltano.framework.util.AspLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一道题的界面：题干（文字或带图片的 html）、语音、作答区域
 */
public abstract class PaperQuestion {
    private static final String TAG = "PaperQuestion";
    /**
     * Matches an img tag with a double-quoted src and captures the src value; the lazy
     * non-whitespace group stops at the first closing quote, so an img whose src contains a space
     * is not matched.
     */
    private static final Pattern IMG_PATTERN = Pattern.compile("<img [^>]*src=\"(\\S*?)\"[^>]*>");

    protected Activity mActivity;
    protected Question mQuestion;
    protected boolean mIsShowAnalysis;
    protected boolean mIsShowExplain;
    /**
     * Text size in sp; the constructor falls back to 17 when the state gives zero or less.
     */
    protected float mFontSize = 17;
    protected int mPaperType;
    protected LayoutInflater mInflater;
    protected View.OnClickListener mClickChoiceQuestionListener;
    /**
     * True from a start request, including while preparing, until completion, failure or reset.
     */
    protected boolean mIsAudioPlaying = false;
    protected MediaPlayer mMediaPlayer;

    // 题目标题
    protected LinearLayout mLlCataTitle;
    protected LinearLayout llQuestionTitle;
    protected TextView tvQuestionNum;
    protected TextView tvQuestionTitle;
    protected WebView wvQuestionTitle;
    protected TextView tvQuestionDesc;
    // 语音
    protected RelativeLayout mRlVoice;
    protected LinearLayout mLlVoiceHolder;
    protected ImageView mIvVoice;
    protected TextView mTvVoice;
    // 作答区域
    protected LinearLayout mLlContainer;
    protected LinearLayout mLlChoice;
    protected EditText etValue;
    protected LinearLayout mLlWork;
    protected RecyclerView mRecyclerView;
    protected LinearLayout mLlSubjective;
    protected EditText mEtAnswer;
    protected TextView mTvWordCount;
    protected ImageView mIvAnswerImage;
    protected ImageView mIvUploadImage;
    protected ImageView mIvDeleteImage;

    public PaperQuestion() {
    }

    public PaperQuestion(Activity activity, Question question, PaperStateBean paperStateBean) {
        mActivity = activity;
        mQuestion = question;
        if (paperStateBean != null) {
            mIsShowAnalysis = paperStateBean.isShowAnalysis();
            mIsShowExplain = paperStateBean.isShowExplain();
            mFontSize = paperStateBean.getFontSize();
            mPaperType = paperStateBean.getPaperType();
        }
        // Guards against a state that reports no size: a bean giving 0 ends up at 17.
        if (mFontSize <= 0) {
            mFontSize = 17;
        }
        mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 在给定的布局中创建题目
     */
    public void createQuestion(View questionView) {
        initView(questionView);
        setViewInfo();
    }

    protected abstract void initView(View questionView);

    protected void setViewInfo() {
        if (mLlContainer != null) {
            mLlContainer.setVisibility(View.VISIBLE);
        }
    }

    protected void initWebView() {
        if (wvQuestionTitle == null) {
            return;
        }
        WebSettings settings = wvQuestionTitle.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // The stem html is rendered with scripts off, so any script in the content does not run.
        settings.setJavaScriptEnabled(false);
        wvQuestionTitle.setBackgroundColor(0);
        wvQuestionTitle.setVerticalScrollBarEnabled(false);
        wvQuestionTitle.setHorizontalScrollBarEnabled(false);
    }

    protected void setQuestionContentInfo(Question question) {
        setQuestionContentInfo(question, -1);
    }

    /**
     * @param questionNo 小题题号，-1 时用题目自己的题号
     */
    protected void setQuestionContentInfo(Question question, int questionNo) {
        if (question == null) {
            return;
        }
        // A negative number means the question's own number: (q, -1) shows q.questionNo, while
        // (child, 2) shows 2.
        int no = questionNo >= 0 ? questionNo : question.questionNo;
        // With a separate number view the number and stem are set apart; without one the number is
        // put in front of the stem, so question 3 with null content shows "3. ".
        if (tvQuestionNum != null) {
            tvQuestionNum.setText(no + ".");
            setQuestionTitle(question.content);
        } else {
            setQuestionTitle(no + ". " + (question.content == null ? "" : question.content));
        }
        if (tvQuestionDesc != null) {
            String typeName = getQuestionTypeName(question.questionType);
            // Unlike BaseAnswerCardDialog, a null type maps to an empty name here, which hides the
            // label row.
            if (TextUtils.isEmpty(typeName)) {
                tvQuestionDesc.setVisibility(View.GONE);
            } else {
                tvQuestionDesc.setText(typeName);
                tvQuestionDesc.setVisibility(View.VISIBLE);
            }
        }
        if (mRlVoice != null) {
            // The voice row appears only when the question has a voice url.
            mRlVoice.setVisibility(TextUtils.isEmpty(question.getVoiceUrl()) ? View.GONE : View.VISIBLE);
        }
    }

    protected void setQuestionContentInfo(int questionIndex, String content) {
        if (tvQuestionNum != null) {
            // Uses the bound question's number; the 1-based index is used only when there is no
            // question, so index 4 shows 5.
            tvQuestionNum.setText((mQuestion != null ? mQuestion.questionNo : questionIndex + 1) + ".");
        }
        setQuestionTitle(content);
    }

    /**
     * 纯文字题干用 TextView，带图片的题干用 WebView
     */
    private void setQuestionTitle(String content) {
        if (content == null) {
            content = "";
        }
        Matcher matcher = IMG_PATTERN.matcher(content);
        // The WebView branch needs both an img tag and a bound WebView; otherwise the text branch
        // strips html, and if neither view is bound nothing is set.
        if (matcher.find() && wvQuestionTitle != null) {
            // Only the first img src is captured, so the long press always passes that one.
            final String firstImage = matcher.group(1);
            wvQuestionTitle.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            wvQuestionTitle.setVisibility(View.VISIBLE);
            wvQuestionTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startPreviewImageActivity(firstImage, 0);
                    return true;
                }
            });
            if (tvQuestionTitle != null) {
                tvQuestionTitle.setVisibility(View.GONE);
            }
        } else if (tvQuestionTitle != null) {
            tvQuestionTitle.setText(PaperUtil.filterAndReplaceHtml(content));
            tvQuestionTitle.setVisibility(View.VISIBLE);
            if (wvQuestionTitle != null) {
                wvQuestionTitle.setVisibility(View.GONE);
            }
        }
    }

    protected String getQuestionTypeName(String questionType) {
        if (questionType == null) {
            return "";
        }
        switch (questionType) {
            case "s":
                return "单选题";
            case "m":
                return "多选题";
            case "j":
                return "判断题";
            case "f":
            // Besides f, the codes 13 and 14 are also labeled as fill-in here, while
            // BaseAnswerCardDialog labels them 综合题.
            case "13":
            case "14":
                return "填空题";
            case "r":
                return "会计分录题";
            case "c":
                return "计算分析题";
            case "e":
                return "案例分析题";
            default:
                return "综合题";
        }
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
        if (tvQuestionTitle != null) {
            tvQuestionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        if (tvQuestionNum != null) {
            tvQuestionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        if (wvQuestionTitle != null) {
            // The cast drops the fraction, since the WebView takes a whole-number size.
            wvQuestionTitle.getSettings().setDefaultFontSize((int) fontSize);
        }
        if (etValue != null) {
            etValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        if (mEtAnswer != null) {
            mEtAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
    }

    protected void startPreviewImageActivity(String imageUrl) {
        startPreviewImageActivity(imageUrl, 0);
    }

    protected void startPreviewImageActivity(String imageUrl, int position) {
        startPreviewImageActivity(imageUrl);
    }

    /**
     * 播放题目语音
     */
    protected void startPlay() {
        // Does nothing when there is no question or no voice url.
        String voiceUrl = mQuestion == null ? null : mQuestion.getVoiceUrl();
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        try {
            // The player and its listeners are created once and reused; each call resets the
            // player, so calling again starts the clip from the beginning.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion goes through the same reset as a stop, clearing the flag and
                        // the icon.
                        resetMediaPlayer();
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A tap that stopped the voice while it was still preparing leaves it stopped.
                        if (mIsAudioPlaying) {
                            mp.start();
                        }
                    }
                });
            }
            // reset puts the player back in the idle state that setDataSource needs, whatever
            // state it was in.
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(voiceUrl);
            // Preparation runs without blocking the caller; playback begins in onPrepared.
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; if any call above throws, the catch resets
            // everything instead.
            mIsAudioPlaying = true;
            if (mIvVoice != null) {
                mIvVoice.setSelected(true);
            }
        } catch (Exception e) {
            AspLog.e(TAG, "play voice failed: " + e.getMessage());
            // After a failure the player is reset and the icon unselected, as if playback never
            // started.
            resetMediaPlayer();
        }
    }

    protected void resetMediaPlayer() {
        // Cleared before touching the player, even when no player exists yet.
        mIsAudioPlaying = false;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            } catch (Exception e) {
                AspLog.e(TAG, "reset voice failed: " + e.getMessage());
            }
        }
        if (mIvVoice != null) {
            mIvVoice.setSelected(false);
        }
    }
}
