/*
 * Shows one training course: the cover image and tabbed content come from a detail request keyed
 * by the course in the launch intent, and a buy button creates an order and opens its order
 * screen. initView binds views and listeners, and loadData fetches the detail. The detail callback
 * fills the tabs and, when sale time remains, starts a one-second countdown that disables buying
 * at zero. The countdown Timer is kept in a field so that loadData and onDestroy can cancel it. A
 * floating copy of the tab bar appears once the page scrolls past the header, and both tab bars
 * always show the same selected tab.
 */
package com.zaltano.acc369school.ui.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import helper.ImageLoader2;
import util.ToastUtil;

import session.UserSession;

import app.databinding2.CourseDetailBinding;

import com.zaltano.acc369common.data.network.ApiOrder;
import com.zaltano.acc369common.data.network.TrainCourseApi;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ResultOrderGetById;
import com.zaltano.acc369common.model.ResultOrderInfo;
import com.zaltano.acc369common.model.ResultTrainDetail;
import com.zaltano.acc369common.model.bean.OrderInfo;
import com.zaltano.acc369common.model.bean.TrainCourseInfo;
import com.zaltano.acc369common.ui.base.YsDataBindingActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.order.OrderDetailActivity;
import com.zaltano.framework.util.NetworkUtils;

import titlebar.TitleBarUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CourseDetailActivity extends YsDataBindingActivity<CourseDetailBinding> {

    /**
     * Course passed in by the launcher. Only its image list and trainCourseId are read; the full
     * detail comes from the network.
     */
    private TrainCourseInfo trainCourse;
    private CourseDetailScrollView scrollView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected int getTopbarViewId() {
        return R.layout.topbar_menu2;
    }

    /**
     * Nothing is read here; the course comes from the intent extra "data" in initView.
     */
    @Override
    protected void initParams(Bundle paramBundle) {

    }

    private View scrollContent;
    private SwipeRefreshLayout refreshLayout;

    /**
     * topTabView is the floating bar that scrollListener shows and hides. bottomTabView is always
     * shown, and its height is subtracted when the tab content is sized.
     */
    private CourseDetailTabView topTabView, bottomTabView;
    private Button buyButton;
    private CourseDetailTabContentView tabContentView;
    private ImageView coverImage;
    private TextView countdownText;

    @Override
    protected void initView() {
        refreshLayout = getContentViewBinding().swipeRefreshLayout;
        // May be null when the extra is missing, and then no swipe-refresh listener is set and
        // loadData fetches nothing.
        trainCourse = (TrainCourseInfo) getIntent().getSerializableExtra("data");
        TitleBarUtil.initTopbar(this);
        TitleBarUtil.setTitle(this, "课程详情");
        buyButton = getContentViewBinding().button;
        scrollContent = getContentViewBinding().imageLayout;
        scrollView = getContentViewBinding().scrollView;
        topTabView = getContentViewBinding().floatTabView;
        bottomTabView = getContentViewBinding().tabView;
        coverImage = getContentViewBinding().image;
        // Used below to size the cover: on a 1080-px-wide screen the cover is 1080 * 300 / 720 =
        // 450 px tall.
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // Keep the cover image at a 720x300 aspect ratio
        coverImage.getLayoutParams().height = (int) (screenWidth * 300f / 720f);
        scrollView.setOnScrollListener(scrollListener);
        // Only the first image's "bak" entry is shown. A missing course or a null or empty list
        // passes a placeholder URL, so the error drawable appears.
        ImageLoader2.display(trainCourse == null || trainCourse.imageUrl == null || trainCourse.imageUrl.isEmpty() ? "http:\\error"
                : trainCourse.imageUrl.get(0).bak, coverImage,
                R.drawable.loading_720_300, R.drawable.loading_720_300);

        topTabView.setOnTabClickListener(tabClickListener);
        bottomTabView.setOnTabClickListener(tabClickListener);
        tabContentView = getContentViewBinding().contentView;
        // The listener stays registered and fires on every layout pass, so the laidOut flag limits
        // the sizing and the scroll to top to the first pass.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Size the tab content once, after the first layout pass
                if (!laidOut) {
                    laidOut = true;
                    // The content gets the viewport height minus the tab bar, so tab bar plus
                    // content equal the scroll view's height; e.g. 1600 - 120 = 1480.
                    int hight = scrollView.getMeasuredHeight() - bottomTabView.getMeasuredHeight();
                    tabContentView.setWebViewHight(hight);
                    // Returns to the top after the content has been resized.
                    scrollView.animateScrollTo(0, 0);
                }
            }
        });

        getContentViewBinding().setButtonClickListener(buyClickListener);
        getContentViewBinding().setLayoutClickListener(contactClickListener);
        countdownText = getContentViewBinding().tvStopTime;

        if (trainCourse != null) {
            // Clears the countdown label until the detail arrives.
            countdownText.setText("");
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        }
    }

    /**
     * Set on the first global layout, so the tab content is sized only once per activity instance.
     */
    private boolean laidOut = false;

    private CourseDetailScrollView.OnScrollListener scrollListener

            = new CourseDetailScrollView.OnScrollListener() {
        @Override
        public void onScroll(int x, int y, int oldX, int oldY) {
            if (scrollContent != null && topTabView != null) {
                // The header has scrolled fully off once y exceeds its height; with a 450 px
                // header, y = 451 shows the floating bar and y = 450 hides it.
                if (y > scrollContent.getHeight()) {
                    topTabView.setVisibility(View.VISIBLE);
                } else {
                    topTabView.setVisibility(View.GONE);
                }
            }
        }
    };

    private CourseDetailTabView.OnTabClickListener tabClickListener

            = new CourseDetailTabView.OnTabClickListener() {
        @Override
        public void onTabClick(int position) {
            // Skipped until initView has bound the content view. Both bars are updated so that
            // whichever one is visible shows the same tab.
            if (tabContentView != null) {
                tabContentView.setSelectedTab(position);
                topTabView.setTabSelected(position);
                bottomTabView.setTabSelected(position);
                // Scrolls to exactly the header height. Because scrollListener needs y to be
                // greater than that, the floating bar stays hidden at this position.
                scrollView.animateScrollTo(0, scrollContent.getMeasuredHeight());
            }
        }
    };

    /**
     * A new Timer is created in each startCountdown. It is cancelled by loadData, by onDestroy,
     * and when the count reaches zero.
     */
    private Timer countdownTimer;
    /**
     * Remaining seconds. The value is decremented on the timer thread and read on the UI thread.
     */
    private long countdownSeconds;


    /**
     * Last detail response, possibly null; buyClickListener reads organId and trainCourseId from
     * it.
     */
    private ResultTrainDetail trainDetail;

    @SuppressLint("HandlerLeak")
    ResponseCallback<ResultTrainDetail> trainDetailCallback = new ResponseCallback<ResultTrainDetail>() {
        @Override
        public void onSuccess(int statusCode, ResultTrainDetail result) {
            onDetailLoaded(statusCode, result);
        }

        @Override
        public void onError(int statusCode, ErrorInfo error) {
            // When there is no error body, the loading view is not closed and no toast is shown.
            if (error != null && error.error != null) {
                closeLoadingView();
                ToastUtil.show(mActivity, error.error.message);
            }
        }

        @Override
        public void onGetting() {
            // Stops the swipe spinner so that only the loading view shows while the request runs.
            refreshLayout.setRefreshing(false);
            showLoadingView("loading");
        }

        public void onDetailLoaded(int statusCode, ResultTrainDetail result) {
            closeLoadingView();
            // Stored before the null check, so a null response also clears the previous detail,
            // and a later buy tap then reports an error.
            CourseDetailActivity.this.trainDetail = result;
            if (trainDetail != null && trainDetail.result != null) {
                // Loads the cover again from the freshly fetched image list, with the same
                // placeholder rule as in initView.
                ImageLoader2.display(trainDetail.result.imageUrl == null || trainDetail.result.imageUrl.isEmpty() ? "http:\\error"
                        : trainDetail.result.imageUrl.get(0).bak, coverImage, R.drawable.loading_720_300, R.drawable.loading_720_300);
                tabContentView.setData(trainDetail);
                // leftTime is treated as seconds of sale time left. Any positive value starts the
                // countdown and enables buying; zero or less marks the course as no longer on
                // sale.
                if (trainDetail.result.leftTime > 0) {
                    startCountdown(trainDetail.result.leftTime);
                    updateBuyButton(true);
                } else {
                    updateBuyButton(false);
                }
            }

        }
    };

    /**
     * Puts a new Timer into countdownTimer without cancelling an earlier one; loadData does that
     * before each fetch.
     */
    private void startCountdown(long time) {
        countdownTimer = new Timer();
        this.countdownSeconds = time;
        if (this.countdownSeconds > 0) {
            // Tick once per second, showing the remaining sale time as days/hours/minutes/seconds
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Splits the seconds into units; e.g. 90061 gives 90061 / 86400 = 1 day, 3661
                    // / 3600 = 1 hour, 61 / 60 = 1 minute, and 1 second.
                    int days = (int) (countdownSeconds / (3600 * 24));
                    int hours = (int) ((countdownSeconds % (3600 * 24)) / 3600);
                    int minutes = (int) (countdownSeconds % (3600 * 24) % 3600 / 60);
                    int seconds = (int) (countdownSeconds % (3600 * 24) % 3600 % 60);
                    // Views may only be touched on the UI thread, so the update is posted there
                    // with the units captured on this tick.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is read when the posted code runs, and the decrement below
                            // may already have happened by then. Once it reads 0 or less, the
                            // timer is cancelled and the button switches to sold out.
                            if (countdownSeconds > 0) {
                                countdownText.setText("距离停售还有" + days + "天" + hours + "小时" + minutes + "分"
                                        + seconds + "秒");
                            } else {
                                countdownTimer.cancel();
                                updateBuyButton(false);
                            }
                        }
                    });
                    // Runs on the timer thread right after posting.
                    countdownSeconds--;
                }
            }, 0, 1000);
        }
    }

    /**
     * true restores the enabled look and purchase label. false disables the button, greys it, and
     * puts the stopped-sale texts on both the button and the countdown label.
     */
    private void updateBuyButton(boolean canSell) {
        if (canSell) {
            buyButton.setEnabled(true);
            buyButton.setBackgroundResource(R.drawable.selector_rectangle_button);
            buyButton.setText("立即购买");
        } else {
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(0xffc7c7c7);
            countdownText.setText("已经停售");
            buyButton.setText("已停售");
        }

        if (trainDetail != null && trainDetail.result == null) {

        }
    }

    View.OnClickListener buyClickListener = new View.OnClickListener() {

        @SuppressLint("HandlerLeak")
        @Override
        public void onClick(View v) {
            // Buying needs a loaded detail; without one, only an error toast is shown.
            if (trainDetail != null && trainDetail.result != null) {
                String sessionId = UserSession.getInstance().getSessionId();
                String organId = trainDetail.result.organId;
                String trainCourseId = trainDetail.result.trainCourseId;

                // The loading view stays up across both requests and is closed on every success
                // and failure path below.
                showLoadingView("正在创建订单");
                // First of two chained requests: create an order for this organ and course, then
                // fetch the created order by its id.
                ApiOrder.getInstance().createTrainCourseOrder(mActivity, new ResponseCallback<ResultOrderInfo>() {
                    @Override
                    public void onSuccess(int statusCode, ResultOrderInfo result) {
                        onOrderCreated(statusCode, result);
                    }

                    @Override
                    public void onError(int statusCode, ErrorInfo error) {
                        closeLoadingView();
                        if (error != null && error.error != null) {
                            ToastUtil.show(mActivity, error.error.message);
                        }
                    }

                    @Override
                    public void onGetting() {

                    }

                    public void onOrderCreated(int statusCode, ResultOrderInfo result) {
                        if (result != null && result.result != null) {
                            String orderId = result.result.orderId;
                            // Loads the full order so that its fields can be handed to the order
                            // screen.
                            ApiOrder.getInstance().getOrderById(mActivity, new ResponseCallback<ResultOrderGetById>() {
                                @Override
                                public void onSuccess(int statusCode, ResultOrderGetById result) {
                                    onOrderLoaded(statusCode, result);
                                }

                                @Override
                                public void onError(int statusCode, ErrorInfo error) {
                                    closeLoadingView();
                                    if (error != null && error.error != null) {
                                        ToastUtil.show(mActivity, error.error.message);
                                    }
                                }

                                @Override
                                public void onGetting() {

                                }

                                public void onOrderLoaded(int statusCode, ResultOrderGetById result) {
                                    if (result != null && result.result != null) {
                                        closeLoadingView();
                                        // Copies the fetched order's fields into an OrderInfo,
                                        // which is passed as the "data" extra.
                                        OrderInfo data = new OrderInfo();
                                        data.orderId = result.result.orderId;
                                        data.price = result.result.price;
                                        data.paymentMethods = result.result.paymentMethods;
                                        data.cashPaidAmount = result.result.cashPaidAmount;
                                        data.couponPaidAmount = result.result.couponPaidAmount;
                                        data.exchangeCodePaid = result.result.exchangeCodePaid;
                                        data.needPaidAmount = result.result.needPaidAmount;
                                        data.state = result.result.state;
                                        data.createTime = result.result.createTime;
                                        data.updateTime = result.result.updateTime;
                                        data.trainCourseId = result.result.trainCourseId;
                                        data.trainCourseName = result.result.trainCourseName;
                                        data.imageUrl = result.result.imageUrl;
                                        data.startTime = result.result.startTime;
                                        data.endTime = result.result.endTime;

                                        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                                        intent.putExtra("data", data);
                                        // onActivityResult finishes this screen when the order
                                        // screen returns data with result code 999.
                                        startActivityForResult(intent, 999);
                                    } else {
                                        ToastUtil.show(mActivity, "获取课程详情数据错误，购买失败");
                                        closeLoadingView();
                                    }
                                }
                            }, sessionId, orderId);
                        } else {
                            ToastUtil.show(mActivity, "获取课程详情数据错误，购买失败");
                            closeLoadingView();
                        }
                    }
                }, sessionId, organId, trainCourseId);
            } else {
                ToastUtil.show(mActivity, "获取课程详情数据错误，购买失败");
            }
        }
    };

    View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openQqChat();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent keeps this screen open whatever the result code.
        if (data != null && resultCode == 999) {
            finish();
        }
    }

    private void openQqChat() {
        // Builds a chat URI with the mqqwpa scheme and the fixed uin value.
        String urlszie = String.format("mqqwpa://im/chat?chat_type=crm&uin=%s&version=1", "123456789");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlszie));
        try {
            // Checks that some installed app can handle the URI, and shows a not-installed toast
            // otherwise. Any exception while starting it is caught and reported by a toast.
            if (!NetworkUtils.isIntentAvailable(mActivity, intent)) {
                ToastUtil.show(mActivity, "尚未安装QQ客户端！");
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(mActivity, "启动QQ失败");
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown's timer thread would otherwise keep ticking and hold this screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Cancels the running countdown first, since the detail callback starts a new timer each
        // time it sees sale time left.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (trainCourse != null) {
            String sessionId = UserSession.getInstance().getSessionId();
            // The result arrives in trainDetailCallback.
            TrainCourseApi.getInstance().getTrainCourseDetail(mActivity,
                    trainCourse.trainCourseId, sessionId, trainDetailCallback);
        }
    }
}
