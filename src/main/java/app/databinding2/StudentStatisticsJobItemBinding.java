/*
 * Fills a student job statistics row: the job name, a class name line and a ranking line are
 * computed from a JobStudentStatisticsBean, while the other text views are exposed as fields for
 * callers to set. setStatistics sets bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2.
 * executeBindings runs when either bit is set, reads the bean once and pushes three strings
 * through TextViewAdapters.setText. Because the constructor calls invalidateAll, the first pass
 * writes all three views even before a bean is supplied, using the null-bean defaults.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

public class StudentStatisticsJobItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 4 to 11 are the id-keyed views listed here; slots 1 to 3 (jobName, ranking, className)
     * are not in this map, and after mapping the constructor clears their tags and the root's.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
        sViewsWithIds.put(R.id.tv_object_name, 6);
        sViewsWithIds.put(R.id.tv_object_score, 7);
        // This one id comes from the common module's R class rather than this module's.
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_state, 8);
        sViewsWithIds.put(R.id.tv_subject_name, 9);
        sViewsWithIds.put(R.id.tv_subject_score, 10);
        sViewsWithIds.put(R.id.tv_annotation_state, 11);
    }

    // views
    public final android.widget.LinearLayout root;

    public final android.widget.TextView annotationState;

    public final android.widget.TextView className;

    public final android.widget.TextView endTime;

    public final android.widget.TextView objectName;

    public final android.widget.TextView objectScore;

    public final android.widget.TextView jobName;

    public final android.widget.TextView ranking;

    public final android.widget.TextView startTime;

    public final android.widget.TextView state;

    public final android.widget.TextView subjectName;

    public final android.widget.TextView subjectScore;

    // variables
    private com.zaltano.acc369common.model.bean.JobStudentStatisticsBean statistics;
    // runtime

    private long mDirtyFlags = -1;


    public StudentStatisticsJobItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Twelve slots cover indices 0 through 11; the root is always at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.annotationState = (android.widget.TextView) bindings[11];
        this.className = (android.widget.TextView) bindings[3];
        this.className.setTag(null);
        this.endTime = (android.widget.TextView) bindings[5];
        this.objectName = (android.widget.TextView) bindings[6];
        this.objectScore = (android.widget.TextView) bindings[7];
        this.jobName = (android.widget.TextView) bindings[1];
        this.jobName.setTag(null);
        this.ranking = (android.widget.TextView) bindings[2];
        this.ranking.setTag(null);
        this.startTime = (android.widget.TextView) bindings[4];
        this.state = (android.widget.TextView) bindings[8];
        this.subjectName = (android.widget.TextView) bindings[9];
        this.subjectScore = (android.widget.TextView) bindings[10];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks invalidate-all and bit 0x1 marks a new statistics bean;
            // executeBindings tests their union, 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 53 is the statistics bean, the same id passed to notifyPropertyChanged
            // in setStatistics; any other type passed under this id fails the cast.
            case 53:
                setStatistics((com.zaltano.acc369common.model.bean.JobStudentStatisticsBean) variable);
                return true;
        }
        return false;
    }

    /**
     * The bean is never registered with updateRegistration, so later edits to its fields reach the
     * views only after another setStatistics or invalidateAll call.
     */
    public void setStatistics(com.zaltano.acc369common.model.bean.JobStudentStatisticsBean statistics) {
        this.statistics = statistics;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public com.zaltano.acc369common.model.bean.JobStudentStatisticsBean getStatistics() {
        return statistics;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults decide what a null bean renders: a null job name, the class prefix followed
        // by the text "null" (string concatenation of null), and the no-ranking placeholder,
        // because a ranking of 0 fails the greater-than-zero test.
        java.lang.String statisticsJobName = null;
        java.lang.String stringValueOfClassNameWithStringValueOfClassName = null;
        java.lang.String stringValueOfRankingWithStringStatisticsRankingGTZero = null;
        boolean statisticsRankingGTZero = false;
        com.zaltano.acc369common.model.bean.JobStudentStatisticsBean statistics = this.statistics;
        int statisticsRanking = 0;
        java.lang.String statisticsClassName = null;

        // Entered on a new bean (0x1) or invalidate-all (0x2); with neither bit set, no value is
        // read and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {


            // Reads the bean's fields once into locals, so the later writes use one consistent
            // snapshot.
            if (statistics != null) {
                // read statistics.jobName
                statisticsJobName = statistics.jobName;
                // read statistics.className
                statisticsClassName = statistics.className;
                // read statistics.classRanking
                statisticsRanking = statistics.classRanking;
            }


            // read ("班课: ") + (statistics.className)
            stringValueOfClassNameWithStringValueOfClassName = ("班课: ") + (statisticsClassName);


            // read statistics.classRanking > 0
            statisticsRankingGTZero = (statisticsRanking) > (0);
            // Bits 0x8 and 0x4 record which branch of the ranking condition was taken; they are
            // set only in the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // Worked example: classRanking 5 yields the ranking prefix followed by "5"; 0 or
                // any negative value yields the fixed dash placeholder instead.
                if(statisticsRankingGTZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read statistics.classRanking > 0 ? "排名: " + statistics.classRanking : "排名: - -"
                stringValueOfRankingWithStringStatisticsRankingGTZero = statisticsRankingGTZero ? ("排名: ") + (statisticsRanking) : ("排名: - -");
        }
        // Uses the same 0x3 mask as the compute block, so the three views are written only in
        // passes where their values were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only className, jobName and ranking are written here; the other text views keep
            // whatever callers set on them.
            bindingadapters.TextViewAdapters.setText(this.className, stringValueOfClassNameWithStringValueOfClassName);
            bindingadapters.TextViewAdapters.setText(this.jobName, statisticsJobName);
            bindingadapters.TextViewAdapters.setText(this.ranking, stringValueOfRankingWithStringStatisticsRankingGTZero);
        }
    }
    public static StudentStatisticsJobItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static StudentStatisticsJobItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                          DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate checks the layout resource and returns the binding already typed
        // to this class.
        return DataBindingUtil.<StudentStatisticsJobItemBinding>inflate(inflater, R.layout.adapter_student_statistics_job_item, root, attachToRoot, bindingComponent);
    }
    public static StudentStatisticsJobItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static StudentStatisticsJobItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The inflated view is detached because no parent is given, so the caller must add it to a
        // container.
        return bind(inflater.inflate(R.layout.adapter_student_statistics_job_item, null, false), bindingComponent);
    }
    public static StudentStatisticsJobItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StudentStatisticsJobItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view that did not come from this layout is rejected before any field is cast.
        if (!"layout/adapter_student_statistics_job_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StudentStatisticsJobItemBinding(bindingComponent, view);
    }
}
