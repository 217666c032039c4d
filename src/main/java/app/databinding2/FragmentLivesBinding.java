/*
 * Binds the fragment_lives layout down to its LinearLayout root alone. With no includes, no
 * id-mapped children and no variables, the class validates and wraps the root and keeps a dirty
 * flag that each pass clears.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

/**
 * Lives.
 */
public class FragmentLivesBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    // Left null, so mapBindings resolves nothing but the root, consistent with the count 1 below.
    viewsWithIds = null;
  }
  /**
   * Begins with all bits set; the constructor's invalidateAll replaces that with 1.
   */
  private long mDirtyFlags = -1;
  // views
  private final android.widget.LinearLayout rootLayout;

  public FragmentLivesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is no longer needed after lookup, so it is cleared before
        // setRootTag links the binding.
        this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // Schedules a pass even though that pass only clears the flag, which keeps hasPendingBindings
    // accurate.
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
    // The layout declares no variables, so the answer is always false.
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
      dirtyFlags = mDirtyFlags;
      // Cleared under the same lock that hasPendingBindings takes.
      mDirtyFlags = 0;
    }
  }
  public static FragmentLivesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentLivesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil selects the binding class by layout id.
    return (FragmentLivesBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_lives, root, attachToRoot, bindingComponent);
  }
  public static FragmentLivesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentLivesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Detached inflation is followed by bind, which performs the tag check.
    return bind(inflater.inflate(R.layout.fragment_lives, null, false), bindingComponent);
  }
  public static FragmentLivesBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentLivesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any root whose tag is not this layout's marker, including a null tag.
    if (!"layout/fragment_lives_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentLivesBinding(bindingComponent, view);
  }
}
