/*
 * Binds a discussion header layout to a DiscussInfo model and a click listener, filling the
 * nickname, formatted time, content, reply count and subject views and wiring clicks on the avatar
 * and content area. The two setters and observed model field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then copies and clears those bits under the lock and
 * recomputes only the values whose bits are set. Bit 0x1 stands for the model, 0x2 for the
 * listener, 0x4 and 0x8 for two observed model fields, and 0x10 for the full refresh set by
 * invalidateAll.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.framework.util.DateUtils;

public class DiscussDetailHeadBinding extends ViewDataBinding {

	private static final IncludedLayouts sIncludes = null;
	/**
	 * With no id table, each view is found through its binding tag in the layout, and the
	 * constructor clears each tag with setTag(null) once the view is captured.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	public final ImageView avatarView;
	public final LinearLayout contentLayout;
  private final LinearLayout rootLayout;
	/** 昵称 */
	private final TextView nameView;
	/** 提问时间 */
	private final TextView dateView;
	/** 提问内容 */
	private final TextView contentView;
	/** 回复量 */
	private final TextView replyNumView;
	/** 相关课程 */
	public final TextView subjectView;
	// variables
    private  View.OnClickListener clickHandler;
    private  DiscussInfo discussInfo;
	// runtime
	private long mDirtyFlags = -1L;

	public DiscussDetailHeadBinding(DataBindingComponent bindingComponent, View root) {
		// The 1 reserves one observable slot, which updateRegistration(0, ...) in setDiscussInfo
		// uses for the model.
		super(bindingComponent, root, 1);
		// Eight slots are mapped; slot 0 is the root layout and slots 1 to 7 are the child views.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes,
				sViewsWithIds);
		this.avatarView = (ImageView) bindings[4];
		this.avatarView.setTag(null);
		this.contentLayout = (LinearLayout) bindings[6];
		this.contentLayout.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameView = (TextView) bindings[1];
		this.nameView.setTag(null);
		this.dateView = (TextView) bindings[2];
		this.dateView.setTag(null);
		this.contentView = (TextView) bindings[3];
		this.contentView.setTag(null);
		this.replyNumView = (TextView) bindings[5];
		this.replyNumView.setTag(null);
		this.subjectView = (TextView) bindings[7];
		this.subjectView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x15, 0x19, 0x1b),
			// so a full invalidation rewrites every bound view.
			mDirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		switch(variableId) {
			// These ids match the ones passed to notifyPropertyChanged below; any other id returns
			// false, meaning the variable was not taken.
			case 65 :
				setClickHandler((View.OnClickListener) variable);
				break;
			case 46 :
				setDiscussInfo((DiscussInfo) variable);
				break;
			default :
				variableSet = false;
		}
		return variableSet;
	}

	public void setClickHandler(View.OnClickListener clickHandler) {
		this.clickHandler = clickHandler;
		synchronized(this) {
			// Bit 0x2 only falls inside masks 0x12 and 0x1b, so a new listener refreshes just the
			// avatar listener and the content-layout click.
			mDirtyFlags |= 0x2;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	public  View.OnClickListener getClickHandler() {
		return clickHandler;
	}

	public void setDiscussInfo(DiscussInfo discussInfo) {
		// Registering before the assignment moves observation to the new model, so its later field
		// changes reach onFieldChange with localFieldId 0.
		updateRegistration(0, discussInfo);
		this.discussInfo = discussInfo;
		synchronized(this) {
			mDirtyFlags |= 0x1;
		}
		notifyPropertyChanged(46);
		super.requestRebind();
	}

	public   DiscussInfo getDiscussInfo() {
		return discussInfo;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeDiscussInfo((DiscussInfo) object, fieldId);
		}
		return false;
	}
	/**
	 * Field id 0 signals a change to the whole object and reuses the model bit 0x1; ids 76 and 87
	 * set 0x4 and 0x8. Returning true makes the base class request a rebind, while any other id is
	 * ignored.
	 */
	private boolean onChangeDiscussInfo(DiscussInfo object, int fieldId) {
		switch (fieldId) {

			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1;
				}
				return true;
			}

			case 76: {
				synchronized(this) {
					mDirtyFlags |= 0x4;
				}
				return true;
			}

			case 87: {
				synchronized(this) {
					mDirtyFlags |= 0x8;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and zeroing the flags inside the lock means a change that arrives while binding
		// runs sets fresh bits and causes another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String discussInfoCreateUserNickname = null;
		String discussInfoSubjectDesc = null;
		long discussInfoCreateTime = 0L;
		String discussInfoContent = null;
		View.OnClickListener clickHandler = this.clickHandler;
		DiscussInfo discussInfo = this.discussInfo;
		String createTimeText;
		boolean subjectDescNotEmpty;
		boolean subjectDescEmpty;
		String replyNumText;

		// Example: after only setClickHandler, dirtyFlags is 0x2. The 0x11 and 0x15 branches are
		// skipped, but 0x1b matches, so the subject is re-read to decide the content-layout click,
		// and only avatarView and contentLayout are written.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x11L) != 0) {
				if (discussInfo != null) {
					discussInfoCreateUserNickname = discussInfo.createUserNickname;
					discussInfoCreateTime = discussInfo.createTime;
					discussInfoContent = discussInfo.content;
				}
				// With a null model, createTime stays 0L and formatTime is still called with 0.
				createTimeText = DateUtils.formatTime(discussInfoCreateTime);
			} else {
				discussInfoContent = null;
				createTimeText = null;
				discussInfoCreateUserNickname = null;
			}
			if ((dirtyFlags & 0x1bL) != 0) {
				if (discussInfo != null) {
					discussInfoSubjectDesc = discussInfo.getSubjectDesc();
				} else {
					discussInfoSubjectDesc = null;
				}
				subjectDescEmpty = TextUtils.isEmpty(discussInfoSubjectDesc);
				if ((dirtyFlags & 0x19L) != 0) {
					if (subjectDescEmpty) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}
				subjectDescNotEmpty = !subjectDescEmpty;
			} else {
				subjectDescNotEmpty = false;
				subjectDescEmpty = false;
			}
			if ((dirtyFlags & 0x15L) != 0) {
				// Example: replySum 3 gives the reply_num string with "3" appended, and a null
				// model gives the same string with "0".
				int replySum = discussInfo != null ? discussInfo.getReplySum() : 0;
				replyNumText = replyNumView.getResources().getString(R.string.reply_num) + replySum;
			} else {
				replyNumText = null;
			}
		} else {
			discussInfoContent = null;
			createTimeText = null;
			discussInfoCreateUserNickname = null;
			discussInfoSubjectDesc = null;
			subjectDescNotEmpty = false;
			subjectDescEmpty = false;
			replyNumText = null;
		}
		// The placeholder only replaces the text written to subjectView; subjectDescNotEmpty was
		// already computed from the original value, so an empty subject still passes false to the
		// content click.
		if ((dirtyFlags & 0x19L) != 0) {
			// an empty subject falls back to the placeholder text
			if (subjectDescEmpty) {
				discussInfoSubjectDesc = subjectView.getResources().getString(R.string.text_null);
			}
		} else {
			discussInfoSubjectDesc = null;
		}
		if ((dirtyFlags & 0x12L) != 0) {
			this.avatarView.setOnClickListener(clickHandler);
		}
		if ((dirtyFlags & 0x1bL) != 0) {
			// The adapter gets the listener together with a flag that is true only when the
			// subject description is non-empty.
			adapters.ViewBindingAdapter.setOnClick(this.contentLayout, clickHandler, subjectDescNotEmpty);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, discussInfoCreateUserNickname);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, createTimeText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, discussInfoContent);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.replyNumView, replyNumText);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subjectView, discussInfoSubjectDesc);
		}
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static DiscussDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the view hierarchy represented by this Binding into the given
	 * <code>root</code>. Any unbound views in the root will not be modified.
	 */
	public static DiscussDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
		return (DiscussDetailHeadBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_discuss_detail_head, root, attachToRoot, component);
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static DiscussDetailHeadBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Inflates the <code>View</code> hierarchy represented by this Binding. The
	 * view is not attached to a parent and does not have a tag.
	 */
	public static DiscussDetailHeadBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
		return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_discuss_detail_head, null, false), component);
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static DiscussDetailHeadBinding bind(View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Binds the given <code>View</code> to this Binding. The root must be a
	 * <code>View</code> whose tag indicates it is the <code>&lt;layout&gt;</code>
	 * of this binding.
	 */
	public static DiscussDetailHeadBinding bind(View view, DataBindingComponent component) {
		// Both bind overloads and inflate(inflater, component) pass through this check, which
		// throws RuntimeException unless the root view carries this layout's tag.
		if (!"layout/view_discuss_detail_head_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DiscussDetailHeadBinding(component, view);
	}
}
