/*
 * Binds the header of a question detail screen: a question object and a click listener fill the
 * poster's nickname, time and content and the click targets. An included empty-view binding is
 * refreshed alongside it. Setters store a value, set their dirty bit under the lock and request a
 * rebind. executeBindings snapshots and clears the bits, updates views whose inputs changed, then
 * runs the child's pending bindings. Bits are 1 for info, 2 for the listener and 4 for a full
 * invalidation, and invalidateAll and hasPendingBindings both reach into the child.
 */
package app.databinding;

import adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.QaQuestionInfo;
import com.zaltano.acc369common.ui.bar.MultiPublishLayout;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class QaQuestionDetailInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private android.view.View.OnClickListener clickListener;
    private QaQuestionInfo info;

    public final ImageView avatarImage;
    public final LinearLayout replyLayout;
    public final LinearLayout moreLayout;
    private final RelativeLayout headerLayout;
    private final TextView nicknameText;
    private final TextView timeText;
    private final TextView contentText;
    private final RelativeLayout includedLayout;
    private final EmptyViewBinding emptyView;
    public final MultiPublishLayout publishLayout;
    public final XRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView chapterSectionText;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView dateLabel;
    /**
     * Starts as all ones so the first pass updates every group.
     */
    private long mDirtyFlags = -1L;

    public QaQuestionDetailInfoBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Fills 15 slots: 9 is the included empty view, 10 to 14 come from sViewsWithIds, and the
        // rest come from binding tags that are cleared once read.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView)bindings[5];
        this.avatarImage.setTag((Object)null);
        this.chapterSectionText = (TextView)bindings[13];
        this.replyLayout = (LinearLayout)bindings[7];
        this.replyLayout.setTag((Object)null);
        this.moreLayout = (LinearLayout)bindings[1];
        this.moreLayout.setTag((Object)null);
        this.headerLayout = (RelativeLayout)bindings[0];
        this.headerLayout.setTag((Object)null);
        this.nicknameText = (TextView)bindings[2];
        this.nicknameText.setTag((Object)null);
        this.timeText = (TextView)bindings[3];
        this.timeText.setTag((Object)null);
        this.contentText = (TextView)bindings[4];
        this.contentText.setTag((Object)null);
        this.includedLayout = (RelativeLayout)bindings[8];
        this.includedLayout.setTag((Object)null);
        this.emptyView = (EmptyViewBinding)bindings[9];
        // Registers the included binding as a child contained in this one.
        setContainedBinding(this.emptyView);
        this.publishLayout = (MultiPublishLayout)bindings[10];
        this.recyclerView = (XRecyclerView)bindings[14];
        this.scrollView = (NestedScrollView)bindings[12];
        this.swipeRefreshLayout = (SwipeRefreshLayout)bindings[11];
        this.dateLabel = (TextView)bindings[6];
        this.dateLabel.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 marks a full refresh; the child is invalidated too, so its views also refresh
            // on the next pass.
            this.mDirtyFlags = 4L;
        }

        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding has no dirty bits; pending work in the child then still
        // counts.
        return this.emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16 and 73 route to the listener and info setters; any other id returns false.
        switch(variableId) {
            case 16:
                this.setClickListener((android.view.View.OnClickListener)variable);
                return true;
            case 73:
                this.setInfo((QaQuestionInfo)variable);
                return true;
            default:
                return false;
        }
    }

    public void setInfo(QaQuestionInfo info) {
        this.info = info;
        synchronized(this) {
            // Bit 1 makes the next pass rewrite the nickname, time and content texts and both time
            // visibilities.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    public QaQuestionInfo getInfo() {
        return this.info;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 2 makes the next pass attach the listener to avatarImage, replyLayout and
            // moreLayout.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so that a setter run during the pass marks the
            // next one.
            this.mDirtyFlags = 0L;
        }

        String infoContent = null;
        QaQuestionInfo info = this.info;
        android.view.View.OnClickListener clickListener = this.clickListener;
        long infoCreateTime = 0L;
        String infoCreateUserNickname = null;
        int timeTextandroidVisibility = 0;
        String createTimeText = null;
        int timeVisibility = 0;
        boolean infoNull = info == null;
        // Runs for bit 1 or 4. With info null the fields keep their defaults: nickname and content
        // null and createTime 0, which is still formatted.
        if((dirtyFlags & 5L) != 0L) {
            if(info != null) {
                infoCreateTime = info.createTime;
                infoContent = info.content;
                infoCreateUserNickname = info.createUserNickname;
            }

            if((dirtyFlags & 5L) != 0L) {
                if(infoNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            createTimeText = DateUtils.formatDate(infoCreateTime);
            // INVISIBLE (4) keeps the space of timeText and dateLabel when there is no info;
            // otherwise VISIBLE (0).
            timeVisibility = infoNull?4:0;
        }

        // 6 is listener bit 2 plus full bit 4.
        if((dirtyFlags & 6L) != 0L) {
            this.avatarImage.setOnClickListener(clickListener);
            this.replyLayout.setOnClickListener(clickListener);
            this.moreLayout.setOnClickListener(clickListener);
        }

        // Example: setting info to null after one was shown gives infoNull true, so both time
        // views turn INVISIBLE, and the null nickname and content are passed to the text adapter.
        if((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameText, infoCreateUserNickname);
            TextViewBindingAdapter.setText(this.timeText, createTimeText);
            this.timeText.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.contentText, infoContent);
            this.dateLabel.setVisibility(timeVisibility);
        }

        // Runs after this binding's own views so the included empty view's pending changes are
        // applied in the same pass.
        executeBindingsOn(this.emptyView);
    }

    public static QaQuestionDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QaQuestionDetailInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses the school module's layout resource, while view_empty and the view ids come from
        // the common module's R imported above.
        return (QaQuestionDetailInfoBinding)DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.common_activity_qa_question_detail_info, root, attachToRoot, bindingComponent);
    }

    public static QaQuestionDetailInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QaQuestionDetailInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.common_activity_qa_question_detail_info, (ViewGroup)null, false), bindingComponent);
    }

    public static QaQuestionDetailInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QaQuestionDetailInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws with the found tag unless the root came from this layout.
        if(!"layout/common_activity_qa_question_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new QaQuestionDetailInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Slot 8 holds an include of view_empty whose binding goes to slot 9; the 15 matches the
        // slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(8, new String[]{"view_empty"}, new int[]{9}, new int[]{R.layout.view_empty});
        sViewsWithIds = new SparseIntArray();
        // Ids of views without expressions, mapped to slots 10 to 14.
        sViewsWithIds.put(R.id.mpl_publish, 10);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.tv_chapter_section, 13);
        sViewsWithIds.put(R.id.recyclerview, 14);
    }
}
