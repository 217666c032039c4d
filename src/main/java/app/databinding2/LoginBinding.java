/*
 * Binds a login screen's views to a LoginBean view model and a shared click listener. The bean is
 * observed through slot 0, so its property changes arrive in onChangeViewModel as bits in
 * mDirtyFlags. executeBindings then reads keyword and password only for the bits that are set.
 * Text typed into the account and password fields flows back through two inverse listeners into
 * setKeyword and setPwd. The login button is enabled only when both values are non-empty, and when
 * GlobalConfig.isTablet() is true the left image and visibility text are hidden.
 */
package app.databinding2;

import adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.global.GlobalConfig;
import com.zaltano.acc369common.localbean.LoginBean;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ClearEditText;

public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 8 to 11; indexes 0 to 7 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.iv_text_teacher, 9);
        sViewsWithIds.put(R.id.iv_cloud, 10);
        sViewsWithIds.put(R.id.ll_account, 11);
    }
    // views
    public final Button loginButton;
    public final ClearEditText accountEdit;
    public final EditText passwordEdit;
    public final ImageView cloudImage;
    public final ImageView leftImage;
    public final ImageView logoImage;
    public final ImageView toggleImage;
    public final TextView teacherText;
    public final LinearLayout accountLayout;
    private final RelativeLayout rootLayout;
    public final TextView registerText;
    public final TextView visibilityText;
    // variables
    private LoginBean viewModel;
    private View.OnClickListener clickListener;
    // listeners
    private InverseBindingListener accountTextListener = new InverseBindingListener() {
        // Copies the account field's text into viewModel.setKeyword when the text changes; with no
        // view model the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getKeyword()
            //         is viewModel.setKeyword((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(accountEdit);
            // localize variables for thread safety
            // viewModel
            LoginBean viewModel = LoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setKeyword(callbackArg_0);
            }
        }
    };
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        // Works like the account listener, but for the password field and setPwd.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPwd()
            //         is viewModel.setPwd((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            // localize variables for thread safety
            // viewModel
            LoginBean viewModel = LoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPwd(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 0x1 means view model set or fieldId 0 change, 0x2 click listener, 0x4 fieldId 62, 0x8
     * fieldId 70 and 0x10 full invalidation. The masks combine them: 0x1d is every bit but 0x2,
     * and 0x19 leaves out 0x4, so 0x4 alone never rewrites the password text.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {

        // One observable slot, used for the view model in setViewModel.
        super(bindingComponent, root, 1 );
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        this.accountEdit = (ClearEditText) bindings[1];
        this.accountEdit.setTag(null);
        this.passwordEdit = (EditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.cloudImage = (ImageView) bindings[10];
        this.leftImage = (ImageView) bindings[6];
        this.leftImage.setTag(null);
        this.logoImage = (ImageView) bindings[8];
        this.toggleImage = (ImageView) bindings[2];
        this.toggleImage.setTag(null);
        this.teacherText = (TextView) bindings[9];
        this.accountLayout = (LinearLayout) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerText = (TextView) bindings[7];
        this.registerText.setTag(null);
        this.visibilityText = (TextView) bindings[5];
        this.visibilityText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of the masks for every view write, so a full invalidation rewrites each
            // view and reinstalls the text watchers.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 12 is the click listener and 57 the view model; other ids return false. A value
            // of the wrong type fails the cast.
            case 12 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 57 :
                setViewModel((LoginBean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginBean viewModel) {
        // Slot 0 now observes the new bean, so its property notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public LoginBean getViewModel() {
        return viewModel;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // 0x2 appears only in mask 0x12, so a new listener rewires the four clickable views
            // and changes nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginBean ViewModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 dirties the same bit as a new view model, so keyword and password are both
            // re-read.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // fieldId 62 sets 0x4, which is only in masks 0x1d and 0x15, so the keyword text and
            // the login button update but the password text does not.
            case 62: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // fieldId 70 sets 0x8, which is in masks 0x1d and 0x19, so the password text and the
            // login button update but the account text does not.
            case 70: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getPwd()
        String viewModelPwd = null;
        // viewModel
        LoginBean viewModel = this.viewModel;
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        // viewModel.getKeyword()
        String viewModelKeyword = null;
        // !android.text.TextUtils.isEmpty(viewModel.getKeyword())
        boolean androidTextTextUtilsIsEmptyViewModelGetKeywordInverse = false;
        // keyword and password both filled in
        boolean loginEnabled = false;

        // Any bit other than the click-listener bit means the keyword and the button state must be
        // recomputed.
        if ((dirtyFlags & 0x1dL) != 0) {
            // The password is read here only when its own text view will be rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPwd()
                    viewModelPwd = viewModel.getPwd();
                }
            }
            if (viewModel != null) {
                // read viewModel.getKeyword()
                viewModelKeyword = viewModel.getKeyword();
            }

            // isEmpty is true for null, so a missing view model counts as an empty keyword.
            androidTextTextUtilsIsEmptyViewModelGetKeywordInverse = !TextUtils.isEmpty(viewModelKeyword);
            if ((dirtyFlags & 0x1dL) != 0) {
                if (androidTextTextUtilsIsEmptyViewModelGetKeywordInverse) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if ((dirtyFlags & 0x10L) != 0) {
                if (GlobalConfig.isTablet()) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Bit 0x40 was set just above when the keyword is non-empty. The password is read again
        // here so that a keyword-only change (0x4) still sees it.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPwd()
                viewModelPwd = viewModel.getPwd();
            }
            // Example: keyword "u" with password "" gives false, and keyword "u" with password "p"
            // gives true.
            loginEnabled = !TextUtils.isEmpty(viewModelPwd);
        }
        // An empty keyword forces false whatever the password is. When nothing relevant is dirty
        // the value stays false, and it is not applied.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!androidTextTextUtilsIsEmptyViewModelGetKeywordInverse) {
                loginEnabled = false;
            }
        } else {
            loginEnabled = false;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.loginButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null listener removes click handling from all four views.
            this.loginButton.setOnClickListener(clickListener);
            this.toggleImage.setOnClickListener(clickListener);
            this.registerText.setOnClickListener(clickListener);
            this.visibilityText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Written on 0x1, 0x4 or 0x10, that is, whenever the keyword may have changed.
            TextViewBindingAdapter.setText(this.accountEdit, viewModelKeyword);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Text watchers are installed only on a full invalidation.
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
            // 8 and 0 are the platform's View.GONE and View.VISIBLE values. isTablet is not
            // observed, so a change in it shows only after invalidateAll.
            this.leftImage.setVisibility(GlobalConfig.isTablet() ? 8 : 0);
            this.visibilityText.setVisibility(GlobalConfig.isTablet() ? 8 : 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Written on 0x1, 0x8 or 0x10; viewModelPwd is null when there is no view model.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPwd);
        }
    }
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static LoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's root tag.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
