/*
 * Binds a welcome screen whose status text is shown or hidden according to the static
 * AppConfig.isWelcomeHidden() flag. The flag is not observed: it is read only in a pass with bit
 * 0x1 set, which happens after construction and after invalidateAll, so a later config change
 * shows only after invalidateAll. The background layout is exposed for direct use and has nothing
 * bound to it.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369common.global.AppConfig;
import com.zaltano.acc369school.R;

/**
 * Generated DataBinding class for activity_welcome.xml
 */
public class WelcomeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final LinearLayout backgroundLayout;
    private final FrameLayout rootFrame;
    public final TextView statusText;

    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The background layout is found by its id and stored in slot 2; the root frame and the
        // status text are found through their binding tags.
        sViewsWithIds.put(R.id.ll_bg, 2);
    }

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root frame, 1 status text, 2 background layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Unlike the other two views, this one keeps its tag.
        this.backgroundLayout = (LinearLayout) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit; every read and write in executeBindings is gated on it.
                dirtyFlags = 0x1L;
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
            // No variables are held, so every id returns false.
            return false;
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
        boolean StaticAppConfigIsWelcomeHiddenBoolean = false;
        int IfElseStaticAppConfigIsWelcomeHiddenBooleanActionIsTrue0Action0 = 0;

        // Example: isWelcomeHidden() true gives View.GONE, removing the status text from the
        // layout; false gives View.VISIBLE.
        if ((dirtyFlags & 0x1L) != 0) {


                // read static AppConfig.isWelcomeHidden()
                StaticAppConfigIsWelcomeHiddenBoolean = AppConfig.isWelcomeHidden();

            if ((dirtyFlags & 0x1L) != 0) {

                    // 0x4 and 0x2 go only onto the local copy, recording which branch this pass
                    // took.
                    if(StaticAppConfigIsWelcomeHiddenBoolean) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                    }
            }

                // read static AppConfig.isWelcomeHidden() ? View.GONE : View.VISIBLE
                IfElseStaticAppConfigIsWelcomeHiddenBooleanActionIsTrue0Action0 = StaticAppConfigIsWelcomeHiddenBoolean ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // Applied under the same bit as the read, so the visibility changes only in a pass
            // that re-read the flag.
            this.statusText.setVisibility(IfElseStaticAppConfigIsWelcomeHiddenBooleanActionIsTrue0Action0);
        }
    }

    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WelcomeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_welcome, root, attachToRoot, bindingComponent);
    }

    public static WelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WelcomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_welcome, null, false), bindingComponent);
    }

    public static WelcomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WelcomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the activity_welcome layout is accepted; any other view makes
        // bind throw a RuntimeException naming the tag found.
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomeBinding(bindingComponent, view);
    }
}
