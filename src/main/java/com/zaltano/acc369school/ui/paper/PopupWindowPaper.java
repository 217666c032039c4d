/*
 * Builds a half-screen-wide drop-down menu for a paper page with collect, delete and three
 * font-size entries, and reports each click to the caller's Handler. initPopupWindow inflates the
 * layout, creates the inner PopupWindow and wires the entries. show works on that inner window, so
 * it can only be used after initPopupWindow. A click first updates the local font index or collect
 * flag and the highlight colors, then posts a Message whose arg1 is the clicked view's id.
 */
package com.zaltano.acc369school.ui.paper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltano.acc369common.ui.paper.BasePaperActivity;
import com.zaltano.acc369school.R;

public class PopupWindowPaper extends PopupWindow{
	public static final String TAG="PopupWindowPaper";
	private PopupWindow popupWindow;
	private Activity mActivity;
	public int mPaperType=0;
    /**
     * Receives one Message per click; it must be non-null, or onClick throws after it has already
     * updated state.
     */
    public Handler mHandler;
	/**
	 * 0 small, 1 medium, 2 large, matching the three font entries.
	 */
	public int mFontSizeIndex=0;
	/**
	 * 1 means collected and 0 not collected; the collect entry toggles it.
	 */
	public int mCollectFlag=0;
	private ImageView ivCollect;
	private TextView tvFontS,tvFontM,tvFontL,tvCollect;
	/**
	 * Only stores the references; no views exist until initPopupWindow is called.
	 */
	public PopupWindowPaper(Activity act,int paperType,Handler msgHandler){
		this.mActivity=act;
		this.mPaperType=paperType;
		this.mHandler=msgHandler;
	}
	/*
	 * 功能：初始化弹出窗体
	 */
	public PopupWindow initPopupWindow() {
			// With a null activity nothing is built, null is returned and popupWindow stays unset.
			if(mActivity != null){
				Display display = mActivity.getWindowManager().getDefaultDisplay();
				// Half the display width; on a 1080-pixel-wide screen the window is 540 pixels
				// wide, and its height wraps the content.
				int pwidth = display.getWidth()/2;
				LayoutInflater inflater = mActivity.getLayoutInflater();
				View popView = inflater.inflate(R.layout.popup_window_paper, null,false);
				popupWindow = new PopupWindow(popView,pwidth,ViewGroup.LayoutParams.WRAP_CONTENT,true);
				popupWindow.setFocusable(true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				// A transparent background gives the window a drawable, which dismissal by
				// touching outside relies on.
				popupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(
						R.color.transparent));
				/*
				 * 功能：初始化PopView
				 */
				initPopView(popView);
				//消失监听
				popupWindow.setOnDismissListener(new OnDismissListener() {
					
					// On dismiss it also tells the hosting activity, which must be a
					// BasePaperActivity or the cast throws ClassCastException.
					@Override
					public void onDismiss() {
							popupWindow.dismiss();
							((BasePaperActivity)mActivity).hidePopupWindow();
					}
				});
				return popupWindow;
			}
			
			return null;
	}
	/*
	 * 功能：初始化PopView
	 */
	private void initPopView(View popView) {
		LinearLayout llCollectItem;//收藏
		LinearLayout llDeleteItem;//删除
		LinearLayout llFontS;//小
		LinearLayout llFontM;//中
		LinearLayout llFontL;//大
		llCollectItem=(LinearLayout) popView.findViewById(R.id.ll_collect_item);
		ivCollect=(ImageView) popView.findViewById(R.id.iv_collect);
		tvCollect=(TextView) popView.findViewById(R.id.tv_collect);
		llDeleteItem=(LinearLayout) popView.findViewById(R.id.ll_delete_item);
		llFontS=(LinearLayout) popView.findViewById(R.id.ll_font_s);
		llFontM=(LinearLayout) popView.findViewById(R.id.ll_font_m);
		llFontL=(LinearLayout) popView.findViewById(R.id.ll_font_l);
		tvFontS=(TextView) popView.findViewById(R.id.tv_font_s);
		tvFontM=(TextView) popView.findViewById(R.id.tv_font_m);
		tvFontL=(TextView) popView.findViewById(R.id.tv_font_l);
		//隐藏删除按钮
		llDeleteItem.setVisibility(View.GONE);
		//隐藏收藏按钮
		llCollectItem.setVisibility(View.GONE);
		//点击事件监听
		llCollectItem.setOnClickListener(popClick);
		llDeleteItem.setOnClickListener(popClick);
		llFontS.setOnClickListener(popClick);
		llFontM.setOnClickListener(popClick);
		llFontL.setOnClickListener(popClick);
	}
	/*
	 * 功能：显示弹出窗
	 */
	public void show(View view,int rotate) {
		// Dims the activity window behind the popup; popupWindow must already exist from
		// initPopupWindow.
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
		popupWindow.showAsDropDown(view);
	}
	View.OnClickListener popClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.v(TAG, "in popclick... v.id:"+v.getId());
    		switch (v.getId())
    		{
				case R.id.ll_collect_item:
				//点击收藏背景
					if(mCollectFlag==1){
						mCollectFlag=0;
						ivCollect.setImageResource(R.drawable.icon_collect1);
						tvCollect.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					}//未收藏状态
					else{
						mCollectFlag=1;
						ivCollect.setImageResource(R.drawable.icon_collect2);
						tvCollect.setTextColor(mActivity.getResources().getColor(R.color.yellow));
					}//收藏状态
				break;
				// Each font case records its index and colors only the chosen label blue, the
				// other two white.
				case R.id.ll_font_s://小
					mFontSizeIndex=0;
					tvFontS.setTextColor(mActivity.getResources().getColor(R.color.text_color_blue));
					tvFontM.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					tvFontL.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					break;
				case R.id.ll_font_m://中
					mFontSizeIndex=1;
					tvFontS.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					tvFontM.setTextColor(mActivity.getResources().getColor(R.color.text_color_blue));
					tvFontL.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					break;
				case R.id.ll_font_l://大
					mFontSizeIndex=2;
					tvFontS.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					tvFontM.setTextColor(mActivity.getResources().getColor(R.color.text_color_white));
					tvFontL.setTextColor(mActivity.getResources().getColor(R.color.text_color_blue));
					break;
				// Delete closes the popup and notifies the activity, then still falls through to
				// send the message.
				case R.id.ll_delete_item:
					popupWindow.dismiss();
					((BasePaperActivity)mActivity).hidePopupWindow();
					break;
			}
			// Sent after the switch for every click, so the handler sees the already updated
			// mFontSizeIndex or mCollectFlag; arg1 carries the clicked view id so the receiver can
			// tell the entries apart.
			Message msg=new Message();
			msg.arg1=v.getId();
			mHandler.sendMessage(msg);
			Log.v(TAG, "in popclick... send message:"+v.getId());
		}
	};
	
}
