/*
 * Shows a tree of knowledge points as a flat, indented list. mDataList holds only the visible rows
 * in display order: opening a node inserts its direct children after it, closing removes all of
 * its visible descendants, and each row is indented by its hierarchy depth. A row tap toggles the
 * node's children. The action button opens a knowledge practice paper; if the point already has
 * answers, a dialog first lets the user either reset the exercise through redoChapterExercise
 * before opening or open it directly. appendData and replaceData recompute the depths, and
 * replaceData rebuilds the visible rows from the top-level items.
 */
package com.zaltano.acc369school.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding2.KnowledgeListItemBinding;

import util.ToastUtil;

import session.UserSession;

import com.zaltano.acc369common.data.network.ExamApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultTrainCourseEvaluate;
import com.zaltano.acc369common.model.bean.KnowledgeBean;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.BaseRecyclerAdapter;
import com.zaltano.acc369common.ui.base.BaseViewHolder;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.acc369school.ui.exam.ChapterListActivity;
import com.zaltano.framework.util.CollectionUtil;

import navigation.PaperRouter;

import java.util.ArrayList;
import java.util.List;

public class RAdapterTreeViewItem extends BaseRecyclerAdapter<KnowledgeBean> implements View.OnClickListener {

    /**
     * Running total of rows removed by one collapse; toggleChildren resets it to zero, and the
     * recursive collapseChildren adds to it before the removal is notified.
     */
    int collapsedCount = 0;
    private String courseId;
    private String categoryName;
    protected int sourceType;
    protected String sourceId;
    private String dialogHint;

    /**
     * Calls the base no-argument constructor and fills its fields; depths are computed from 0 over
     * the given list right away, so the first binds can indent rows.
     */
    public RAdapterTreeViewItem(Context context, List<KnowledgeBean> dataList, String courseId, String categoryName, String sourceId, int sourceType) {
        mContext = context;
        mLayoutId = R.layout.adapter_knowledge_list_item;
        mBrId = 47;
        mInflater = LayoutInflater.from(mContext);
        mDataList = dataList;
        KnowledgeBean.buildHierarchy(mDataList, 0);
        this.courseId = courseId;
        this.categoryName = categoryName;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);

        KnowledgeBean knowledgeBean = mDataList.get(position);
        View itemView = holder.itemView;
        // Left padding grows 30 px per level: depth 0 gives 30, depth 2 gives 90. It is set on
        // every bind because a recycled row can change depth.
        itemView.setPadding(30 + knowledgeBean.hierarchy * 30, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());

        KnowledgeListItemBinding binding = (KnowledgeListItemBinding) holder.getBinding();

        binding.cbChecked.setVisibility(View.GONE);
        binding.setChecked(true);
        binding.setClickListener(this);
        // The bean goes into the view tags so onClick can reach the row's item without a position.
        binding.rootLayout.setTag(knowledgeBean);
        binding.tvAction.setTag(knowledgeBean);
        // The action view is shown only for points that have questions.
        if (knowledgeBean.questionSum > 0) {
            binding.tvAction.setVisibility(View.VISIBLE);
        } else {
            binding.tvAction.setVisibility(View.GONE);
        }



    }

    /**
     * mContext must be an Activity for this cast; the paper opens for the item's knowledgeId under
     * the adapter's category and source.
     */
    protected void openKnowledge(KnowledgeBean item) {
        PaperRouter.startKnowledgePaper((Activity) mContext,
                item.name,
                categoryName,
                item.knowledgeId, false, 1,
                sourceId, sourceType);
    }

    /**
     * Returns false and changes nothing for null input or a node without children; otherwise it
     * flips the node and notifies the exact range of changed rows.
     */
    public boolean toggleChildren(List<KnowledgeBean> datas, KnowledgeBean currentItem) {
        if (datas == null || currentItem == null) {
            return false;
        }
        if (!currentItem.hasChild()) {
            return false;  //点击无效
        }
        // indexOf finds the node's visible row; its children's rows start right after it.
        int currentPosition = datas.indexOf(currentItem);

        if (currentItem.getOpen()) {
            collapsedCount = 0;  //折叠状态归零
            // Example: an open node with 3 children, one of which is open with 2 children of its
            // own, brings collapsedCount to 5, so rows position+1 to position+5 are reported
            // removed.
            collapseChildren(datas, currentItem);
            // Removal starts at the row after the clicked item.
            notifyItemRangeRemoved(currentPosition + 1, collapsedCount);
        } else {
            // Only direct children are inserted, which matches the rows because collapseChildren
            // leaves them closed.
            currentItem.setOpen(true);
            datas.addAll(currentPosition + 1, currentItem.childList);
            notifyItemRangeInserted(currentPosition + 1, currentItem.childList.size());
        }
        return true;
    }

    /**
     * Depth-first: open grandchildren are collapsed and removed before this node's own children,
     * and each level adds its child count to collapsedCount.
     */
    private void collapseChildren(List<KnowledgeBean> datas, KnowledgeBean knowledgeBean) {
        knowledgeBean.setOpen(false);
        int currentChildrenCount = knowledgeBean.childList.size();
        for (KnowledgeBean child : knowledgeBean.childList) {
            if (child.hasChild() ) {
                if (child.getOpen()) {
                    child.setOpen(false);
                    collapseChildren(datas, child);
                }
            }
        }
        collapsedCount = collapsedCount + currentChildrenCount;
        // removeAll deletes by equality, so the children's rows leave mDataList wherever they sit.
        datas.removeAll(knowledgeBean.childList);
    }

    @Override
    public void onClick(View view) {
        // The tag was set during bind on the row and action views that route clicks here.
        final KnowledgeBean knowledgeBean = (KnowledgeBean) view.getTag();
        switch (view.getId()) {
            case R.id.rl_content:
                toggleChildren(mDataList, knowledgeBean);
                break;
            case R.id.tv_confirm:
                // With no earlier answers the paper opens at once; otherwise the user is asked
                // whether to clear the old records.
                if (knowledgeBean.answerNum <= 0) {
                    openKnowledge(knowledgeBean);
                } else {
                    // The token and user id are read at click time and captured for the request
                    // sent from the dialog.
                    final String token = UserSession.getInstance().getToken();
                    final Long currentUserId = UserSession.getInstance().getLongUserId();

                    DateSelectorDialogs.showConfirmDialog(
                            (Activity) mContext,
                            "是否清空原来做题记录？",
                            "是",
                            "否",
                            new BaseDialogCallbacks.DialogClickListener() {
                                @Override
                                public void clickRight(Dialog dialog) {
                                    dialog.dismiss();
                                    openKnowledge(knowledgeBean);
                                }

                                @SuppressLint("HandlerLeak")
                                @Override
                                public void clickLeft(Dialog dialog) {
                                    // This path needs mContext to be a ChapterListActivity, which
                                    // shows the loading view until the request succeeds or fails.
                                    dialog.dismiss();

                                    ((ChapterListActivity)mContext).showLoadingView("正在操作");
                                    ExamApi.getInstance().redoChapterExercise(
                                            mContext,
                                            new ResponseCallback() {

                                                @Override
                                                public void onSuccess(int key, ModelInfo modelInfo) {
                                                    // The result is cast to ResultTrainCourseEvaluate;
                                                    // after the loading view closes, the paper opens
                                                    // with the same arguments as openKnowledge.
                                                    onEvaluateSuccess(key, (ResultTrainCourseEvaluate) modelInfo);
                                                }

                                                @Override
                                                public void onGetting() {

                                                }

                                                @Override
                                                public void onError(int key, ErrorInfo errorInfo) {
                                                    ((ChapterListActivity)mContext).closeLoadingView();
                                                    // The error is toasted only when it carries an error
                                                    // object.
                                                    if (errorInfo != null && errorInfo.error != null) {
                                                        ToastUtil.show(mContext, errorInfo.error.message);
                                                    }
                                                }

                                                public void onEvaluateSuccess(int key, ResultTrainCourseEvaluate resultTrainCourseEvaluate) {
                                                    ((ChapterListActivity)mContext).closeLoadingView();

                                                    PaperRouter.startKnowledgePaper((Activity) mContext,
                                                            knowledgeBean.name,
                                                            categoryName,
                                                            knowledgeBean.knowledgeId, false, 1,
                                                            sourceId, sourceType);
                                                }
                                            },
                                            token,
                                            sourceId,
                                            currentUserId,
                                            categoryName,
                                            sourceType,
                                            0,
                                            knowledgeBean.knowledgeId
                                    );
                                }
                            },
                            dialogHint);
                }
                break;
        }

    }

    public void appendData(List<KnowledgeBean> dataList) {
        // A list that CollectionUtil reports as empty changes nothing.
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }
        mDataList.addAll(dataList);
        // Depths are recomputed over the whole list after appending, and then every row is
        // redrawn.
        KnowledgeBean.buildHierarchy(mDataList, 0);
        notifyDataSetChanged();
    }

    public void replaceData(List<KnowledgeBean> dataList) {
        // A missing list keeps the current data; an empty one clears it.
        if (dataList == null) {
            return;
        }

        // The old rows are copied before mDataList is cleared, because buildOpen is given them
        // alongside the new top-level items.
        List<KnowledgeBean> originDataList = new ArrayList<>();
        originDataList.addAll(mDataList);
        List<KnowledgeBean> appendDataList = new ArrayList<>();
        // Only the top level is taken: given the shown rows (as on resume), the rows of open
        // nodes come back through their parents' childList.
        for (KnowledgeBean item : dataList) {
            if (item.parent == null) {
                appendDataList.add(item);
            }
        }

        KnowledgeBean.buildHierarchy(appendDataList, 0);
        KnowledgeBean.buildOpen(appendDataList, originDataList);

        mDataList.clear();

        // flattenInto refills mDataList in display order, and then the whole list is redrawn.
        flattenInto(appendDataList, mDataList);
        notifyDataSetChanged();
    }

    /**
     * Adds each item, then recurses into its children only when it has some and is open. Example:
     * roots A (open, children a1 and a2) and B (closed) give A, a1, a2, B.
     */
    private void flattenInto(List<KnowledgeBean> dataList, List<KnowledgeBean> target) {
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }

        int length = dataList.size();

        for (int i = 0; i < length; i++) {
            KnowledgeBean item = dataList.get(i);
            target.add(item);
            if (!item.hasChild() || !item.getOpen()) {
                continue;
            }

            flattenInto(item.childList, target);
        }
    }

}
