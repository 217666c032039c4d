/*
 * Binds the fragment_curriculum_table layout, which includes a week_header sub-layout and a
 * ViewFlipper. Three values (current week, editable and a long array of dates) are stored by
 * setters, and each setter raises one dirty bit and schedules a rebind. executeBindings then
 * forwards only the changed values to the included header binding and runs the header's bindings
 * in the same pass. invalidateAll and hasPendingBindings both cascade to the header.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

/**
 * Curriculum table.
 */
public class FragmentCurriculumTableBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    includes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
    // The week_header include sits under slot 0, the root, and its binding is stored in slot 1.
    includes.setIncludes(0, new String[] {"week_header"}, new int[] {1}, new int[] {R.layout.week_header});
    viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.vf_curriculum_table, 2);
  }
  /**
   * Bits: 0x1 current week, 0x2 editable, 0x4 dates, 0x8 everything.
   */
  private long mDirtyFlags = -1;
  // views
  private final WeekHeaderBinding weekHeader;
  private final android.widget.LinearLayout rootLayout;
  public final android.widget.ViewFlipper curriculumFlipper;
  // variables
  private int currentWeek;
  private boolean editable;
  private long[] dates;

  public FragmentCurriculumTableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.weekHeader = (WeekHeaderBinding) bindings[1];
        setContainedBinding(weekHeader);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.curriculumFlipper = (android.widget.ViewFlipper) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
    }
    // Cascades the refresh, so the header also rebuilds all of its bindings in the next pass.
    weekHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the header alone is enough to report pending here.
    if (weekHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 100 :
        // A null or non-Integer value throws from the unboxing cast; the same holds for the
        // boolean and long[] cases with their types.
        setCurrentWeek((int) variable);
        return true;
      case 49 :
        setEditable((boolean) variable);
        return true;
      case 101 :
        setDates((long[]) variable);
        return true;
    }
    return false;
  }

  public void setCurrentWeek(int currentWeek) {
    this.currentWeek = currentWeek;
    synchronized(this) {
      // The bit is raised before requestRebind so the scheduled pass picks up this value;
      // notifyPropertyChanged(100) informs listeners registered for that property id.
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }
  public int getCurrentWeek() {
    return currentWeek;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  public boolean isEditable() {
    return editable;
  }

  public void setDates(long[] dates) {
    this.dates = dates;
    synchronized(this) {
      mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }
  public long[] getDates() {
    return dates;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Values are read after the flags are cleared, so a setter running during the pass raises its
    // bit again and schedules another pass.
    final int currentWeek = this.currentWeek;
    final boolean editable = this.editable;
    final long[] dates = this.dates;
        // 0xa means editable or everything. For example, after only setDates the flags are 0x4, so
        // this test and the week test fail and only setDates below reaches the header.
        if ((dirtyFlags & 0xa) != 0) {
                	
                    this.weekHeader.setCurrent(editable);
                }
        if ((dirtyFlags & 0xc) != 0) {
                	
                    this.weekHeader.setDates(dates);
                }
        // 0x9 means current week or everything; after invalidateAll the flags are 0x8, so all
        // three header setters run.
        if ((dirtyFlags & 0x9) != 0) {
                
                    this.weekHeader.setWeek(currentWeek);
                }
    // Runs the header's own bindings now, so its views reflect the values just pushed.
    executeBindingsOn(weekHeader);
  }
  public static FragmentCurriculumTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCurriculumTableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentCurriculumTableBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_curriculum_table, root, attachToRoot, bindingComponent);
  }
  public static FragmentCurriculumTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCurriculumTableBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_curriculum_table, null, false), bindingComponent);
  }
  public static FragmentCurriculumTableBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCurriculumTableBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A root without this layout's marker tag throws instead of being bound.
    if (!"layout/fragment_curriculum_table_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentCurriculumTableBinding(bindingComponent, view);
  }
}
