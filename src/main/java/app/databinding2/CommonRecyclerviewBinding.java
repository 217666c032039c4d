/*
 * Binds the common_recyclerview layout's root LinearLayout and its RecyclerView to typed fields.
 * The inflate and bind factories produce the root view, and the constructor maps the views into
 * fields. The rebind cycle only tracks dirty state, because the layout declares no variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

/**
 * Common recyclerview.
 */
public class CommonRecyclerviewBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new android.util.SparseIntArray();
        // Maps the recycler_view id to slot 1 of the bindings array; slot 0 holds the root.
        viewsWithIds.put(R.id.recycler_view, 1);
  }
  /**
   * All bits are set, so a rebind is reported pending from the start; invalidateAll in the
   * constructor then narrows this to bit 0x1.
   */
  private long mDirtyFlags = -1;
  // views
  public final android.widget.LinearLayout rootLayout;
  public final android.support.v7.widget.RecyclerView recyclerView;

  public CommonRecyclerviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        // The count 2 sizes the array for the root plus the one id-mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag then attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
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
      // Copies and clears the flags under the same lock the other methods take, so
      // hasPendingBindings turns false once a pass has run.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  public static CommonRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CommonRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (CommonRecyclerviewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.common_recyclerview, root, attachToRoot, bindingComponent);
  }
  public static CommonRecyclerviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CommonRecyclerviewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and passes the root to bind for the tag check.
    return bind(inflater.inflate(R.layout.common_recyclerview, null, false), bindingComponent);
  }
  public static CommonRecyclerviewBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static CommonRecyclerviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // Any other tag throws, for instance on a root from another layout or on a view with no tag.
    if (!"layout/common_recyclerview_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CommonRecyclerviewBinding(bindingComponent, view);
  }
}
