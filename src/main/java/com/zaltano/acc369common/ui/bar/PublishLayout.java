/*
 * A simpler input bar for up to 300 characters of text plus at most one picked image, handed to a
 * host callback on send. The constructor inflates the layout and wires listeners, and focus
 * changes decide whether the add-image button and send view are shown. setup or setupWithCallback
 * stores the callback and shows or hides the image area from the given Uri. Picking an image is
 * delegated to the host, which then passes the result to setImageUri; getImageUri and getContent
 * read back the draft, and reset clears it.
 */
package com.zaltano.acc369common.ui.bar;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltano.acc369common.R;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.NetworkUtils;

import listener.NoDoubleClickListener;

import java.io.IOException;

/**
 * Description : 发布组件<br/>
 */
public class PublishLayout extends LinearLayout {

    /**
     * Stored by bindContext before initViews runs; used for inflation, dp conversion, reading
     * image content and the keyboard service.
     */
    private Context context;

    private View rootView;
    private ImageView addImageView;
    private EditText contentEditText;
    private TextView sendView;

    private FrameLayout imageLayout;
    private ImageView publishImageView;
    private ImageView deleteImageView;
    /**
     * Non-null means an image is attached; the image area is visible exactly when setImageUri last
     * received a non-null value.
     */
    private Uri imageUri;

    /**
     * Read only when the text field gains focus, to decide whether the add-image button appears.
     */
    private boolean showAddButton = true;

    private PublishCallback callback;

    private static final int MAX_TEXT_LENGTH = 300;

    public PublishLayout(Context context) {
        this(context, null);
    }

    public PublishLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bindContext must run before initViews, because inflation reads the stored context.
     */
    public PublishLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindContext(context);
        initViews();
    }

    protected void bindContext(Context context) {
        this.context = context;
    }

    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.common_view_publish_component, this);

        addImageView = rootView.findViewById(R.id.iv_add_image);
        contentEditText = rootView.findViewById(R.id.et_publish_content);
        sendView = rootView.findViewById(R.id.tv_send);

        imageLayout = rootView.findViewById(R.id.fl_publish_image);
        publishImageView = rootView.findViewById(R.id.iv_publish_image);
        deleteImageView = rootView.findViewById(R.id.iv_delete_image);

        // The image area starts hidden and the field unfocused, so only the text field shows at
        // first.
        imageLayout.setVisibility(GONE);
        setEditTextView(false);

        addImageView.setOnClickListener(clickListener);
        sendView.setOnClickListener(clickListener);
        deleteImageView.setOnClickListener(clickListener);
        contentEditText.addTextChangedListener(textWatcher);

        contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setEditTextView(hasFocus);
            }
        });
    }

    /**
     * 控件初始化
     *
     * @param showAddButton
     * @param imageUri
     * @param callback
     */
    public void setup(boolean showAddButton,
                      Uri imageUri,
                      PublishCallback callback) {
        this.showAddButton = showAddButton;
        setupWithCallback(imageUri, callback);
    }

    /**
     * 设置回调方法
     *
     * @param callback
     */
    public void setupWithCallback(Uri imageUri, PublishCallback callback) {
        // Unlike the multi-media bar, a null Uri here clears any attached image and hides the
        // image area.
        this.imageUri = imageUri;
        this.callback = callback;
        setImageUri(imageUri);
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        if (this.imageUri == null) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            // A decode failure is swallowed: the image area stays visible with whatever bitmap it
            // held before.
            try {
                // 显示选择的图片
                Bitmap bitmap = BitmapUtil.decodeSampledUri(context.getContentResolver(), this.imageUri, 1);
                publishImageView.setImageBitmap(bitmap);
            } catch (IOException e) {
            }
        }
    }

    public Uri getImageUri() {
        return imageUri;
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
        // right margin for the send view; without focus all margins are zero.
        if (hasFocus) {
            if (showAddButton) {
                addImageView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams contentEditTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentEditTextParams.setMargins(NetworkUtils.dp2px(context, 35), 0, NetworkUtils.dp2px(context, 45), 0);
                contentEditText.setLayoutParams(contentEditTextParams);
            } else {
                addImageView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams contentEditTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                contentEditTextParams.setMargins(0, 0, NetworkUtils.dp2px(context, 45), 0);
                contentEditText.setLayoutParams(contentEditTextParams);
            }
            sendView.setVisibility(View.VISIBLE);
        } else {
            addImageView.setVisibility(View.GONE);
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
        // Hides the buttons and image area and empties the text, then tries to hide the keyboard;
        // a missing service or any exception there is ignored.
        setEditTextView(false);
        clearFocus();
        imageLayout.setVisibility(View.GONE);
        imageUri = null;
        contentEditText.setText("");

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        } catch (Exception ex) {
            //Do Nothing
        }
    }

    /*********************** 事件监听器 ***********************/
    OnClickListener clickListener = new NoDoubleClickListener() {
        // A single timestamp shared by every button: tapping add image and then send 2 s later
        // drops the send, since fewer than 3000 ms have passed.
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 3000L) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        @Override
        public void onNoDoubleClick(View v) {
            // The checks are independent ifs on the view id, so only the branch matching the
            // clicked view does anything.
            if (v.getId() == R.id.iv_add_image) {
                if (callback != null) {
                    callback.onPickImage(v);
                }
            }
            if (v.getId() == R.id.tv_send) {
                if (callback != null) {
                    callback.onSend(v, contentEditText);
                }
            }
            if (v.getId() == R.id.iv_delete_image) {
                // Deleting clears the bitmap and the Uri as well as hiding the area, so
                // getImageUri returns null afterwards.
                imageLayout.setVisibility(View.GONE);
                publishImageView.setImageBitmap(null);
                imageUri = null;
            }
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
            // Text over 300 characters is cut to its first 300 and the cursor moves to the end;
            // the setText call triggers this watcher again, but a 300-character text does not pass
            // the check, so it stops there.
            if (editStr.length() > MAX_TEXT_LENGTH) {
                String newStr = editStr.substring(0, MAX_TEXT_LENGTH);

                contentEditText.setText(newStr);
                contentEditText.setSelection(newStr.length());
            }
        }
    };


    /**************************************** 回调接口 ****************************************/

    public interface PublishCallback {

        /**
         * 点击选择图片按钮时候的方法
         */
        void onPickImage(View v);

        /**
         * 点击确定按钮时候的方法
         */
        void onSend(View v, EditText contentEditText);
    }
}
