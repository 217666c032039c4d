/*
 * Binds one answer row: an answer object, a click listener and a picture flag drive the text,
 * visibility and click handlers of the row's views. Each setter stores its value, sets its own bit
 * in mDirtyFlags under the object's lock and requests a rebind. executeBindings later snapshots
 * and clears those bits and updates only the views whose inputs changed. Bits are 1 for the
 * listener, 2 for the answer, 4 for the picture flag and 8 for a full invalidation, so each group
 * check tests its own bit together with 8.
 */
package app.databinding;

import adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.QaAnswerInfo;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.DateUtils;

public class QaAnswerListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private android.view.View.OnClickListener clickListener;
    private QaAnswerInfo answer;

    public final CheckBox lookPictureBox;
    public final ImageView voiceIcon;
    public final ImageView pictureImage;
    public final ImageView readStateIcon;
    public final ImageView voiceImage;
    public final LinearLayout answerLayout;
    public final LinearLayout pictureLayout;
    private final LinearLayout contentLayout;
    private final TextView nicknameText;
    private final TextView timeText;
    private final TextView contentText;


    public final RelativeLayout voiceLayout;
    public final TextView voiceDurationText;
    /**
     * -1 sets every bit so the first pass refreshes everything; invalidateAll narrows this to 8,
     * the full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * Defaults to false, so until it is set the picture image is hidden (GONE) on a full pass.
     */
    private boolean pictureVisible;

    public QaAnswerListItemBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Fills 13 slots: 8 to 12 come from sViewsWithIds, the rest from the layout's binding
        // tags, which are cleared below once read.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.lookPictureBox = (CheckBox)bindings[12];
        this.voiceIcon = (ImageView)bindings[7];
        this.voiceIcon.setTag((Object)null);
        this.pictureImage = (ImageView)bindings[2];
        this.pictureImage.setTag((Object)null);
        this.readStateIcon = (ImageView)bindings[11];
        this.voiceImage = (ImageView)bindings[9];
        this.answerLayout = (LinearLayout)bindings[6];
        this.answerLayout.setTag((Object)null);
        this.pictureLayout = (LinearLayout)bindings[5];
        this.pictureLayout.setTag((Object)null);
        this.contentLayout = (LinearLayout)bindings[0];
        this.contentLayout.setTag((Object)null);
        this.nicknameText = (TextView)bindings[1];
        this.nicknameText.setTag((Object)null);
        this.timeText = (TextView)bindings[3];
        this.timeText.setTag((Object)null);
        this.contentText = (TextView)bindings[4];
        this.contentText.setTag((Object)null);
        this.voiceLayout = (RelativeLayout)bindings[8];
        this.voiceDurationText = (TextView)bindings[10];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16, 51 and 72 route to the listener, picture-flag and answer setters; false for any
        // other id tells the caller this layout has no such variable. A null or non-Boolean value
        // for 51 throws when it is cast or unboxed.
        switch(variableId) {
            case 16:
                this.setClickListener((android.view.View.OnClickListener)variable);
                return true;
            case 51:
                this.setPictureVisible(((Boolean)variable).booleanValue());
                return true;
            case 72:
                this.setAnswer((QaAnswerInfo)variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 1 makes the next pass attach this listener to voiceIcon, pictureImage and
        // pictureLayout.
        this.clickListener = clickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public void setAnswer(QaAnswerInfo answer) {
        this.answer = answer;
        synchronized(this) {
            // Bit 2 refreshes the nickname, time and content texts and both visibilities derived
            // from the answer.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    public QaAnswerInfo getAnswer() {
        return this.answer;
    }

    public void setPictureVisible(boolean pictureVisible) {
        this.pictureVisible = pictureVisible;
        synchronized(this) {
            // Bit 4 reruns only the pictureImage visibility.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    public boolean getPictureVisible() {
        return this.pictureVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter called during this pass sets a bit in
            // the field for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String answerAnswerUserNickname = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        QaAnswerInfo answer = this.answer;
        String answerLargeUrl = null;
        String answerContent = null;
        long answerAnswerTime = 0L;
        boolean pictureVisible = this.pictureVisible;
        int answerLargeUrlString = 0;
        int answerContentString = 0;
        int answerVisibility = 0;
        int contentVisibility = 0;
        String answerTimeText = null;
        // Runs for bit 2 or 8. With a null answer all four values keep their defaults, so the URL
        // and content count as empty and the time is formatted from 0.
        if((dirtyFlags & 10L) != 0L) {
            if(answer != null) {
                answerAnswerUserNickname = answer.answerUserNickname;
                answerLargeUrl = answer.getLargeUrl();
                answerContent = answer.content;
                answerAnswerTime = answer.answerTime;
            }

            // 1 means empty. Example: an empty largeUrl with content "ok" gives 1 and 0, so
            // answerLayout becomes GONE (8) and contentText stays VISIBLE (0).
            answerLargeUrlString = TextUtils.isEmpty(answerLargeUrl)?1:0;
            answerContentString = TextUtils.isEmpty(answerContent)?1:0;
            answerTimeText = DateUtils.formatDate(answerAnswerTime);
            if((dirtyFlags & 10L) != 0L) {
                if(answerLargeUrlString != 0) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            if((dirtyFlags & 10L) != 0L) {
                if(answerContentString != 0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            contentVisibility = answerContentString != 0?8:0;
            answerVisibility = answerLargeUrlString != 0?8:0;
        }

        int pictureVisibility = 0;
        if((dirtyFlags & 12L) != 0L) {
            if((dirtyFlags & 12L) != 0L) {
                if(pictureVisible) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // VISIBLE (0) when the flag is true, otherwise GONE (8); runs for bit 4 or 8.
            pictureVisibility = pictureVisible?0:8;
        }

        // 9 is listener bit 1 plus full bit 8; the same listener instance handles clicks on all
        // three views.
        if((dirtyFlags & 9L) != 0L) {
            this.voiceIcon.setOnClickListener(clickListener);
            this.pictureImage.setOnClickListener(clickListener);
            this.pictureLayout.setOnClickListener(clickListener);
        }

        if((dirtyFlags & 12L) != 0L) {
            this.pictureImage.setVisibility(pictureVisibility);
        }

        // Texts go through TextViewBindingAdapter, so a null nickname or content from a missing
        // answer is passed to it as is.
        if((dirtyFlags & 10L) != 0L) {
            this.answerLayout.setVisibility(answerVisibility);
            TextViewBindingAdapter.setText(this.nicknameText, answerAnswerUserNickname);
            TextViewBindingAdapter.setText(this.timeText, answerTimeText);
            TextViewBindingAdapter.setText(this.contentText, answerContent);
            this.contentText.setVisibility(contentVisibility);
        }

    }

    public static QaAnswerListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QaAnswerListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (QaAnswerListItemBinding)DataBindingUtil.inflate(inflater, R.layout.common_adapter_qa_answer_list_item, root, attachToRoot, bindingComponent);
    }

    public static QaAnswerListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QaAnswerListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.common_adapter_qa_answer_list_item, (ViewGroup)null, false), bindingComponent);
    }

    public static QaAnswerListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QaAnswerListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here, with its tag in the message.
        if(!"layout/common_adapter_qa_answer_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new QaAnswerListItemBinding(bindingComponent, view);
        }
    }


    static {
        sIncludes = null;
        // Maps view ids to the slots the constructor reads, rl_voice at 8 through cb_look_picture
        // at 12; three ids come from the common module's R and two from this module's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_voice, 8);
        sViewsWithIds.put(R.id.iv_voice, 9);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.tv_voice_duration, 10);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.iv_read_state, 11);
        sViewsWithIds.put(com.zaltano.acc369common.R.id.cb_look_picture, 12);
    }
}
