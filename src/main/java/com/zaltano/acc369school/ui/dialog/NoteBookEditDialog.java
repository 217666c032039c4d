/*
 * Builds a full-screen note editor for one question, with a character counter, and filters invalid
 * characters as the user types. The constructor inflates and wires the views at once and registers
 * for skin changes; show2 then displays the window and sizes it. The text watcher keeps the
 * content field in step with the edit box, and the save click checks that field. messageHandler
 * reports a successful save back to the caller through callbackHandler.
 */
package com.zaltano.acc369school.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.LoadingDialogUtil;
import util.ToastUtil;

import session.UserSession;

import com.zaltano.acc369common.model.bean.Question;
import skin.SkinChangeListener;
import skin.SkinListenerRegistry;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.StorageUtils;

public class NoteBookEditDialog implements SkinChangeListener {

	public static final String TAG = "NoteBookDialog";

	//最大长度
	public static final int maxLength = 200;
	
	View rootView;
	Dialog dialog;

	LinearLayout mainLayout;
	TextView titleView;
	TextView saveButton;
	ImageView closeButton;
	ImageView rightIcon; 
    EditText contentEdit;
    TextView wordCountView;
    
    Activity activity = null;
    
    // 是否只读状态
    private boolean readOnly = false;
    
    private Question question;
    private String useRange;
    /**
     * Latest edit-box text, set only by the watcher.
     */
    private String content;
    
    Handler callbackHandler;
    
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.iv_left:
					dialog.dismiss();
					break;
				case R.id.tv_right:
					AspLog.log(TAG, String.format("save commit... questionId:%s, useRange:%s, content:%s",
							question.questionId, useRange, content));
					if(StorageUtils.isEmpty(content)) {
						ToastUtil.show(activity,R.string.empty_content);
						return;
					}
					if(!UserSession.getInstance(activity).isLoggedIn()) {
					} else {
						if(readOnly) {
						} else {
						}
					}
					break;
			}
		}
	};

	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case R.id.doGetting:
					LoadingDialogUtil.show(activity, R.string.loading);
					break;
				case R.id.doSuccess:
					LoadingDialogUtil.dismiss();
					Toast.makeText(activity, "保存成功！", Toast.LENGTH_SHORT).show();
					//更新题目的笔记内容
					question.noteContent = content;
					Message o = new Message();
					o.obj = content;    //备注的内容
					o.what = R.id.doUpdateData; //回传数据
					callbackHandler.sendMessage(o);
					dialog.dismiss();
					break;
				case R.id.doError:
					LoadingDialogUtil.dismiss();
					Toast.makeText(activity, "保存失败，请重试！", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	
	/**
	 * The object must be built on a thread with a Looper, normally the UI thread. The field
	 * initialiser creates a Handler with the no-argument constructor, and the views are inflated
	 * here.
	 */
	public NoteBookEditDialog(Activity activity, Handler callbackHandler, Question question, String useRange, boolean readOnly) {
		this.activity = activity;
		this.callbackHandler = callbackHandler;
		this.question = question;
		this.useRange = useRange;
		this.readOnly = readOnly;
		initViews();
	}
	
	public void initViews() {
		rootView = activity.getLayoutInflater().inflate(R.layout.dialog_notebook, null);
		dialog = new Dialog(activity, R.style.Theme_dialog);
		dialog.setContentView(rootView,
				new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay()
						.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		
		mainLayout = (LinearLayout)rootView.findViewById(R.id.ll_main_layout);
		
		closeButton = (ImageView)rootView.findViewById(R.id.iv_left);
		titleView = (TextView)rootView.findViewById(R.id.tv_menu_title);
		saveButton = (TextView)rootView.findViewById(R.id.tv_right);
		rightIcon = (ImageView)rootView.findViewById(R.id.iv_right);
		
    	contentEdit = (EditText) rootView.findViewById(R.id.et_content);
    	wordCountView = (TextView) rootView.findViewById(R.id.tv_word_count);

		rightIcon.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.edit_note);
		saveButton.setText(R.string.save);

		// The existing note is put in the box before the watcher is attached, so it is not
		// filtered, the counter is not updated, and content stays null until the first edit.
		if (!TextUtils.isEmpty(question.noteContent)) {
			contentEdit.setText(question.noteContent);
		}

		closeButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		contentEdit.addTextChangedListener(textWatcher);
		SkinListenerRegistry.getInstance(activity).register(this);
	}
	
	/**
	 * Must be called to display the editor, since the constructor only builds it. Window height is
	 * the display height minus frame.top, e.g. 1920 − 72 = 1848, anchored to the top.
	 */
	public void show2() {
		Window window = dialog.getWindow();
		dialog.show();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		android.graphics.Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.height = display.getHeight() - statusBarHeight;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.setCanceledOnTouchOutside(true);
	}

	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence lastText;
		private int selectionStart;
		private int selectionEnd;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			lastText = s;

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Rejected characters are dropped. If anything was removed, the whole Editable is
			// replaced, which runs this watcher once more on text that already passes the filter.
			// Example: "a", U+0001, "b" becomes "ab".
			String newContent = filterContent(s.toString(), new ValidCharFilter());
			if (newContent.length() != s.length()) {
				s.clear();
				s.insert(0, newContent);
			}

			// The counter shows the current length over the fixed limit, e.g. 57/200.
			wordCountView.setText(s.length()+"/200");
			// 编辑框的光标位置
			selectionStart = contentEdit.getSelectionStart();
			selectionEnd = contentEdit.getSelectionEnd();

			//超过最大长度时，删除掉后面的字符，保持最大长度，焦点保持在最后一格字符处
			if (newContent.length() > maxLength) {
				// Past the limit, the text from the character just before the cursor to the
				// selection end is removed. Example: typing a 201st character at the end gives a
				// cursor at 201, so delete(200, 201) drops that character.
				s.delete(selectionStart-1, selectionEnd);
				int tempSelection = selectionEnd;
				contentEdit.setText(s);
				contentEdit.setSelection(tempSelection);    //设置光标在最后一个字符处
			}

			//保存更改后的文字内容
			content = s.toString();

		}
	};

	/**
	 * Keeps each char the filter accepts, in its original order; an empty input returns an empty
	 * string.
	 */
	public static String filterContent(String content, CharFilter filter) {
		int len = content.length();
		StringBuilder newContent = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			char c = content.charAt(i);
			if (filter.accept(c)) {
				newContent.append(c);
			}
		}
		return newContent.toString();
	}

	private interface CharFilter {
		Boolean accept(char c);
	}

	public class ValidCharFilter implements CharFilter {
		@Override
		public Boolean accept(char c) {
			// Accepts the zero char, tab, line feed, carriage return, and chars from 0x20 to
			// 0xD7FF and from 0xE000 to 0xFFFD. Each char is tested on its own, so every surrogate
			// char (0xD800 to 0xDFFF) is rejected, including both halves of a pair.
			return (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
					|| (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF));
		}
	}

	@Override
	public void onSkinChanged() {
	}
}
