/*
 * Binds a Q&A question row. The question's author, formatted creation time, content and reply
 * count go to four text views, one listener goes to both the row and the action icon, and a
 * boolean decides whether the action icon is shown. Three setters own bits 0x1 (question), 0x2
 * (listener) and 0x4 (visibility). invalidateAll() sets 0x8, and every check in executeBindings()
 * includes 0x8. Values are read into locals first, and views are written afterwards, each group
 * only when its own bit or the full bit is set.
 */
package app.databinding2;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;

public class QaQuestionListItemBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Only iv_image is found by id, in slot 6; the other six slots are views the layout marks
		// for binding.
		sViewsWithIds.put(R.id.iv_image, 6);
	}
	public final android.widget.ImageView ivAction;
	private long dirtyFlags = -1;
	private com.zaltano.acc369common.model.bean.QaQuestionInfo qaQuestionInfo;
	public final android.widget.ImageView ivImage;
	private android.view.View.OnClickListener clickListener;
	public final android.widget.LinearLayout layoutQuestion;
	private final android.widget.TextView tvAuthor;
	private final android.widget.TextView tvTime;
	private final android.widget.TextView tvContent;
	public final android.widget.TextView tvReplyCount;
	/**
	 * Defaults to false, so after the first full rebind the action icon is GONE until
	 * setVisible(true) is called.
	 */
	private boolean visible;
	public QaQuestionListItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 0);
		// 7 slots: the root, the five bound views and ivImage.
		Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.ivAction = (android.widget.ImageView) bindings[2];
		this.ivAction.setTag(null);
		this.ivImage = (android.widget.ImageView) bindings[6];
		this.layoutQuestion = (android.widget.LinearLayout) bindings[0];
		this.layoutQuestion.setTag(null);
		this.tvAuthor = (android.widget.TextView) bindings[1];
		this.tvAuthor.setTag(null);
		this.tvTime = (android.widget.TextView) bindings[3];
		this.tvTime.setTag(null);
		this.tvContent = (android.widget.TextView) bindings[4];
		this.tvContent.setTag(null);
		this.tvReplyCount = (android.widget.TextView) bindings[5];
		this.tvReplyCount.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets exactly 0x8, which covers all three setter bits in executeBindings().
			dirtyFlags = 0x8L;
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
		// 73, 16 and 51 are property ids; an unknown id returns false and changes nothing.
		switch(variableId) {
			case 73 :
				setQaQuestionInfo((com.zaltano.acc369common.model.bean.QaQuestionInfo) variable);
				break;
			case 16 :
				setClickListener((android.view.View.OnClickListener) variable);
				break;
			case 51 :
				// The cast and unboxing mean a null value throws NullPointerException here, and a
				// non-Boolean throws ClassCastException.
				setVisible((Boolean) variable);
				break;
			default:
				variableSet = false;
		}
			return variableSet;
	}

	public void setQaQuestionInfo(com.zaltano.acc369common.model.bean.QaQuestionInfo qaQuestionInfo) {
		this.qaQuestionInfo = qaQuestionInfo;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(73);
		super.requestRebind();
	}
	public com.zaltano.acc369common.model.bean.QaQuestionInfo getQaQuestionInfo() {
		return qaQuestionInfo;
	}
	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	public android.view.View.OnClickListener getClickListener() {
		return clickListener;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}
	public boolean getVisible() {
		return visible;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copies and clears the flags in one locked step, so a setter call during the view
			// writes is kept for the next rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// These defaults stand in for every question field when qaQuestionInfo is null.
		long qaQuestionInfoCreateTime = 0;
		java.lang.String qaQuestionInfoContent = null;
		com.zaltano.acc369common.model.bean.QaQuestionInfo qaQuestionInfo = this.qaQuestionInfo;
		android.view.View.OnClickListener clickListener = this.clickListener;
		java.lang.String qaQuestionInfoCreateUserNickname = null;
		boolean visible = this.visible;
		int qaQuestionInfoAnswerSum = 0;
		java.lang.String replyNum = null;
		java.lang.String createTimeText = null;
		int ivActionandroidVisibility = 0;
		// 0x9 is the question bit 0x1 plus the full bit 0x8.
		if ((dirtyFlags & 0x9L) != 0) {

				if (qaQuestionInfo != null) {
					// read qaQuestionInfo.createTime
					qaQuestionInfoCreateTime = qaQuestionInfo.createTime;
					// read qaQuestionInfo.content
					qaQuestionInfoContent = qaQuestionInfo.content;
					// read qaQuestionInfo.createUserNickname
					qaQuestionInfoCreateUserNickname = qaQuestionInfo.createUserNickname;
					// read qaQuestionInfo.answerSum
					qaQuestionInfoAnswerSum = qaQuestionInfo.answerSum;
				}


				// read DateUtils.formatTime(qaQuestionInfo.createTime)
				createTimeText = DateUtils.formatTime(qaQuestionInfoCreateTime);
				// read @string/reply_num + qaQuestionInfo.answerSum
				replyNum = this.tvReplyCount.getResources().getString(com.zaltano.acc369common.R.string.reply_num) + qaQuestionInfoAnswerSum;
		}
		// 0xc is the visibility bit 0x4 plus the full bit 0x8.
		if ((dirtyFlags & 0xcL) != 0) {

				if ((dirtyFlags & 0xcL) != 0) {

						dirtyFlags |= visible ? 0x20L : 0x10L;
				}


				// read visible ? View.VISIBLE : View.GONE
				ivActionandroidVisibility = visible ? View.VISIBLE : View.GONE;
		}
		// 0xa is the listener bit 0x2 plus the full bit 0x8. The same listener instance goes to
		// both the icon and the whole row.
		if ((dirtyFlags & 0xaL) != 0) {
			this.ivAction.setOnClickListener(clickListener);
			this.layoutQuestion.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			this.ivAction.setVisibility(ivActionandroidVisibility);
		}
		// The text views are written last, after the listeners and the visibility.
		if ((dirtyFlags & 0x9L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthor, qaQuestionInfoCreateUserNickname);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, createTimeText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, qaQuestionInfoContent);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, replyNum);
		}
	}
    public static QaQuestionListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QaQuestionListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (QaQuestionListItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_qa_question_list_item, root, attachToRoot, bindingComponent);
    }
    public static QaQuestionListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QaQuestionListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind().
        return bind(inflater.inflate(R.layout.adapter_qa_question_list_item, null, false), bindingComponent);
	}
	public static QaQuestionListItemBinding bind(android.view.View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	public static QaQuestionListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// A view with no tag or another layout's tag throws, and the message includes the tag
		// found.
		if (!"layout/adapter_qa_question_list_item_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new QaQuestionListItemBinding(bindingComponent, view);
	}
}
