/*
 * Binds a teaching class and a selected flag onto a class list row: class name, a student count
 * text, a check icon shown only when selected, and a name color switching between blue and the
 * main text color. setSelected and setTeachingClass record what changed in dirtyFlags and request
 * a rebind. The bean is also registered as observable local field 0, so its own notifications
 * reach onFieldChange and set dirty bits. executeBindings then recomputes only the views whose
 * bits are set.
 */
package app.databinding2;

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

import adapters.TextViewBindingAdapter;
import com.zaltano.acc369common.model.bean.TeachingClassBean;
import com.zaltano.acc369school.R;

/**
 * Generated DataBinding class for adapter_classes.xml
 */
public class ClassItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    public final LinearLayout rootLayout;
    private final ImageView checkedIcon;
    public final TextView classNameText;
    public final TextView studentCountText;

    // variables
    private TeachingClassBean teachingClass;
    private boolean selected;

    /**
     * Bit 0x1: bean replaced or notified as a whole; 0x2: selected changed; 0x4: bean field 85
     * changed; 0x8: full rebind. Starting at -1 makes the first pass refresh everything.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ClassItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, slot 0, which setTeachingClass fills with the bean.
        super(bindingComponent, root, 1);
        // Four views found by tag: slot 0 root layout, 1 class name, 2 student count, 3 check
        // icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkedIcon = (ImageView) bindings[3];
        this.checkedIcon.setTag(null);
        this.classNameText = (TextView) bindings[1];
        this.classNameText.setTag(null);
        this.studentCountText = (TextView) bindings[2];
        this.studentCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch(variableId) {
            case 48 :
                // The value for id 48 is unboxed, so it must be a non-null Boolean; id 11 carries
                // the bean, and any other id returns false.
                setSelected((boolean) variable);
                break;
            case 11 :
                setTeachingClass((TeachingClassBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public boolean isSelected() {
        return selected;
    }
    public void setTeachingClass(TeachingClassBean teachingClass) {
        // Registers the bean as local field 0 so its property notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, teachingClass);
        this.teachingClass = teachingClass;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public TeachingClassBean getTeachingClass() {
        return teachingClass;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTeachingClass((TeachingClassBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeachingClass(TeachingClassBean TeachingClass, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notification; it sets the same bit as replacing the
            // bean, so both name and count are rebuilt.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 85 sets only 0x4, which appears in the count mask 0xd alone, so just the
            // student count text is rebuilt; any other field id returns false and dirties nothing.
            case 85: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int selectedViewVISIBLEViewGONE = 0;
        int teachingClassStudentSum = 0;
        java.lang.String teachingClassTeachingClassName = null;
        int selectedTextViewColorTextColorBlueTextViewColorTextColorMain = 0;
        java.lang.String teachingClassStudentSumJavaLangString = null;
        boolean selected = this.selected;
        com.zaltano.acc369common.model.bean.TeachingClassBean teachingClass = this.teachingClass;

        // Mask 0xa is selected (0x2) or full rebind (0x8); only then are icon visibility and name
        // color recomputed.
        if ((dirtyFlags & 0xaL) != 0) {


                // Example: selected true gives a visible check icon and the blue name color; false
                // hides the icon with GONE, freeing its space, and uses the main text color.
                if(selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                // read selected ? View.VISIBLE : View.GONE
                selectedViewVISIBLEViewGONE = selected ? View.VISIBLE : View.GONE;
                // read selected ? @color/text_color_blue : @color/text_color_main
                selectedTextViewColorTextColorBlueTextViewColorTextColorMain = selected ? getColorFromResource(classNameText, R.color.text_color_blue) : getColorFromResource(classNameText, R.color.text_color_main);
        }

        // Mask 0xd covers bean replaced (0x1), field 85 (0x4) and full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null bean the sum stays 0, so the text is "0" followed by the people
                // string; a sum of 25 gives "25" directly followed by that string, with no
                // separator.
                if (teachingClass != null) {
                    // read teachingClass.studentSum
                    teachingClassStudentSum = teachingClass.getStudentSum();
                }


                // read ("") + (teachingClass.studentSum)
                teachingClassStudentSumJavaLangString = ("") + (teachingClassStudentSum);
                // read ("") + (teachingClass.studentSum) + studentCountText.getResources().getString(R.string.people)
                teachingClassStudentSumJavaLangString = teachingClassStudentSumJavaLangString + studentCountText.getResources().getString(com.zaltano.acc369common.R.string.people);
        }
        // Mask 0x9 is bean replaced or full rebind, so a field 85 change alone leaves the class
        // name untouched.
        if ((dirtyFlags & 0x9L) != 0) {



                if (teachingClass != null) {
                    // read teachingClass.teachingClassName
                    teachingClassTeachingClassName = teachingClass.teachingClassName;
                }
        }
        // Writes happen after all values are computed and use the same masks as the reads, so each
        // view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.checkedIcon.setVisibility(selectedViewVISIBLEViewGONE);
            this.classNameText.setTextColor(selectedTextViewColorTextColorBlueTextViewColorTextColorMain);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.classNameText, teachingClassTeachingClassName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.studentCountText, teachingClassStudentSumJavaLangString);
        }
    }

    public static ClassItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ClassItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ClassItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_classes, root, attachToRoot, bindingComponent);
    }

    public static ClassItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ClassItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.adapter_classes, null, false), bindingComponent);
    }

    public static ClassItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClassItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the adapter_classes layout is accepted; any other view makes bind
        // throw a RuntimeException naming the tag found.
        if (!"layout/adapter_classes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClassItemBinding(bindingComponent, view);
    }
}
