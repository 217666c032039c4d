/*
 * Connects the order-detail layout to an OrderInfo and five click listeners, and keeps one field
 * for each view it locates. Setters store a value, OR a bit into mDirtyFlags under the object's
 * lock, notify observers with the variable's id and ask for a rebind. executeBindings later takes
 * and clears those bits, writes order fields into text views and attaches listeners to layouts,
 * touching only the views whose bits are set. The static inflate and bind methods build an
 * instance from the activity_order_detail layout.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369school.R;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by their R.id go into slots 11 through 23 of the array mapBindings returns;
        // slots 0 through 10 hold the views not listed here, so the constructor reads both kinds
        // from one array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageLayout, 11);
        sViewsWithIds.put(R.id.orderdetail_statebar, 12);
        sViewsWithIds.put(R.id.orderdetail_state, 13);
        sViewsWithIds.put(R.id.orderdetail_lesson_image, 14);
        sViewsWithIds.put(R.id.orderdetail_lesson_date, 15);
        sViewsWithIds.put(R.id.orderdetail_grade, 16);
        sViewsWithIds.put(R.id.orderdetail_num, 17);
        sViewsWithIds.put(R.id.orderdetail_ordertime, 18);
        sViewsWithIds.put(R.id.orderdetail_payment, 19);
        sViewsWithIds.put(R.id.orderdetail_countdown, 20);
        sViewsWithIds.put(R.id.orderdetail_order_close, 21);
        sViewsWithIds.put(R.id.orderdetail_alipay, 22);
        sViewsWithIds.put(R.id.orderdetail_btn_nopaid, 23);
    }
    // views
    @NonNull
    private final LinearLayout mHeaderLayout;
    @NonNull
    private final LinearLayout mConfirmLayout;
    @NonNull
    private final Button mPayButton;
    @NonNull
    public final TextView alipay;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout btnNopaid;
    @NonNull
    public final TextView cashPaid;
    @NonNull
    public final TextView cashPaidAmount;
    @NonNull
    public final TextView countdown;
    @NonNull
    public final TextView couponPaidAmount;
    @NonNull
    public final TextView grade;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final TextView lessonDate;
    @NonNull
    public final ImageView lessonImage;
    @NonNull
    public final TextView needPaidAmount;
    @NonNull
    public final TextView num;
    @NonNull
    public final TextView orderCloseButton;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView orderState;
    @NonNull
    public final TextView orderTime;
    @NonNull
    public final LinearLayout payment;
    // variables
    @Nullable
    private OrderInfo mOrderInfo;
    @Nullable
    private View.OnClickListener mConfirmClickListener;
    @Nullable
    private View.OnClickListener mDetailClickListener;
    @Nullable
    private View.OnClickListener mPayClickListener;
    @Nullable
    private View.OnClickListener mCancelClickListener;
    @Nullable
    private View.OnClickListener mItemClickListener;
    // views
    @NonNull
    public final RelativeLayout stateBar;
    @NonNull
    public final LinearLayout stateLayout;
    @NonNull
    public final TextView trainCourseName;

    // one dirty bit per bound variable, 0x40 marks a full rebind
    private long mDirtyFlags = -1;

    /**
     * Takes an already inflated root, resolves all 24 view slots once and keeps them as final
     * fields, so executeBindings never has to search the view tree.
     */
    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 24 must cover the highest slot used, 23, and each cast below must match the
        // view type at that slot in the layout, or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.alipay = (TextView) bindings[22];
        this.bottomLayout = (LinearLayout) bindings[9];
        // Only the slot 0 to 10 views, the ones executeBindings writes to, have their tag cleared
        // here; the id-mapped views keep the tags they were inflated with.
        this.bottomLayout.setTag(null);
        this.btnNopaid = (LinearLayout) bindings[23];
        this.cashPaid = (TextView) bindings[4];
        this.cashPaid.setTag(null);
        this.cashPaidAmount = (TextView) bindings[6];
        this.cashPaidAmount.setTag(null);
        this.countdown = (TextView) bindings[20];
        this.couponPaidAmount = (TextView) bindings[5];
        this.couponPaidAmount.setTag(null);
        this.grade = (TextView) bindings[16];
        this.imageLayout = (LinearLayout) bindings[11];
        this.lessonDate = (TextView) bindings[15];
        this.lessonImage = (ImageView) bindings[14];
        this.mHeaderLayout = (LinearLayout) bindings[0];
        this.mHeaderLayout.setTag(null);
        this.mConfirmLayout = (LinearLayout) bindings[7];
        this.mConfirmLayout.setTag(null);
        this.mPayButton = (Button) bindings[8];
        this.mPayButton.setTag(null);
        this.needPaidAmount = (TextView) bindings[1];
        this.needPaidAmount.setTag(null);
        this.num = (TextView) bindings[17];
        this.orderCloseButton = (TextView) bindings[21];
        this.orderId = (TextView) bindings[3];
        this.orderId.setTag(null);
        this.orderState = (TextView) bindings[13];
        this.orderTime = (TextView) bindings[18];
        this.payment = (LinearLayout) bindings[19];
        this.stateBar = (RelativeLayout) bindings[12];
        this.stateLayout = (LinearLayout) bindings[10];
        this.stateLayout.setTag(null);
        this.trainCourseName = (TextView) bindings[2];
        this.trainCourseName.setTag(null);
        // Stores this binding on the root view, so the root can later be mapped back to this
        // binding.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every bound view even if
        // no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 rather than ORing it in; every mask tested in executeBindings
     * includes 0x40, so each block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the initial -1 before the first pass; executeBindings
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Generic entry point keyed by variable id: each known id forwards to its typed setter, and a
     * value of the wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 67:
                setOrderInfo((OrderInfo) variable);
                break;
            case 14:
                setConfirmClickListener((android.view.View.OnClickListener) variable);
                break;
            case 15:
                setDetailClickListener((android.view.View.OnClickListener) variable);
                break;
            case 17:
                setPayClickListener((android.view.View.OnClickListener) variable);
                break;
            case 19:
                setCancelClickListener((android.view.View.OnClickListener) variable);
                break;
            case 18:
                setItemClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                // Unknown ids return false and change no state, which tells the caller this layout
                // has no such variable.
                return false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested only by the stateLayout block, so changing this listener rebinds just that
     * one view on the next pass.
     */
    public void setDetailClickListener(@Nullable View.OnClickListener listener) {
        this.mDetailClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear the same id that setVariable uses for this listener; requestRebind then
        // schedules a later executeBindings pass instead of binding here.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    public void setConfirmClickListener(@Nullable View.OnClickListener listener) {
        this.mConfirmClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getConfirmClickListener() {
        return mConfirmClickListener;
    }

    public void setCancelClickListener(@Nullable View.OnClickListener listener) {
        this.mCancelClickListener = listener;
    }

    @Nullable
    public View.OnClickListener getCancelClickListener() {
        return mCancelClickListener;
    }

    /**
     * Sets bit 0x8, which drives the six text views; a null info is accepted and shows as zero
     * amounts and null strings, as traced in executeBindings.
     */
    public void setOrderInfo(@Nullable OrderInfo info) {
        this.mOrderInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Nullable
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public void setPayClickListener(@Nullable View.OnClickListener listener) {
        this.mPayClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getPayClickListener() {
        return mPayClickListener;
    }

    public void setItemClickListener(@Nullable View.OnClickListener listener) {
        this.mItemClickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Returns false because no bound value is observed here, so changes made inside an OrderInfo
     * reach the views only through another setOrderInfo or invalidateAll call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderIdJavaLangStringOrderInfoOrderId = null;
        android.view.View.OnClickListener orderDetailViewModelDetailClickListener = mDetailClickListener;
        double orderInfoCashPaidAmount = 0.0;
        android.view.View.OnClickListener orderDetailViewModelConfirmClickListener = mConfirmClickListener;
        String orderInfoTrainCourseName = null;
        // Each field is read into a local once, so every view below sees the same values even if a
        // setter runs midway through the pass.
        com.zaltano.acc369common.model.bean.OrderInfo orderInfo = mOrderInfo;
        double orderInfoNeedPaidAmount = 0.0;
        double orderInfoCouponPaidAmount = 0.0;
        android.view.View.OnClickListener orderDetailViewModelPayClickListener = mPayClickListener;
        String orderInfoCashPaidAmountJavaLangString = null;
        android.view.View.OnClickListener orderDetailViewModelItemClickListener = mItemClickListener;
        String orderInfoCouponPaidAmountJavaLangString = null;
        String orderInfoNeedPaidAmountJavaLangString = null;

        // 0x48 means orderInfo (0x8) or a full rebind (0x40). For example, after setOrderInfo
        // alone the flags are 0x8; 0x8 & 0x48 is 0x8, so the text values are computed, while 0x8 &
        // 0x42 is 0, so the confirm listener is left as it is.
        if ((dirtyFlags & 0x48L) != 0) {
            // With a null orderInfo the doubles stay 0.0 and the strings stay null, so the amounts
            // below still become text.
            if (orderInfo != null) {
                // read orderInfo.orderId
                orderIdJavaLangStringOrderInfoOrderId = orderInfo.orderId;
                // read orderInfo.cashPaidAmount
                orderInfoCashPaidAmount = orderInfo.cashPaidAmount;
                // read orderInfo.trainCourseName
                orderInfoTrainCourseName = orderInfo.trainCourseName;
                // read orderInfo.needPaidAmount
                orderInfoNeedPaidAmount = orderInfo.needPaidAmount;
                // read orderInfo.couponPaidAmount
                orderInfoCouponPaidAmount = orderInfo.couponPaidAmount;
            }

            // String.valueOf on a double uses Java's default format, so 12.5 becomes "12.5" and
            // 0.0 becomes "0.0", with no currency symbol or rounding applied.
            orderInfoCashPaidAmountJavaLangString = String.valueOf(orderInfoCashPaidAmount);
            orderInfoNeedPaidAmountJavaLangString = String.valueOf(orderInfoNeedPaidAmount);
            orderInfoCouponPaidAmountJavaLangString = String.valueOf(orderInfoCouponPaidAmount);
        }
        // The confirm layout's listener is reset only for bit 0x2 or a full rebind; a null
        // listener is passed through unchanged.
        if ((dirtyFlags & 0x42L) != 0) {
            this.mConfirmLayout.setOnClickListener(orderDetailViewModelConfirmClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mPayButton.setOnClickListener(orderDetailViewModelPayClickListener);
        }
        // Uses the same mask as the computation above, so these are always the values just
        // computed in this pass.
        if ((dirtyFlags & 0x48L) != 0) {
            adapters.TextBindings.setText(this.cashPaid, orderInfoCashPaidAmountJavaLangString);
            adapters.TextBindings.setText(this.cashPaidAmount, orderInfoNeedPaidAmountJavaLangString);
            adapters.TextBindings.setText(this.needPaidAmount, orderInfoNeedPaidAmountJavaLangString);
            adapters.TextBindings.setText(this.orderId, orderIdJavaLangStringOrderInfoOrderId);
            adapters.TextBindings.setText(this.couponPaidAmount, orderInfoCouponPaidAmountJavaLangString);
            adapters.TextBindings.setText(this.trainCourseName, orderInfoTrainCourseName);
        }
        // Bit 0x1 from setDetailClickListener, or a full rebind, reapplies the stateLayout
        // listener.
        if ((dirtyFlags & 0x41L) != 0) {
            this.stateLayout.setOnClickListener(orderDetailViewModelDetailClickListener);
        }
        // Bit 0x20 from setItemClickListener, or a full rebind, reapplies the bottomLayout
        // listener.
        if ((dirtyFlags & 0x60L) != 0) {
            this.bottomLayout.setOnClickListener(orderDetailViewModelItemClickListener);
        }
    }
    /**
     * Uses the default binding component; the four-argument form inflates through DataBindingUtil,
     * which builds the binding for this layout.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.zaltano.acc369school.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and without attaching, then checks the new root and binds it through
     * bind.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaltano.acc369school.R.layout.activity_order_detail, null, false), bindingComponent);
    }


    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Accepts only a view whose tag is exactly "layout/activity_order_detail_0"; any other tag,
     * including null, throws RuntimeException before a binding is built.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }


}
