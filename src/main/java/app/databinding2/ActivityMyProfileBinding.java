/*
 * Binds the profile details layout to three variables: a label string, a click listener and an
 * observed UserSession. Each setter and each observed user property sets its own bit in
 * mDirtyFlags. executeBindings takes the bits, reads only the user getters those bits select and
 * derives visibilities from the user type and the detail text. It then writes each group of views
 * only when its mask matches. The same click listener goes to six rows directly and to a seventh
 * through ViewBindingAdapter.setOnClick, together with a flag saying whether the detail is empty.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapter;
import session.UserSession;
import com.zaltano.acc369school.R;

public class ActivityMyProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image view is found by id, in slot 16. The other bound views come from binding
     * tags, and the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgRemindVersion;
    public final LinearLayout layoutItem1;
    public final LinearLayout layoutItem2;
    public final LinearLayout layoutItem3;
    public final LinearLayout layoutItem4;
    public final LinearLayout layoutItem5;
    public final LinearLayout layoutItem6;
    public final LinearLayout layoutItem7;
    private String label;
    private android.view.View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    private final ImageView ivArrow;
    private final LinearLayout userTypeRow;
    private final View divider;
    private UserSession user;
    public final TextView tvNickname;

    /**
     * Bits: 0x1 new user, 0x2 label, 0x4 click listener, 0x8 user property 63, 0x10 property 80,
     * 0x20 property 60, 0x40 full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_remind_version, 16);
    }

    public final TextView tvSubtitle;

    public final TextView tvDetail;

    public final TextView tvValue;

    public final TextView tvSignature;

    public ActivityMyProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed local field, slot 0, for the user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imgRemindVersion = (ImageView) bindings[16];
        this.layoutItem1 = (LinearLayout) bindings[13];
        this.layoutItem1.setTag(null);
        this.layoutItem2 = (LinearLayout) bindings[12];
        this.layoutItem2.setTag(null);
        this.layoutItem3 = (LinearLayout) bindings[15];
        this.layoutItem3.setTag(null);
        this.layoutItem4 = (LinearLayout) bindings[1];
        this.layoutItem4.setTag(null);
        this.layoutItem5 = (LinearLayout) bindings[8];
        this.layoutItem5.setTag(null);
        this.layoutItem6 = (LinearLayout) bindings[11];
        this.layoutItem6.setTag(null);
        this.layoutItem7 = (LinearLayout) bindings[6];
        this.layoutItem7.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivArrow = (ImageView) bindings[10];
        this.ivArrow.setTag(null);
        this.userTypeRow = (LinearLayout) bindings[3];
        this.userTypeRow.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.tvSubtitle = (TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        this.tvDetail = (TextView) bindings[9];
        this.tvDetail.setTag(null);
        this.tvValue = (TextView) bindings[7];
        this.tvValue.setTag(null);
        this.tvSignature = (TextView) bindings[14];
        this.tvSignature.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is contained in every mask executeBindings tests, so it alone refreshes all
            // views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 97, 12 and 96 route to the label, listener and user setters; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 97:
                setLabel((String) variable);
                break;
            case 12:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            case 96:
                setUser((UserSession) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(String Label) {

        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();

    }

    public String getLabel() {

        return label;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();

    }

    public android.view.View.OnClickListener getClickListener() {

        return clickListener;
    }

    public void setUser(UserSession User) {
        // Moves the property listener from the previous user to this one. Property changes then
        // arrive through onFieldChange at local id 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();

    }

    public UserSession getUser() {

        return user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((UserSession) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(UserSession user, int fieldId) {
        // Maps a user property id to a narrow bit: 63 for the nickname (0x8), 80 for the value
        // (0x10), 60 for the detail (0x20). Id 0 means every property and sets 0x1, like a new
        // user. Unknown ids return false and trigger nothing.
        switch (fieldId) {
            // 0 stands for a change of every property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 63: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfPrimaryVersion = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String label = this.label;
        boolean booleanIsEmptyUOSignature = false;
        int versionViewVISIBLEViewGONE = 0;
        int userTypeTypeIsSUserT = 0;
        java.lang.String valueText = null;
        boolean userTypeTypeIsS = false;
        java.lang.String userTypeS = null;
        java.lang.String userNickName = null;
        boolean userTypeTypeIsIs = false;
        java.lang.String signatureUOSignature = null;
        UserSession user = this.user;
        int dividerVisibility = 0;

        // 0x7d is every bit except the label's 0x2, so a change to the label alone skips all user
        // reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // Account and user type are reread only for a new user or a full refresh. A null user
            // leaves userTypeS null, so both equals checks are false. Type "s" gives row VISIBLE
            // and divider VISIBLE. Type "is" gives row GONE and divider GONE. Any other value,
            // null included, gives row GONE and divider VISIBLE.
            if ((dirtyFlags & 0x41L) != 0) {

                if (user != null) {
                    // read user.getAccount()
                    stringValueOfPrimaryVersion = user.getAccount();
                    // read user.getUserType()
                    userTypeS = user.getUserType();
                }


                // read "is".equals(user.getUserType())
                userTypeTypeIsIs = "is".equals(userTypeS);
                // read "s".equals(user.getUserType())
                userTypeTypeIsS = "s".equals(userTypeS);
                if ((dirtyFlags & 0x41L) != 0) {
                    if (userTypeTypeIsIs) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (userTypeTypeIsS) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read "is".equals(user.getUserType()) ? View.GONE : View.VISIBLE
                dividerVisibility = ((userTypeTypeIsIs) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read "s".equals(user.getUserType()) ? View.VISIBLE : View.GONE
                userTypeTypeIsSUserT = ((userTypeTypeIsS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x51 is 0x40|0x10|0x1, so the value text is reread on property 80, a new user or a
            // full refresh.
            if ((dirtyFlags & 0x51L) != 0) {

                if (user != null) {
                    // read user.getValue()
                    valueText = user.getValue();
                }
            }
            // 0x49 is 0x40|0x8|0x1, so the nickname is reread on property 63, a new user or a full
            // refresh.
            if ((dirtyFlags & 0x49L) != 0) {

                if (user != null) {
                    // read user.getNickname()
                    userNickName = user.getNickname();
                }
            }
            // 0x65 also includes the listener bit 0x4, because layoutItem5's click binding needs
            // the emptiness flag. A null user gives a null detail, which TextUtils.isEmpty treats
            // as empty.
            if ((dirtyFlags & 0x65L) != 0) {

                if (user != null) {
                    // read user.getDetail()
                    signatureUOSignature = user.getDetail();
                }

                // read TextUtils.isEmpty(user.getDetail())
                booleanIsEmptyUOSignature = (TextUtils.isEmpty(signatureUOSignature));
                if ((dirtyFlags & 0x65L) != 0) {
                    if (booleanIsEmptyUOSignature) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (booleanIsEmptyUOSignature) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // The arrow is VISIBLE when the detail is empty or null and GONE when it has text.
                // A change to the listener alone (0x4) skips this, since the arrow does not depend
                // on the listener.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read TextUtils.isEmpty(user.getDetail()) ? View.VISIBLE : View.GONE
                    versionViewVISIBLEViewGONE = ((booleanIsEmptyUOSignature) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // 0x44 reinstalls the listener only when it changes or on a full refresh. layoutItem5 is
        // left out here and is handled by the adapter below.
        if ((dirtyFlags & 0x44L) != 0) {

            this.layoutItem1.setOnClickListener(clickListener);
            this.layoutItem2.setOnClickListener(clickListener);
            this.layoutItem3.setOnClickListener(clickListener);
            this.layoutItem4.setOnClickListener(clickListener);
            this.layoutItem6.setOnClickListener(clickListener);
            this.layoutItem7.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // Receives the listener together with whether the detail is empty, so it reruns when
            // either the listener (0x4) or the detail (0x20, 0x1) changes.
            ViewBindingAdapter.setOnClick(this.layoutItem5, clickListener, booleanIsEmptyUOSignature);
        }
        // Arrow visibility and detail text share the 0x61 mask because both derive from getDetail.
        if ((dirtyFlags & 0x61L) != 0) {

            this.ivArrow.setVisibility(versionViewVISIBLEViewGONE);

            TextViewBindingAdapter.setText(this.tvDetail, signatureUOSignature);
        }
        // The subtitle shows the account string read under 0x41, next to the two visibilities
        // driven by the user type.
        if ((dirtyFlags & 0x41L) != 0) {

            this.userTypeRow.setVisibility(userTypeTypeIsSUserT);
            this.divider.setVisibility(dividerVisibility);

            TextViewBindingAdapter.setText(this.tvSubtitle, stringValueOfPrimaryVersion);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.tvNickname, userNickName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.tvValue, valueText);
        }
        // The label is the only input for tvSignature, so 0x42 reruns it on a label change or a
        // full refresh.
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.tvSignature, label);
        }
    }

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for it, attaching it to root
        // only when attachToRoot is true.
        return DataBindingUtil.<ActivityMyProfileBinding>inflate(inflater, R.layout.activity_my_profile, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_profile, null, false), bindingComponent);
    }

    public static ActivityMyProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's marker tag, null included, by throwing a
        // RuntimeException.
        if (!"layout/activity_my_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyProfileBinding(bindingComponent, view);
    }
}
