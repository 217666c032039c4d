/*
 * Binds the adapter_fill_question row: the title string goes to a label TextView and the answer
 * string into a ClearEditText. Each setter stores its value, sets its own dirty bit (0x1 for
 * title, 0x2 for answer) and requests a rebind, while invalidateAll() sets 0x4. executeBindings()
 * then writes only the views whose own bit, or the full-rebind bit, is set. Data flows one way:
 * nothing in this class copies typed text back into answer.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.acc369school.R;
import com.zaltano.framework.view.customview.ClearEditText;

public class AdapterFillQuestionBinding extends ViewDataBinding {

        /**
         * Both tables are null, so all three views are found by their binding tags.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
        // views
        public final ClearEditText inputView;
        private final LinearLayout inputContainer;
        public final TextView labelView;
        // variables
        private String title;
        private String answer;

        private long mDirtyFlags = -1L;

        public AdapterFillQuestionBinding(DataBindingComponent bindingComponent, View root) {
            // No observable fields: title and answer are plain Strings that change only through
            // their setters.
            super(bindingComponent, root, 0);
            final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
            this.inputView = (ClearEditText) bindings[2];
            this.inputView.setTag(null);
            this.inputContainer = (LinearLayout) bindings[0];
            this.inputContainer.setTag(null);
            this.labelView = (TextView) bindings[1];
            this.labelView.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Bit 4 lies in both masks used by executeBindings(), so the first pass fills
                    // the label and the input.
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
                // Id 45 is the title and id 22 the answer; a non-String value throws
                // ClassCastException, and any other id returns false.
                switch(variableId) {
                    case 45 :
                        setTitle((String) variable);
                        break;
                    case 22 :
                        setAnswer((String) variable);
                        break;
                    default :
                        variableSet = false;
                }
                    return variableSet;
            }

        public void setTitle(String title) {
            this.title = title;
            synchronized(this) {
                    // Bit 0x1 is tested through mask 0x5, which drives the label.
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            super.requestRebind();
        }
        public String getTitle() {
            return title;
        }
        public void setAnswer(String answer) {
            this.answer = answer;
            synchronized(this) {
                    // Bit 0x2 is tested through mask 0x6, which drives the input field.
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
        }
        public String getAnswer() {
            return answer;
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
            // Both fields are read after the flags were cleared; a setter called during this pass
            // sets its bit again and causes another pass.
            java.lang.String title = this.title;
            java.lang.String answer = this.answer;
            // Example: after setAnswer("42") the flags are 0x2, and 0x2 & 0x6 = 2 rewrites the
            // input while 0x2 & 0x5 = 0 leaves the label untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                // Rewriting the input replaces whatever text it holds with the stored answer, so
                // this runs only when answer was set or everything was invalidated.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.inputView, answer);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, title);
            }
        }

        public static AdapterFillQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterFillQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (AdapterFillQuestionBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_fill_question, root, attachToRoot, bindingComponent);
        }
        public static AdapterFillQuestionBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterFillQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(R.layout.adapter_fill_question, null, false), bindingComponent);
        }
        public static AdapterFillQuestionBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static AdapterFillQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
            // Throws RuntimeException unless the view is the root of adapter_fill_question.
            if (!"layout/adapter_fill_question_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new AdapterFillQuestionBinding(bindingComponent, view);
        }
}
