/*
 * Gives typed access to the eight id-bearing views of the question title layout, among them a
 * WebView and several text and voice views. mapBindings fills a nine-slot array using the static
 * id table, and the constructor casts each slot and tags the root with this binding. The public
 * rootLayout field also exposes the root. Every inflate overload ends either in
 * DataBindingUtil.inflate or in bind, which checks the layout tag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;

public class QuestionTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 8, with slot 0 reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivVoice;
    public final LinearLayout llCataTitle;
    /**
     * Pending-pass marker, guarded by synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Public, so the root LinearLayout is reachable without calling getRoot.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout llVoiceHolder;
    public final RelativeLayout rlVoice;
    public final TextView tvQuestionDesc;
    public final TextView tvQuestionTitle;
    public final TextView tvVoice;
    public final WebView wvQuestionTitle;

    public QuestionTitleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // All bits set, so the binding counts as dirty from construction until executeBindings() clears it.
        this.mDirtyFlags = -1;
        // Nine slots are the root plus eight mapped ids.
        Object[] os = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        // ivVoice reads slot 7 because the static table puts iv_voice at 7; each index follows
        // that table, not field order.
        this.ivVoice = (ImageView) os[7];
        this.llCataTitle = (LinearLayout) os[1];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.llVoiceHolder = (LinearLayout) os[6];
        this.rlVoice = (RelativeLayout) os[5];
        this.tvQuestionDesc = (TextView) os[4];
        this.tvQuestionTitle = (TextView) os[3];
        this.tvVoice = (TextView) os[8];
        // The WebView sits at slot 2; the cast fails if the view with that id is some other type.
        this.wvQuestionTitle = (WebView) os[2];
        // Attaches the binding to the root view, and invalidateAll then schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Adding a view means a new id here, a larger slot count in mapBindings and a matching
        // cast in the constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_cata_title, 1);
        sViewsWithIds.put(R.id.wv_question_title, 2);
        sViewsWithIds.put(R.id.tv_question_title, 3);
        sViewsWithIds.put(R.id.tv_question_desc, 4);
        sViewsWithIds.put(R.id.rl_voice, 5);
        sViewsWithIds.put(R.id.ll_voice_holder, 6);
        sViewsWithIds.put(R.id.iv_voice, 7);
        sViewsWithIds.put(R.id.tv_voice, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasChanges;
            if (this.mDirtyFlags != 0) {
                hasChanges = true;
            } else {
                hasChanges = false;
            }
            return hasChanges;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static QuestionTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id resolves through the second resource class; DataBindingUtil maps it to
        // this binding.
        return (QuestionTitleBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369common.R.layout.common_view_question_title, root, attachToRoot, bindingComponent);
    }

    public static QuestionTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then validates the view through bind.
        return bind(inflater.inflate(com.zaltano.acc369common.R.layout.common_view_question_title, null, false), bindingComponent);
    }

    public static QuestionTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout exactly; otherwise a RuntimeException reports the tag
        // found.
        if ("layout/common_view_question_title_0".equals(view.getTag())) {
            return new QuestionTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
