/*
 * Fills a discussion list row from a DiscussInfo bean and a current user id. The row shows the
 * author's nickname, a relative creation time, the content, the state text and colour, a reply
 * count, and the visibility of the avatar and a more icon. DiscussInfo is observed through
 * updateRegistration, and each watched property notice sets its own bit, as do the three setters.
 * executeBindings snapshots and clears the bits, computes only the values whose bits are set, and
 * writes each view under the mask of bits it depends on. The click listener goes to both the
 * avatar and the container.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.acc369common.model.bean.DiscussInfo;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;

public class DiscussListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final ImageView ivAvatar;
    public final ImageView ivMore;
    public final LinearLayout container;
    private final TextView tvUserName;
    private final TextView tvTime;
    private final TextView tvContent;
    private final TextView tvState;
    private final TextView tvReplyCount;
    // variables
    private long currentUserId;
    private View.OnClickListener clickListener;
    private DiscussInfo discussInfo;

    /**
     * All bits start set; invalidateAll in the constructor replaces them with 0x40.
     */
    private long dirtyFlags = -1;

    public DiscussListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, taken by DiscussInfo at local id 0.
        super(bindingComponent, root, 1);
        // Eight tagged views fill slots 0 to 7; no view is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.ivMore = (ImageView) bindings[5];
        this.ivMore.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tvUserName = (TextView) bindings[1];
        this.tvUserName.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvContent.setTag(null);
        this.tvState = (TextView) bindings[6];
        this.tvState.setTag(null);
        this.tvReplyCount = (TextView) bindings[7];
        this.tvReplyCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so the next pass writes
                // all eight views.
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
        switch(variableId) {
            case 44 :
                // Unboxes the value, so for this id it must be a non-null Long; a null throws
                // NullPointerException.
                setCurrentUserId(((Long) variable).longValue());
                break;
            case 65 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 46 :
                setDiscussInfo((DiscussInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
        synchronized(this) {
            // Only the avatar visibility depends on this bit, through mask 0x43.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public long getCurrentUserId() {
        return this.currentUserId;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // This bit is left out of 0x7b, so a listener change alone skips all value computation
            // and only reaches the 0x44 writes.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }
    public void setDiscussInfo(DiscussInfo discussInfo) {
        // Moves the observer from the previous bean, if any, to this one so its property notices
        // reach onChangeDiscussInfo.
        updateRegistration(0, discussInfo);
        this.discussInfo = discussInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public DiscussInfo getDiscussInfo() {
        return this.discussInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscussInfo((DiscussInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscussInfo(DiscussInfo DiscussInfo, int fieldId) {
        // A notice with id 0 is handled like a new bean and sets 0x1, which refreshes everything
        // that reads discussInfo.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            // Ids 84, 83 and 76 each set one narrow bit (0x8, 0x10, 0x20), so a change to that
            // property rewrites just the view that uses it.
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other id returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long discussInfoGetCreateUserId = 0;
        long discussInfoGetCreateTime = 0;
        java.lang.String discussInfoContent = null;
        java.lang.String discussInfoCreateUserNickname = null;
        java.util.List<com.zaltano.acc369common.model.bean.AvatarInfo> discussInfoMultimedia = null;
        boolean isCreateUser = false;
        java.lang.String tvReplyCountAndroidStringReplyNumDiscussInfoGetReplySum = null;
        java.lang.String discussInfoStateDesc = null;
        boolean multimediaEmpty = false;
        int GetMultipleVisibility = 0;
        int DiscussInfoGetReplySum = 0;
        int discussInfoGetStateColor = 0;
        int ivAvatarVisibility = 0;
        java.lang.String dateUtilsGetReadableTimeDeltaDiscussInfoGetCreateTime = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long currentUserId = this.currentUserId;
        android.view.View.OnClickListener clickListener = this.clickListener;
        DiscussInfo discussInfo = this.discussInfo;


        // 0x7b is every value bit plus invalidation; the listener bit 0x4 on its own skips this
        // block.
        if ((dirtyFlags & 0x7bL) != 0) {

            if ((dirtyFlags & 0x43L) != 0) {

                if (discussInfo != null) {
                    // read discussInfo.createUserId
                    discussInfoGetCreateUserId = discussInfo.createUserId;
                }

                // With no discussInfo, createUserId stays 0, so the avatar shows only when
                // currentUserId is also 0.
                isCreateUser = (currentUserId) == (discussInfoGetCreateUserId);
                if((dirtyFlags & 0x43L) != 0) {
                    if(isCreateUser) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // shown only to the user who created the discussion
                ivAvatarVisibility = ((isCreateUser) ? (View.VISIBLE) : (View.GONE));
            }

            // Example: setDiscussInfo leaves 0x1, which passes 0x43, 0x41, 0x51, 0x49 and 0x61, so
            // every value is recomputed from the new bean.
            if ((dirtyFlags & 0x41L) != 0) {

                if (discussInfo != null) {
                    // read discussInfo.createUserNickname
                    discussInfoCreateUserNickname = discussInfo.createUserNickname;
                    // read discussInfo.createTime
                    discussInfoGetCreateTime = discussInfo.createTime;
                    // read discussInfo.content
                    discussInfoContent = discussInfo.content;
                    // read discussInfo.multimedia
                    discussInfoMultimedia = discussInfo.multimedia;
                }

                // With no bean, 0 is passed as the creation time.
                dateUtilsGetReadableTimeDeltaDiscussInfoGetCreateTime = DateUtils.getReadableTimeDelta(discussInfoGetCreateTime);

                multimediaEmpty = CollectionUtil.isEmpty(discussInfoMultimedia);

                if((dirtyFlags & 0x41L) != 0) {
                    if(multimediaEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // The more icon is shown only when isEmpty reports the multimedia list as not
                // empty.
                GetMultipleVisibility = ((multimediaEmpty) ? (View.GONE) : (View.VISIBLE));
            }

            // A notice that sets only 0x10 enters here but skips the 0x41 and 0x49 blocks, so only
            // the text colour is read again.
            if ((dirtyFlags & 0x51L) != 0) {

                if (discussInfo != null) {
                    // read discussInfo.getStateColor()
                    discussInfoGetStateColor = discussInfo.getStateColor();
                }
            }

            if ((dirtyFlags & 0x49L) != 0) {

                if (discussInfo != null) {
                    // read discussInfo.stateDesc
                    discussInfoStateDesc = discussInfo.getStateDesc();
                }
            }

            // Appends the count to the reply_num string. A count of 5 gives that string followed
            // by "5", and with no bean the suffix is "0".
            if ((dirtyFlags & 0x61L) != 0) {

                if (discussInfo != null) {
                    // read discussInfo.replySum
                    DiscussInfoGetReplySum = discussInfo.getReplySum();
                }

                // read (tvReplyCount.getResources().getString(R.string.reply_num)) + (discussInfo.getReplySum())
                tvReplyCountAndroidStringReplyNumDiscussInfoGetReplySum = this.tvReplyCount.getResources().getString(R.string.reply_num) + (DiscussInfoGetReplySum);
            }
        }
        // The same listener is set on both views; the handler receives whichever of the two views
        // was clicked.
        if ((dirtyFlags & 0x44L) != 0) {
            this.ivAvatar.setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.ivAvatar.setVisibility(ivAvatarVisibility);
        }
        // Nickname, time, content and the more icon share one mask because all four are computed
        // in the 0x41 block.
        if ((dirtyFlags & 0x41L) != 0) {
            this.ivMore.setVisibility(GetMultipleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, discussInfoCreateUserNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dateUtilsGetReadableTimeDeltaDiscussInfoGetCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, discussInfoContent);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, discussInfoStateDesc);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // setTextColor takes this int as a colour value, not as a resource id.
            this.tvState.setTextColor(discussInfoGetStateColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCount, tvReplyCountAndroidStringReplyNumDiscussInfoGetReplySum);
        }
    }
    /* flag mapping
        flag 0 (0x1L): discussInfo
        flag 1 (0x2L): currentUserId
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): discussInfo.stateDesc
        flag 4 (0x10L): discussInfo.getStateColor()
        flag 5 (0x20L): discussInfo.getReplySum()
        flag 6 (0x40L): null
        flag 7 (0x80L): currentUserId != discussInfo.createUserId
        flag 8 (0x100L): currentUserId == discussInfo.createUserId
        flag 9 (0x200L): discussInfo.multimedia not empty
        flag 10 (0x400L): discussInfo.multimedia empty
    flag mapping end*/
    public static DiscussListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DiscussListBinding>inflate(inflater, com.zaltano.acc369school.R.layout.adapter_discuss_list, root, attachToRoot, bindingComponent);
    }
    public static DiscussListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussListBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind so the tag check applies.
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_discuss_list, null, false), bindingComponent);
    }
    public static DiscussListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DiscussListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout throws, with its tag in the message.
        if (!"layout/adapter_discuss_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscussListBinding(bindingComponent, view);
    }
}
