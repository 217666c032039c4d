/*
 * Adds this app's handling to the shared question detail screen. Each answer gets a More popup
 * whose single Delete entry requests deletion of that answer. Clicks on the background, the
 * question image and the chapter row are also handled here. The answer's list position travels in
 * the clicked view's tag, and the chapter row opens the chooser read-only with the question's
 * knowledge points.
 */
package com.zaltano.acc369school.ui.qa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.databinding.QaQuestionDetailInfoBinding;

import popup.ListPopup;

import com.zaltano.acc369common.data.network.QaApi;
import com.zaltano.acc369common.model.bean.QaAnswerInfo;
import com.zaltano.acc369common.ui.base.PopupListener;
import com.zaltano.acc369common.ui.qa.CommonQaQuestionDetailInfoActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.adapter.RAdapterFilterString;
import com.zaltano.acc369school.ui.previewImage.PreviewImageActivity;
import com.zaltano.framework.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QaQuestionDetailInfoActivity extends CommonQaQuestionDetailInfoActivity<QaQuestionDetailInfoBinding> {
    @Override
    protected void showMoreMenu(View view) {
        //答案的位置
        final int answerPosition = (int) view.getTag(R.id.tag_answer_position);

        List<String> dataList = new ArrayList<>();
        dataList.add("删除");

        RAdapterFilterString adapter = new RAdapterFilterString(mActivity, dataList);
        new ListPopup(mActivity, adapter, new PopupListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int pos) {
                // Position 0 is the only entry, Delete. The answer id is looked up in mDataList at
                // the position captured when the menu opened, so the list must not shift before an
                // item is chosen.
                switch (pos) {
                    case 0:
                        QaApi.getInstance().deleteAnswer(mActivity, deleteAnswerCallback, userId, qaQuestionInfo.questionId, mDataList.get(answerPosition).answerId);
                        break;
                    default:
                        break;
                }
            }
        }).show(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main:
                //点击空白处
                publishLayout.resetView();
                break;
            case R.id.iv_image:
                // The preview screen gets the large image URL, not the thumbnail one.
                String imageUrl = qaQuestionInfo.getLargeUrl();
                Intent imageIntent = new Intent(mActivity, PreviewImageActivity.class);
                imageIntent.putExtra("imageUrl", imageUrl);
                startActivity(imageIntent);
                break;
            case R.id.ll_chapter_section_item:
                // When the question has no recorded knowledge points, tapping the row opens
                // nothing.
                if (!CollectionUtil.isEmpty(chosenKnowledgeMap)) {
                    Intent chooseChapterListIntent = new Intent(mActivity, QaQuestionChooseChapterListActivity.class);
                    chooseChapterListIntent.putExtra("title", "章节信息");                //话题标题
                    chooseChapterListIntent.putExtra("subjectId", subjectId);            //学科id
                    chooseChapterListIntent.putExtra("chosedKnowledgeMap", (Serializable) chosenKnowledgeMap); //已经选过的章节Map
                    // With canCheck false, the chooser shows no Complete button. Its back press
                    // still sets a result for request code 104.
                    chooseChapterListIntent.putExtra("canCheck", false);         //是否能够选中章节
                    startActivityForResult(chooseChapterListIntent, 104);
                }
                break;
        }
    }
}
