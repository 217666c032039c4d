/*
 * Binds one swipeable message row to a MessageInfo and a shared click listener. setMessage() and
 * setClickListener() each store their value, set a dirty bit (0x2 for the message, 0x1 for the
 * listener) and request a rebind, while invalidateAll() sets 0x4. executeBindings() turns the
 * message into body text, a time string from DateUtils, a sender text taken from the "subjectName"
 * extra, and an unread icon shown when the state is "u". The listener goes on the row container
 * and the delete and mark views. The right-hand container is mapped by id and carries no
 * expression.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.universalvideoview.R;
import com.zaltano.acc369common.model.bean.MessageInfo;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.view.customview.MySwipeLayout;

import java.util.Map;

public class AdapterMessageListItemBinding extends ViewDataBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
                sViewsWithIds = new SparseIntArray();
                // ll_right has no expression; it is found by id at slot 8, which is why the
                // constructor does not clear its tag.
                sViewsWithIds.put(R.id.ll_right, 8);
        }
        // views
        public final ImageView statusIcon;
        public final LinearLayout itemContainer;
        public final LinearLayout rightContainer;
        public final MySwipeLayout swipeLayout;
        public final TextView messageView;
        public final TextView timeView;
        public final TextView deleteView;
        public final TextView markView;
        public final TextView senderView;
        // variables
        private View.OnClickListener clickListener;
        private MessageInfo message;

        private long mDirtyFlags = -1L;

        public AdapterMessageListItemBinding(DataBindingComponent bindingComponent, View root) {
            // No observed fields: the MessageInfo is read once per pass, so later changes to the
            // same object show only after setMessage() or invalidateAll().
            super(bindingComponent, root, 0);
            final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
            this.statusIcon = (ImageView) bindings[4];
            this.statusIcon.setTag(null);
            this.itemContainer = (LinearLayout) bindings[3];
            this.itemContainer.setTag(null);
            this.rightContainer = (LinearLayout) bindings[8];
            this.swipeLayout = (MySwipeLayout) bindings[0];
            this.swipeLayout.setTag(null);
            this.messageView = (TextView) bindings[5];
            this.messageView.setTag(null);
            this.timeView = (TextView) bindings[6];
            this.timeView.setTag(null);
            this.deleteView = (TextView) bindings[2];
            this.deleteView.setTag(null);
            this.markView = (TextView) bindings[1];
            this.markView.setTag(null);
            this.senderView = (TextView) bindings[7];
            this.senderView.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 4 falls in both masks, 0x6 and 0x5, so the first pass fills every bound view
                    // and attaches the listener.
                    mDirtyFlags = 4L;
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
        public boolean setVariable(int variableId, Object variable)  {
                boolean variableSet = true;
                switch(variableId) {
                    // Id 65 is the listener and id 46 the message; a value of the wrong type
                    // throws ClassCastException, and any other id returns false.
                    case 65 :
                        setClickListener((View.OnClickListener) variable);
                        break;
                    case 46 :
                        setMessage((MessageInfo) variable);
                        break;
                    default :
                        variableSet = false;
                }
                    return variableSet;
            }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Notifies callbacks for property id 65, then schedules the rebind.
            notifyPropertyChanged(65);
            super.requestRebind();
        }
        public View.OnClickListener getClickListener() {
            return clickListener;
        }
        public void setMessage(MessageInfo message) {
            this.message = message;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            // Notifies callbacks for property id 46, then schedules the rebind.
            notifyPropertyChanged(46);
            super.requestRebind();
        }
        public MessageInfo getMessage() {
            return message;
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
                mDirtyFlags = 0;
            }
            android.view.View.OnClickListener clickListener = this.clickListener;
            java.lang.String messageText = null;
            java.lang.String messageStatus = null;
            com.zaltano.acc369common.model.bean.MessageInfo message = this.message;
            // Holds the visibility for the unread icon; it is assigned and used only inside the
            // 0x6 checks.
            int isNOTREADStatusIconVISIBLEStatusIconINVISIBLE = 0;
            long messageCreateTime = 0;
            java.lang.String messageCreateTimeFormatted = null;
            java.lang.Object messageExtraParamssubjectName = null;
            Map messageExtraParams = null;

            if ((dirtyFlags & 0x6L) != 0) {

                    // A null message leaves the text, state and extras null and createTime 0, so
                    // the row shows no unread icon and a time formatted from 0.
                    if (message != null) {
                        // read message.text
                        messageText = message.text;
                        // read message.state
                        messageStatus = message.state;
                        // read message.createTime
                        messageCreateTime = message.createTime;
                        // read message.extraParams
                        messageExtraParams = message.extraParams;
                    }

                    // read "u".equals(message.state)
                    boolean isNOTREAD = false;
                    // Calling equals on the literal keeps a null state from throwing; null or any
                    // state other than "u" counts as read.
                    isNOTREAD = "u".equals(messageStatus);
                    // read DateUtils.formatDate(message.createTime, "MM-dd HH:mm")
                    messageCreateTimeFormatted = DateUtils.formatDate(messageCreateTime, "MM-dd HH:mm");
                    if((dirtyFlags & 0x6L) != 0) {
                        if(isNOTREAD) {
                                // Bits 0x10 and 0x8 only mark on the local copy which branch was
                                // taken; mDirtyFlags is not changed and nothing later reads them.
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                        // read "u".equals(message.state) ? View.VISIBLE : View.INVISIBLE
                        isNOTREADStatusIconVISIBLEStatusIconINVISIBLE = ((isNOTREAD) ? (View.VISIBLE) : (View.INVISIBLE));

                    // Example: extraParams holding "subjectName" mapped to "Math" gives "Math" for
                    // the sender view; a missing map or key leaves null.
                    if (messageExtraParams != null) {
                        // read message.extraParams.get("subjectName")
                        messageExtraParamssubjectName = messageExtraParams.get("subjectName");
                    }
            }
            // Example: state "u" makes the icon VISIBLE; any other state, or null, makes it
            // INVISIBLE, which keeps its space in the layout.
            if ((dirtyFlags & 0x6L) != 0) {
                this.statusIcon.setVisibility(isNOTREADStatusIconVISIBLEStatusIconINVISIBLE);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, messageCreateTimeFormatted);
                // The extra is cast to CharSequence; a non-null value of any other type throws
                // ClassCastException here.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.senderView, (CharSequence) messageExtraParamssubjectName);
            }
            // Runs for bit 0x1 or 0x4, so replacing only the message leaves the listeners as they
            // are.
            if ((dirtyFlags & 0x5L) != 0) {
                // One listener serves three views, so it has to tell them apart by the View it
                // receives; a null listener removes the handlers.
                this.itemContainer.setOnClickListener(clickListener);
                this.deleteView.setOnClickListener(clickListener);
                this.markView.setOnClickListener(clickListener);
            }
        }

        public static AdapterMessageListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterMessageListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (AdapterMessageListItemBinding)DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.adapter_message_list_item, root, attachToRoot, bindingComponent);
        }
        public static AdapterMessageListItemBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterMessageListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.zaltano.acc369school.R.layout.adapter_message_list_item, null, false), bindingComponent);
        }
        public static AdapterMessageListItemBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterMessageListItemBinding bind(View view, DataBindingComponent bindingComponent) {
            // Throws RuntimeException unless the view is the root of adapter_message_list_item.
            if (!"layout/adapter_message_list_item_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterMessageListItemBinding(bindingComponent, view);
        }
}
