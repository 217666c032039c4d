/*
 * Binds the fragment_handouts layout, mapping only its LinearLayout root. There are no included
 * layouts, id-mapped views or variables, so the binding's work is validating and wrapping the root
 * and tracking whether a rebind is owed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

/**
 * Handouts.
 */
public class FragmentHandoutsBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null tables mean mapBindings looks up nothing beyond the root, which matches the array size 1
   * used below.
   */
  private static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * All ones until invalidateAll in the constructor sets the flags to 1.
   */
  private long mDirtyFlags = -1;
  // views
  private final android.widget.LinearLayout rootLayout;

  public FragmentHandoutsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag once the root is found; setRootTag then ties the root to this
        // binding.
        this.rootLayout.setTag(null);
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
    // Every variable id is rejected, since the layout declares none.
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
      // Resetting under the lock makes hasPendingBindings false after the pass.
      mDirtyFlags = 0;
    }
  }
  public static FragmentHandoutsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentHandoutsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The parent and attachToRoot decide whether the inflated root joins the given ViewGroup.
    return (FragmentHandoutsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_handouts, root, attachToRoot, bindingComponent);
  }
  public static FragmentHandoutsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentHandoutsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflating with a null parent leaves the root detached; bind then validates it.
    return bind(inflater.inflate(R.layout.fragment_handouts, null, false), bindingComponent);
  }
  public static FragmentHandoutsBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentHandoutsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view from another layout, or one without a tag, throws here.
    if (!"layout/fragment_handouts_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHandoutsBinding(bindingComponent, view);
  }
}
