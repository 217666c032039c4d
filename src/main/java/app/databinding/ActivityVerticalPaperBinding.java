/*
 * Binds the activity_vertical_paper screen: a root RelativeLayout with two included layouts, whose
 * bindings become child bindings, plus six views found by id. The only variable is searchText;
 * setSearchText() stores it, sets a dirty bit and requests a rebind, and executeBindings() later
 * passes it to the included BindingEmptyViewBinding through that binding's own setSearchText().
 * invalidateAll() and hasPendingBindings() also reach into both child bindings, and
 * executeBindings() runs both children on every pass, so a rebind of this object also refreshes
 * the included layouts. Dirty bits: 0x1 and 0x2 for changes reported by the two children, 0x4 for
 * searchText, 0x8 for a full rebind.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.framework.view.recyclerview.XRecyclerView;

public class ActivityVerticalPaperBinding extends ViewDataBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
                // Nine slots: 0 is the root, 1 and 2 are the included layouts, 3 to 8 are the
                // views listed in sViewsWithIds.
                sIncludes = new ViewDataBinding.IncludedLayouts(9);
                // Slot 0, the root, includes view_question_filter at slot 1 and binding_empty_view
                // at slot 2; mapBindings stores each of them as a binding object, not as a View.
                sIncludes.setIncludes(0,
                    new String[] {"view_question_filter", "binding_empty_view"},
                    new int[]{1, 2},
                    new int[]{R.layout.view_question_filter, R.layout.binding_empty_view});
                // These views have ids but no binding expressions, so mapBindings finds them by id
                // and the constructor only stores them.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.rl_chapter_section, 3);
                sViewsWithIds.put(R.id.tv_choose_chapter_section, 4);
                sViewsWithIds.put(R.id.tv_chapter_section, 5);
                sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
                sViewsWithIds.put(R.id.recyclerview, 7);
                sViewsWithIds.put(R.id.btn_chosed, 8);
        }
        // views
        public final Button chosenButton;
        /**
         * Slot 2 of the include table, the binding of the binding_empty_view layout; this is the
         * child that receives searchText.
         */
        public final BindingEmptyViewBinding filterView;
        /**
         * Slot 1 of the include table, the binding of the view_question_filter layout.
         */
        public final QuestionFilterBinding emptyView;
        private final RelativeLayout rootLayout;
        public final XRecyclerView recyclerView;
        public final RelativeLayout chapterSectionLayout;
        public final SwipeRefreshLayout swipeRefreshLayout;
        public final TextView chapterSectionText;
        public final TextView chooseChapterSectionText;
        // variables
        private String searchText;

        private long mDirtyFlags = -1L;

        public ActivityVerticalPaperBinding(DataBindingComponent bindingComponent, View root) {
            // Two observed fields, local ids 0 and 1, matching the two included bindings handled
            // in onFieldChange(int, Object, int).
            super(bindingComponent, root, 2);
            final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
            this.chosenButton = (Button) bindings[8];
            this.filterView = (BindingEmptyViewBinding) bindings[2];
            // Makes this object the child's container, so a rebind requested by the child is
            // routed through this binding.
            setContainedBinding(this.filterView);
            this.emptyView = (QuestionFilterBinding) bindings[1];
            setContainedBinding(this.emptyView);
            this.rootLayout = (RelativeLayout) bindings[0];
            // The root is the only view here found by tag, so it is the only one whose tag is
            // cleared.
            this.rootLayout.setTag(null);
            this.recyclerView = (XRecyclerView) bindings[7];
            this.chapterSectionLayout = (RelativeLayout) bindings[3];
            this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
            this.chapterSectionText = (TextView) bindings[5];
            this.chooseChapterSectionText = (TextView) bindings[4];
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 8 is the full-rebind bit; executeBindings() tests it together with 0x4, so
                    // the first pass pushes searchText to the child even while it is still null.
                    mDirtyFlags = 8L;
            }
            // The children are invalidated too; without this a full rebind would leave the
            // included layouts showing stale values.
            emptyView.invalidateAll();
            filterView.invalidateAll();
            requestRebind();
        }
        @Override
        public boolean hasPendingBindings() {
            // Only this object's own flags are read under the lock; the child checks run after it
            // is released.
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            // Pending work in either included layout also counts, because executeBindings() here
            // is what runs the children.
            if (emptyView.hasPendingBindings()) {
                return true;
            }
            if (filterView.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable)  {
                boolean variableSet = true;
                switch(variableId) {
                    case 40 :
                        // The cast throws ClassCastException for any value that is not a String;
                        // null is accepted.
                        setSearchText((String) variable);
                        break;
                    default :
                        variableSet = false;
                }
                    return variableSet;
            }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
            synchronized(this) {
                    // Bit 0x4 marks searchText as changed; executeBindings() checks it together with the
                    // full-rebind bit.
                    mDirtyFlags |= 0x4L;
            }
            // Tells callbacks registered for property id 40 that searchText changed, before the
            // rebind is scheduled.
            notifyPropertyChanged(40);
            super.requestRebind();
        }
        public String getSearchText() {
            return searchText;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local id 0 goes to the QuestionFilterBinding handler and id 1 to the
            // BindingEmptyViewBinding handler; any other id returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeEmptyView((QuestionFilterBinding) object, fieldId);
                case 1 :
                    return onChangeFilterView((BindingEmptyViewBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeEmptyView(QuestionFilterBinding EmptyView, int fieldId) {
            switch (fieldId) {
                // Only field id 0 is acted on; its bit 0x1 is not among those executeBindings()
                // tests, so it only keeps hasPendingBindings() true until the next pass.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onChangeFilterView(BindingEmptyViewBinding FilterView, int fieldId) {
            switch (fieldId) {
                // Same as the other child handler but with bit 0x2; any other field id returns
                // false and sets nothing.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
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
            // The field is read after the flags were taken, so a setSearchText() call that races
            // with this pass sets 0x4 again and leads to another pass.
            java.lang.String searchText = this.searchText;
            // Example: after setSearchText("abc") the flags are 0x4 and 0x4 & 0xc is nonzero, so
            // the child gets "abc"; with only 0x1 or 0x2 set the mask gives 0 and the child's
            // value is left as it was.
            if ((dirtyFlags & 0xcL) != 0) {
                this.filterView.setSearchText(searchText);
            }
            // Both children are executed on every pass, whether or not any bit was set, so their
            // own pending changes are applied here.
            executeBindingsOn(emptyView);
            executeBindingsOn(filterView);
        }

        public static ActivityVerticalPaperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityVerticalPaperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (ActivityVerticalPaperBinding)DataBindingUtil.inflate(inflater, com.zaltano.acc369school.R.layout.activity_vertical_paper, root, attachToRoot, bindingComponent);
        }
        public static ActivityVerticalPaperBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityVerticalPaperBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_vertical_paper, null, false), bindingComponent);
        }
        public static ActivityVerticalPaperBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static ActivityVerticalPaperBinding bind(View view, DataBindingComponent bindingComponent) {
            // Throws RuntimeException unless the view is the root of activity_vertical_paper.
            if (!"layout/activity_vertical_paper_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ActivityVerticalPaperBinding(bindingComponent, view);
        }
}
