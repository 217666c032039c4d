/*
 * Reuses the parent tree adapter for the wrong-question book: a tap on the confirm view opens that
 * chapter's wrong questions directly, and every other click is handled by the parent class.
 */
package com.zaltano.acc369school.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369school.R;

import navigation.PaperRouter;
import session.DefaultTeachingClassFactory;

import java.util.List;

/**
 * The wrong-question book's chapter tree: the same tree as RAdapterTreeViewItem, but a chapter
 * opens its wrong questions of the subject, removed from the book once answered right when the
 * screen's switch is on.
 */
public class RAdapterWrongBookTreeViewItem extends RAdapterTreeViewItem {

    public RAdapterWrongBookTreeViewItem(Context context, List<KnowledgeBean> dataList, String courseId, String categoryName, int subjectId) {
        super(context, dataList, courseId, categoryName, "", subjectId);
    }

    // The wrong questions open at once: the chapter practice's "clear the old record" question belongs to ChapterListActivity.
    @Override
    public void onClick(View view) {
        // The confirm view carries the KnowledgeBean as its tag, and that bean is passed straight
        // to openKnowledge.
        if (view.getId() == R.id.tv_confirm) {
            openKnowledge((KnowledgeBean) view.getTag());
        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void openKnowledge(KnowledgeBean item) {
        // Read at each open, so a change to the switch applies to the next chapter opened.
        boolean isRemove = new DefaultTeachingClassFactory(mContext).isEnabled();
        // The cast needs the adapter to have been built with an Activity as its context.
        PaperRouter.startWrongPaper((Activity) mContext, sourceType, item.knowledgeId, item.name, isRemove, 1);
    }
}
