/*
 * A composite input bar where the user types up to 300 characters and attaches either a picked
 * image or a voice clip recorded as MP3, then passes the text field to a host callback on send.
 * The constructor inflates the layout and wires every listener, and setViewInfo switches the panel
 * grid, image area and record area between idle, panel, image, voice and recording states. Holding
 * the record button starts an MP3Recorder plus a one-second TimerTask whose ticks are posted to
 * timerHandler on the UI thread; lifting the finger keeps the clip if it reached two seconds, and
 * a cancelled gesture discards it. The fields imageUri, voiceFile and voiceDuration hold the draft
 * and are read back through the getters after send. The permission check uses hostActivity and
 * every callback call is skipped while the callback is null, and only setup or setupWithActivity
 * assign these.
 */
package com.zaltano.acc369common.ui.bar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.framework.util.FileUtils;
import util.ToastUtil;

import com.shuyu.waveview.AudioPlayer;
import com.zaltano.acc369common.R;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.util.PermissionUtil;
import com.zaltano.framework.view.customview.ProgressToggleButton;
import com.zaltano.framework.view.waveview.CircleWaveView;

import listener.NoDoubleClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description : 多媒体发布组件<br/>
 */

public class MultiPublishLayout extends LinearLayout {

    /**
     * Stored by bindContext before initViews runs; used for inflation, toasts, dp conversion,
     * hiding the keyboard and reading image content.
     */
    private Context context;
    /**
     * Only read by the permission check in startRecording; null until setup or setupWithActivity
     * is called.
     */
    private Activity hostActivity;

    private View rootView;
    private ImageView addButton;
    private EditText contentEditText;
    private TextView sendView;

    private GridLayout panelGrid;
    private FrameLayout pickPictureLayout;
    private FrameLayout photoLayout;
    private FrameLayout voiceLayout;
    private ImageView pickPictureTips;
    private ImageView photoTips;
    private ImageView voiceTips;

    private FrameLayout publishImageLayout;
    private ImageView publishImageView;
    private ImageView addImageView;
    private ImageView deleteImageView;

    private RelativeLayout recordLayout;
    private RelativeLayout textLayout;
    private TextView recordTipsView;
    private TextView recordDurationView;
    private TextView restartRecordView;
    private ImageView recordButton;
    private AppCompatCheckBox recordCheckBox;
    private ProgressToggleButton recordToggleButton;
    private CircleWaveView waveView;

    /**
     * Arguments to setViewInfo; a value with no case there, such as STATE_DONE, leaves every view
     * unchanged.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PANEL = 1;
    private static final int STATE_IMAGE = 2;
    private static final int STATE_VOICE = 3;
    private static final int STATE_RECORDING = 4;
    private static final int STATE_DONE = 5;

    /**
     * Compared with recordedMillis, which only grows in whole-second timer ticks, so the minimum
     * means at least two ticks and the maximum sixty.
     */
    private static final long MIN_RECORD_MILLIS = 2 * 1000L;
    private static final long MAX_RECORD_MILLIS = 60 * 1000L;
    private static final long ONE_SECOND_MILLIS = 1000L;
    /**
     * Enforced by textWatcher, which cuts longer text down to this many characters.
     */
    private static final int MAX_TEXT_LENGTH = 300;

    /**
     * Read only when the text field gains focus, to decide whether the add button appears.
     */
    private boolean showAddButton = true;
    /**
     * Non-null means an image is attached; STATE_IMAGE and STATE_PANEL pick their visible views
     * from it.
     */
    private Uri imageUri;

    private long startTime = 0;
    /**
     * Written by the timer thread on each tick and read on the UI thread by timerHandler and
     * finishRecording; reset to 0 when a recording starts.
     */
    private int recordedMillis;
    /**
     * Non-null means a recording is kept; set when recording starts and cleared when it is too
     * short, discarded, restarted or reset.
     */
    private File voiceFile;
    /**
     * Clip length in milliseconds copied from recordedMillis on finish, overwritten by the
     * player's message 2 value, and used as the divisor for playback progress.
     */
    int voiceDuration;

    /**
     * Null until setup; every call through it is null-checked.
     */
    private MultiPublishCallback callback;

    public MultiPublishLayout(Context context) {
        this(context, null);
    }

    public MultiPublishLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindContext must run before initViews, because inflation and the dp conversions read the
     * stored context; both are protected so subclasses can replace them.
     */
    public MultiPublishLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindContext(context);
        initViews();
    }

    protected void bindContext(Context context) {
        this.context = context;
    }

    protected void initViews() {
        // Inflating with this view as the root attaches the layout's children directly inside this
        // LinearLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.common_view_multi_publish_component, this);

        addButton = rootView.findViewById(R.id.iv_add);
        contentEditText = rootView.findViewById(R.id.et_publish_content);
        sendView = rootView.findViewById(R.id.tv_send);

        panelGrid = rootView.findViewById(R.id.gl_panel);
        pickPictureLayout = rootView.findViewById(R.id.fl_pick_picture);
        voiceLayout = rootView.findViewById(R.id.fl_voice);
        photoLayout = rootView.findViewById(R.id.fl_photo);
        pickPictureTips = rootView.findViewById(R.id.iv_pick_picture_tips);
        voiceTips = rootView.findViewById(R.id.iv_voice_tips);
        photoTips = rootView.findViewById(R.id.iv_photo_tips);

        publishImageLayout = rootView.findViewById(R.id.fl_publish_image);
        addImageView = rootView.findViewById(R.id.iv_add_image);
        publishImageView = rootView.findViewById(R.id.iv_publish_image);
        deleteImageView = rootView.findViewById(R.id.iv_delete_image);

        recordLayout = rootView.findViewById(R.id.rl_record);
        textLayout = rootView.findViewById(R.id.rl_text);
        recordTipsView = rootView.findViewById(R.id.tv_record_tips);
        recordDurationView = rootView.findViewById(R.id.tv_record_duration);
        restartRecordView = rootView.findViewById(R.id.tv_restart_record);
        recordButton = rootView.findViewById(R.id.iv_record);
        recordToggleButton = rootView.findViewById(R.id.ptb_record);
        waveView = rootView.findViewById(R.id.wave_view);

        // 初始化状态
        setViewInfo(STATE_IDLE);
        // Starts unfocused, so the add button and send view stay hidden until the text field gains
        // focus.
        setEditTextView(false);

        // One listener serves all clickable children; it throttles per view id and then dispatches
        // on the id.
        addButton.setOnClickListener(clickListener);
        sendView.setOnClickListener(clickListener);
        pickPictureLayout.setOnClickListener(clickListener);
        voiceLayout.setOnClickListener(clickListener);
        photoLayout.setOnClickListener(clickListener);

        addImageView.setOnClickListener(clickListener);
        deleteImageView.setOnClickListener(clickListener);

        restartRecordView.setOnClickListener(clickListener);
        // Recording uses a touch listener rather than a click, so it can last exactly as long as
        // the finger is down.
        recordButton.setOnTouchListener(touchListener);

        contentEditText.addTextChangedListener(textWatcher);
        contentEditText.setOnFocusChangeListener(focusListener);

        // The toggle starts playback of the recorded clip when checked and stops it when
        // unchecked.
        recordToggleButton.setOnCheckChangesListener(new ProgressToggleButton.OnCheckChangesListener() {
            @Override
            public void onCheckChanged(boolean isPlaying) {
                if (isPlaying) startPlayingVoice();
                else stopPlayingVoice();
            }
        });
    }


    /**
     * Shows exactly one of the panel grid, image area and record area for the idle, panel, image
     * and voice states; the recording state only adjusts views inside the record area.
     */
    private void setViewInfo(int state) {
        switch (state) {
            case STATE_IDLE:
                panelGrid.setVisibility(View.GONE);
                publishImageLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(GONE);
                break;
            case STATE_PANEL:
                panelGrid.setVisibility(VISIBLE);
                publishImageLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(GONE);

                // The tip icons mark panel entries that already hold content, an image or a kept
                // recording.
                if (imageUri != null) {
                    pickPictureTips.setVisibility(VISIBLE);
                } else {
                    pickPictureTips.setVisibility(GONE);
                }
                if (voiceFile != null) {
                    voiceTips.setVisibility(VISIBLE);
                } else {
                    voiceTips.setVisibility(GONE);
                }
                break;
            case STATE_IMAGE:
                panelGrid.setVisibility(GONE);
                publishImageLayout.setVisibility(VISIBLE);
                recordLayout.setVisibility(GONE);
                if (imageUri != null) {
                    addImageView.setVisibility(View.GONE);
                    publishImageView.setVisibility(VISIBLE);
                    deleteImageView.setVisibility(VISIBLE);
                } else {
                    addImageView.setVisibility(View.VISIBLE);
                    publishImageView.setVisibility(GONE);
                    deleteImageView.setVisibility(GONE);
                }
                break;
            case STATE_VOICE:
                panelGrid.setVisibility(View.GONE);
                publishImageLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(VISIBLE);

                // Without a kept clip the record button is offered; with one, the play toggle,
                // duration and restart link replace it.
                if (voiceFile == null) {
                    recordTipsView.setVisibility(VISIBLE);
                    recordDurationView.setVisibility(GONE);
                    recordButton.setVisibility(VISIBLE);
                    recordToggleButton.setVisibility(GONE);
                    restartRecordView.setVisibility(GONE);
                    recordButton.setImageResource(R.drawable.icon_record_idle);
                } else {
                    recordTipsView.setVisibility(GONE);
                    recordDurationView.setVisibility(VISIBLE);
                    recordButton.setVisibility(GONE);
                    recordToggleButton.setVisibility(VISIBLE);
                    restartRecordView.setVisibility(VISIBLE);
                }
                // Returns the play toggle to unchecked every time the voice area is shown.
                recordToggleButton.setChecked(false);
                break;
            // Hides the text area and starts the wave animation; finishRecording and
            // discardRecording show the text area again and stop the wave.
            case STATE_RECORDING:
                textLayout.setVisibility(INVISIBLE);
                recordTipsView.setVisibility(GONE);
                recordDurationView.setVisibility(VISIBLE);
                recordButton.setImageResource(R.drawable.icon_recording);
                waveView.setVisibility(VISIBLE);
                waveView.start();
                break;
        }
    }

    /**
     * 控件初始化
     *
     * @param activity
     * @param showAddButton
     * @param callback
     */
    public void setup(Activity activity, boolean showAddButton, Uri imageUri, MultiPublishCallback callback) {
        // Stores the add-button flag first, since it only takes effect at the next focus change,
        // then delegates the rest.
        this.showAddButton = showAddButton;
        setupWithActivity(activity, imageUri, callback);
    }

    /**
     * 设置回调方法
     *
     * @param callback
     */
    public void setupWithActivity(Activity activity, Uri imageUri, MultiPublishCallback callback) {
        this.hostActivity = activity;
        this.callback = callback;

        // A null imageUri leaves any image already attached in place.
        if (imageUri != null) {
            setImageUri(imageUri);
        }
    }

    public void setImageUri(Uri imageUri) {
        // A null argument is ignored, so this method never detaches an image; the delete button or
        // reset does that.
        if (imageUri != null) {
            this.imageUri = imageUri;
            if (this.imageUri != null) {
                try {
                    // 显示选择的图片
                    Bitmap bitmap = BitmapUtil.decodeSampledUri(context.getContentResolver(), this.imageUri, 1);
                    publishImageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                }
                setViewInfo(STATE_IMAGE);
            }
        }
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public File getVoiceFile() {
        return voiceFile;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getContent() {
        return contentEditText.getText().toString();
    }

    /**
     * 设置输入框状态
     *
     * @param hasFocus
     */
    private void setEditTextView(boolean hasFocus) {
        // On focus the field gets a 35dp left margin while the add button is shown and a 45dp
        // right margin while the send view is shown; without focus all margins are zero.
        if (hasFocus) {
            if (showAddButton) {
                addButton.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams contentEditTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentEditTextParams.setMargins(NetworkUtils.dp2px(context, 35), 0, NetworkUtils.dp2px(context, 45), 0);
                contentEditText.setLayoutParams(contentEditTextParams);

            } else {
                addButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams contentEditTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentEditTextParams.setMargins(0, 0, NetworkUtils.dp2px(context, 45), 0);
                contentEditText.setLayoutParams(contentEditTextParams);
            }
            sendView.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
            sendView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentEditTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentEditTextParams.setMargins(0, 0, 0, 0);
            contentEditText.setLayoutParams(contentEditTextParams);
        }
    }

    /**
     * 初始化状态
     */
    public void reset() {
        // Clears the draft before switching to the idle state, so the state views see null image
        // and voice values; voiceDuration is left as it was.
        imageUri = null;
        voiceFile = null;
        publishImageView.setImageBitmap(null);
        contentEditText.setText("");
        recordedMillis = 0;
        setViewInfo(STATE_IDLE);
        setEditTextView(false);
        clearFocus();
        NetworkUtils.hideSoftInput(context, rootView);
        // Cancels any running tick and recorder, then drops the player reference, so the next
        // playback builds a new AudioPlayer.
        stopRecording();
        waveRecorder = null;
    }

    public void resetView() {
        setViewInfo(STATE_IDLE);
        stopWaveRecording();
    }

    /**
     * Stops playback only if the player exists and is currently playing.
     */
    public void stopWaveRecording() {
        if (waveRecorder != null) {
            if (waveRecorder.isPlaying()) {
                waveRecorder.stop();
            }
        }
    }

    /**
     * The tick task is cancelled before the recorder stops, so no further tick can update the
     * timer display after recording ends.
     */
    private void stopRecording() {
        if (durationTimerTask != null) {
            durationTimerTask.cancel();
            durationTimerTask = null;
        }
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.setPause(false);
            mp3Recorder.stop();
        }
    }

    /**
     * Notifies the host, lazily creates a single AudioPlayer whose handler updates the duration
     * text and the toggle's progress, then plays the clip from the audio directory.
     */
    private void startPlayingVoice() {
        if (callback != null) {
            callback.onVoiceStart();
        }
        if (waveRecorder == null) {
            waveRecorder = new AudioPlayer(context, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 2:
                            // Message 2 stores msg.obj as the clip length and refreshes the text
                            // from the current elapsedMillis.
                            voiceDuration = (int) msg.obj;
                            recordDurationView.setText(DateUtils.formatDuration(elapsedMillis / 1000));
                            break;
                        case 1:
                            elapsedMillis = (int) msg.obj;
                            recordDurationView.setText(DateUtils.formatDuration(elapsedMillis / 1000));
                            // Progress is a percentage: with 15000 ms elapsed of a 60000 ms clip,
                            // 15000 * 100 / 60000 = 25.
                            recordToggleButton.setProgress(elapsedMillis * 100 / voiceDuration);
                            break;
                        case 0:
                            recordToggleButton.setProgress(elapsedMillis / voiceDuration);
                            recordDurationView.setText(DateUtils.formatDuration(elapsedMillis / 1000));
                            // Message 0 unchecks the toggle so the button returns to its play
                            // look.
                            recordToggleButton.setChecked(false);
                            break;
                        case -28:
                            recordDurationView.setText(DateUtils.formatDuration(elapsedMillis / 1000));
                            break;
                    }
                }
            });
        }

        String path = FileUtils.getAudioDir() + "output.mp3";
        waveRecorder.playUrl(path);
    }

    /**
     * Notifies the host, stops the player if one exists, and puts the duration text back to the
     * full clip length in seconds.
     */
    private void stopPlayingVoice() {
        if (callback != null) {
            callback.onVoiceStop();
        }
        if (waveRecorder != null) {
            waveRecorder.stop();
        }
        recordToggleButton.setProgress(1);
        recordDurationView.setText(DateUtils.formatDuration(voiceDuration / 1000));
    }

    private void releaseWaveRecorder() {
        waveRecorder.stop();
        waveRecorder.release();
    }

    /**
     * A new recorder is built for every press of the record button.
     */
    com.czt.mp3recorder.MP3Recorder mp3Recorder;

    /**
     * Prepares the audio directory and the output file, checks microphone and storage permissions,
     * then starts the recorder and the one-second tick timer.
     */
    private void startRecording() {
        String name = FileUtils.getAudioDir();
        File fileDir = new File(name);
        // The directory is created only if it is absent; if that fails the method returns before
        // touching any state or view.
        if (!fileDir.exists() && !fileDir.mkdirs()) {
            ToastUtil.showToast(context, "创建文件失败");
            return;
        }

        // 录音文件路径
        name = FileUtils.getAudioDir() + "/output.mp3";
        voiceFile = new File(name);
        // Each recording reuses one fixed file name, so an earlier clip at that path is deleted
        // first.
        if (voiceFile.exists())
            // 清除掉前面没必要的录音
            voiceFile.delete();
        mp3Recorder = new com.czt.mp3recorder.MP3Recorder(voiceFile);

        // 权限判断
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Captured as final so the error handler can choose its message without checking
        // permissions again.
        final boolean hasPermission = PermissionUtil.hasPermissions(hostActivity, permissions);

        // handler
        mp3Recorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On error message 22 the toast depends on whether permissions were granted, and
                // then the recorder is stopped.
                if (msg.what == 22) {
                    if (hasPermission) {
                        ToastUtil.showToast(context, "录音操作太频繁");
                    } else {
                        ToastUtil.showToast(context, "没有麦克风权限");
                    }
                    abortRecording();
                }
            }
        });

        // 开始录音
        if (hasPermission) {
            // Without permissions neither the recorder nor the timer starts and the view stays in
            // its current state.
            try {
                mp3Recorder.start();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(context, "录音出现异常");
                // A failed start stops the recorder and returns before the timer or the recording
                // state is set up.
                abortRecording();
                return;
            }

            // 开始录音时间计时
            recordedMillis = 0;
            // The counter is zeroed just above and the recording state is shown only once the
            // recorder has started.
            setViewInfo(STATE_RECORDING);
            // Cancels any earlier tick task so that only one task ever increments the counter.
            if (durationTimerTask != null) {
                durationTimerTask.cancel();
            }
            durationTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, so the view update is handed to
                    // timerHandler rather than done here.
                    recordedMillis = (int) (recordedMillis + ONE_SECOND_MILLIS);
                    timerHandler.sendEmptyMessage(tickWhat);
                }
            };
            // The first tick comes after one second, so a press shorter than one second records 0
            // ms.
            timer.schedule(durationTimerTask, ONE_SECOND_MILLIS, ONE_SECOND_MILLIS);
        }
    }

    /**
     * Stops only the recorder; the tick task and the views are left as they are.
     */
    private void abortRecording() {
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }
    }

    /**
     * Called on finger release or at the time limit; e.g. a 1.9 s press gives one tick, 1000 ms <
     * 2000, so the clip is deleted and voiceFile becomes null.
     */
    private void finishRecording() {
        stopRecording();
        voiceDuration = recordedMillis;
        if (recordedMillis < MIN_RECORD_MILLIS) {
            try {
                ToastUtil.showToast(context, " 录音时间太短！");
                if (voiceFile != null && voiceFile.exists()) {
                    voiceFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                voiceFile = null;
            }
        }
        // Runs after the keep-or-delete decision, so the voice state offers the record button
        // again when the clip was dropped, or the play toggle when it was kept.
        setViewInfo(STATE_VOICE);
        textLayout.setVisibility(VISIBLE);
        waveView.setVisibility(GONE);
        waveView.stop();
        recordDurationView.setText(DateUtils.formatDuration(recordedMillis / 1000));
    }

    /**
     * Used when the touch gesture is cancelled: the clip is deleted whatever its length and the
     * voice area is restored.
     */
    private void discardRecording() {
        stopRecording();
        try {
            if (voiceFile != null && voiceFile.exists()) {
                voiceFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            voiceFile = null;
        }
        setViewInfo(STATE_VOICE);
        textLayout.setVisibility(VISIBLE);
        waveView.setVisibility(GONE);
        waveView.stop();
    }

    /*********************** 事件监听器 ***********************/
    OnClickListener clickListener = new NoDoubleClickListener() {
        // Last accepted click time per view id, so each button is throttled separately.
        private Map<Integer, Long> clickTimes = new HashMap<>();

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // A view with no entry counts as last clicked at time 0, so its first click always
            // passes.
            long lastClickTime = clickTimes.containsKey(v.getId()) ? clickTimes.get(v.getId()) : 0;
            // A click is accepted only more than 3000 ms after the last accepted one on the same
            // view: clicks at 0, 2000 and 3500 ms run the first and third only. Ignored clicks do
            // not move the timestamp.
            if (currentTime - lastClickTime > 3000L) {
                clickTimes.put(v.getId(), currentTime);
                onNoDoubleClick(v);
            }
        }

        @Override
        public void onNoDoubleClick(View v) {
            // The keyboard is hidden before every handled click.
            NetworkUtils.hideSoftInput(context, rootView);
            if (v.getId() == R.id.iv_add) {
                setViewInfo(STATE_PANEL);
            } else if (v.getId() == R.id.fl_pick_picture) {
                setViewInfo(STATE_IMAGE);
                // Shows the image area and asks the host for an image only when none is attached
                // yet.
                if (callback != null && imageUri == null) {
                    callback.onPickImage(v);
                }
            } else if (v.getId() == R.id.iv_add_image) {
                if (callback != null && imageUri == null) {
                    callback.onPickImage(v);
                }
            } else if (v.getId() == R.id.fl_photo) {
                if (callback != null) {
                    callback.onPhotoClick(v);
                }
            } else if (v.getId() == R.id.fl_voice) {
                setViewInfo(STATE_VOICE);
            } else if (v.getId() == R.id.tv_send) {
                // Playback is stopped before the host receives the text field for sending.
                stopWaveRecording();
                if (callback != null) {
                    callback.onSend(v, contentEditText);
                }
            } else if (v.getId() == R.id.iv_delete_image) {
                // Detaches the image and re-enters the image state, which brings back the
                // add-image button.
                imageUri = null;
                publishImageView.setImageBitmap(null);
                setViewInfo(STATE_IMAGE);
            } else if (v.getId() == R.id.tv_restart_record) {
                stopWaveRecording();
                // Forgets the kept clip without deleting the file; the next recording deletes it
                // at start.
                voiceFile = null;
                recordedMillis = 0;
                recordDurationView.setText(DateUtils.formatDuration(recordedMillis));
                setViewInfo(STATE_VOICE);
            }
        }
    };

    OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            setEditTextView(hasFocus);
        }
    };

    OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN starts recording, UP keeps or drops the clip by length, CANCEL always discards
            // it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (callback != null) {
                        callback.onRecordPress();
                    }
                    startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                    finishRecording();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    discardRecording();
                    break;
            }
            // Consuming every event, including DOWN, is what lets this listener receive the
            // matching UP or CANCEL.
            return true;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editStr = s.toString();
            // Text longer than 300 characters, e.g. a 320-character paste, is cut to its first 300
            // and the cursor moves to the end.
            if (editStr.length() > MAX_TEXT_LENGTH) {
                String newStr = editStr.substring(0, MAX_TEXT_LENGTH);

                // setText calls this watcher again, but the new text is exactly 300 long, so the
                // check fails and the recursion ends.
                contentEditText.setText(newStr);
                contentEditText.setSelection(newStr.length());
            }
        }
    };

    /**
     * Created with no looper argument, so it runs on the thread that built this view; it ignores
     * msg.what and treats every message as one tick. The display counts down: at 45000 ms recorded
     * it shows (60000 - 45000) / 1000 = 15 seconds.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At the limit the recording is finished as if the finger had been lifted.
            if (recordedMillis >= MAX_RECORD_MILLIS) {
                ToastUtil.showToast(context, "说话时间超长");
                finishRecording();
            }

            // During the last ten seconds, above 50000 ms, the text area is shown again while
            // recording continues.
            if (recordedMillis > MAX_RECORD_MILLIS - 10000) {
                textLayout.setVisibility(VISIBLE);
            }

            // 更新时间
            recordDurationView.setText(DateUtils.formatDuration((MAX_RECORD_MILLIS - recordedMillis) / 1000));
        }
    };

    /**
     * The tick task currently scheduled on timer, or null once stopRecording has cancelled it.
     */
    private TimerTask durationTimerTask;

    /**
     * The message code sent with each tick; timerHandler does not read it.
     */
    private int tickWhat = 1;

    /**
     * Current playback position in milliseconds, taken from the player's message 1.
     */
    int elapsedMillis;
    /**
     * Playback player created lazily by startPlayingVoice, stopped by stopWaveRecording and
     * stopPlayingVoice, and dropped by reset.
     */
    AudioPlayer waveRecorder;

    /**
     * One Timer per view; its single background thread runs every tick task scheduled in
     * startRecording.
     */
    private Timer timer = new Timer();

    /**************************************** 回调接口 ****************************************/

    public interface MultiPublishCallback {

        /**
         * 按下录音键时的回调方法
         */
        void onRecordPress();

        /**
         * 点击选择图片按钮时候的方法
         */
        void onPickImage(View v);

        /**
         * 点击拍照的方法
         */
        void onPhotoClick(View v);

        /**
         * 点击确定按钮时候的方法
         */
        void onSend(View v, EditText contentEditText);

        /**
         * 播放语音开始
         */
        void onVoiceStart();

        /**
         * 播放语音停止
         */
        void onVoiceStop();

    }
}
