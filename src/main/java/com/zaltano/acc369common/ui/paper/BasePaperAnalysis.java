/*
 * Shows the analysis under a question: the correct answer, the user's answer, explanation text or
 * html, an optional video entry and the user's note. Subclasses bind the view fields and fill them
 * in the abstract createAnalysisExplain. The two public overloads unpack a PaperStateBean into its
 * arguments: one marks the view as a child question's analysis, and the other stores the video
 * listener and, after building, replaces the edit-note click. The helpers below act only on bound
 * views, so a subclass may leave any of them null.
 */
package com.zaltano.acc369common.ui.paper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.PaperStateBean;
import com.zaltano.acc369common.model.bean.Question;

/**
 * 题目下方的解析：正确答案、你的答案、解析、笔记等
 */
public abstract class BasePaperAnalysis {
    protected Activity mActivity;
    protected Question currQuestion;
    /**
     * Text size in sp, the same default as PaperQuestion; setFontSize replaces it.
     */
    protected float mFontSize = 17;
    /**
     * Set to true by the child-question overload and never reset here, so later calls on the same
     * instance keep it.
     */
    protected boolean mIsChildPaperAnalysis = false;
    protected View.OnClickListener mVideoClickListener;

    protected LinearLayout llAnalysis;
    protected TextView tvCorrectPercent;
    protected TextView tvDifficult;
    protected TextView tvDifficultValue;
    protected LinearLayout llCorrectAnswer;
    protected TextView tvCorrectAnswer;
    protected LinearLayout llYourAnswer;
    protected TextView tvYourAnswer;
    protected LinearLayout mLlAnswerImage;
    protected ImageView mIvAnswerImage;
    protected TextView tvExplain;
    protected WebView wvExplain;
    protected LinearLayout llVideoImage;
    protected ImageView ivVideoExplain;
    protected TextView tvExamChapter;
    protected LinearLayout llMyNote;
    protected TextView tvMyNote;
    protected TextView tvEditNote;
    protected TextView tvNoteContent;
    protected TextView tvQuestionSource;

    public abstract View createAnalysisExplain(View initedView, Activity activity, Question question,
                                               float fontSize, int paperType, boolean isAnalysis, boolean isAnswered);

    /**
     * 小题的解析
     */
    public View createAnalysisExplain(View initedView, Activity activity, Question question, PaperStateBean paperStateBean) {
        // Set before delegating so the subclass builder can read it.
        mIsChildPaperAnalysis = true;
        return createAnalysisExplain(initedView, activity, question, paperStateBean.getFontSize(),
                paperStateBean.getPaperType(), paperStateBean.isShowAnalysis(), paperStateBean.isShowExplain());
    }

    /**
     * 题目的解析，videoClickListener 播放解析视频，noteClickListener 不为空时代替编辑笔记的点击
     */
    public View createAnalysisExplain(View initedView, Activity activity, Question question, PaperStateBean paperStateBean,
                                      View.OnClickListener videoClickListener, View.OnClickListener noteClickListener) {
        mVideoClickListener = videoClickListener;
        View view = createAnalysisExplain(initedView, activity, question, paperStateBean.getFontSize(),
                paperStateBean.getPaperType(), paperStateBean.isShowAnalysis(), paperStateBean.isShowExplain());
        // Runs after the build so it overrides any edit-note listener the subclass set; a null
        // listener keeps the subclass one.
        if (noteClickListener != null && tvEditNote != null) {
            tvEditNote.setOnClickListener(noteClickListener);
        }
        return view;
    }

    protected void initWebView() {
        if (wvExplain == null) {
            return;
        }
        WebSettings settings = wvExplain.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // A color of zero is fully transparent, so the page background shows behind the html.
        wvExplain.setBackgroundColor(0);
        wvExplain.setVerticalScrollBarEnabled(false);
    }

    /**
     * 解析：带图片的 html 用 WebView，其余用文字；有解析视频时显示视频入口
     */
    protected void setExplainInfo(Question question) {
        String explain = question.analysis;
        if (TextUtils.isEmpty(explain)) {
            explain = "暂无解析";
        }
        // Only html that contains an img tag goes to the WebView, and only when one is bound;
        // everything else, including the 暂无解析 placeholder, is turned to text by
        // PaperUtil.filterAndReplaceHtml.
        if (explain.contains("<img") && wvExplain != null) {
            wvExplain.loadDataWithBaseURL(null, explain, "text/html", "utf-8", null);
            wvExplain.setVisibility(View.VISIBLE);
            tvExplain.setVisibility(View.GONE);
        } else {
            tvExplain.setText(PaperUtil.filterAndReplaceHtml(explain));
            tvExplain.setVisibility(View.VISIBLE);
            if (wvExplain != null) {
                wvExplain.setVisibility(View.GONE);
            }
        }
        if (llVideoImage != null) {
            // The video entry shows only when the question has a video analysis url.
            llVideoImage.setVisibility(TextUtils.isEmpty(question.getVideoAnalysisUrl()) ? View.GONE : View.VISIBLE);
        }
    }

    public void setFontSize(float fontSize) {
        mFontSize = fontSize;
        TextView[] views = {tvCorrectAnswer, tvYourAnswer, tvExplain, tvExamChapter, tvNoteContent, tvQuestionSource};
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
        }
        if (wvExplain != null) {
            // The WebView takes a whole-number font size, so 17.5 becomes 17.
            wvExplain.getSettings().setDefaultFontSize((int) fontSize);
        }
    }

    /**
     * 笔记保存后更新显示
     */
    public void updateView(String noteContent) {
        if (tvNoteContent != null) {
            tvNoteContent.setText(noteContent);
        }
        if (llMyNote != null) {
            // An empty or null note hides the note row instead of showing it blank.
            llMyNote.setVisibility(TextUtils.isEmpty(noteContent) ? View.GONE : View.VISIBLE);
        }
    }
}
