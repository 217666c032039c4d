/*
 * Binds one reply in a discussion. The replier's nickname, formatted reply time and content go to
 * text views. The media container shows only when the reply has multimedia. The delete icon
 * depends on comparing the current user id with the reply's author and on the discussion's state.
 * Four setters own bits 0x1 (discussion), 0x2 (reply), 0x4 (user id) and 0x8 (listener), and
 * invalidateAll() sets 0x40. The change callbacks add 0x10 and 0x20 for single-property updates.
 * The discussion is registered as an observed field in slot 0, so its changes come back through
 * onFieldChange without a setter call.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zaltano.acc369school.R;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;

public class ReplyListItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// No view is found by id; all seven slots come from views the layout marks for binding.
		sViewsWithIds = null;
	}
	private com.zaltano.acc369common.model.bean.DiscussReplyInfo replyInfo;
	private android.view.View.OnClickListener clickListener;
	/**
	 * Defaults to 0. Because a null replyInfo is compared as 0 in executeBindings(), an unset user
	 * id and a null reply count as a match.
	 */
	private long currentUserId;
	public final android.widget.ImageView ivAvatar;
	public final android.widget.ImageView ivDelete;
	private long dirtyFlags = -1;
	public final android.widget.LinearLayout layoutUser;
	private final android.widget.LinearLayout layoutMedia;
	private final android.widget.TextView tvReplyUserName;
	private final android.widget.TextView tvReplyTime;
	private final android.widget.TextView tvContent;
	private com.zaltano.acc369common.model.bean.DiscussInfo discussInfo;
	public ReplyListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// 2 is the number of observed-field slots; setDiscussInfo registers slot 0.
		super(bindingComponent, root, 2);
		// 7 slots: layoutUser at 0, then the name, delete icon, time, content, media container and
		// avatar.
		Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.ivAvatar = (android.widget.ImageView) bindings[6];
		this.ivAvatar.setTag(null);
		this.ivDelete = (android.widget.ImageView) bindings[2];
		this.ivDelete.setTag(null);
		this.layoutUser = (android.widget.LinearLayout) bindings[0];
		this.layoutUser.setTag(null);
		this.tvReplyUserName = (android.widget.TextView) bindings[1];
		this.tvReplyUserName.setTag(null);
		this.tvReplyTime = (android.widget.TextView) bindings[3];
		this.tvReplyTime.setTag(null);
		this.tvContent = (android.widget.TextView) bindings[4];
		this.tvContent.setTag(null);
		this.layoutMedia = (android.widget.LinearLayout) bindings[5];
		this.layoutMedia.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets exactly 0x40, and each mask in executeBindings() includes 0x40, so a full
			// rebind recomputes every view.
			dirtyFlags = 0x40L;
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
		// 44, 35, 46 and 65 are property ids. A null value for id 44 throws NullPointerException
		// when unboxed to long.
		switch(variableId) {
			case 44 :
				setCurrentUserId((Long) variable);
				break;
			case 35 :
				setDiscussInfo((com.zaltano.acc369common.model.bean.DiscussInfo) variable);
				break;
			case 46 :
				setReplyInfo((com.zaltano.acc369common.model.bean.DiscussReplyInfo) variable);
				break;
			case 65 :
				setClickListener((android.view.View.OnClickListener) variable);
				break;
			default:
				variableSet = false;
		}
			return variableSet;
	}

	public void setReplyInfo(com.zaltano.acc369common.model.bean.DiscussReplyInfo replyInfo) {
		// DiscussReplyInfo is not observable, so this only offers it to setVariable, which has no
		// variable 1; onReplyInfoChanged is never fed.
		setVariable(1, replyInfo);
		this.replyInfo = replyInfo;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(46);
		super.requestRebind();
	}
	public com.zaltano.acc369common.model.bean.DiscussReplyInfo getReplyInfo() {
		return replyInfo;
	}
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}
	public android.view.View.OnClickListener getClickListener() {
		return clickListener;
	}
	public void setCurrentUserId(long currentUserId) {
		this.currentUserId = currentUserId;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(44);
		super.requestRebind();
	}
	public long getCurrentUserId() {
		return currentUserId;
	}
	public void setDiscussInfo(com.zaltano.acc369common.model.bean.DiscussInfo discussInfo) {
		// Moves observation to the new discussion and drops any earlier one, so later property
		// changes on it reach onFieldChange(0, ...).
		updateRegistration(0, discussInfo);
		this.discussInfo = discussInfo;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(35);
		super.requestRebind();
	}
	public com.zaltano.acc369common.model.bean.DiscussInfo getDiscussInfo() {
		return discussInfo;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int branch) {
		switch (localFieldId) {
			case 0 :
				return onDiscussInfoChanged((com.zaltano.acc369common.model.bean.DiscussInfo) object, branch);
			case 1 :
				return onReplyInfoChanged((com.zaltano.acc369common.model.bean.DiscussReplyInfo) object, branch);
		}
		return false;
	}
	private boolean onDiscussInfoChanged(com.zaltano.acc369common.model.bean.DiscussInfo discussInfo, int branch) {
		// Branch 0 means the whole bean changed and marks it fully dirty; branch 82 sets only
		// 0x10, which executeBindings() uses for the delete icon.
		switch (branch) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
			case 82: {
				synchronized(this) {
					dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onReplyInfoChanged(com.zaltano.acc369common.model.bean.DiscussReplyInfo replyInfo, int branch) {
		// Branch 22 sets only 0x20, which executeBindings() uses to refresh the content text alone.
		switch (branch) {
			case 0: {
				synchronized(this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
			case 22: {
				synchronized(this) {
					dirtyFlags |= 0x20L;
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
			// Copies and clears the flags under the lock, so bits set during the view writes wait
			// for the next rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		long currentUserId = this.currentUserId;
		com.zaltano.acc369common.model.bean.DiscussInfo discussInfo = this.discussInfo;
		android.view.View.OnClickListener clickListener = this.clickListener;
		com.zaltano.acc369common.model.bean.DiscussReplyInfo replyInfo = this.replyInfo;
		java.lang.String replyInfoReplyUserNickname = null;
		int layoutMediaandroidVisibility = 0;
		long replyInfoReplyTime = 0;
		java.lang.String replyInfoContent = null;
		java.lang.String replyTimeText = null;
		java.util.List<com.zaltano.acc369common.model.bean.AvatarInfo> replyInfoMultimedia = null;
		int ivDeleteandroidVisibility = 0;
		boolean isReplyUser = false;
		boolean canDelete = false;

		// 0x77 covers every data bit: 0x1, 0x2, 0x4, 0x10, 0x20 and 0x40. A listener-only change
		// (0x8) skips all value work.
		if ((dirtyFlags & 0x77L) != 0) {
			// 0x57 is discussion 0x1, reply 0x2, user id 0x4, state change 0x10 and full 0x40. Any
			// of them can change whether the delete icon shows.
			if ((dirtyFlags & 0x57L) != 0) {
				// read currentUserId == replyInfo.replyUserId
				isReplyUser = currentUserId == (replyInfo != null ? replyInfo.replyUserId : 0L);
				if ((dirtyFlags & 0x57L) != 0) {
					if (isReplyUser) {
						// 0x100 marks the own-reply branch, and it gates the discussion-state
						// check below.
						dirtyFlags |= 0x100L;
					}
					else {
						dirtyFlags |= 0x80L;
					}
				}
			}
			// 0x42 is the reply bit 0x2 plus the full bit 0x40.
			if ((dirtyFlags & 0x42L) != 0) {

					if (replyInfo != null) {
						// read replyInfo.replyUserNickname
						replyInfoReplyUserNickname = replyInfo.replyUserNickname;
						// read replyInfo.replyTime
						replyInfoReplyTime = replyInfo.replyTime;
						// read replyInfo.multimedia
						replyInfoMultimedia = replyInfo.multimedia;
					}


					// read DateUtils.formatTime(replyInfo.replyTime)
					replyTimeText = DateUtils.formatTime(replyInfoReplyTime);
					// read CollectionUtil.isEmpty(replyInfo.multimedia)
					boolean multimediaEmpty = CollectionUtil.isEmpty(replyInfoMultimedia);
				if((dirtyFlags & 0x42L) != 0) {
					if(multimediaEmpty) {
						dirtyFlags |= 0x1000L;
					}
					else {
						dirtyFlags |= 0x800L;
					}
				}


					// read CollectionUtil.isEmpty(replyInfo.multimedia) ? View.GONE : View.VISIBLE
					layoutMediaandroidVisibility = multimediaEmpty ? View.GONE : View.VISIBLE;
			}
			// 0x62 is reply 0x2, content change 0x20 and full 0x40. The content is read through
			// getContent(), not a field.
			if ((dirtyFlags & 0x62L) != 0) {

					if (replyInfo != null) {
						// read replyInfo.getContent()
						replyInfoContent = replyInfo.getContent();
					}
			}
		}
		// the delete icon shows only on the current user's own reply while the discussion's state is not "e"
		if ((dirtyFlags & 0x100L) != 0) {
			// read !"e".equals(discussInfo.getState())
			canDelete = !"e".equals(discussInfo != null ? discussInfo.getState() : null);
		}
		if ((dirtyFlags & 0x57L) != 0) {
			if (!isReplyUser) {
				canDelete = false;
			}
			if ((dirtyFlags & 0x57L) != 0) {
				if (canDelete) {
					dirtyFlags |= 0x400L;
				}
				else {
					dirtyFlags |= 0x200L;
				}
			}
			// read canDelete ? View.VISIBLE : View.GONE
			ivDeleteandroidVisibility = canDelete ? View.VISIBLE : View.GONE;
		}
		// 0x48 is the listener bit 0x8 plus the full bit 0x40. The avatar and the delete icon
		// share one listener instance; layoutUser gets none.
		if ((dirtyFlags & 0x48L) != 0) {
			this.ivAvatar.setOnClickListener(clickListener);
			this.ivDelete.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x57L) != 0) {
			this.ivDelete.setVisibility(ivDeleteandroidVisibility);
		}
		// The media container's visibility is written together with the name and time, under the
		// same reply mask.
		if ((dirtyFlags & 0x42L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyUserName, replyInfoReplyUserNickname);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyTime, replyTimeText);
			this.layoutMedia.setVisibility(layoutMediaandroidVisibility);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, replyInfoContent);
		}
	}
    public static ReplyListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReplyListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ReplyListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_reply_list, root, attachToRoot, bindingComponent);
    }
    public static ReplyListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ReplyListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind().
        return bind(inflater.inflate(R.layout.adapter_reply_list, null, false), bindingComponent);
	}
	public static ReplyListItemBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static ReplyListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view with no tag or another layout's tag throws, and the message includes the tag
		// found.
		if (!"layout/adapter_reply_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ReplyListItemBinding(bindingComponent, view);
	}
}
