/*
 * Binds the profile menu layout to two variables. A MeFragment's onClick handles taps on the
 * account row and eight menu items, and a UserSession's nickname and account fill two text views.
 * The user is registered as an observable at local field 0, so its property changes come back
 * through onFieldChange and onChangeUser as dirty bits, while the setters add their own bits.
 * executeBindings snapshots the bits, reads only the values they select and updates just the
 * affected views. Clicks go through one reused OnClickListenerImpl that forwards to the current
 * fragment.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.TextViewBindingAdapter;
import session.UserSession;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.user.MeFragment;
import com.zaltano.framework.view.customview.RoundImageView;

public class ActivityMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id land in slots 12 to 16. Slots 0 to 11 are found through binding tags, and
     * the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout accountRow;
    public final RoundImageView ivHead;
    public final View lineSwitchAccountBottom;
    public final View lineSwitchAccountTop;
    /**
     * Created on first need and then reused, so replacing the fragment only retargets this one
     * listener object.
     */
    private OnClickListenerImpl onClickListenerImpl;
    private MeFragment fragment;
    public final LinearLayout menuItem1;
    public final LinearLayout menuItem2;
    public final LinearLayout menuItem3;
    public final LinearLayout menuItem4;
    public final LinearLayout menuItem5;
    public final LinearLayout menuItem6;
    public final LinearLayout menuItem7;
    public final LinearLayout menuItem8;
    private final LinearLayout rootLayout;
    private UserSession user;
    public final TextView tvAccount;
    public final TextView tvClass;
    public final TextView tvName;
    public final TextView tvSwitchAccount;

    /**
     * Bits: 0x1 new user, 0x2 new fragment, 0x4 user property 63 changed, 0x8 full refresh from
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.tv_class, 13);
        sViewsWithIds.put(R.id.line_switch_account_top, 14);
        sViewsWithIds.put(R.id.tv_switch_account, 15);
        sViewsWithIds.put(R.id.line_switch_account_bottom, 16);
    }

    public ActivityMineBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which setUser fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivHead = (RoundImageView) bindings[12];
        this.lineSwitchAccountBottom = (View) bindings[16];
        this.lineSwitchAccountTop = (View) bindings[14];
        this.menuItem1 = (LinearLayout) bindings[8];
        this.menuItem1.setTag(null);
        this.menuItem2 = (LinearLayout) bindings[4];
        this.menuItem2.setTag(null);
        this.menuItem3 = (LinearLayout) bindings[5];
        this.menuItem3.setTag(null);
        this.menuItem4 = (LinearLayout) bindings[10];
        this.menuItem4.setTag(null);
        this.menuItem5 = (LinearLayout) bindings[9];
        this.menuItem5.setTag(null);
        this.menuItem6 = (LinearLayout) bindings[11];
        this.menuItem6.setTag(null);
        this.menuItem7 = (LinearLayout) bindings[6];
        this.menuItem7.setTag(null);
        this.menuItem8 = (LinearLayout) bindings[7];
        this.menuItem8.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountRow = (RelativeLayout) bindings[1];
        this.accountRow.setTag(null);
        this.tvAccount = (TextView) bindings[3];
        this.tvAccount.setTag(null);
        this.tvClass = (TextView) bindings[13];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvSwitchAccount = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone selects every branch in executeBindings, since it is part of each of the
            // masks 0xa, 0xd and 0x9.
            mDirtyFlags = 0x8L;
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
     * Ids 42 and 95 route to the fragment and user setters. Any other id returns false, and a
     * value of the wrong class throws at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 42:
                setMeFragment((MeFragment) variable);
                break;
            case 95:
                setUser((UserSession) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMeFragment(MeFragment Fragment) {

        this.fragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();

    }

    public MeFragment getMeFragment() {

        return fragment;
    }

    public void setUser(UserSession User) {
        // Drops the listener on the previous user and listens to this one. Later property changes
        // on it then reach onFieldChange with local id 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();

    }

    public UserSession getUser() {

        return user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user, is observed. A true result tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUser((UserSession) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUser(UserSession user, int fieldId) {
        // Property 63 sets 0x4, which refreshes the nickname only. Any property id other than 0
        // and 63 returns false and causes no rebind.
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
                    mDirtyFlags |= 0x4L;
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
        java.lang.String userAccount = null;
        MeFragment fragment = this.fragment;
        java.lang.String userNickname = null;
        UserSession user = this.user;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0xa is 0x8|0x2, so a full refresh or a new fragment recomputes the listener. A null
        // fragment leaves it null, and null is then installed as the listener on all nine views.
        if ((dirtyFlags & 0xaL) != 0) {


            // For a non-null fragment, setFragment returns the same impl, so the reused object
            // simply points at the newest fragment.
            if (fragment != null) {
                // read fragment::onClick
                fragmentOnClickAndroidViewViewOnClickListener = (((onClickListenerImpl == null) ? (onClickListenerImpl = new OnClickListenerImpl()) : onClickListenerImpl).setFragment(fragment));
            }
        }
        // 0xd is 0x8|0x4|0x1. For example, property 63 alone gives 0x4, which passes here but
        // fails the 0x9 test below, so only the nickname is reread.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (user != null) {
                    // read user.getAccount()
                    userAccount = user.getAccount();
                }
            }
            // A null user leaves both strings null, and null is then passed to the text setter.
            if (user != null) {
                // read user.getNickname()
                userNickname = user.getNickname();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.menuItem1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem5.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem6.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.menuItem8.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.accountRow.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvName, userNickname);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.tvAccount, userAccount);
        }
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMineBinding>inflate(inflater, R.layout.activity_mine, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the root gets no layout
        // params from a container.
        return bind(inflater.inflate(R.layout.activity_mine, null, false), bindingComponent);
    }

    public static ActivityMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the library's marker tag for this layout; otherwise bind throws with
        // the actual tag in the message.
        if (!"layout/activity_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineBinding(bindingComponent, view);
    }
    /**
     * setFragment hands out this instance only when value is non-null, so any view holding it as
     * its listener has a fragment to forward onClick to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MeFragment value;

        public OnClickListenerImpl setFragment(MeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }
    }
}
