/*
 * Holds the views of a job list row: a RelativeLayout root and five TextViews found by id. The
 * JobInfoBean passed to setJobInfo, or through setVariable with id 52, is only stored. The binding
 * pass clears the dirty flags and writes no view, so callers reach the texts through the public
 * fields. inflate and bind build the instance after the root tag has been checked.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.JobInfoBean;
import com.zaltano.acc369school.R;

public class JobListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the five text views, placed in slots 1 to 5; only the root is found through its tag,
     * in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    public final TextView annotationText;
    public final TextView descText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    /**
     * 0x1 is a whole-bean notification from slot 0 and 0x2 is invalidateAll; the constructor
     * replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;
    public final TextView paperNameText;
    private JobInfoBean jobInfo;
    public final RelativeLayout itemLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_annotation_state, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.tv_paper_name, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
    }
    /**
     * Stores the bean without registering it in slot 0 and without setting a dirty bit or
     * requesting a rebind.
     */
    public void setJobInfo(JobInfoBean JobInfo) {
        this.jobInfo = JobInfo;
    }
    public JobInfoBean getJobInfo() {
        return jobInfo;
    }

    public JobListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves observable slot 0, which onFieldChange passes to onJobInfoChanged.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.annotationText = (TextView) bindings[1];
        this.descText = (TextView) bindings[2];
        this.endTimeText = (TextView) bindings[5];
        this.itemLayout = (RelativeLayout) bindings[0];
                // Only the tag on the root is cleared; the text views found by id keep theirs.
                this.itemLayout.setTag(null);
        this.paperNameText = (TextView) bindings[3];
        this.startTimeText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns false for every id except 52; a value of the wrong type throws
            // ClassCastException.
            if (52 == variableId) {
                setJobInfo((JobInfoBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onJobInfoChanged((JobInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onJobInfoChanged(JobInfoBean JobInfo, int fieldId) {
        // Handles only field 0, the whole-object notification: it sets 0x1 and returns true, and
        // any other field returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only takes and resets the flags, so hasPendingBindings becomes false afterwards
        // while every view keeps its current value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static JobListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static JobListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (JobListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_job_list_item, root, attachToRoot, bindingComponent);
    }
    public static JobListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static JobListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then has bind check the root tag.
        return bind(inflater.inflate(R.layout.adapter_job_list_item, null, false), bindingComponent);
    }
    public static JobListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static JobListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view that is not this layout's root throws RuntimeException naming the tag that was
        // found.
        if (!"layout/adapter_job_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobListItemBinding(bindingComponent, view);
    }
}
