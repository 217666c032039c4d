/*
 * Binds a class-resource row, showing the resource's content name in its single text view. The
 * resource is an observed field: setClassResource() registers it in slot 0, and a change
 * notification with property id 0 marks it dirty through onFieldChange(), so the name is re-read
 * at the next rebind. Bit 0x1 belongs to the resource, invalidateAll() sets 0x2, and
 * executeBindings() acts on either. Nothing here attaches a click listener.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.zaltano.acc369school.R;

public class ResourceListItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// No view is found by id; both slots come from views the layout marks for binding.
		sViewsWithIds = null;
	}
	private long dirtyFlags = -1;
	private com.zaltano.acc369common.model.bean.ClassResourceBean classResource;
	private final android.widget.RelativeLayout rootLayout;
	private final android.widget.TextView tvName;
	public ResourceListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// One observed-field slot, used by setClassResource.
		super(bindingComponent, root, 1);
		// 2 slots: the root layout and tvName.
		Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.tvName = (android.widget.TextView) bindings[1];
		this.tvName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets exactly 0x2, which executeBindings() treats as covering the resource bit.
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
		// 8 is the resource's property id; any other id returns false and changes nothing.
		switch(variableId) {
			case 8 :
				setClassResource((com.zaltano.acc369common.model.bean.ClassResourceBean) variable);
				break;
			default:
				variableSet = false;
		}
			return variableSet;
	}

	public void setClassResource(com.zaltano.acc369common.model.bean.ClassResourceBean classResource) {
		// Moves observation to the new bean and drops any earlier one; a null bean leaves nothing
		// observed.
		updateRegistration(0, classResource);
		this.classResource = classResource;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	public com.zaltano.acc369common.model.bean.ClassResourceBean getClassResource() {
		return classResource;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int branch) {
		// Slot 0 is the only registered slot, so any other localFieldId returns false and
		// schedules nothing.
		switch (localFieldId) {
			case 0 :
				return onClassResourceChanged((com.zaltano.acc369common.model.bean.ClassResourceBean) object, branch);
		}
		return false;
	}
	private boolean onClassResourceChanged(com.zaltano.acc369common.model.bean.ClassResourceBean classResource, int branch) {
		// Only property id 0 is handled; the data-binding library uses it for a change to all
		// properties. A change notified for a single property id returns false and leaves the name
		// as it is.
		switch (branch) {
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
		long dirtyFlags = 0;
		synchronized(this) {
			// Copies and clears the flags under the lock, so a change during the view write waits
			// for the next rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.zaltano.acc369common.model.bean.ClassResourceBean classResource = this.classResource;
		java.lang.String classResourceContentName = null;
		// 0x3 is the resource bit 0x1 plus the full bit 0x2.
		if ((dirtyFlags & 0x3L) != 0) {

				if (classResource != null) {
					// read classResource.contentName
					classResourceContentName = classResource.contentName;
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// A null resource leaves the name null, which clears the text.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, classResourceContentName);
		}
	}
    public static ResourceListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ResourceListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ResourceListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_resource, root, attachToRoot, bindingComponent);
    }
    public static ResourceListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ResourceListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind().
        return bind(inflater.inflate(R.layout.adapter_resource, null, false), bindingComponent);
	}
	public static ResourceListItemBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ResourceListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view with no tag or another layout's tag throws, and the message includes the tag
		// found.
		if (!"layout/adapter_resource_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ResourceListItemBinding(bindingComponent, view);
	}
}
