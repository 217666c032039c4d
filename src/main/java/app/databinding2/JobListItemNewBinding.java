/*
 * Shows a job's name and publish description in a list row, reading both from a JobInfoBean that
 * the binding observes. setJobInfo registers the bean in observer slot 0, stores it and sets bit
 * 0x1. Later property notifications from the bean return through onFieldChange and
 * onChangeJobInfo, which set the same bit. executeBindings snapshots and clears the bits; when the
 * bean bit or the full-invalidate bit is set, it reads jobName and getPublishDesc from the bean
 * and pushes them into the two text views.
 */
package app.databinding2;

import adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.JobInfoBean;

/**
 * Binding for the job list item layout. Dirty bit 0x1 tracks the job bean and 0x2 is the
 * full-invalidate bit, so 0x3 covers every reason to rebind the two bound text views.
 */
public class JobListItemNewBinding extends ViewDataBinding {

    /**
     * No included layouts; the id table below covers the views that have no expression.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 to 6 are views with ids but no binding expression; index 0 is the root and 1
        // and 2 are the bound text views, found by their tags.
        sViewsWithIds.put(R.id.tv_state, 3);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.iv_time, 4);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_time, 5);
        sViewsWithIds.put(com.zaltano.acc369school.R.id.tv_annotation_state, 6);
    }

    // views
    public final ImageView ivTime;
    public final RelativeLayout rootLayout;
    public final TextView tvAnnotationState;
    public final TextView tvJobName;
    public final TextView tvPublishDesc;
    public final TextView tvState;
    public final TextView tvTime;
    // variables
    private JobInfoBean jobInfo;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public JobListItemNewBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields; slot 0 is the job bean registered in
        // setJobInfo.
        super(bindingComponent, root, 1);
        // Seven slots, matching the highest index 6 used below plus one.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivTime = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the binding tags lets these views hold ordinary tags after binding.
        this.rootLayout.setTag(null);
        this.tvAnnotationState = (TextView) bindings[6];
        this.tvJobName = (TextView) bindings[1];
        this.tvJobName.setTag(null);
        this.tvPublishDesc = (TextView) bindings[2];
        this.tvPublishDesc.setTag(null);
        // Views matched by id keep their tags; only the tagged root and the two bound text views
        // are cleared.
        this.tvState = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bean bit is replaced by the full-invalidate
            // bit, which still passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call, bean notification or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 52 is the generated id of the jobInfo variable; any other id returns false so the
            // caller knows the layout has no such variable.
            case 52:
                setJobInfo((JobInfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setJobInfo(JobInfoBean JobInfo) {
        // Registers the new bean in observer slot 0 before storing it, so its property changes
        // reach onFieldChange; passing null only drops the old listener.
        updateRegistration(0, JobInfo);
        this.jobInfo = JobInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Returns the stored bean, which is null until setJobInfo is called or if it was given null.
     */
    public JobInfoBean getJobInfo() {
        return jobInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other local field id returns false.
        switch (localFieldId) {
            case 0:
                // object is whatever was registered in slot 0, which setJobInfo only fills with a
                // JobInfoBean, so the cast holds.
                return onChangeJobInfo((JobInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJobInfo(JobInfoBean JobInfo, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed; other ids are ignored because no binding
            // reads them separately.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that a rebind is needed.
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving during the bind set fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        JobInfoBean jobInfo = this.jobInfo;
        String jobInfoGetPublishDescJobName = null;
        String jobInfoGetPublishDesc = null;

        // Example: after setJobInfo only 0x1 is set, and 0x1 & 0x3 is 1, so both strings are read;
        // after invalidateAll, 0x2 & 0x3 is 2 and the same happens.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean both strings stay null and the text views are set to null.
                if (jobInfo != null) {
                    // read jobInfo.jobName
                    jobInfoGetPublishDescJobName = jobInfo.jobName;
                    // read jobInfo.publishDesc
                    jobInfoGetPublishDesc = jobInfo.getPublishDesc();
                }
        }
        // This mask matches the block above, so the texts are written exactly when the strings
        // have just been read.
        if ((dirtyFlags & 0x3L) != 0) {

            // jobName is read as a field and the description through getPublishDesc; both go to
            // the text views through the project's TextViewBindingAdapter.
            TextViewBindingAdapter.setText(this.tvJobName, jobInfoGetPublishDescJobName);
            TextViewBindingAdapter.setText(this.tvPublishDesc, jobInfoGetPublishDesc);
        }
    }


    public static JobListItemNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JobListItemNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast narrows the result of DataBindingUtil.inflate to this binding type.
        return (JobListItemNewBinding) DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_job_list_item_new, root, attachToRoot, bindingComponent);
    }

    public static JobListItemNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JobListItemNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and unattached, then passed through the tag
        // check in bind.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_job_list_item_new, null, false), bindingComponent);
    }

    public static JobListItemNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JobListItemNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from adapter_job_list_item_new carries this tag; any other view
        // throws before a binding is built.
        if (!"layout/adapter_job_list_item_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobListItemNewBinding(bindingComponent, view);
    }

}
