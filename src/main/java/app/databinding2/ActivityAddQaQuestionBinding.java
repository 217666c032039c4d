/*
 * Binds the add-question screen's layout to typed view fields and makes one screen object the
 * click listener for seven of those views. The constructor maps the inflated view tree into a
 * 16-slot array, keeps typed references and marks everything dirty. setActivity or setVariable
 * stores the screen and sets a dirty bit, and executeBindings later applies the pending bits by
 * setting the listeners. mDirtyFlags is read and written only under the object's lock, so the
 * setters and the rebind pass agree on what is pending. Instances come from the static inflate and
 * bind methods, which check the root view's layout tag.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class ActivityAddQaQuestionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no binding expression. Each id maps to a slot from 8 to 15 in
        // the array that mapBindings fills, after the tagged views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_chapter_section, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.et_content, 10);
        sViewsWithIds.put(R.id.tv_word_count, 11);
        sViewsWithIds.put(R.id.fl_image, 12);
        sViewsWithIds.put(R.id.iv_participant, 13);
        sViewsWithIds.put(R.id.tv_participant, 14);
        sViewsWithIds.put(R.id.tv_join_person, 15);
    }
    // views
    public final android.widget.Button submitButton;
    public final com.zaltano.framework.view.customview.FilterEmojiEditText contentEditText;
    public final android.widget.FrameLayout imageFrame;
    public final android.widget.ImageView imageAttach;
    public final android.widget.ImageView imageEmoji;
    public final android.widget.ImageView ivParticipant;
    public final android.widget.ImageView imageClear;
    public final android.widget.LinearLayout contentLayout;
    private final android.widget.FrameLayout rootLayout;
    public final android.widget.RelativeLayout chapterLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView joinPersonText;
    public final android.widget.TextView participantText;
    public final android.widget.TextView submitText;
    public final android.widget.TextView wordCountText;
    public final android.view.View chapterSectionView;
    // variables
    private com.zaltano.acc369school.ui.qa.AddQaQuestionActivity activity;

    public ActivityAddQaQuestionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 7 hold views found by their binding tags, and slots 8 to 15 come from
        // sViewsWithIds, so the size 16 covers both ranges.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[7];
        // Views found by binding tag have that tag cleared once they are mapped. The id-only views
        // in slots 8 to 15 are left as they are.
        this.submitButton.setTag(null);
        this.contentEditText = (com.zaltano.framework.view.customview.FilterEmojiEditText) bindings[10];
        this.imageFrame = (android.widget.FrameLayout) bindings[12];
        this.imageAttach = (android.widget.ImageView) bindings[3];
        this.imageAttach.setTag(null);
        this.imageEmoji = (android.widget.ImageView) bindings[4];
        this.imageEmoji.setTag(null);
        this.ivParticipant = (android.widget.ImageView) bindings[13];
        this.imageClear = (android.widget.ImageView) bindings[5];
        this.imageClear.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[9];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chapterLayout = (android.widget.RelativeLayout) bindings[6];
        this.chapterLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.joinPersonText = (android.widget.TextView) bindings[15];
        this.participantText = (android.widget.TextView) bindings[14];
        this.submitText = (android.widget.TextView) bindings[1];
        this.submitText.setTag(null);
        this.wordCountText = (android.widget.TextView) bindings[11];
        this.chapterSectionView = (android.view.View) bindings[8];
        setRootTag(root);
        // Marks every binding dirty, so the first pass installs the listeners even before any
        // screen has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 alone means invalidate all, which the 0x3 mask
                // in executeBindings treats the same as a changed activity.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 16 is the only variable id this layout accepts. Any other id returns false so the
            // caller knows nothing was applied, and a value of the wrong type fails the cast with
            // ClassCastException.
            case 16 :
                setActivity((com.zaltano.acc369school.ui.qa.AddQaQuestionActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(com.zaltano.acc369school.ui.qa.AddQaQuestionActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // ORs in bit 0x1 and keeps any other pending bits, so an earlier change that has not
            // been applied yet is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public com.zaltano.acc369school.ui.qa.AddQaQuestionActivity getActivity() {
        return activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the constructor passed 0 to super, so a field
        // change never marks anything dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, then works from the copy. A setter that
            // runs after this point sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        com.zaltano.acc369school.ui.qa.AddQaQuestionActivity activity = this.activity;

        // Runs when the activity changed (0x1) or everything was invalidated (0x2). The same
        // object becomes the listener on all seven clickable views, and a null activity gives each
        // of them a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitButton.setOnClickListener(activity);
            this.imageAttach.setOnClickListener(activity);
            this.imageEmoji.setOnClickListener(activity);
            this.imageClear.setOnClickListener(activity);
            this.chapterLayout.setOnClickListener(activity);
            this.titleText.setOnClickListener(activity);
            this.submitText.setOnClickListener(activity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    public static ActivityAddQaQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent, inflation goes through DataBindingUtil, which builds this class for the
        // layout. Without one, the view is inflated detached and then passed to bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddQaQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddQaQuestionBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_add_qa_question, root, attachToRoot, bindingComponent);
    }
    public static ActivityAddQaQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddQaQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_add_qa_question, null, false), bindingComponent);
    }
    public static ActivityAddQaQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddQaQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. A view from another layout, or one with
        // no tag, throws RuntimeException instead of being mapped.
        if (!"layout/activity_add_qa_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddQaQuestionBinding(bindingComponent, view);
    }
}
