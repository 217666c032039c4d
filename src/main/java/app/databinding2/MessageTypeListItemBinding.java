/*
 * Connects one inflated message-type list row to its views and keeps the row's click listener
 * applied to the root layout. The constructor picks the row's five views out of the array from
 * mapBindings. Setters store a value, set a dirty bit and ask for a rebind, and executeBindings()
 * later reads and clears the bits under the same lock and pushes changed values to views. The
 * static inflate and bind methods are the entry points, and bind refuses any view whose tag is not
 * this layout's root tag.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.zaltano.acc369school.R;

public class MessageTypeListItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to a slot in the array mapBindings returns, so tv_unread lands in slot 4
	 * and becomes tvUnread; slot 0 is the root.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_message, 1);
		sViewsWithIds.put(R.id.tv_name, 2);
		sViewsWithIds.put(R.id.iv_arrow_right, 3);
		sViewsWithIds.put(R.id.tv_unread, 4);
	}
	public final android.widget.ImageView ivArrowRight;
	public final android.widget.ImageView ivMessage;
	/**
	 * Starts with every bit set so any check before the first invalidateAll() sees the binding as pending.
	 */
	private long dirtyFlags = -1;
	private android.view.View.OnClickListener clickListener;
	private com.zaltano.acc369common.model.bean.UnReadInfo unReadInfo;
	public final android.widget.RelativeLayout rootLayout;
	public final android.widget.TextView tvName;
	public final android.widget.TextView tvUnread;
	public MessageTypeListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// The last argument 0 means no observable fields are registered, which is why
		// onFieldChange returns false for every call.
		super(bindingComponent, root, 0);
		// 5 is the slot count: the root plus the four views found by id.
		Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
		this.ivArrowRight = (android.widget.ImageView) bindings[3];
		this.ivMessage = (android.widget.ImageView) bindings[1];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Clears the layout tag that bind() checked, now that the root has been matched.
		this.rootLayout.setTag(null);
		this.tvName = (android.widget.TextView) bindings[2];
		this.tvUnread = (android.widget.TextView) bindings[4];
		// Stores this binding on the root view, so the library can find it again from the view.
		setRootTag(root);
		// Marks everything dirty, so the first executeBindings() applies the listener even if none
		// was ever set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x4 marks a full rebind, and executeBindings() treats it as covering every binding; 0x1 is the
			// click listener.
			dirtyFlags = 0x4L;
		}
		requestRebind();
}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until the first executeBindings() clears the bits, and true
			// again after any setter that sets a bit.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {  
		boolean variableSet = true;
		// 46 and 16 are property ids. A value of the wrong type fails with ClassCastException at
		// the cast, and an unknown id changes nothing and returns false.
		switch(variableId) {
			case 46 :
				setUnReadInfo((com.zaltano.acc369common.model.bean.UnReadInfo) variable);
				break;
			case 16 :
				setClickListener((android.view.View.OnClickListener) variable);
				break;
			default:
				variableSet = false;
		}
			return variableSet;
	}

	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// The value and bit are set before the rebind is requested, so the rebind sees both.
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	public android.view.View.OnClickListener getClickListener() {
		return clickListener;
	}
	/**
	 * Sets no dirty bit and schedules no rebind, and executeBindings() never reads the field, so a new value
	 * never reaches a view.
	 */
	public void setUnReadInfo(com.zaltano.acc369common.model.bean.UnReadInfo unReadInfo) {
		this.unReadInfo = unReadInfo;
	}
	public com.zaltano.acc369common.model.bean.UnReadInfo getUnReadInfo() {
		return unReadInfo;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags in one locked step, so a bit a setter sets while the views
		// are being written waits for the next rebind.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = this.clickListener;

		// 0x5 is the listener bit 0x1 plus the full bit 0x4. After invalidateAll() the flags are
		// 0x4, and 0x4 & 0x5 = 0x4, so the listener is applied; a null listener removes any
		// earlier one.
		if ((dirtyFlags & 0x5L) != 0) {
			this.rootLayout.setOnClickListener(clickListener);
		}
	}
    public static MessageTypeListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MessageTypeListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a parent lets the row take layout params from root, and attachToRoot
        // decides whether it is added to it.
        return (MessageTypeListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_message_type_list_item, root, attachToRoot, bindingComponent);
    }
    public static MessageTypeListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageTypeListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets no layout params from a container, then passes
        // it through bind() for the tag check.
        return bind(inflater.inflate(R.layout.adapter_message_type_list_item, null, false), bindingComponent);
	}
	public static MessageTypeListItemBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static MessageTypeListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view with no tag or another layout's tag fails here, and the message shows the tag
		// found, for example "null".
		if (!"layout/adapter_message_type_list_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new MessageTypeListItemBinding(bindingComponent, view);
	}
}
