/*
 * Shows one course order and lets the user act on it according to its state. The OrderInfo passed
 * in as the "data" extra fills the views, and applyOrderState switches the status text, icon,
 * colour, action rows and title-bar button for the codes "n", "p", "c" and "e". The cancel button
 * sends a cancel request after a confirm dialog. The pay button fetches the course detail, creates
 * a cash payment and hands it to AlipayTask, whose Handler marks the order paid. For cancelled or
 * expired orders, the "重新购买" title button creates a new order and reopens this screen for it.
 * orderInfo and orderCancelled are shared by these callbacks and by onBackPressed.
 */
package com.zaltano.acc369school.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helper.ImageLoader2;
import util.ToastUtil;

import session.UserSession;

import payment.AlipayTask;

import app.databinding2.ActivityOrderDetailBinding;

import com.zaltano.acc369common.data.network.ApiOrder;
import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultOrderCancel;
import com.zaltano.acc369common.model.ResultOrderGetById;
import com.zaltano.acc369common.model.ResultOrderInfo;
import com.zaltano.acc369common.model.ResultPayCreate;
import com.zaltano.acc369common.model.ResultTrainDetail;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.course.CourseJudgeActivity;
import com.zaltano.framework.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import titlebar.TitleBarUtil;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends YsDataBindingActivity<ActivityOrderDetailBinding> {

    /**
     * Its background colour is set per order state in applyOrderState.
     */
    private RelativeLayout statusBar;
    private TextView statusText;
    private ImageView courseImage;
    private TextView titleText;
    private TextView subtitleText;
    private TextView timeRangeText;
    private TextView priceText;
    private TextView quantityText;
    private TextView amountText;
    private TextView createTimeText;
    private TextView remarkText;
    private TextView hintText;
    private TextView noticeText;

    /**
     * The four action rows below are shown or hidden only by applyOrderState.
     */
    private LinearLayout unpaidActionLayout;
    private LinearLayout paidActionLayout;
    private LinearLayout unpaidExtraLayout;
    private LinearLayout cancelledActionLayout;

    /**
     * Read from the "data" extra in initView. Its state becomes "p" locally after a 9000 message
     * from AlipayTask.
     */
    private OrderInfo orderInfo;
    /**
     * Read from the "order_cancel" extra. It is null when that extra is absent.
     */
    private ResultOrderCancel orderCancelResult;
    /**
     * trainDetail and organId are filled from a course-detail response. organId is passed to
     * createTrainCourseOrder when a course is bought again.
     */
    private ResultTrainDetail trainDetail;

    private DialogConfirmNotice confirmDialog;
    private String organId;
    /**
     * Set after a successful cancel. onBackPressed needs it because a cancel changes the UI but
     * leaves orderInfo.state at "n".
     */
    private boolean orderCancelled = false;
    private String payState = "n";   // 支付状态

    /**
     * dateTimeFormat formats the creation time; dateFormat formats the course start and end as
     * month and day. Both use the device's default time zone.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // getSerializableExtra returns null when no "order_cancel" extra was put in the intent.
        orderCancelResult = (ResultOrderCancel) getIntent().getSerializableExtra("order_cancel");
    }

    @Override
    protected void initView() {

        // The extra must be present. Every later line here dereferences orderInfo without a null
        // check.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");

        TitleBarUtil.initTopBar(this);
        TitleBarUtil.setTitle(this, "订单详情");

        // These fields must be assigned before applyOrderState runs, because it writes to all of
        // them.
        statusBar = getContentViewBinding().stateBar;
        statusText = getContentViewBinding().orderState;
        unpaidActionLayout = getContentViewBinding().btnNopaid;
        cancelledActionLayout = new LinearLayout(this); // the layout has no row of its own for a cancelled order
        unpaidExtraLayout = getContentViewBinding().payment;
        paidActionLayout = new LinearLayout(this); // the layout has no row of its own for a paid order

        courseImage = getContentViewBinding().lessonImage;
        timeRangeText = getContentViewBinding().lessonDate;
        priceText = getContentViewBinding().grade;
        quantityText = getContentViewBinding().num;
        createTimeText = getContentViewBinding().orderTime;

        // A null or empty image list falls back to a placeholder URL so the loader shows the error
        // drawable.
        ImageLoader2.displayImage(orderInfo.imageUrl == null || orderInfo.imageUrl.isEmpty() ? "http:\\error" : orderInfo.imageUrl.get(0).bak, courseImage, R.drawable.loading_300_200, R.drawable.loading_300_200);
        // startTime and endTime are used as epoch milliseconds and shown as "MM月dd日 - MM月dd日".
        timeRangeText.setText(dateFormat.format(new Date(orderInfo.startTime)) + " - " + dateFormat.format(new Date(orderInfo.endTime)));
        priceText.setText("");
        // Every order is shown with a quantity of one.
        quantityText.setText("×1");
        createTimeText.setText(dateTimeFormat.format((new Date(orderInfo.createTime))));

        // Gives the layout's binding expressions the same OrderInfo that the code below reads.
        getContentViewBinding().setOrderInfo(orderInfo);
        // A state other than "n", "p", "c" or "e" leaves the status views and action rows as the
        // layout declares them.
        applyOrderState(orderInfo.state);

        // The layout's click variables are bound to these listeners: confirm cancels, detail opens
        // the review screen, pay runs the payment flow, and item opens QQ.
        getContentViewBinding().setConfirmClickListener(cancelClickListener);
        getContentViewBinding().setDetailClickListener(judgeClickListener);
        getContentViewBinding().setPayClickListener(repurchaseClickListener);
        getContentViewBinding().setItemClickListener(qqClickListener);
    }

    // 打开QQ聊天界面
    private void openQqChat() {
        // This fixed number is formatted into the uin parameter of the QQ chat URL.
        String qq = "123456789";
        String url = String.format("mqqwpa://im/chat?chat_type=crm&uin=%s&version=1", qq);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            // Checking for a handler first turns a missing QQ app into a toast. The catch still
            // handles any exception thrown while the chat is started.
            if (NetworkUtils.isIntentAvailable(mActivity, intent)) {
                startActivity(intent);
            } else {
                ToastUtil.showToast(mActivity, "尚未安装QQ客户端！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(mActivity, "启动QQ失败");
        }
    }

    // 未支付时先确认再离开
    @Override
    public void onBackPressed() {
        // A dialog is built on every back press, but it is shown only for an unpaid order that was
        // not cancelled here.
        DialogConfirmNotice dialog = new DialogConfirmNotice(OrderDetailActivity.this);
        dialog.setMessage("您还没支付，确定离开吗？");
        dialog.setNoButton("继续支付", new DialogConfirmNotice.ConfirmNoListener() {
            @Override
            public void onNoClick() {
                // "继续支付" only closes the dialog, so the user stays on this screen.
                dialog.dismiss();
            }
        });
        dialog.setYesButton("确定离开", new DialogConfirmNotice.ConfirmYesListener() {
            @Override
            public void onYesClick() {
                // Calls the superclass version directly. Calling onBackPressed here would run this
                // override again and build another dialog.
                OrderDetailActivity.super.onBackPressed();
            }
        });
        // A paid order (state "p" after payment) or an order cancelled on this screen leaves at
        // once, without the prompt.
        if(orderInfo.state.equals("n") && !orderCancelled) {
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


    View.OnClickListener cancelClickListener = new View.OnClickListener() {//取消订单点击事件

        @Override
        public void onClick(View v) {
            // This callback is created on each click but is used only if the user confirms in the
            // dialog below.
            ResponseCallback cancelCallback = new ResponseCallback<ResultOrderCancel>() {
                @Override
                public void onGetting() {
                }

                @Override
                public void onSuccess(int requestCode, ResultOrderCancel result) {
                    onCancelResult(requestCode,result);
                }

                @Override
                public void onError(int requestCode, ErrorInfo error) {
                    // If either the error or its nested error is null, the failure is dropped
                    // without a toast.
                    if (error != null && error.error != null) {
                        ToastUtil.showToast(OrderDetailActivity.this, error.error.message);
                    }
                }

                public void onCancelResult(int requestCode, ResultOrderCancel result) {
                    // The nested state flag alone decides between success and failure.
                    if (result.result.state) {
                        // applyOrderState("c") switches to the cancelled layout and installs the
                        // buy-again title button. Only orderCancelled records the cancel for
                        // onBackPressed.
                        orderCancelled = true;
                        ToastUtil.showToast(OrderDetailActivity.this, "取消成功");
                        applyOrderState("c");
                    } else {
                        ToastUtil.showToast(OrderDetailActivity.this, "取消失败");
                    }
                }

            };

            DialogConfirmNotice dialog = new DialogConfirmNotice(OrderDetailActivity.this);
            dialog.setMessage("确认取消订单吗？");
            dialog.setNoButton("取消", new DialogConfirmNotice.ConfirmNoListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.setYesButton("确定", new DialogConfirmNotice.ConfirmYesListener() {
                @Override
                public void onYesClick() {
                    /**进入取消状态*/
                    ApiOrder.getInstance().cancelOrder(OrderDetailActivity.this, cancelCallback, UserSession.getInstance().getUserId(), orderInfo.orderId);
                    // The dialog closes right after the request is sent; the result arrives later
                    // through cancelCallback.
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    };

    View.OnClickListener judgeClickListener = new View.OnClickListener() {//课程评价

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this.mActivity, CourseJudgeActivity.class);
            // Hands the current order to CourseJudgeActivity under the same "data" key this screen
            // reads.
            intent.putExtra("data", orderInfo);
            startActivity(intent);

        }
    };

    View.OnClickListener repurchaseClickListener = new View.OnClickListener() {//支付订单

        @SuppressLint("HandlerLeak")
        @Override
        public void onClick(View v) {
            final String userId = UserSession.getInstance().getUserId();

            // The order id is what goes into createCashPaymentResult as its last argument.
            final String courseId = orderInfo.orderId;

            /** 获得课程详情*/
            TrainCourseApi.getInstance().getTrainCourseDetail(mActivity, orderInfo.trainCourseId, userId, new ResponseCallback<ResultTrainDetail>() {
                    @Override
                    public void onGetting() {
                        showLoadingView("正在支付");
                    }

                    @Override
                    public void onSuccess(int requestCode, ResultTrainDetail result) {
                        onTrainDetailResult(requestCode,result);
                    }

                    @Override
                    public void onError(int requestCode, ErrorInfo error) {
                        // A failed detail request closes the loading view without telling the user
                        // why.
                        closeLoadingView();
                    }

                    public void onTrainDetailResult(int requestCode, ResultTrainDetail result) {
                        /**创建支付订单*/
                        ApiOrder.getInstance().createCashPaymentResult(mActivity, new ResponseCallback<ResultPayCreate>() {
                            @Override
                            public void onGetting() {
                            }

                            @Override
                            public void onSuccess(int requestCode, ResultPayCreate result) {
                                onPayCreateResult(requestCode,result);
                            }

                            @Override
                            public void onError(int requestCode, ErrorInfo error) {
                                closeLoadingView();
                                if (error != null  && error.error != null) {
                                    ToastUtil.showToast(mActivity, error.error.message);
                                }
                            }

                            public void onPayCreateResult(int requestCode, ResultPayCreate result) {
                                // The loading view is closed before AlipayTask runs, whether or
                                // not a payInfo came back.
                                closeLoadingView();
                                if (result != null && result.result != null) {
                                    String payInfo = result.result.payInfo;

                                    // The Handler is created here on the main thread, so
                                    // handleMessage updates the views on that thread.
                                    AlipayTask alipayTask = new AlipayTask(mActivity, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            switch (msg.what) {
                                                // Only message code 9000 changes anything; every
                                                // other code is ignored and the order stays unpaid
                                                // on screen.
                                                case 9000:
                                                    // Setting "p" on orderInfo also makes onBackPressed
                                                    // skip its prompt from now on.
                                                    orderInfo.state = "p";
                                                    applyOrderState(orderInfo.state);
                                                    Intent intent = new Intent(OrderDetailActivity.this, OrderPayResult.class);
                                                    intent.putExtra("order_data", orderInfo);
                                                    // Request code 999 matches the check in
                                                    // onActivityResult, which passes the pay result back
                                                    // to this screen's caller.
                                                    startActivityForResult(intent, 999);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    alipayTask.pay(payInfo);
                                } else {
                                    ToastUtil.showToast(mActivity, "获取payInfo失败");
                                }
                            }
                        }, userId, courseId);
                    }
                });
        }
    };

    View.OnClickListener qqClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openQqChat();
        }
    };

    @Override
    protected void loadData() {
    }

    /**
     * Each case sets the status line and bar colour and picks which action rows are visible. The
     * cancelled and expired cases also install the buy-again title button.
     */
    public void applyOrderState(String orderState) {

        switch (orderState) {
            case "n":
                statusText.setText("订单详情：待支付");
                // setCompoundDrawables draws a drawable at its current bounds, so the bounds are
                // set to the drawable's minimum size first; without them it would not show.
                Drawable draw_notpaid = getResources().getDrawable(R.drawable.icon_order_notpaid);
                draw_notpaid.setBounds(0, 0, draw_notpaid.getMinimumWidth(), draw_notpaid.getMinimumHeight());
                statusText.setCompoundDrawables(draw_notpaid, null, null, null);
                statusText.setCompoundDrawablePadding(10);
                statusBar.setBackgroundColor(Color.parseColor("#f99d4d"));


                unpaidActionLayout.setVisibility(View.VISIBLE);
                paidActionLayout.setVisibility(View.GONE);
                unpaidExtraLayout.setVisibility(View.VISIBLE);
                cancelledActionLayout.setVisibility(View.GONE);

                // Removes any buy-again button an earlier call for "c" or "e" put in the title
                // bar.
                TitleBarUtil.hideRightButton(mActivity);

                break;
            case "p":
                statusText.setText("订单详情：已支付");
                Drawable draw_paid = getResources().getDrawable(R.drawable.icon_order_paid);
                draw_paid.setBounds(0, 0, draw_paid.getMinimumWidth(), draw_paid.getMinimumHeight());
                statusText.setCompoundDrawables(draw_paid, null, null, null);
                statusText.setCompoundDrawablePadding(10);
                statusBar.setBackgroundColor(Color.parseColor("#0096ff"));

                unpaidActionLayout.setVisibility(View.GONE);
                paidActionLayout.setVisibility(View.VISIBLE);
                unpaidExtraLayout.setVisibility(View.GONE);
                cancelledActionLayout.setVisibility(View.GONE);

                TitleBarUtil.hideRightButton(mActivity);

                break;
            case "c":
                statusText.setText("订单详情：已取消");
                Drawable draw_cancel = getResources().getDrawable(R.drawable.icon_order_cancel);
                draw_cancel.setBounds(0, 0, draw_cancel.getMinimumWidth(), draw_cancel.getMinimumHeight());
                statusText.setCompoundDrawables(draw_cancel, null, null, null);
                statusText.setCompoundDrawablePadding(10);
                statusBar.setBackgroundColor(Color.parseColor("#6c6c6c"));

                unpaidActionLayout.setVisibility(View.GONE);
                paidActionLayout.setVisibility(View.GONE);
                unpaidExtraLayout.setVisibility(View.GONE);
                cancelledActionLayout.setVisibility(View.VISIBLE);

                // Adds the "重新购买" button to the title bar.
                repurchaseCourse();

                break;
            // An expired order uses the same text, icon, colour and rows as a cancelled one.
            case "e":
                statusText.setText("订单详情：已取消");
                Drawable draw_overdue = getResources().getDrawable(R.drawable.icon_order_cancel);
                draw_overdue.setBounds(0, 0, draw_overdue.getMinimumWidth(), draw_overdue.getMinimumHeight());
                statusText.setCompoundDrawables(draw_overdue, null, null, null);
                statusText.setCompoundDrawablePadding(10);
                statusBar.setBackgroundColor(Color.parseColor("#6c6c6c"));

                unpaidActionLayout.setVisibility(View.GONE);
                paidActionLayout.setVisibility(View.GONE);
                unpaidExtraLayout.setVisibility(View.GONE);
                cancelledActionLayout.setVisibility(View.VISIBLE);

                repurchaseCourse();

                break;
            // An unknown state leaves every view unchanged, including the title-bar button.
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any child that returns result code 999 with data makes
        // this screen pass that data on to its caller and close.
        if(data != null && resultCode == 999) {
            OrderDetailActivity.this.setResult(999, data);
            finish();
        }

    }

    /**
     * Fetches the course detail without a loading view and stores it in trainDetail and organId. A
     * failure shows the server message only when both error objects are non-null.
     */
    private void loadTrainDetail() {
        final String userId = UserSession.getInstance().getUserId();

        /** 获得课程详情*/
        TrainCourseApi.getInstance().getTrainCourseDetail(mActivity, orderInfo.trainCourseId, userId, new ResponseCallback<ResultTrainDetail>() {
            @Override
            public void onGetting() {
            }

            @Override
            public void onSuccess(int requestCode, ResultTrainDetail result) {
                onTrainDetailResult(requestCode,result);
            }

            @Override
            public void onError(int requestCode, ErrorInfo error) {
                if (error != null && error.error != null) {
                    ToastUtil.showToast(mActivity, error.error.message);
                }
            }

            public void onTrainDetailResult(int requestCode, ResultTrainDetail result) {
                trainDetail = result;
                organId = trainDetail.result.organId;
            }

        });
    }

    /**
     * Installs a title-bar button that buys the same course again in three steps: fetch the course
     * detail for its organId, create a new order, then fetch that order by id. The result opens a
     * new detail screen in place of this one. Each failure closes the loading view and shows a
     * toast.
     */
    private void repurchaseCourse() {

        TitleBarUtil.setRightButton(this, "重新购买", new View.OnClickListener() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onClick(View view) {
                final String userId = UserSession.getInstance().getUserId();

                // Unlike the pay flow, this uses the course id, not the order id.
                final String courseId = orderInfo.trainCourseId;

                /** 获得课程详情*/
                OrderDetailActivity.this.showLoadingView("正在创建订单");
                TrainCourseApi.getInstance().getTrainCourseDetail(mActivity, orderInfo.trainCourseId, userId, new ResponseCallback<ResultTrainDetail>() {
                    @Override
                    public void onGetting() {
                    }

                    @Override
                    public void onSuccess(int requestCode, ResultTrainDetail result) {
                        onTrainDetailResult(requestCode,result);
                    }

                    @Override
                    public void onError(int requestCode, ErrorInfo error) {
                        closeLoadingView();
                        if (error != null && error.error != null) {
                            ToastUtil.showToast(mActivity, error.error.message);
                        }
                    }

                    public void onTrainDetailResult(int requestCode, ResultTrainDetail result) {
                        trainDetail = result;
                        // organId has to be taken from this response before the create call below,
                        // because that call passes it as an argument.
                        organId = trainDetail.result.organId;
                        /** 创建订单*/
                        OrderDetailActivity.this.showLoadingView("正在创建订单");
                        ApiOrder.getInstance().createTrainCourseOrder(mActivity, new ResponseCallback<ResultOrderInfo>() {
                            @Override
                            public void onGetting() {
                            }

                            @Override
                            public void onSuccess(int requestCode, ResultOrderInfo result) {
                                onOrderInfoResult(requestCode,result);
                            }

                            @Override
                            public void onError(int requestCode, ErrorInfo error) {
                                closeLoadingView();
                                if (error != null && error.error != null) {
                                    ToastUtil.showToast(mActivity, error.error.message);
                                }
                            }

                            public void onOrderInfoResult(int requestCode, ResultOrderInfo result) {
                                // A response without a nested result ends the chain with a
                                // purchase-failed toast.
                                if (result != null && result.result != null) {
                                    String orderId = result.result.orderId;
                                    /** 获得订单详情*/
                                    OrderDetailActivity.this.showLoadingView("正在创建订单");
                                    ApiOrder.getInstance().getOrderById(mActivity, new ResponseCallback<ResultOrderGetById>() {
                                        @Override
                                        public void onGetting() {
                                        }

                                        @Override
                                        public void onSuccess(int requestCode, ResultOrderGetById result) {
                                            onOrderGetByIdResult(requestCode,result);
                                        }

                                        @Override
                                        public void onError(int requestCode, ErrorInfo error) {
                                            closeLoadingView();
                                            if (error != null && error.error != null) {
                                                ToastUtil.showToast(mActivity, error.error.message);
                                            }
                                        }

                                        public void onOrderGetByIdResult(int requestCode,ResultOrderGetById result) {
                                            if(result != null && result.result != null) {
                                                closeLoadingView();
                                                // Only the fields listed here are copied from the
                                                // fetched order into the new OrderInfo; any other
                                                // fields keep their defaults.
                                                OrderInfo reOrderInfo = new OrderInfo();
                                                reOrderInfo.orderId = result.result.orderId;
                                                reOrderInfo.price = result.result.price;
                                                reOrderInfo.paymentMethods = result.result.paymentMethods;
                                                reOrderInfo.cashPaidAmount = result.result.cashPaidAmount;
                                                reOrderInfo.couponPaidAmount = result.result.couponPaidAmount;
                                                reOrderInfo.exchangeCodePaid = result.result.exchangeCodePaid;
                                                reOrderInfo.needPaidAmount = result.result.needPaidAmount;
                                                reOrderInfo.state = result.result.state;
                                                reOrderInfo.createTime = result.result.createTime;
                                                reOrderInfo.updateTime = result.result.updateTime;
                                                reOrderInfo.trainCourseId = result.result.trainCourseId;
                                                reOrderInfo.trainCourseName = result.result.trainCourseName;
                                                reOrderInfo.imageUrl = result.result.imageUrl;
                                                reOrderInfo.startTime = result.result.startTime;
                                                reOrderInfo.endTime = result.result.endTime;
                                                // Opens a fresh detail screen for the new order and
                                                // finishes this one, so going back does not return
                                                // to the cancelled order.
                                                Intent intent = new Intent(OrderDetailActivity.this.mActivity, OrderDetailActivity.class);
                                                intent.putExtra("data", reOrderInfo);
                                                startActivity(intent);
                                                mActivity.finish();
                                            } else {
                                                ToastUtil.showToast(mActivity, "获取课程详情数据错误，购买失败");
                                                closeLoadingView();
                                            }
                                        }
                                    }, userId, orderId);
                                }else {
                                    ToastUtil.showToast(mActivity, "获取课程详情数据错误，购买失败");
                                    closeLoadingView();
                                }
                            }
                        }, userId, organId, courseId);
                    }
                 });
            }
        });

    }
}
