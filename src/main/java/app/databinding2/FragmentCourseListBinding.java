/*
 * Binds the fragment_course_list layout: a RelativeLayout root holding a SwipeRefreshLayout around
 * an XRecyclerView, four PopupButton views and a LinearLayout popup container. The constructor
 * resolves the seven id-mapped views plus the root into fields, and the static factories supply
 * the root view. The rebind cycle holds only dirty state, because the layout has no variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;

/**
 * Course list.
 */
public class FragmentCourseListBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new android.util.SparseIntArray();
        // Resource ids come from two R classes: the refresh layout and the list from acc369common,
        // and the buttons and popup container from acc369school, which also supplies the layout.
        // Each value is the slot that view takes in the bindings array.
        viewsWithIds.put(R.id.swipe_refresh_layout, 1);
        viewsWithIds.put(R.id.recyclerview, 2);
        viewsWithIds.put(com.zaltano.acc369school.R.id.btn, 3);
        viewsWithIds.put(com.zaltano.acc369school.R.id.btn2, 4);
        viewsWithIds.put(com.zaltano.acc369school.R.id.btn3, 5);
        viewsWithIds.put(com.zaltano.acc369school.R.id.btn4, 6);
        viewsWithIds.put(com.zaltano.acc369school.R.id.ll_popup, 7);
  }
  /**
   * Every bit is set, meaning a rebind is pending, until invalidateAll in the constructor resets
   * the flags to 1.
   */
  private long mDirtyFlags = -1;
  // views
          public final com.zaltano.acc369school.ui.course.PopupButton firstButton;
          public final com.zaltano.acc369school.ui.course.PopupButton secondButton;
          public final com.zaltano.acc369school.ui.course.PopupButton thirdButton;
          public final com.zaltano.acc369school.ui.course.PopupButton fourthButton;
          public final android.widget.LinearLayout popupLayout;
  private final android.widget.RelativeLayout rootLayout;
  public final com.zaltano.framework.view.recyclerview.XRecyclerView recyclerView;
  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

  public FragmentCourseListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        // The count 8 covers slot 0 for the root and slots 1 to 7 from the ids table. A count
        // below 8 would put slot 7 out of range for the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        // Slots 3 to 6 follow btn through btn4 in order, so firstButton is btn and fourthButton is
        // btn4.
        this.firstButton = (com.zaltano.acc369school.ui.course.PopupButton) bindings[3];
        this.secondButton = (com.zaltano.acc369school.ui.course.PopupButton) bindings[4];
        this.thirdButton = (com.zaltano.acc369school.ui.course.PopupButton) bindings[5];
        this.fourthButton = (com.zaltano.acc369school.ui.course.PopupButton) bindings[6];
        this.popupLayout = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other seven views are resolved through the ids
        // table.
        this.rootLayout.setTag(null);
        this.recyclerView = (com.zaltano.framework.view.recyclerview.XRecyclerView) bindings[2];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    return false;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flags under the lock ends the pending state that hasPendingBindings reports.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  public static FragmentCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The layout id is fully qualified because the imported R is the acc369common one.
    return (FragmentCourseListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.fragment_course_list, root, attachToRoot, bindingComponent);
  }
  public static FragmentCourseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCourseListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.zaltano.acc369school.R.layout.fragment_course_list, null, false), bindingComponent);
  }
  public static FragmentCourseListBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentCourseListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's marker tag; otherwise bind throws, quoting the tag it
    // found.
    if (!"layout/fragment_course_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentCourseListBinding(bindingComponent, view);
  }
}
