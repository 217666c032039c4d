/*
 * Binds the dialog_lesson_selector layout: a RelativeLayout root kept private and a
 * SpeedRecyclerView exposed as recyclerView. The factories either inflate the root view or accept
 * one, and the constructor resolves both views once. The dirty-flag cycle carries no data, since
 * the layout has no variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

/**
 * Lesson selector dialog.
 */
public class DialogLessonSelectorBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new android.util.SparseIntArray();
        // The recycler_view id lands in slot 1; the root is found by its tag and goes into slot 0.
        viewsWithIds.put(R.id.recycler_view, 1);
  }
  /**
   * Starts at all ones, so hasPendingBindings is true before the constructor's invalidateAll sets
   * the flags to 1.
   */
  private long mDirtyFlags = -1;
  // views
  private final android.widget.RelativeLayout rootLayout;
  public final com.view.jameson.library.SpeedRecyclerView recyclerView;

  public DialogLessonSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the marker tag from the root once it has been found; setRootTag then links the
        // root to this binding.
        this.rootLayout.setTag(null);
        this.recyclerView = (com.view.jameson.library.SpeedRecyclerView) bindings[1];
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
    // Rejects every variable id, because the layout declares none.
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
      // Resetting to 0 under the lock is what makes hasPendingBindings return false after a pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  public static DialogLessonSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id, so the cast holds for this
    // layout.
    return (DialogLessonSelectorBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_lesson_selector, root, attachToRoot, bindingComponent);
  }
  public static DialogLessonSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonSelectorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.dialog_lesson_selector, null, false), bindingComponent);
  }
  public static DialogLessonSelectorBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DialogLessonSelectorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Guards against binding a view that is not this layout's root; a mismatched or missing tag
    // throws.
    if (!"layout/dialog_lesson_selector_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogLessonSelectorBinding(bindingComponent, view);
  }
}
