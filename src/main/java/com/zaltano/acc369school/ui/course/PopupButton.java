/*
 * A drop-down selector button: a horizontal LinearLayout holding a title TextView and an arrow
 * icon, which opens a PopupWindow just below itself when tapped. setItems, setTwoLevelItems and
 * setThreeLevelItems each build a list view for one, two or three levels, pass it to setPopupView,
 * and report choices through ItemActionListener. The button switches to its active style when the
 * popup opens and back to its normal style in onDismiss. Only the two-argument constructor reads
 * the style attributes and creates the child views; with the other constructors titleView stays
 * null, and setText and setTextColor then do nothing.
 */
package com.zaltano.acc369school.ui.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltano.acc369common.model.bean.CategoryBean;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PopupButton extends LinearLayout implements PopupWindow.OnDismissListener {
	private Context context;
	private ImageView arrowView;
	private TextView titleView;
	private int normalBackgroundRes;
	private int selectedBackgroundRes;
	private int normalIconRes;
	private int selectedIconRes;
	private PopupWindow popupWindow;
	
	private View popupContainer;
	private ItemActionListener listener;
	private int topPadding;
	private int leftPadding;
	private int rightPadding;
	private int bottomPadding;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Screen-space bottom edge of the button. It is measured once, on the first click, and 0 means
	 * not measured yet.
	 */
	private int anchorBottom=0;
	
	public PopupButton(Context context) {
		super(context);
		this.context=context;
		
	}

	public PopupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		readStyleAttributes(context, attrs);
		initView(context);
	}

	public PopupButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	
	private void readStyleAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.popupbtn);

		// Indices 0 to 3 follow the order of the popupbtn styleable. -1 marks an attribute that
		// was not given, and the style methods check for that value.
		normalBackgroundRes = a.getResourceId(0, -1);
		selectedBackgroundRes = a.getResourceId(1, -1);
		normalIconRes = a.getResourceId(2, -1);
		selectedIconRes = a.getResourceId(3, -1);
		
		 a.recycle();
	}
	private void initView(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		titleView = new TextView(context);

		arrowView = new ImageView(context);

		titleView.setEllipsize(TextUtils.TruncateAt.END);

		addView(titleView);
		addView(arrowView);
		final int margin = NetworkUtils.dip2px(context, 10);
		// The listener stays registered, so each layout pass updates the title's maximum width.
		// For example, a 300px button with a 40px arrow and a 10dp margin of 20px at density 2
		// gives a maximum of 240px.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int width = getMeasuredWidth()-arrowView.getMeasuredWidth()-margin;
						titleView.setMaxWidth(width);
					}});
		
		// addView without params gave the title default LinearLayout params, which makes this cast
		// valid; the margin separates the title from the button's left edge.
		LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
		layoutParams.leftMargin = margin;

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		titleView.setMaxLines(1);
		
		topPadding = getPaddingTop();
		leftPadding = getPaddingLeft();
		rightPadding = getPaddingRight();
		bottomPadding = getPaddingBottom();
		
		applyNormalStyle();
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		// Screen size is read once; it sets the popup's width, its height, and the 60% content
		// height.
		screenWidth  = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}
	
	public void dismissPopup(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}
	public void setPopupView(View v){
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The popup is built on the first click and reused afterwards, so the view passed
				// to this call is the one shown from then on.
				if(popupWindow == null){
					
					if(anchorBottom==0){
						Rect rect = new Rect();
						getGlobalVisibleRect(rect);
						anchorBottom = rect.bottom;
					}
					
					LinearLayout linearLayout = new LinearLayout(context);
					// The content fills 60% of the screen height. With a 1920px screen and
					// anchorBottom at 300, the content is 1152px tall inside a 1620px window that
					// reaches from the button to the bottom of the screen.
					LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(screenHeight*0.6));
					v.setLayoutParams(params);
					linearLayout.addView(v);
					linearLayout.setBackgroundColor(Color.argb(0x3c, 0x0, 0x0, 0x0));
					
					popupWindow = new PopupWindow(linearLayout, screenWidth, screenHeight-anchorBottom);
					
					popupWindow.setFocusable(true);
					// A background drawable together with outside-touchable lets taps outside the
					// popup dismiss it.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(PopupButton.this);
					
					// Taps on the translucent area below the content reach this layout and close
					// the popup.
					linearLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
							
						}
					});
				}
				
				// onAction fires before the popup opens, every time the button is clicked.
				if(listener != null){
					listener.onAction();
				}
				applyActiveStyle();
				popupWindow.showAsDropDown(PopupButton.this);
			}
		});
	}

	
	
	/**
	 * Paints the white color resource when a selected background was declared, swaps in the
	 * selected arrow icon, and turns the text blue.
	 */
	private void applyActiveStyle() {
		if(selectedBackgroundRes != -1){
			this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		}
		if(selectedIconRes != -1){
			Drawable icon = getResources().getDrawable(selectedIconRes);
			arrowView.setImageDrawable(icon);
		}
		this.setTextColor(getResources().getColor(R.color.bg_color_component_blue));
	}

	private void applyNormalStyle(){
		if(normalBackgroundRes != -1){
			this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
		}
		if(normalIconRes != -1){
			Drawable icon = getResources().getDrawable(normalIconRes);
			arrowView.setImageDrawable(icon);
		}
		this.setTextColor(getResources().getColor(R.color.text_color_grey_bfbfbf));
	}
	
	@Override
	public void onDismiss() {
		applyNormalStyle();
		if(listener!=null){
			listener.onCancel();
		}
	}

	public void setViewGroup(LinearLayout layout) {
	    this.popupContainer = layout;
    }
	
	
	/**
	 * The chosen position is an index into items. The listener gets it through onItemRemoved after
	 * the popup has closed.
	 */
	public void setItems(final String[] items){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.popup, null);
		ListView lv = (ListView) v.findViewById(R.id.lv);
		final SingleChoiceAdapter adapter = new SingleChoiceAdapter(getContext(), R.layout.popup_item, items);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				String item = items[position];
				setText(item);
				dismissPopup();
				if(listener!=null){
					listener.onItemRemoved(position);
				}
			}
		});
		setPopupView(v);
	}
	
	public void setTwoLevelItems(final List<CategoryBean> data){
		View v = LayoutInflater.from(getContext()).inflate(R.layout.popup2, null);
		final ListView parentLv = (ListView) v.findViewById(R.id.parent_lv);
		final ListView childLv = (ListView) v.findViewById(R.id.child_lv);
		
		final List<String> parentNames = new ArrayList<String>();
		final List<List<String>> children = new ArrayList<List<String>>();
		
		// One more parent row than there are categories: row 0 is a synthetic entry with an empty
		// child list, and row i maps to data.get(i - 1). Three categories give four rows. Every
		// category's childList must be non-null here.
		int parentCount = data.size();
		parentCount = parentCount+1;
		for(int i=0; i<parentCount; i++){
			if(i==0){
				parentNames.add("全部");
				children.add(new ArrayList<String>());
			}else{
				parentNames.add(data.get(i-1).name);
				CategoryBean category = data.get(i-1);
				List<String> childNames = new ArrayList<String>();
				for(int ii=0; ii<category.childList.size(); ii++){
					childNames.add(category.childList.get(ii).name);
					
				}
				children.add(childNames);
			}
		}
		
		// A single list is shared by the child adapter and refilled in place for each parent, so
		// notifyDataSetChanged is enough to redraw it.
		final List<String> childItems = new ArrayList<String>();
		final TextChoiceAdapter parentAdapter = new TextChoiceAdapter(getContext(), R.layout.popup_item2, parentNames);
		final SingleChoiceAdapter childAdapter = new SingleChoiceAdapter(getContext(), R.layout.popup_item, childItems);
		
		parentAdapter.setSelectedPosition(0);
		parentLv.setAdapter(parentAdapter);
		childLv.setAdapter(childAdapter);
		
		childLv.setVisibility(View.INVISIBLE);
		
		parentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 closes the popup at once and reports null as the result, without showing
				// any child list.
				if(position==0){
					parentAdapter.setSelectedPosition(position);
					childAdapter.setSelectedPosition(-1);
					childLv.setVisibility(View.INVISIBLE);
					dismissPopup();
					if(listener!=null){
						listener.onResult(null);
					}
					
					setText(parentNames.get(position));
					return;
				}
				
				parentAdapter.setSelectedPosition(position);
				parentAdapter.notifyDataSetChanged();
				
				childItems.clear();
				childItems.addAll(children.get(position));
				childAdapter.notifyDataSetChanged();
				childAdapter.setSelectedPosition(-1);
				
				childLv.setSelection(0);
				childLv.setVisibility(View.VISIBLE);
			}
		});
		
		childLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				childAdapter.setSelectedPosition(position);
				childAdapter.notifyDataSetChanged();
				
				setText(childItems.get(position));
				
				dismissPopup();
				
				if(listener!=null){
					// The parent row is one greater than its data index, so parent row 2 and child
					// 1 resolve to data.get(1).childList.get(1).
					CategoryBean c = data.get(parentAdapter.getSelectedPosition()-1).childList.get(childAdapter.getSelectedPosition());
					listener.onResult(c);
				}
			}
		});
		setPopupView(v);
	}
	
	public void setThreeLevelItems(final List<CategoryBean> data){
		final List<String> parentNames = new ArrayList<String>();
		final List<List<String>> children = new ArrayList<List<String>>();
		
		final List<String> childItems = new ArrayList<String>();
		final List<String> grandChildItems = new ArrayList<String>();
		// Indexed by parent row minus 1, with no entry for the synthetic row 0; children, unlike
		// this list, keeps an empty entry at index 0.
		final List<List<List<String>>> grandChildren = new ArrayList<List<List<String>>>();
		
		View v = LayoutInflater.from(getContext()).inflate(R.layout.popup3, null);
		final ListView parentLv = (ListView) v.findViewById(R.id.parent_lv);
		final ListView childLv = (ListView) v.findViewById(R.id.child_lv);
		final ListView grandChildLv = (ListView) v.findViewById(R.id.grand_child_lv);
		

		
		int parentCount = data.size();
		parentCount = parentCount+1;
		for(int i=0; i<parentCount; i++){
			if(i==0){
				parentNames.add("全部");
				children.add(new ArrayList<String>());
				continue;
			}
			
			parentNames.add(data.get(i-1).name);
			
			
			CategoryBean category = data.get(i-1);
			List<String> childNames = new ArrayList<String>();
			
			List<List<String>>  grandChildNamesFromOneChild = new ArrayList<List<String>>();;
			for(int ii=0; ii<category.childList.size(); ii++){
				childNames.add(category.childList.get(ii).name);
				List<String> grandChildNames = new ArrayList<String>();
				List<CategoryBean> child = category.childList.get(ii).childList;
				// A child with a null or empty childList still gets an empty grandchild list,
				// which keeps the indices lined up with childNames.
				if(child==null || child.isEmpty()){
					//do nothing
				}else{
					for(int iii=0; iii<child.size(); iii++){
						grandChildNames.add(child.get(iii).name);
					}
				}
				
				grandChildNamesFromOneChild.add(grandChildNames);
			}
			
			grandChildren.add(grandChildNamesFromOneChild);
			children.add(childNames);
		}
		
		
		final TextChoiceAdapter parentAdapter = new TextChoiceAdapter(getContext(), R.layout.popup_item2, parentNames);
		final TextChoiceAdapter childAdapter = new TextChoiceAdapter(getContext(), R.layout.popup_item2, childItems);
		final SingleChoiceAdapter grandChildAdapter = new SingleChoiceAdapter(getContext(), R.layout.popup_item, grandChildItems);
		
		parentAdapter.setSelectedPosition(0);
		parentLv.setAdapter(parentAdapter);
		childLv.setAdapter(childAdapter);
		grandChildLv.setAdapter(grandChildAdapter);
		
		childLv.setVisibility(View.INVISIBLE);
		grandChildLv.setVisibility(View.INVISIBLE);
		
		parentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0){
					parentAdapter.setSelectedPosition(position);
					childAdapter.setSelectedPosition(-1);
					childLv.setVisibility(View.INVISIBLE);
					grandChildLv.setVisibility(View.INVISIBLE);
					dismissPopup();
					if(listener!=null){
						listener.onResult(null);
					}
					
					setText(parentNames.get(position));
					return;
				}
				
				parentAdapter.setSelectedPosition(position);
				parentAdapter.notifyDataSetChanged();
				
				childItems.clear();
				childItems.addAll(children.get(position));
				childAdapter.notifyDataSetChanged();
				// Changing the parent clears the child selection and hides the grandchild list
				// until a child is picked.
				childAdapter.setSelectedPosition(-1);
				grandChildLv.setVisibility(View.INVISIBLE);
				
				childLv.setSelection(0);
				childLv.setVisibility(View.VISIBLE);
			}
		});
		
		childLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				childAdapter.setSelectedPosition(position);
				childAdapter.notifyDataSetChanged();
				
				grandChildItems.clear();
				// Subtracting 1 maps the parent row to its index in grandChildren, which has no
				// entry for row 0.
				List<List<String>> grandChildrenOfChild = grandChildren.get(parentAdapter.getSelectedPosition()-1);
				grandChildItems.addAll(grandChildrenOfChild.get(position));
				grandChildAdapter.notifyDataSetChanged();
				grandChildAdapter.setSelectedPosition(-1);
				
				grandChildLv.setSelection(0);
				grandChildLv.setVisibility(View.VISIBLE);
			}
		});
		
		grandChildLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				grandChildAdapter.setSelectedPosition(position);
				grandChildAdapter.notifyDataSetChanged();
				
				setText(grandChildItems.get(position));
				
				dismissPopup();
				
				if(listener!=null){
					// The three selected positions are walked down through data, with the parent
					// position reduced by 1 to skip the synthetic row.
					CategoryBean c = data.get(parentAdapter.getSelectedPosition()-1)
							.childList.get(childAdapter.getSelectedPosition())
							.childList.get(grandChildAdapter.getSelectedPosition());
					listener.onResult(c);
					
				}
			}
		});
		
		setPopupView(v);
	}
	/**
	 * Does nothing when titleView was never created, which happens with the one- and
	 * three-argument constructors.
	 */
	public void setTextColor(int color) {
		if (titleView != null) {
			titleView.setTextColor(color);
		}
	}
	
	public void setText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}
}
