/*
 * Binds the fragment_mine layout: a header with an avatar image and two text lines, five clickable
 * rows and two dividers. It holds a click listener and an observable UserSession, and both setters
 * and observed property changes raise dirty bits. executeBindings uses those bits to decide which
 * views to update: the listeners on the rows and header, the title and subtitle text, and the
 * limited-mode visibility of row 4 and the dividers.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.acc369school.R;

import adapter.TextViewAdapter;
import session.UserSession;

/**
 * Mine page.
 */
public class FragmentMineBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new android.util.SparseIntArray();
        // Only the avatar is id-mapped, at slot 11; slots 1 to 10 are views found through the
        // layout's tags.
        viewsWithIds.put(R.id.iv_head, 11);
  }
  /**
   * Bits: 0x1 userInfo replaced or fully changed, 0x2 click listener, 0x4 userInfo property 63,
   * 0x8 everything.
   */
  private long mDirtyFlags = -1;
  // views
  public final com.zaltano.framework.view.customview.RoundImageView avatarImage;
  public final android.widget.LinearLayout layoutRow1;
  public final android.widget.LinearLayout layoutRow2;
  public final android.widget.LinearLayout layoutRow3;
  public final android.widget.LinearLayout layoutRow4;
  public final android.widget.LinearLayout layoutRow5;
  private final android.widget.LinearLayout layoutRoot;
  private final android.view.View divider1;
  private final android.view.View divider2;
  public final android.widget.RelativeLayout layoutHeader;
  public final android.widget.TextView textPrimary;
  public final android.widget.TextView textSecondary;
  // variables
  private View.OnClickListener clickListener;
  private UserSession userInfo;

  public FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The 1 reserves one observed-object slot; updateRegistration(0, ...) uses it, and
    // onFieldChange reports it back as localFieldId 0.
    super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.avatarImage = (com.zaltano.framework.view.customview.RoundImageView) bindings[11];
        // Row fields map to non-sequential slots (layoutRow1 is slot 5, layoutRow3 is slot 4), so
        // the slot numbers, not the field order, tie each field to its view.
        this.layoutRow1 = (android.widget.LinearLayout) bindings[5];
        this.layoutRow1.setTag(null);
        this.layoutRow2 = (android.widget.LinearLayout) bindings[7];
        this.layoutRow2.setTag(null);
        this.layoutRow3 = (android.widget.LinearLayout) bindings[4];
        this.layoutRow3.setTag(null);
        this.layoutRow4 = (android.widget.LinearLayout) bindings[9];
        this.layoutRow4.setTag(null);
        this.layoutRow5 = (android.widget.LinearLayout) bindings[6];
        this.layoutRow5.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.divider1 = (android.view.View) bindings[10];
        this.divider1.setTag(null);
        this.divider2 = (android.view.View) bindings[8];
        this.divider2.setTag(null);
        this.layoutHeader = (android.widget.RelativeLayout) bindings[1];
        this.layoutHeader.setTag(null);
        this.textPrimary = (android.widget.TextView) bindings[2];
        this.textPrimary.setTag(null);
        this.textSecondary = (android.widget.TextView) bindings[3];
        this.textSecondary.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 96 :
        setUserInfo((UserSession) variable);
        return true;
      case 12 :
        setClickListener((View.OnClickListener) variable);
        return true;
    }
    return false;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public void setUserInfo(UserSession userInfo) {
    // Moves the observation in slot 0 to the new object before storing it, so property changes on
    // the previous session stop reaching onFieldChange.
    updateRegistration(0, userInfo);
    this.userInfo = userInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }
  public UserSession getUserInfo() {
    return userInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed object; changes reported for any other slot are ignored.
            return onUserInfoChanged((UserSession) object, fieldId);
    }
    return false;
  }
  private boolean onUserInfoChanged(UserSession object, int fieldId) {
    switch (fieldId) {
      // Field id 0 is handled like a replacement of the session and raises 0x1, which refreshes
      // both text lines.
      case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
            // Property 63 raises only 0x4, which refreshes the title but not the subtitle.
            case 63: {
                synchronized(this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
    }
    // Other property ids leave the flags untouched and return false.
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final View.OnClickListener clickListener = this.clickListener;
    // Title and subtitle stay null when no session is set, and null is then what reaches
    // TextViewAdapter.setText.
    final UserSession userInfo = this.userInfo;
        String userInfoSubtitle = null;
        String userInfoTitle = null;
        // On a full pass only, records the limited-mode branch as bit 0x20 or 0x10 in the local
        // copy of the flags.
        if ((dirtyFlags & 0x8) != 0) {
                if ((dirtyFlags & 0x8) != 0) {
                        if(com.zaltano.acc369common.global.AppConfig.isLimitedMode()) {
                dirtyFlags |= 0x20;
            }
            else {
                dirtyFlags |= 0x10;
            }
                }
        }
        // 0xd covers bits 0x1, 0x4 and 0x8. For example, a property 63 change leaves the flags at
        // 0x4, so the title is reread, but the 0x9 test fails and the subtitle is not.
        if ((dirtyFlags & 0xd) != 0) {
                if ((dirtyFlags & 0x9) != 0 && userInfo != null) {
                    userInfoSubtitle = userInfo.getSubtitle();
                }
                if (userInfo != null) {
                    userInfoTitle = userInfo.getTitle();
                }
        }
        // 0xa means listener or everything. One listener serves the five rows and the header, and
        // onClick receives the clicked view that tells them apart.
        if ((dirtyFlags & 0xa) != 0) {
                	
                    this.layoutRow1.setOnClickListener(clickListener);
                    this.layoutRow2.setOnClickListener(clickListener);
                    this.layoutRow3.setOnClickListener(clickListener);
                    this.layoutRow4.setOnClickListener(clickListener);
                    this.layoutRow5.setOnClickListener(clickListener);
                    this.layoutHeader.setOnClickListener(clickListener);
                }
        // Visibility follows AppConfig.isLimitedMode only on a full pass (bit 0x8), so a mode
        // change shows after invalidateAll, not after a setter. In limited mode, row 4 and both
        // dividers are GONE.
        if ((dirtyFlags & 0x8) != 0) {
                	
                    this.layoutRow4.setVisibility(com.zaltano.acc369common.global.AppConfig.isLimitedMode() ? android.view.View.GONE : android.view.View.VISIBLE);
                    this.divider1.setVisibility(com.zaltano.acc369common.global.AppConfig.isLimitedMode()?android.view.View.GONE:android.view.View.VISIBLE);
                this.divider2.setVisibility(com.zaltano.acc369common.global.AppConfig.isLimitedMode()?android.view.View.GONE:android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0xd) != 0) {
                	
                    TextViewAdapter.setText(this.textPrimary, userInfoTitle);
                }
        // With flags 0x1 after setUserInfo, both this block and the title block run, since 0x1
        // lies in both 0x9 and 0xd.
        if ((dirtyFlags & 0x9) != 0) {
                	
                    TextViewAdapter.setText(this.textSecondary, userInfoSubtitle);
                }
  }
  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentMineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
  }
  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentMineBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
  }
  public static FragmentMineBinding bind(android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentMineBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
    // A root without the fragment_mine marker tag throws rather than being bound.
    if (!"layout/fragment_mine_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMineBinding(bindingComponent, view);
  }
}
