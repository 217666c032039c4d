/*
 * Binds test-paper rows whose status text depends on each paper's answer state and on the
 * adapter-wide state flag, and opens the paper screen when a row is tapped. The adapter itself is
 * the click listener: each bind hands it to the row binding and tags the row layout with its
 * PaperInfo, so onClick recovers the paper from the tapped view. Answered papers first show a
 * two-button confirm dialog, and all other papers open straight away. The course id, state flag,
 * paper type and source given at construction are passed unchanged on every navigation.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.databinding2.PaperListItemBinding;
import navigation.PaperRouter;

import com.zaltano.acc369common.model.bean.PaperInfo;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.util.UrlHelper;

import java.util.List;

/**
 * @interfaceName AdapterPaperListItem
 * @interfaceDesc 试卷列表
 */
public class AdapterPaperListItem extends BaseRecyclerAdapter<PaperInfo> implements View.OnClickListener{
    /**
     * Compared with "t" at bind time to choose between a result prompt and the numeric score for
     * answered papers, and also forwarded to the paper screen.
     */
    protected String stateFlag;
    protected String paperType;
    protected String source;
    private int courseId;

    public AdapterPaperListItem(Context context, List<PaperInfo> datas, String state, String type, int courseId, String source) {
        super(context, datas, R.layout.adapter_paper_list_item, 47);
        stateFlag = state;
        this.courseId = courseId;
        paperType = type;
        this.source = source;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PaperListItemBinding binding = (PaperListItemBinding) holder.getBinding();
        binding.setClickListener(this);
        TextView tvDesc = binding.tvDesc;
        // The tag set here is what onClick reads back, so the listener needs no position lookup.
        PaperInfo info = mDataList.get(position);
        binding.layoutItem.setTag(info);
        // Answer states "s", "n" and "a" each get their own text, and any other value falls back
        // to the same start prompt as "n".
        switch (info.answerState) {
            case "s"://答过
                if ("t".equals(stateFlag)) {
                    tvDesc.setText(R.string.get_paper_result);
                } else {
                    // In any list whose flag is not "t", an answered paper shows its score,
                    // formatted by UrlHelper and followed by the points unit.
                    tvDesc.setText(UrlHelper.formatScore(info.score) + "分");
                }
                break;
            case "n":
                tvDesc.setText(R.string.begin_answer_question);
                break;
            case "a":
                tvDesc.setText(R.string.continue_answer_question);
                break;
            default:
                tvDesc.setText(R.string.begin_answer_question);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        PaperInfo paperInfo = (PaperInfo) view.getTag();
        // Only answered papers ask whether to redo or look at the answers. The two buttons differ
        // only in the boolean passed to the router: false for the left redo button and true for
        // the right look-answer button.
        if ("s".equals(paperInfo.answerState)) {
            DateSelectorDialogs.showConfirmDialog((Activity) mContext, DrawableUtils.getString(R.string.redo_paper_tips), DrawableUtils.getString(R.string.redo_paper), DrawableUtils.getString(R.string.look_answer), new BaseDialogCallbacks.DialogClickListener() {
                @Override
                public void clickLeft(Dialog dialog) {
                    // The dialog is dismissed before navigating so it is not left open over the
                    // screen being left.
                    dialog.dismiss();
                    PaperRouter.startExamPaper((Activity) mContext, courseId, paperInfo.paperId, paperInfo.cardId, paperInfo.paperName, stateFlag, paperType, false, 101, source);
                }

                @Override
                public void clickRight(Dialog dialog) {
                    dialog.dismiss();
                    PaperRouter.startExamPaper((Activity) mContext, courseId, paperInfo.paperId, paperInfo.cardId, paperInfo.paperName, stateFlag, paperType, true, 101, source);
                }
            }, "");
        } else {
            // Unanswered or partly answered papers open directly with the same arguments as the
            // redo choice.
            PaperRouter.startExamPaper((Activity) mContext, courseId, paperInfo.paperId, paperInfo.cardId, paperInfo.paperName, stateFlag, paperType, false, 101, source);
        }
    }
}
