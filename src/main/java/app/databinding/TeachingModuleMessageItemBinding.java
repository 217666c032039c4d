/*
 * Fills one message row of the view_teaching_module_message_item layout from a MessageInfo: its
 * text, its createTime formatted two ways, and a status icon shown according to its state.
 * setMessageInfo stores the object, sets bit 0x1, announces property 46 and requests a rebind,
 * while invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the fields once,
 * derives all four values and writes them to the views. A null MessageInfo is allowed: the locals
 * keep their defaults, so the texts get null and the formatters get a createTime of 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zaltano.acc369common.R;

public class TeachingModuleMessageItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the date-time container is found by id, at slot 5. Slots 1 to 4 hold the four views
        // that receive bound values.
        sViewsWithIds.put(R.id.rl_datetime, 5);
    }
    // views
    public final android.widget.ImageView statusIcon;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout datetimeLayout;
    public final android.widget.TextView contentText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;
    // variables
    private com.zaltano.acc369common.model.bean.MessageInfo mMessageInfo;

    public TeachingModuleMessageItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the bound views at 1 to 4 and the container at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        // The tags of the bound views and the root are cleared after mapping; the date-time
        // container keeps its own.
        this.statusIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datetimeLayout = (android.widget.RelativeLayout) bindings[5];
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new MessageInfo and 0x2 a full invalidation; the mask 0x3 in executeBindings
     * accepts either.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Id 46 carries the MessageInfo. A value of another type fails the cast, and other ids
            // return false.
            case 46 : {
                setMessageInfo((com.zaltano.acc369common.model.bean.MessageInfo) variable);
                return true;
            }
        }
        return false ;
    }

    public void setMessageInfo(com.zaltano.acc369common.model.bean.MessageInfo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized(this) {
            // Set under the lock, so the bit is not lost to a concurrent read-and-clear in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public com.zaltano.acc369common.model.bean.MessageInfo getMessageInfo() {
        return mMessageInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zaltano.acc369common.model.bean.MessageInfo messageInfo = mMessageInfo;
        java.lang.String messageInfoState = null;
        boolean messageInfoStateBoolean = false;
        java.lang.String dateTextJavaLangStringDateTextJavaLangStringMessageInfoCreateTimeYyyyMMDd = null;
        java.lang.String messageInfoText = null;
        long messageInfoCreateTime = 0;
        java.lang.String timeTextJavaLangStringTimeTextJavaLangStringMessageInfoCreateTimeDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The fields are read only when the object exists; otherwise state and text stay
                // null and createTime stays 0.
                if (messageInfo != null) {
                    // read messageInfo.state
                    messageInfoState = messageInfo.state;
                    // read messageInfo.createTime
                    messageInfoCreateTime = messageInfo.createTime;
                    // read messageInfo.text
                    messageInfoText = messageInfo.text;
                }


                // read ("u").equals(messageInfo.state)
                messageInfoStateBoolean = ("u").equals(messageInfoState);
                // read DateUtils.format(messageInfo.createTime, "yyyy-MM-dd HH:mm")
                dateTextJavaLangStringDateTextJavaLangStringMessageInfoCreateTimeYyyyMMDd = com.zaltano.framework.util.DateUtils.format(messageInfoCreateTime, "yyyy-MM-dd HH:mm");
                // read DateUtils.formatTime(messageInfo.createTime)
                timeTextJavaLangStringTimeTextJavaLangStringMessageInfoCreateTimeDate = com.zaltano.framework.util.DateUtils.formatTime(messageInfoCreateTime);
        if((dirtyFlags & 0x3L) != 0) {
            if(messageInfoStateBoolean) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE rather than GONE, so the icon keeps its space in the layout when hidden.
            this.statusIcon.setVisibility((((messageInfoStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE))));
            // The text values reach the views through TextViewBindingAdapter.setText; a null text
            // from a missing MessageInfo is passed in as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageInfoText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextJavaLangStringDateTextJavaLangStringMessageInfoCreateTimeYyyyMMDd);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextJavaLangStringTimeTextJavaLangStringMessageInfoCreateTimeDate);
        }
    }

    public static TeachingModuleMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingModuleMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                           android.databinding.DataBindingComponent bindingComponent) {
        return (TeachingModuleMessageItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.view_teaching_module_message_item, root, attachToRoot, bindingComponent);
    }
    public static TeachingModuleMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingModuleMessageItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.view_teaching_module_message_item, null, false), bindingComponent);
    }
    public static TeachingModuleMessageItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TeachingModuleMessageItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag unless the root is tagged
        // "layout/view_teaching_module_message_item_0".
        if (!"layout/view_teaching_module_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeachingModuleMessageItemBinding(bindingComponent, view);
    }
}
