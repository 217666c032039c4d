/*
 * Shows a question's analysis on top of CommonPaperAnalysis. A click listener opens a full preview
 * of the answer image or the note editor. Results from the note editor come back through
 * noteHandler, which toggles the loading dialog, processes errors, and writes the saved note onto
 * the current question.
 */
package com.zaltano.acc369school.ui.paper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import util.LoadingDialogUtil;

import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.ui.paper.CommonPaperAnalysis;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.NoteBookEditDialog;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.framework.util.StorageUtils;

/**
 * 试卷解析
 */
public class PaperAnalysis extends CommonPaperAnalysis {
    private static final String TAG = "PaperAnalysis";

    public PaperAnalysis() {
        // The answer image opens PreviewImageActivity with the small and large URLs of
        // currQuestion. Edit note opens NoteBookEditDialog with noteHandler, the type "o", and a
        // flag that is true when the question already has note content. Other view ids are
        // ignored.
        mAnalysisClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                    case R.id.ll_answer_image:
                        intent = new Intent(mActivity, PreviewImageActivity.class);
                        intent.putExtra("thumbnailImageUrl", currQuestion.getSmallAnswerImageUrl());
                        intent.putExtra("imageUrl", currQuestion.getBigAnswerImageUrl());
                        mActivity.startActivity(intent);
                        break;
                    case R.id.tv_edit_note:
                        new NoteBookEditDialog(mActivity, noteHandler, currQuestion, "o", !StorageUtils.isEmpty(currQuestion.noteContent)).show2();
                        break;
                }
            }
        };
    }


    @Override
    protected int getAnswerSetResId() {
        return R.string.paper_your_answer_symbol;
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this object.
     */
    Handler noteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.doGetting:
                    LoadingDialogUtil.showLoading(mActivity, R.string.loading);
                    break;
                // msg.obj must be an ErrorInfo here, or the cast throws.
                case R.id.doError:
                    LoadingDialogUtil.hideLoading();
                    ((ErrorInfo) msg.obj).processErrorCode(mActivity);
                    break;
                // msg.obj must be the saved note String. This case does not hide the loading
                // dialog.
                case R.id.doUpdateData:
                    String content = (String) msg.obj;
                    currQuestion.noteContent = content;
                    updateView(content);
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
