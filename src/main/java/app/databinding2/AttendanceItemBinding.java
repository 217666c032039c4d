/*
 * Binds one attendance record onto a list row, filling a name text from the record's attName and a
 * state text from its state. setAttendance or setVariable stores the record, sets a dirty bit and
 * requests a rebind, and executeBindings later copies both values into the TextViews. The record's
 * own fields are never observed, so in-place edits to them show only after setAttendance or
 * invalidateAll is called again.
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

import attendance.AttendanceStateAdapter;
import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.model.bean.AttendanceSimpleInfo;
import com.zaltano.acc369school.R;

/**
 * Generated DataBinding class for adapter_attendance.xml
 */
public class AttendanceItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final TextView stateText;
    private final RelativeLayout rootLayout;
    private final TextView nameText;

    // variables
    private AttendanceSimpleInfo attendance;

    /**
     * Bit 0x1 means the attendance variable was replaced and bit 0x2 means a full rebind; starting
     * at -1 sets every bit, so nothing is skipped before the first pass.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AttendanceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are found through their binding tags: slot 0 is the root RelativeLayout,
        // slot 1 the name text and slot 2 the state text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.stateText = (TextView) bindings[2];
        this.stateText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; at that point attendance is still null, so both texts
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x2 alone already makes executeBindings
                // refresh both views.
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
        switch(variableId) {
            // Id 46 stands for the attendance variable; any other id is left unset and reported as
            // false.
            case 46 :
                setAttendance((AttendanceSimpleInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAttendance(AttendanceSimpleInfo attendance) {
        this.attendance = attendance;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public AttendanceSimpleInfo getAttendance() {
        return attendance;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable local fields and none is ever registered, so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setAttendance call racing with this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String attendanceState = null;
        java.lang.String attendanceAttName = null;
        AttendanceSimpleInfo attendance = this.attendance;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record both strings stay null and are passed on as null.
                if (attendance != null) {
                    // read attendance.state
                    attendanceState = attendance.state;
                    // read attendance.attName
                    attendanceAttName = attendance.attName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, attendanceAttName);
            AttendanceStateAdapter.setState(this.stateText, attendanceState);
        }
    }

    public static AttendanceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent view, DataBindingUtil inflates the layout and creates this binding for its
        // root.
        return (AttendanceItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_attendance, root, attachToRoot, bindingComponent);
    }

    public static AttendanceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated detached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.adapter_attendance, null, false), bindingComponent);
    }

    public static AttendanceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AttendanceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout makes bind throw a
        // RuntimeException naming the tag it found.
        if (!"layout/adapter_attendance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AttendanceItemBinding(bindingComponent, view);
    }
}
