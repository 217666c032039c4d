/*
 * Connects a paper list row to its views, showing the paper's name in tvPaperName and attaching a
 * click listener to the whole row. The paper and listener setters each own a dirty bit, 0x1 and
 * 0x2. invalidateAll() sets 0x4, which executeBindings() treats as both. One lock on this object
 * guards the flags in the setters, hasPendingBindings() and executeBindings(). tvDesc is found by
 * id but never written here.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.zaltano.acc369school.R;

public class PaperListItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Only tv_desc is found by id, in slot 2; slots 0 and 1 are views the layout marks for
		// binding.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_desc, 2);
	}
	private long dirtyFlags = -1;
	public final android.widget.LinearLayout layoutItem;
	private com.zaltano.acc369common.model.bean.PaperInfo paperInfo;
	private android.view.View.OnClickListener clickListener;
	public final android.widget.TextView tvDesc;
	public final android.widget.TextView tvPaperName;
	public PaperListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 0);
		// 3 slots: the root layoutItem, tvPaperName and tvDesc.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.layoutItem = (android.widget.LinearLayout) bindings[0];
		this.layoutItem.setTag(null);
		this.tvDesc = (android.widget.TextView) bindings[2];
		this.tvPaperName = (android.widget.TextView) bindings[1];
		// tvDesc keeps its tag because it was found by id, not by a binding tag.
		this.tvPaperName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces rather than ORs, so the flags become exactly 0x4 and any pending 0x1 or 0x2
			// is absorbed by the full bit.
			dirtyFlags = 0x4L;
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
		// 47 and 12 are property ids; an unknown id returns false and changes nothing.
		switch(variableId) {
			case 47 :
				setPaperInfo((com.zaltano.acc369common.model.bean.PaperInfo) variable);
				break;
			case 12 :
				setClickListener((android.view.View.OnClickListener) variable);
				break;
			default:
				variableSet = false;
		}
			return variableSet;
	}

	/**
	 * A null paper clears the name, because executeBindings() passes null to the text setter when paperInfo is
	 * null.
	 */
	public void setPaperInfo(com.zaltano.acc369common.model.bean.PaperInfo paperInfo) {
		this.paperInfo = paperInfo;
		synchronized(this) {
			// Bit 0x1 belongs to the paper.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}
	public com.zaltano.acc369common.model.bean.PaperInfo getPaperInfo() {
		return paperInfo;
	}
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			// Bit 0x2 belongs to the listener.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	public android.view.View.OnClickListener getClickListener() {
		return clickListener;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copies and clears the flags under the lock, so a setter called while the views are
			// being written sets a bit for the next rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		com.zaltano.acc369common.model.bean.PaperInfo paperInfo = this.paperInfo;
		android.view.View.OnClickListener clickListener = this.clickListener;
		java.lang.String paperInfoPaperName = null;
		// 0x5 is the paper bit 0x1 plus the full bit 0x4. A listener-only change leaves the flags
		// at 0x2, and 0x2 & 0x5 = 0, so the paper is not read and the name is left as it is.
		if ((dirtyFlags & 0x5L) != 0) {

				if (paperInfo != null) {
					// read paperInfo.paperName
					paperInfoPaperName = paperInfo.paperName;
				}
		}
		// 0x6 is the listener bit 0x2 plus the full bit 0x4. After setClickListener alone, 0x2 &
		// 0x6 = 0x2, so only the listener is reapplied.
		if ((dirtyFlags & 0x6L) != 0) {
			this.layoutItem.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPaperName, paperInfoPaperName);
		}
	}
    public static PaperListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PaperListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a parent lets the row take layout params from root; attachToRoot decides
        // whether it is added to it.
        return (PaperListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_paper_list_item, root, attachToRoot, bindingComponent);
    }
    public static PaperListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PaperListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind().
        return bind(inflater.inflate(R.layout.adapter_paper_list_item, null, false), bindingComponent);
	}
	public static PaperListItemBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static PaperListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view with no tag or another layout's tag throws, and the message includes the tag
		// found.
		if (!"layout/adapter_paper_list_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new PaperListItemBinding(bindingComponent, view);
	}
}
