/*
 * Runs the student side of a live class: it reads a LiveBean from the launching intent, stores its
 * host and room ids in LiveRoomConfig, and builds a LivePresenter that joins the room in loadData
 * and reports back through the LiveViewCallback and LiveEventListener methods. Those callbacks
 * turn room events into chat entries, member counts, tips and mic controls. Chat entries are
 * batched in pendingChat and broadcast to the discussion fragment at most about once per 500 ms,
 * through timer tasks that hop back to the main thread via uiHandler. After a successful entry,
 * daemon timers drive a heartbeat log and a one-second clock, and applyRotation lays out the ten
 * video slots of AVRootView for portrait or landscape.
 */
package com.zaltano.acc369school.ui.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.ToastUtil;

import state.LiveState;

import session.UserSession;

import presenter.LivePresenter;

import contract.LiveViewCallback;

import contract.LiveEventListener;

import app.databinding2.LiveStudentBinding;

import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveFunc;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.ilivesdk.view.BaseVideoView;
import com.tencent.livesdk.ILVLiveManager;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.RoomApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.bean.LiveBean;
import com.zaltano.acc369common.model.bean.ResultRoomMembers;
import com.zaltano.acc369common.model.bean.ResultStateInfo;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.ChatEntity;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.LiveRoomConfig;
import com.zaltano.acc369common.open.tencent.qcloud.iLive.model.LiveRoomExitInfo;
import com.zaltano.acc369common.ui.bar.PublishLayout;
import titlebar.TitleBarUtil;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369common.ui.base.BaseMultiFragmentActivity;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.DateSelectorDialogs;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.BroadcastHelper;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles taps on its own controls and receives the presenter's room, member, message and mic
 * events, so most state changes enter through the overridden callback methods below.
 */
public class LiveActivityStudent extends BaseMultiFragmentActivity<LiveStudentBinding> implements View.OnClickListener, LiveEventListener, LiveViewCallback {

    /**
     * Handler message code that makes uiHandler call applyRotation; it must match case 6 in the
     * handler switch.
     */
    private static final int MSG_ROTATE = 6;
    /**
     * Request type compared in onProfilesLoaded; only profile lists delivered with this type
     * become "join live" chat entries.
     */
    private static final int MEMBER_PROFILE_REQUEST = 512;
    /**
     * Minimum gap, in milliseconds, between two chat broadcasts made by flushChatList.
     */
    private static final int REFRESH_DELAY_MS = 500;
    private static final int ONE_SECOND_MS = 1000;
    /**
     * Handler codes for the clock tick, sending a chat command and flushing the chat list; the
     * values match cases 1, 2 and 5 in uiHandler.
     */
    private static final int MSG_TICK = 1;
    private static final int MSG_SEND_CHAT = 2;
    private static final int MSG_REFRESH_LIST = 5;
    private static final String TAG4 = LiveActivityStudent.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this activity; onPushStopped clears it.
     */
    private static boolean pushing = false;

    private LivePresenter presenter;
    // 记录当前大画面的用户id
    private String currentIdentifier;
    /**
     * Seconds left before leaving after the room closes; the countdown task shows it, leaves at 0
     * and then decrements it once more.
     */
    private int countdown = 3;

    private Dialog dialog;
    private EditText inputText;

    private ImageView fullScreenIcon;
    /**
     * 倒计时
     */
    private TextView timerText;
    private LinearLayout tipsLayout;
    private ImageView tipsIcon;
    private TextView tipsText;

    /**
     * 根视图
     */
    private AVRootView rootView;
    /**
     * 头部信息
     */
    private LinearLayout topBar;
    /**
     * 房间内人数
     */
    private TextView memberCountView;

    /**
     * 声音开关
     */
    private AppCompatCheckBox voiceCheckBox;
    /**
     * 退出
     */
    private TextView closeText;
    /**
     * 发送消息
     */
    private ImageView memberMessageIcon;
    /**
     * 下麦
     */
    private ImageView micIcon;

    /**
     * 控制区域，全屏时隐藏
     */
    private FrameLayout controlLayout;
    /**
     * 退出全屏
     */
    private ImageView normalScreenIcon;
    /**
     * Taken from the area_height dimension rather than the display, so portrait layout uses the
     * height of the video area.
     */
    private int screenHeight;


    /**
     * Display width in pixels, used as the portrait width of the main video view.
     */
    private int screenWidth;
    /**
     * 横屏时候
     */
    private int landscapeHeight;
    /**
     * Holds the display height while landscapeHeight holds the display width, so landscape sizes
     * are the portrait display sizes swapped.
     */
    private int landscapeWidth;
    /**
     * Picture-in-picture size, a quarter of the portrait area in each direction, passed to
     * AVRootView in initView.
     */
    private int subWidth;
    private int subHeight;
    private LiveBean liveBean;

    /**
     * True while a 500 ms refresh window is open; new chat entries then wait for the scheduled
     * flush instead of being broadcast at once.
     */
    private boolean refreshLocked = false;
    /**
     * Set whenever an entry is queued; flushChatList broadcasts only when it is true and clears
     * it.
     */
    private boolean needRefresh = false;
    /**
     * 自动刷新计时器，刷新本地聊天信息
     */
    private final Timer refreshTimer = new Timer();
    /**
     * Drives the countdown shown after onRoomClosed.
     */
    private final Timer countdownTimer = new Timer();
    private TimerTask countdownTask = null;

    /**
     * Every entry that has been flushed is appended here.
     */
    private ArrayList<ChatEntity> chatList = new ArrayList<>();
    /**
     * Entries queued by queueChat and sent as the chatList extra of the refresh broadcast.
     */
    private ArrayList pendingChat = new ArrayList<>();
    private TimerTask refreshTask = null;

    private final int roomState = 0;

    /**
     * Written by ClockTask on its timer thread and read by updateTimerText on the main thread.
     */
    private long elapsedSeconds = 0;

    /**
     * Reset to 0 in onDestroy.
     */
    private int connectState = 0;
    /**
     * Time of the last click that checkClickInterval allowed; 0 means none has been allowed yet.
     */
    private long lastClickTime = 0;

    /**
     * Incremented and decremented by member join and leave events and replaced by the list size in
     * refreshMembers.
     */
    private int memberCount = 0;
    private boolean firstFrameSeen = false;

    /**
     * Created only after a successful room entry and cancelled in onDestroy.
     */
    private HeartbeatTask heartbeatTask;
    private Timer heartbeatTimer;
    private Timer clockTimer;
    private ClockTask clockTask;
    private String timeText;

    /**
     * 正在直播中
     */
    private boolean isLive = false;
    private boolean joinPending = false;
    /**
     * Set to true when the room is entered and back to false when back is pressed during a live
     * session.
     */
    private boolean exitRequested = false;
    private boolean sessionReady = false;
    private boolean micBusy = false;
    /**
     * 是否已上麦
     */
    private boolean micEnabled = false;
    private String lastMessage = "";
    /**
     * Set when recording starts and cleared only when recording stops with success.
     */
    private boolean speakerLocked = false;

    /**
     * Set by onRoomClosed; quitRoom issues the SDK quit only while it is true, and a successful
     * quit clears it.
     */
    private boolean quitting = false;

    private ObjectAnimator animator;
    private TextView timerView;
    private boolean fullScreen = false;
    /**
     * Latest server member list, sent with every chat broadcast as the memberList extra.
     */
    private ArrayList<ResultRoomMembers.Member> members = new ArrayList<>();
    /**
     * Built on the thread that creates the activity, so timer threads post message codes here to
     * run UI work on the main thread.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateTimerText();
                    break;
                case 2:
                    // Concatenating with "" turns any obj, including null, into a String before it
                    // is echoed and sent as a custom command with code 2057.
                    String message = "" + msg.obj;
                    onSendMessage(message);
                    presenter.sendCustomCmd(2057, message);
                    break;
                case 5:
                    flushChatList();
                    break;
                case 6:
                    // obj arrives as a boxed Integer, posted from onSubViewCreated with the last
                    // applied rotation.
                    int rotate = (int) msg.obj;
                    applyRotation(rotate);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; the plain Handler
            // does nothing there.
            return false;
        }
    });
    /**
     * Last rotation passed to applyRotation, replayed once the sub views exist.
     */
    private int rotation = 0;

    /**
     * Registered in initParams and unregistered in onDestroy; it shows a toast on every
     * connectivity change except network type 4.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                int networkType = NetworkUtils.getNetworkType(mActivity);
                AspLog.d(TAG4, " networkType:" + networkType);

                // Type 0 shows network_error, type 4 shows nothing, and every other type shows the
                // network_type_mobile toast.
                switch (networkType) {
                    //无网络
                    case 0:
                        ToastUtil.show(mActivity, R.string.network_error);
                        break;
                    case 4:
                        break;
                    default:
                        ToastUtil.show(mActivity, R.string.network_type_mobile);
                        break;
                }
            }
        }
    };

    /**
     * Shared by all ten video slots, so the first frame in any of them hides the tips panel and
     * turns sound on through the voice check box.
     */
    AVVideoView.RecvFirstFrameListener firstFrameListener = new AVVideoView.RecvFirstFrameListener() {
        @Override
        public void onFirstFrameRecved(int width, int height, int angle, String identifier) {
            AspLog.i(TAG4, "onFirstFrameRecved===");
            // 首帧到达后隐藏提示并打开声音
            hideTips();
            voiceCheckBox.setChecked(true);
        }
    };

    @Override
    protected int getContentViewId() {
        // Both window flags are set here, before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //强制隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_live_student;
    }

    @Override
    protected int getTopbarViewId() {
        return 0;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Missing permissions are asked for before any room setup happens.
        checkPermissions();
        liveBean = (LiveBean) getIntent().getSerializableExtra("liveBean");
        AspLog.e("jsonjosn", " hostUserId:" + liveBean.hostUserId + " avRoomId:" + liveBean.avRoomId);
        if (liveBean != null) {
            LiveRoomConfig.setHostId("" + liveBean.hostUserId);
            LiveRoomConfig.setHostName("");
            LiveRoomConfig.setHostAvatar("");
            LiveRoomConfig.setRoomId(liveBean.avRoomId);
            title = liveBean.title;
        }
        presenter = new LivePresenter(this, this);
        // The main video slot starts out assigned to the host.
        currentIdentifier = LiveRoomConfig.getHostIdentifier();
        // Example: a 1080-pixel-wide display with a 600-pixel area_height gives sub views of 270
        // by 150.
        screenWidth = NetworkUtils.getScreenWidth(this);
        screenHeight = getResources().getDimensionPixelSize(R.dimen.area_height);
        // Swapped on purpose: in landscape the display's long side becomes the width.
        landscapeWidth = NetworkUtils.getScreenHeight(mActivity);
        landscapeHeight = NetworkUtils.getScreenWidth(mActivity);
        subWidth = screenWidth / 4;
        subHeight = screenHeight / 4;

        // Listens for connectivity changes for as long as the activity lives; onDestroy removes
        // it.
        BroadcastHelper.registerReceiver(mActivity, networkReceiver, "android.net.conn.CONNECTIVITY_CHANGE");
    }


    /**
     * Formats elapsedSeconds as mm:ss, or hh:mm:ss once at least an hour has passed. Example: 3725
     * gives 1 h, 2 min, 5 s and "01:02:05"; 125 gives "00" hours, so the result is "02:05".
     */
    private void updateTimerText() {
        String hourStr;
        String minStr;
        String secStr;
        long hour = elapsedSeconds / 3600;
        long min = (elapsedSeconds % 3600) / 60;
        // (elapsedSeconds % 3600) % 60 equals elapsedSeconds % 60, the leftover seconds.
        long sec = (elapsedSeconds % 3600) % 60;
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = "" + min;
        }
        if (sec < 10) {
            secStr = "0" + sec;
        } else {
            secStr = "" + sec;
        }
        if (hourStr.equals("00")) {
            timeText = minStr + ":" + secStr;
        } else {
            timeText = hourStr + ":" + minStr + ":" + secStr;
        }
        // The text is always computed, but it is written to the view only in room state 1 and only
        // when timerView is set.
        if (1 == LiveState.getInstance().getRoomState() && timerView != null) {
            AspLog.w(TAG4, " refresh time ");
            timerView.setText(timeText);
        }
    }


    /**
     * Finds the views, wires the listeners and registers rootView with the live manager; the
     * per-slot render modes and tap gestures are set only later, when AVRootView reports that its
     * sub views exist.
     */
    @Override
    protected void initView() {
        super.initView();
        topBar = (LinearLayout) findViewById(R.id.ll_topbar);

        normalScreenIcon = (ImageView) findViewById(R.id.iv_normal_screen);
        memberCountView = (TextView) findViewById(R.id.tv_room_member_num);
        voiceCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_voice);
        fullScreenIcon = (ImageView) findViewById(R.id.iv_full_screen);
        rootView = (AVRootView) findViewById(R.id.av_root_view);
        tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
        tipsIcon = (ImageView) findViewById(R.id.iv_tips);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        timerText = (TextView) findViewById(R.id.tv_timer);
        closeText = (TextView) findViewById(R.id.tv_close);
        controlLayout = (FrameLayout) findViewById(R.id.fl_control);
        memberMessageIcon = (ImageView) findViewById(R.id.iv_live_member_message);
        micIcon = (ImageView) findViewById(R.id.iv_live_mic);
        topBar.setVisibility(View.GONE);


        TitleBarUtil.setBackgroundColor(mActivity, R.color.black);
        TitleBarUtil.init(mActivity);
        TitleBarUtil.setTitle(mActivity, title);
        normalScreenIcon.setVisibility(View.GONE);
        // Type -1 falls to the default branch of showTips, which shows the icon and hides the
        // text.
        showTips("", "", -1);
        // In room state 1 only the toast appears, and the mic button keeps its layout visibility.
        if (LiveState.getInstance().getRoomState() == 1) {
            Toast.makeText(this, "暂没开放直播", Toast.LENGTH_LONG).show();
        } else {
            showMicButton(micEnabled);
        }

        normalScreenIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        // Every toggle prepares audio before switching the speaker, including the automatic check
        // made by firstFrameListener.
        voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.prepareAudio();
                presenter.setSpeakerEnabled(b);
            }
        });
        closeText.setOnClickListener(this);
        memberMessageIcon.setOnClickListener(this);
        micIcon.setOnClickListener(this);

        tipsLayout.setOnClickListener(this);

        // Hands rootView to the live manager so remote video is drawn into these slots.
        ILVLiveManager.getInstance().setAvVideoView(rootView);

        // Automatic orientation is off because applyRotation sets each view's rotation explicitly.
        rootView.setAutoOrientation(false);
        rootView.setSubWidth(subWidth);
        rootView.setSubHeight(subHeight);
        rootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
            @Override
            public void onSubViewCreated() {
                // Slots 1 to 9 are the small views; tapping one swaps it into slot 0 and records
                // whose stream now fills the large view.
                for (int i = 1; i < 10; i++) {
                    final AVVideoView v = rootView.getViewByIndex(i);
                    v.setDiffDirectionRenderMode(BaseVideoView.BaseRenderMode.SCALE_TO_FIT);
                    v.setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.SCALE_TO_FIT);
                    final int viewIndex = i;
                    v.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                            rootView.swapVideoView(0, viewIndex);
                            currentIdentifier = rootView.getViewByIndex(0).getIdentifier();
                            return super.onSingleTapConfirmed(motionEvent);
                        }
                    });
                    v.setRecvFirstFrameListener(firstFrameListener);
                }
                // Slot 0 fills with black borders, while the small slots scale to fit.
                rootView.getViewByIndex(0).setDiffDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                rootView.getViewByIndex(0).setSameDirectionRenderMode(BaseVideoView.BaseRenderMode.BLACK_TO_FILL);
                // A tap on the large view toggles the top bar; when the bar hides, the
                // return-to-normal icon shows only in full screen.
                rootView.getViewByIndex(0).setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                        if (topBar.getVisibility() == View.VISIBLE) {
                            topBar.setVisibility(View.GONE);
                            if (fullScreen) {
                                normalScreenIcon.setVisibility(View.VISIBLE);
                            } else {
                                normalScreenIcon.setVisibility(View.GONE);
                            }
                        } else {
                            topBar.setVisibility(View.VISIBLE);
                            normalScreenIcon.setVisibility(View.GONE);
                        }
                        return super.onSingleTapConfirmed(motionEvent);
                    }
                });
                rootView.getViewByIndex(0).setRecvFirstFrameListener(firstFrameListener);
                // The rotation is posted through the handler so it is reapplied after this
                // callback returns and the views exist.
                android.os.Message message = new android.os.Message();
                message.what = MSG_ROTATE;
                message.obj = rotation;
                uiHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected FragmentTabHost createTabHost() {
        //noinspection ConstantConditions
        getContentViewBinding().tabFragment.tabHost.setBackgroundResource(R.color.transparent);
        //noinspection ConstantConditions
        return getContentViewBinding().tabFragment.tabHost;
    }

    @Override
    protected Class[] getFragmentClasses() {
        // A single tab, the discussion fragment, which receives chat updates through the refresh
        // broadcast sent by flushChatList.
        return new Class[]{
                LiveDiscussFragment.class
        };
    }

    @Override
    protected String[] getTabTags() {
        return new String[]{
                getResources().getString(R.string._discuss)
        };
    }

    @Override
    protected int[] getTabIconIds() {
        return new int[]{R.drawable.selector_tab};
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        // Each fragment gets the same LiveBean that the activity received.
        Bundle args = new Bundle();
        args.putSerializable("liveBean", liveBean);
        return args;
    }

    @Override
    protected View createTabIndicator(int index) {
        // A zero-size indicator, so no visible tab strip appears for the single tab.
        View view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        return view;
    }

    @Override
    protected void loadData() {
        // Joining is asynchronous; its result arrives in onEnterRoomComplete.
        presenter.joinRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the room manager so it can pause and resume with the
        // screen.
        ILiveRoomManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILiveRoomManager.getInstance().onPause();
    }

    @Override
    public void onBackPressed() {
        // While live, the activity does not close here: exitLive sends the quit, and
        // onQuitRoomComplete finishes the activity.
        if (isLive) {
            exitRequested = false;
            exitLive();
        } else {
            // Outside a live session, pending chat is flushed and the views are cleared before the
            // default back handling closes the screen.
            prepareExit();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration from initParams and cancels the two timers that only
        // exist after a successful entry.
        BroadcastHelper.unregisterReceiver(mActivity, networkReceiver);
        memberCount = 0;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        connectState = 0;
        // Resets the shared camera, mic and join states so the next room starts from 0.
        LiveRoomConfig.setCameraState(0);
        LiveRoomConfig.setMicState(0);
        LiveRoomConfig.setJoinState(0);
        presenter.release();
        super.onDestroy();
    }

    /**
     * Forwards the text from a PublishLayout send action to sendTextMessage, which rejects empty
     * input.
     */
    PublishLayout.PublishCallback publishListener = new PublishLayout.PublishCallback() {
        @Override
        public void onPickImage(View view) {

        }

        @Override
        public void onSend(View view, EditText input) {
            sendTextMessage(input.getText().toString());
        }
    };

    /**
     * 直播间退出
     */
    private void exitLive() {

        if (LiveState.getInstance().getRoomState() != 1) {
            if (LiveState.getInstance().getRoomState() == 2) {
                closeMemberMic("" + UserSession.getInstance().getUserId());
            }
            presenter.quitRoom(liveBean);
        }
    }

    /**
     * Passed to reportRoomState; a success reloads the member list for this LiveBean, and an error
     * is handed to ErrorInfo's own code handling.
     */
    ResponseCallback<ResultStateInfo> resultCallback = new ResponseCallback<ResultStateInfo>() {
        @Override
        public void onSuccess(int taskId, ResultStateInfo resultStateInfo) {
            putModelInfo(taskId, resultStateInfo);
        }

        @Override
        public void onGetting() {

        }

        @Override
        public void onError(int taskId, ErrorInfo errorInfo) {
            errorInfo.processErrorCode(mActivity);
        }

        public void putModelInfo(int taskId, ResultStateInfo stateInfo) {
            presenter.refreshMembers(liveBean.liveId);
        }
    };

    /**
     * The live flags are set even when entry failed, so back then goes through exitLive; timers,
     * role handling and the state report run only on success.
     */
    @Override
    public void onEnterRoomComplete(int role, boolean success) {
        rootView.getViewByIndex(0).setVisibility(View.VISIBLE);
        isLive = true;
        exitRequested = true;
        sessionReady = true;
        if (success) {
            // Daemon timers: the heartbeat first runs after 100 ms and then every 5 s, and the
            // clock ticks every second after a one-second delay.
            heartbeatTimer = new Timer(true);
            heartbeatTask = new HeartbeatTask();
            heartbeatTimer.schedule(heartbeatTask, 100L, 5000L);
            clockTimer = new Timer(true);
            clockTask = new ClockTask();
            clockTimer.schedule(clockTask, 1000L, 1000L);
            if (role == 1) {
                // In role 1 an audio data callback is registered for source type 6 that returns 0
                // for each frame.
                ILiveSDK.getInstance().getAvAudioCtrl()
                        .registAudioDataCallbackWithByteBuffer(6,
                                new AVAudioCtrl.RegistAudioDataCompleteCallbackWithByteBuffer() {
                                    @Override
                                    public int onComplete(AVAudioCtrl.AudioFrameWithByteBuffer buffer, int srcType) {
                                        return 0;
                                    }
                                });
                AspLog.w(TAG4, "createlive enterRoomComplete isSucc" + success);
                LiveState.getInstance().setLiving(true);
            } else {
                // In any other role the mic button is hidden and a role change to 1 is requested
                // with the session's user id and name.
                showMicButton(false);
                presenter.changeRole(1, UserSession.getInstance().getUserId(), UserSession.getInstance().getUserName());
            }
            // Reports room state 0 for this room; on success resultCallback reloads the member
            // list.
            RoomApi.getInstance().reportRoomState(mActivity, resultCallback, UserSession.getInstance().getSessionId(), 0, liveBean.avRoomId);
        }
    }

    @Override
    public void onQuitRoomComplete(int role, boolean success, LiveRoomExitInfo exitInfo) {
        // Flushes chat and clears views before finishing, whether the quit succeeded or not.
        prepareExit();
        finish();
        isLive = false;
    }

    @Override
    public void onMemberJoin(String id, String name, String extra) {
        AspLog.i(TAG4, "join room " + id + " name:" + name);
        // Example: a count of 3 becomes 4 and shows " 4人在线"; if the presenter answers
        // refreshMembers(List), the server list size replaces it.
        memberCount++;
        memberCountView.setText(String.format(" %d人在线", memberCount));
        // Type 1 marks a join entry; the name is resolved by the presenter from the id, name and
        // extra data.
        addMessage(presenter.getDisplayName(id, name, extra), "join live", 1, null);
        presenter.refreshMembers(liveBean.liveId);
    }

    @Override
    public void onMemberLeave(String id, String name, String extra) {
        AspLog.i(TAG4, "leave room " + id + " name:" + name);
        // Example: 2 drops to 1 and is raised back to 2, so a leave event never shows fewer than 2
        // online.
        memberCount--;
        if (memberCount < 2) {
            memberCount = 2;
        }
        memberCountView.setText(String.format(" %d人在线", memberCount));
        addMessage(presenter.getDisplayName(id, name, extra), "leave live", 2, null);
        presenter.refreshMembers(liveBean.liveId);
    }

    /**
     * Shows the tip for the close type, relabels the close button and counts down from countdown,
     * leaving the room when it reaches zero.
     */
    @Override
    public void onRoomClosed(String id, String name, int type) {
        quitting = true;
        showTips(id, name, type);
        closeText.setText(R.string.immediate_exit);
        timerText.setVisibility(View.VISIBLE);
        // Cancels an earlier countdown task so two tasks never decrement at the same time.
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        // 每秒倒计时一次，归零后退出直播间
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                AspLog.v(TAG4, "count down:" + countdown);
                // The timer thread only posts; the text change, the zero check and the decrement
                // all run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerText.setText(countdown + "秒");
                        // With countdown 3 the label shows 3, 2, 1 and 0 a second apart; at 0 both
                        // the task and the timer stop and exitLive runs.
                        if (countdown <= 0) {
                            countdownTask.cancel();
                            countdownTimer.cancel();
                            exitLive();
                        }
                        countdown--;
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }

    @Override
    public void onHostBack(String id, String name) {
        // Uses the name when it is not empty and the id otherwise, in a type 5 chat entry.
        addMessage(!TextUtils.isEmpty(name) ? name : id, "is back", 5, null);
    }

    @Override
    public void showTips(String id, String name, int type) {
        tipsLayout.setVisibility(View.VISIBLE);
        // Types 4, 6, 7 and 8 hide the icon and show a fixed message; any other type shows only
        // the icon.
        switch (type) {
            case 4:
                tipsIcon.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.live_host_leave);
                break;
            case 6:
                tipsIcon.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.live_class_end);
                break;
            case 7:
                tipsIcon.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.room_disconnect);
                break;
            case 8:
                tipsIcon.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(R.string.login_multi_terminal);
                break;
            default:
                tipsIcon.setVisibility(View.VISIBLE);
                tipsText.setVisibility(View.GONE);
                break;
        }
    }

    private void hideTips() {
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStatusMessage(String text) {
    }

    @Override
    public void refreshMembers(List<ResultRoomMembers.Member> list) {
        // Clears the old list and takes the new size as the member count, so the server list is
        // what the display and the next broadcast use.
        AspLog.v(TAG4, " refreshMember list:" + list.size());
        members.clear();
        if (list != null) {
            memberCount = list.size();
            memberCountView.setText(String.format(" %d人在线", list.size()));
            members.addAll(list);
        }
    }

    @Override
    public void onGuestRequest(String id, String name) {
    }

    @Override
    public void onGuestCancel(String id, String name) {
    }

    /**
     * Offers the invitation only in room state 0; in any other state it is just logged.
     */
    @Override
    public void onMicInvite(String id, String hostName) {
        String content = String.format("%s 老师邀请你上麦", hostName);
        if (LiveState.getInstance().getRoomState() != 0) {
            AspLog.d(TAG4, " guest has already up mic!!!");
        } else {
            DateSelectorDialogs.showTextConfirmDialog(mActivity, content, "拒绝", "同意", false,
                    new BaseDialogCallbacks.TwoButtonCallback() {
                        @Override
                        public void clickLeft(Dialog dialog) {
                            // Declining sends custom command 2052 with an empty body to the host
                            // identifier.
                            presenter.sendCmdToUser(2052, "", LiveRoomConfig.getHostIdentifier());
                            dialog.dismiss();
                        }

                        @Override
                        public void clickRight(Dialog dialog) {
                            // Accepting asks the presenter to take the mic and shows the mic
                            // button so the student can leave the mic again.
                            presenter.acceptMicInvite();
                            showMicButton(true);
                            dialog.dismiss();
                        }
                    }, new BaseDialogCallbacks.DismissCallback() {
                        @Override
                        public void onDismiss(Dialog dialog) {
                        }
                    }, TAG4);
        }
    }

    @Override
    public void onInviteCanceled() {
    }

    @Override
    public void onTextMessage(String text, String sender, TIMUserProfile profile) {
        // A null text is dropped; any other text becomes a type -1 chat entry with the sender's
        // profile attached.
        if (text != null) {
            addMessage(sender, text, -1, profile);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean canJoin(String id) {
        return true;
    }

    @Override
    public void onSendMessage(String text) {
    }

    /**
     * Reapplies the current layout for the new stream: 270 in full screen, 0 otherwise.
     */
    @Override
    public void onVideoChanged(String identifier) {
        if (fullScreen) {
            applyRotation(270);
        } else {
            applyRotation(0);
        }
    }

    /**
     * In room state 1 it sends command 2050 for the identifier and closes that user's view;
     * otherwise it asks the presenter to take this user off the mic and hides the mic button.
     */
    @Override
    public void closeMemberMic(String identifier) {
        if (LiveState.getInstance().getRoomState() == 1) {
            presenter.sendCustomCmd(2050, identifier);
            rootView.closeUserView(identifier, 1, true);
        } else {
            presenter.downMic();
            showMicButton(false);
        }
    }

    /**
     * Every option, cancel included, shares one listener that only cancels the dialog; a touch
     * outside also cancels it.
     */
    private void showReportDialog() {
        final Dialog reportDialog = new Dialog(this, R.style.report_dlg);
        reportDialog.setContentView(R.layout.dialog_live_report);
        TextView dirtyButton = (TextView) reportDialog.findViewById(R.id.btn_dirty);
        TextView falseButton = (TextView) reportDialog.findViewById(R.id.btn_false);
        TextView virusButton = (TextView) reportDialog.findViewById(R.id.btn_virus);
        TextView illegalButton = (TextView) reportDialog.findViewById(R.id.btn_illegal);
        TextView yellowButton = (TextView) reportDialog.findViewById(R.id.btn_yellow);
        TextView cancelButton = (TextView) reportDialog.findViewById(R.id.btn_cancel);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getId();
                reportDialog.cancel();
            }
        };
        dirtyButton.setOnClickListener(listener);
        falseButton.setOnClickListener(listener);
        virusButton.setOnClickListener(listener);
        illegalButton.setOnClickListener(listener);
        yellowButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.show();
    }

    /**
     * 两次点击间隔至少一秒
     */
    private boolean checkClickInterval() {
        // Example: a first click at t=5000 is allowed, a click at 5600 is refused and
        // lastClickTime stays 5000, and a click at 6000 is allowed and becomes the new reference.
        boolean allowed = true;
        if (0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            if (now >= lastClickTime + 1000L) {
                lastClickTime = now;
            } else {
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * Stores the rotation, then for 90 or 270 fills the parent with landscape sizes, and for 0 or
     * 180 uses the fixed portrait area. Any other value is stored but changes no layout.
     */
    private void applyRotation(int rotation) {
        int i = 0;
        this.rotation = rotation;
        if (rotation != 0 && rotation != 180) {
            if (rotation == 90 || rotation == 270) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                rootView.setLayoutParams(params);
                rootView.getViewByIndex(0).setPosHeight(landscapeHeight);
                rootView.getViewByIndex(0).setPosWidth(landscapeWidth);
                // Slot 1 sits in the bottom-right corner, inset by 1 dp. Example in portrait:
                // width 1080, sub width 270 and 1 dp = 3 px give a left of 807; height 600 and sub
                // height 150 give a top of 447.
                int subLeft = landscapeWidth - NetworkUtils.dip2px(mActivity, 1.0F) - subWidth;
                int subTop = landscapeHeight - NetworkUtils.dip2px(mActivity, 1.0F) - subHeight;
                for (; i < 10; i++) {
                    AVVideoView v = rootView.getViewByIndex(i);
                    if (i > 0) {
                        if (i == 1) {
                            v.setPosLeft(subLeft);
                            v.setPosTop(subTop);
                        } else {
                            // Slots 2 to 9 all get the same bottom-left position, 1 dp from the
                            // left edge.
                            v.setPosLeft(NetworkUtils.dip2px(mActivity, 1.0F));
                            v.setPosTop(subTop);
                        }
                    }
                    // Every slot, slot 0 included, gets the rotation and is laid out again.
                    v.setRotation(rotation);
                    v.autoLayout();
                }
            }
        } else {
            // 0 and 180 share this portrait branch, sized to screenWidth by the area height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
            params.setMargins(0, 0, 0, 0);
            rootView.setLayoutParams(params);
            rootView.getViewByIndex(0).setPosHeight(screenHeight);
            rootView.getViewByIndex(0).setPosWidth(screenWidth);
            int subLeft = screenWidth - NetworkUtils.dip2px(mActivity, 1.0F) - subWidth;
            int subTop = screenHeight - NetworkUtils.dip2px(mActivity, 1.0F) - subHeight;
            for (; i < 10; i++) {
                AVVideoView v = rootView.getViewByIndex(i);
                if (i > 0) {
                    if (i == 1) {
                        v.setPosLeft(subLeft);
                        v.setPosTop(subTop);
                    } else {
                        v.setPosLeft(NetworkUtils.dip2px(mActivity, 1.0F));
                        v.setPosTop(subTop);
                    }
                }
                v.setRotation(rotation);
                v.autoLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_normal_screen:
                // Forces portrait, brings the controls back, hides the return icon and relays out
                // at rotation 0.
                fullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                AspLog.e("jsonjson", "tv_normal_screen :" + ILiveFunc.isLandScape(mActivity));
                topBar.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                normalScreenIcon.setVisibility(View.GONE);
                applyRotation(0);
                break;
            // 点击了关闭
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.iv_full_screen:
                // Forces landscape and relays out at rotation 270; INVISIBLE keeps the controls'
                // space in the layout while hiding them.
                fullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                AspLog.e("jsonjson", "iv_full_screen");
                topBar.setVisibility(View.GONE);
                controlLayout.setVisibility(View.INVISIBLE);
                normalScreenIcon.setVisibility(View.VISIBLE);
                applyRotation(270);
                break;
            case R.id.iv_live_member_message:
                // Text from the input dialog goes through sendTextMessage, and the dialog closes
                // after each submit.
                DateSelectorDialogs.showInputDialog(mActivity, new BaseDialogCallbacks.InputCallback() {
                    @Override
                    public void onInput(Dialog dialog, String text) {
                        sendTextMessage(text);
                        dialog.dismiss();
                    }
                }, TAG4);
                break;
            case R.id.iv_live_mic:
                // Confirming closes this user's own mic through closeMemberMic with the session
                // user id.
                DateSelectorDialogs.showConfirmDialog(mActivity, R.string.off_mic, R.string._no, R.string._yes,
                        new BaseDialogCallbacks.TwoButtonCallback() {
                            @Override
                            public void clickLeft(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickRight(Dialog dialog) {
                                closeMemberMic("" + UserSession.getInstance().getUserId());
                                dialog.dismiss();
                            }
                        }, TAG4);
                break;
            default:
                break;
        }
    }

    /**
     * 从质量参数中取出 key 对应的值，格式为 "key: value,"
     */
    private String parseQualityValue(String source, String label, String key) {
        int index = source.indexOf(key);
        String result;
        if (-1 != index) {
            int start = index + (key.length() + 2);
            result = label + ": " + source.substring(start, source.indexOf(",", start)) + "\n";
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Adds a hardware codec line only while a room exists, then one tab-indented width*height line
     * for each supported preview size when a camera is available.
     */
    private String appendCameraInfo(String text) {
        if (ILiveSDK.getInstance().getAVContext().getRoom() != null) {
            text = text + parseQualityValue(ILiveSDK.getInstance().getAVContext().getRoom().getQualityParam(),
                    "大画面硬编解", "qos_big_hw");
        }
        if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
            Camera camera = (Camera) ILiveSDK.getInstance().getAvVideoCtrl().getCamera();
            if (camera != null) {
                String info = text + "摄像头支持分辨率: \n";
                for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                    info = info + "\t" + size.width + "*" + size.height + "\n";
                }
                text = info;
            }
        }
        return text;
    }

    /**
     * Ignored in room state 1; otherwise micEnabled follows the argument and the mic icon is shown
     * or removed.
     */
    public void showMicButton(boolean show) {
        if (LiveState.getInstance().getRoomState() != 1) {
            micEnabled = show;
            if (micEnabled) {
                micIcon.setVisibility(View.VISIBLE);
            } else {
                micIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every chat entry, whatever its source, passes through here and then through the throttled
     * queue.
     */
    public void addMessage(String senderName, String content, int type, TIMUserProfile profile) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(senderName);
        entity.setContext(content);
        entity.setType(type);
        entity.setProfile(profile);
        queueChat(entity);
    }

    /**
     * Flushes at once only when no refresh window is open; otherwise needRefresh makes the
     * scheduled flush pick the entry up.
     */
    private void queueChat(ChatEntity entity) {
        needRefresh = true;
        pendingChat.add(entity);
        if (!refreshLocked) {
            flushChatList();
        }
    }

    /**
     * Throttles broadcasts. Example: three entries within 200 ms give one broadcast for the first,
     * and the other two go out together at 500 ms; if nothing new arrives by 1000 ms, the lock
     * opens again.
     */
    private void flushChatList() {
        AspLog.v(TAG4, "doRefreshListView mBoolRefreshLock:" + refreshLocked + " mBoolNeedRefresh:" + needRefresh);
        if (needRefresh) {
            refreshLocked = true;
            needRefresh = false;
            chatList.addAll(pendingChat);
            // The fragment receives both the pending chat entries and the current member list in
            // one broadcast.
            Intent intent = new Intent("com.zaltano.appcommon.notice_fragment_refresh");
            intent.putParcelableArrayListExtra("chatList", pendingChat);
            intent.putParcelableArrayListExtra("memberList", members);
            BroadcastHelper.sendBroadcast(intent);
            // Only one follow-up flush is kept scheduled at a time.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    AspLog.v(TAG4, "doRefreshListView->task enter with need:" + needRefresh);
                    // The timer thread posts MSG_REFRESH_LIST so the next flush runs on the main
                    // thread through uiHandler.
                    uiHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            };
            refreshTimer.schedule(refreshTask, REFRESH_DELAY_MS);
        } else {
            refreshLocked = false;
        }
    }

    @Override
    public void onProfileLoaded(TIMUserProfile profile) {
    }

    @Override
    public void onProfilesLoaded(int type, List<TIMUserProfile> list) {
        // A null list is ignored, as is any request type other than MEMBER_PROFILE_REQUEST.
        if (list != null) {
            switch (type) {
                case MEMBER_PROFILE_REQUEST:
                    for (TIMUserProfile profile : list) {
                        AspLog.v(TAG4, "get nick name:" + profile.getNickName());
                        AspLog.v(TAG4, "get remark name:" + profile.getRemark());
                        AspLog.v(TAG4, "get avatar:" + profile.getFaceUrl());
                        // Uses the nickname when it is not empty and the identifier otherwise.
                        if (!TextUtils.isEmpty(profile.getNickName())) {
                            addMessage(profile.getNickName(), "join live", 1, null);
                            continue;
                        }
                        addMessage(profile.getIdentifier(), "join live", 1, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void resetInput() {
    }

    @Override
    public void onPushStarted(ILivePushRes res) {
    }

    @Override
    public void onPushStopped() {
        pushing = false;
    }

    @Override
    public void onRecordStarted(boolean success) {
        speakerLocked = true;
    }

    @Override
    public void onRecordStopped(boolean success, List<String> files) {
        if (success) {
            speakerLocked = false;
        }
    }

    void checkPermissions() {
        List<String> list = new ArrayList<>();
        // Runtime checks exist only from API 23; a result other than 0 (PERMISSION_GRANTED) marks
        // a permission as missing, and all missing ones are requested together with request code
        // 0.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.CAMERA") != 0) {
                list.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                list.add("android.permission.RECORD_AUDIO");
            }
            if (checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                list.add("android.permission.WAKE_LOCK");
            }
            if (checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") != 0) {
                list.add("android.permission.MODIFY_AUDIO_SETTINGS");
            }
            if (list.size() != 0) {
                AspLog.e(TAG4, "jsonjson permissionsList: " + list.size());
                requestPermissions(list.toArray(new String[list.size()]), 0);
            }
        }
    }

    /**
     * The flush, view clearing and room state reset run only when no refresh window is open;
     * otherwise only needRefresh is set.
     */
    private void prepareExit() {
        needRefresh = true;
        if (!refreshLocked) {
            flushChatList();
            rootView.clearUserView();
            LiveState.getInstance().setRoomState(0);
        }
    }

    /**
     * 取出 key 之后、下一个分隔符之前的内容
     */
    private static String getValue(String source, String key, String separators) {
        int index = source.indexOf(key);
        if (-1 != index) {
            int start = index + (key.length() + 1);
            if (-1 != separators.indexOf(source.charAt(start))) {
                start++;
            }
            for (int end = start; end < source.length(); end++) {
                if (-1 != separators.indexOf(source.charAt(end))) {
                    return source.substring(start, end).trim();
                }
            }
        }
        return "";
    }

    /**
     * Builds a multi-line summary from a quality string; the capture line, which ends at a newline
     * only, is added only when it is not empty.
     */
    public String getQualityTips(String source) {
        String versionText = "AVSDK版本号: " + getValue(source, "sdk_version", "[](),\n") + "\n";
        String roomText = versionText + "房间号: " + getValue(source, "RoomID", "[](),\n") + "\n";
        String roleText = roomText + "角色: " + getValue(source, "ControlRole", "[](),\n") + "\n";
        String authorityText = roleText + "权限: " + getValue(source, "Authority", "[](),\n") + "\n";
        String micText = (!TextUtils.isEmpty(getValue(source, "视频采集", "\n"))
                ? authorityText + "采集信息: " + getValue(source, "视频采集", "\n") + "\n" : authorityText)
                + "麦克风: " + getValue(source, "Mic", "[](),\n") + "\n";
        return micText + "扬声器: " + getValue(source, "Spk", "[](),\n") + "\n";
    }

    private void sendTextMessage(String content) {
        // Empty or null input only shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mActivity, R.string.please_input_content);
        } else {
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(content);
            // The session's custom info travels with every message, and a failure to add the text
            // element stops the send.
            message.setCustomStr(UserSession.getInstance().getCustomInfo());
            if (message.addElement(elem) != 0) {
                ToastUtil.showText(mActivity, "无效的消息");
            } else {
                ILiveRoomManager.getInstance().sendGroupMessage(message, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        onMessageSent((TIMMessage) data);
                    }

                    // Echoes the sent message into the local chat: own messages use the session
                    // user name, others use the profile nickname when a profile exists, and
                    // getSender() otherwise.
                    public void onMessageSent(TIMMessage message) {
                        TIMUserProfile senderProfile = message.getSenderProfile();
                        String sender = message.getSender();
                        for (int i = 0; i < message.getElementCount(); i++) {
                            TIMTextElem element = (TIMTextElem) message.getElement(0);
                            if (message.isSelf()) {
                                sender = UserSession.getInstance().getUserName();
                            } else if (senderProfile != null) {
                                sender = senderProfile.getNickName();
                            }
                            onTextMessage(element.getText(), sender, senderProfile);
                            AspLog.i(TAG4,
                                    "jsonjson sendGroupMessage->success text: " + element.getText() + " nickname:"
                                            + sender);
                        }
                        if (senderProfile == null) {
                            AspLog.i(TAG4,
                                    "jsonjson sendGroupMessage->success  TIMMessage size: " + message.getElementCount()
                                            + " sendUser:" + senderProfile + " nickname:");
                        } else {
                            AspLog.i(TAG4,
                                    "jsonjson sendGroupMessage->success  TIMMessage size: " + message.getElementCount()
                                            + " sendUser:" + senderProfile + " nickname:" + senderProfile.getNickName());
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        AspLog.i(TAG4,
                                "jsonjson sendGroupMessage->failure send msg failed:" + module + "|" + errCode + "|" + errMsg);
                        // Codes 10010 and 10005 show the room_disconnect tip (type 7), 6004 shows
                        // the login_multi_terminal tip (type 8), and any other code shows a toast
                        // with the module, code and text.
                        if (errCode != 10010 && errCode != 10005) {
                            if (errCode == 6004) {
                                showTips("", "", 8);
                            } else {
                                ToastUtil.showText(mActivity, "send msg failed:" + module + "|" + errCode + "|" + errMsg);
                            }
                        } else {
                            showTips("", "", 7);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Does nothing unless onRoomClosed has set quitting; a failed quit shows the type 7 tip and
     * leaves the flag set.
     */
    private void quitRoom() {
        if (quitting) {
            ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ILiveLog.d(TAG4, "ILVB-SXB|quitRoom->success");
                    quitting = false;
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    showTips("", "", 7);
                }
            });
        }
    }

    /**
     * Counts seconds from room entry in every state, but asks the main thread to redraw only in
     * room state 1.
     */
    private class ClockTask extends TimerTask {
        @Override
        public void run() {
            ++elapsedSeconds;
            if (LiveState.getInstance().getRoomState() == 1) {
                uiHandler.sendEmptyMessage(MSG_TICK);
            }
        }
    }

    /**
     * Runs every 5 s after a successful entry and only logs the current host identifier.
     */
    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            String identifier = LiveRoomConfig.getHostIdentifier();
            AspLog.w(TAG4, "HeartBeatTask " + identifier);
        }
    }
}
