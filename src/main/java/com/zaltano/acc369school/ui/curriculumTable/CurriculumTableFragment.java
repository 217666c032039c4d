/*
 * Shows the signed-in user's lessons as a seven-column weekly timetable and lets the user fling
 * between weeks. loadData requests the lesson list; its callback collects the distinct teacher
 * class ids and requests removed schedules, and only when that second reply arrives are the time
 * rows, row height and lesson views rebuilt. weekOffset drives dayTimestamps, which every
 * visibility and overlap check reads, so dayTimestamps is recomputed before each new page is
 * built. Each page comes from createTableView, which lays out the time rows and places lesson
 * views either by lesson sequence, when a schedule template exists, or by clock time.
 */
package com.zaltano.acc369school.ui.curriculumTable;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import session.UserSession;

import app.databinding.ToolbarBinding;

import app.databinding2.FragmentCurriculumTableBinding;

import helper.ImageLoader2;

import lessons.LessonDrawableFactory;

import com.MyApplication;
import com.zaltano.acc369common.data.network.ResponseCallback;
import com.zaltano.acc369common.data.network.CurriculumTableApi;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.model.ResultCurriculumTableDeleteList;
import com.zaltano.acc369common.model.ResultCurriculumTableList;
import com.zaltano.acc369common.model.bean.CurriculumTableBean;
import com.zaltano.acc369common.model.bean.ScheduleRemoveRecordBean;
import com.zaltano.acc369common.model.bean.ScheduleTemplateBean;
import com.zaltano.acc369common.ui.bar.ToolBarTop;
import com.zaltano.acc369common.ui.base.YsDataBindingFragment;
import com.zaltano.acc369school.R;
import com.zaltano.acc369school.ui.dialog.LessonSelectorDialogs;
import com.zaltano.framework.util.AspLog;
import com.zaltano.framework.util.CollectionUtil;
import com.zaltano.framework.util.DateUtils;
import com.zaltano.framework.util.DrawableUtils;
import com.zaltano.framework.util.NetworkUtils;
import com.zaltano.framework.view.customview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CurriculumTableFragment extends YsDataBindingFragment<FragmentCurriculumTableBinding> implements OnClickListener
{
	private static final String TAG = "CurriculumTableFragment";
	/**
	 * Width in dp of the time column; it is subtracted from the screen width before the seven day
	 * columns split the rest.
	 */
	private static final int timeColumnWidth = 45; // 左侧时间列的宽度
	/**
	 * Row height in dp until the removed-schedule reply arrives; onDeleteListLoaded then replaces
	 * sectionHeight with one eighth of the flipper height.
	 */
	private static final int defaultSectionHeight = 60; // 每一节课的高度
	private static final int horizontalMargin = NetworkUtils.dp2px(MyApplication.getInstance(), 2);  //水平方向每一节课的"间隔宽度"
	private static final int verticalMargin =  NetworkUtils.dp2px(MyApplication.getInstance(), 2);  //垂直方向每一节课的"间隔高度"
	protected ToolBarTop toolBar;
	protected ViewFlipper viewFlipper;
	protected ScrollView scrollView;
	protected FrameLayout contentFrame;
	protected LinearLayout sectionLayout;
	protected LinearLayout curriculumContentLayout;
	protected FrameLayout mondayFrame;
	protected FrameLayout tuesdayFrame;
	protected FrameLayout wednesdayFrame;
	protected FrameLayout thursdayFrame;
	protected FrameLayout fridayFrame;
	protected FrameLayout saturdayFrame;
	protected FrameLayout sundayFrame;
	private LayoutInflater inflater;
	/**
	 * Builds lesson backgrounds from the same curriculumBeans list this fragment fills, so refresh
	 * is called after that list is refilled.
	 */
	private LessonDrawableFactory adapter;
	/**
	 * Distinct teacher class ids from the last non-empty lesson reply; null until then.
	 * refreshLessons looks up removed lessons only for beans whose id is in here.
	 */
	private ArrayList<String> teacherClassIds;
	//每一节课的高度。横屏和竖屏由于屏幕高度的不同，设置不同的高度
	private int sectionHeight = defaultSectionHeight;
	/**
	 * Set once a reply carries a schedule template and never cleared; it switches lesson placement
	 * from clock time to lesson sequence and turns off the time-range filter.
	 */
	private boolean hasScheduleTemplate;

	protected String title;
	protected String subtitle;

	protected List<CurriculumTableBean> curriculumBeans = new ArrayList<>();
	/**
	 * Default hourly rows 06:00 through 23:00, 18 in all; without a template the grid spans from
	 * the first slot to one hour past the last. A template reply replaces them with sequence
	 * labels.
	 */
	protected List<String> timeSlots = new ArrayList<String>() {{
		add("06:00");
		add("07:00");
		add("08:00");
		add("09:00");
		add("10:00");
		add("11:00");
		add("12:00");
		add("13:00");
		add("14:00");
		add("15:00");
		add("16:00");
		add("17:00");
		add("18:00");
		add("19:00");
		add("20:00");
		add("21:00");
		add("22:00");
		add("23:00");
	}};
	private GestureDetector gestureDetector = null;
	/**
	 * Moves in steps of 7 days; 0 is the current week, the only week marked editable.
	 */
	private int  weekOffset = 0;//星期的偏移量
	/**
	 * Date of each displayed day, indexed like CurriculumTableBean.weekDay: 0 for Sunday through 6
	 * for Saturday.
	 */
	private long[] dayTimestamps = new long[7];
	protected ResultCurriculumTableList curriculumResult;
	/**
	 * Removed-lesson records from the second request; stays null when the lesson reply is empty.
	 */
	protected ResultCurriculumTableDeleteList deleteResult;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_curriculum_table;
	}
	
	@Override
	protected int getToolbarLayoutId() {
		return R.layout.view_toolbar;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		title = getResources().getString(R.string.curriculum_table);
		subtitle = "";
		// Flings on the scroll view, the grid frame and every lesson view are all fed to this one
		// detector.
		gestureDetector = new GestureDetector(mActivity, new FlingListener());

		inflater = LayoutInflater.from(mActivity);

		adapter = new LessonDrawableFactory(curriculumBeans);

		weekOffset = 0;
		// dayTimestamps must be filled before initView builds the first page, because visibility
		// checks index into it.
		initDayTimestamps();
	}

	private class FlingListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float dx = Math.abs(e1.getX() - e2.getX());
			float dy = Math.abs(e1.getY() - e2.getY());

			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int winWidth = dm.widthPixels;
			int winHeight = dm.heightPixels;
			AspLog.e(TAG, "CurriculumTableFragment============ e1:" + e1
					+ " e2:" + e2 +
					" rate:" + dx / dy +
					" dx:" + dx
					+ " dy:" +  dy
					+ " winWidth/winHeight:" + (float)winWidth / winHeight * 1.2f
			);

			// A fling counts as horizontal only if dx/dy beats the screen aspect ratio times 1.2:
			// on a 1080x1920 screen that is 0.675, so a 300 px sideways move needs dy under about
			// 444 px. A dy of 0 gives an infinite ratio and passes whenever dx is non-zero.
			if (dx/dy > (float)winWidth / winHeight * 1.2f)
			{
				// A leftward move of more than 120 px shows the next week, a rightward one of more
				// than 120 px the previous week; shorter flings are not consumed.
				if (e1.getX() - e2.getX() > 120) {
					showNextWeek();
                    return true;
				} else if (e1.getX() - e2.getX() < -120) {
					showPreviousWeek();
                    return true;
				}
			}
			return false;
		}
	}

	/**
	 * Appends the lessons after filling their numeric begin and end times, then flags overlaps in
	 * a second pass so each new lesson is compared with every lesson already in the list,
	 * including later ones from the same batch.
	 */
	protected void addCurriculumBeans(List<CurriculumTableBean> list) {
		if(!CollectionUtil.isEmpty(list)){
			for(int i=0;i<list.size();i++){
				CurriculumTableBean curriculumTableBean=list.get(i);
				curriculumTableBean.setBeginTimeLong();
				curriculumTableBean.setEndTimeLong();
				curriculumBeans.add(curriculumTableBean);
			}
			for(int i=0;i<list.size();i++){
				CurriculumTableBean curriculumTableBean=list.get(i);
				List<CurriculumTableBean> overList = findOverlappingLessons(curriculumBeans, curriculumTableBean);
				// The overlap list holds the lesson itself when it is shown on the current days,
				// so only more than one entry means a clash.
				curriculumTableBean.setOverlap(!CollectionUtil.isEmpty(overList) && overList.size() > 1);
			}
		}
	}

	@Override
	protected void initView(View rootView)
	{
		// The first page is built before any data arrives; with no beans it shows just the time
		// rows.
		initToolBar(rootView);

		viewFlipper = (ViewFlipper) rootView.findViewById(R.id.vf_curriculum_table);

		View contentView = createTableView();
		viewFlipper.removeAllViews();
		viewFlipper.addView(contentView);
		updateWeekView();
	}

	private void initToolBar(View rootView) {
		toolBar = ((ToolbarBinding) getToolbarBinding()).toolbar;
		if (!TextUtils.isEmpty(UserSession.getInstance().getUserName()))
		{
			toolBar.setLeftText(UserSession.getInstance().getUserName(),null);
		}
		CircleImageView civ_Avatar = (CircleImageView) rootView.findViewById(R.id.civ_left);
		// Clears any earlier image so the avatar stays blank when the session has no avatar URL.
		civ_Avatar.setImageResource(0);
		civ_Avatar.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(UserSession.getInstance().getAvatarUrl()))
		{
			ImageLoader2.load(civ_Avatar,UserSession.getInstance().getAvatarUrl());
		}
		toolBar.setTitle(title);
		toolBar.hideRight();
	}

	@Override
	protected void loadData()
	{
		// Only starts the chain; the grid is rebuilt when the removed-schedule reply requested by
		// lessonsCallback comes back.
		CurriculumTableApi.getInstance().getCurriculumTable(mActivity,lessonsCallback,UserSession.getInstance().getUserId());
	}

	/**
	 * Index 0 (Sunday) gets offset weekOffset+6 and indexes 1 to 6 get weekOffset+0 to +5, so
	 * Sunday comes after Saturday in the displayed week while keeping the weekDay indexing used by
	 * refreshLessons.
	 */
	private void initDayTimestamps()
	{
		dayTimestamps[0] = DateUtils.getDayTime(weekOffset + 6);
		dayTimestamps[1] = DateUtils.getDayTime(weekOffset + 0);
		dayTimestamps[2] = DateUtils.getDayTime(weekOffset + 1);
		dayTimestamps[3] = DateUtils.getDayTime(weekOffset + 2);
		dayTimestamps[4] = DateUtils.getDayTime(weekOffset + 3);
		dayTimestamps[5] = DateUtils.getDayTime(weekOffset + 4);
		dayTimestamps[6] = DateUtils.getDayTime(weekOffset + 5);
		for(int i = 0; i < dayTimestamps.length; i++)
			AspLog.e(TAG, "mDayInterval:" + weekOffset + " i:" + i +" time:" + DateUtils.toDateString(dayTimestamps[i]));
	}

	protected View createTableView()
	{
		// Each call inflates a fresh page and repoints the frame and layout fields to it, so later
		// refreshLessons calls draw into the newest page only.
		View contentView = inflater.inflate(R.layout.page_curriculum_table, null, false);

		scrollView = (ScrollView) contentView.findViewById(R.id.sv_content);
		contentFrame = (FrameLayout) contentView.findViewById(R.id.fl_content);
		sectionLayout = (LinearLayout) contentView.findViewById(R.id.ll_section);
		curriculumContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_curriculum_table_content);
		mondayFrame = (FrameLayout) contentView.findViewById(R.id.fl_mon);
		tuesdayFrame = (FrameLayout) contentView.findViewById(R.id.fl_tues);
		wednesdayFrame = (FrameLayout) contentView.findViewById(R.id.fl_wed);
		thursdayFrame = (FrameLayout) contentView.findViewById(R.id.fl_thur);
		fridayFrame = (FrameLayout) contentView.findViewById(R.id.fl_fri);
		saturdayFrame = (FrameLayout) contentView.findViewById(R.id.fl_sat);
		sundayFrame = (FrameLayout) contentView.findViewById(R.id.fl_sun);

		addTimeSlotViews(sectionLayout);
		// Lessons are laid out with the current sectionHeight, timeSlots and dayTimestamps, so
		// those must be set before this call.
		refreshLessons();

		scrollView.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		});

		contentFrame.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		});

		return contentView;
	}

	private void updateWeekView() {
		// Binding receives the week's dates, whether the week can be edited, and today's weekday
		// index.
		getContentViewBinding().setDates(dayTimestamps);
		getContentViewBinding().setEditable(weekOffset==0);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the same 0
		// to 6 index as weekDay and dayTimestamps.
		getContentViewBinding().setCurrentWeek(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1);
	}



	/**
	 * One row per time slot, each sectionHeight dp tall, so the rows add up to the same height
	 * createLessonView clamps lessons to.
	 */
	protected void addTimeSlotViews(ViewGroup parent)
	{
		for(int i = 0; i < timeSlots.size(); i++)
		{
			View sectionView = inflater.inflate(R.layout.adapter_curriculum_table_sectionlist_item, null);
			sectionView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, NetworkUtils.dp2px(mActivity, sectionHeight)));

			TextView tv_no = (TextView) sectionView.findViewById(R.id.tv_no);
			TextView tv_time = (TextView) sectionView.findViewById(R.id.tv_time);
			View lineView = sectionView.findViewById(R.id.view_line);
			tv_no.setText(String.valueOf(i + 1));
			tv_time.setText(timeSlots.get(i));
			//隐藏最下面的线
			if(i == timeSlots.size() - 1)
				lineView.setVisibility(View.GONE);
			// The row number is hidden on every row; only the time or sequence label shows.
			tv_no.setVisibility(View.GONE);
			parent.addView(sectionView);
		}
	}

	protected void refreshLessons()
	{
		mondayFrame.removeAllViews();
		tuesdayFrame.removeAllViews();
		wednesdayFrame.removeAllViews();
		thursdayFrame.removeAllViews();
		fridayFrame.removeAllViews();
		saturdayFrame.removeAllViews();
		sundayFrame.removeAllViews();
		// Hidden flags are reset so a lesson removed on one date can show again in another week.
		for (CurriculumTableBean bean : curriculumBeans) {
			bean.setHidden(false);
		}

		int width, height;
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		// Each day column gets an equal share of the width left after the time column: 1080 px at
		// density 3 gives (1080 - 135) / 7 = 135 px.
		int myWidth = (width - NetworkUtils.dp2px(mActivity, timeColumnWidth)) / 7;
		int myHeight = NetworkUtils.dp2px(mActivity, sectionHeight);

		for (int i = 0; i < curriculumBeans.size(); i++)
		{

			AspLog.d(TAG, " weekDay:" + curriculumBeans.get(i).weekDay);
			//课程不在显示日期内
			if (!isShownOnDays(curriculumBeans.get(i), dayTimestamps))
			{
				AspLog.e(TAG, String.format("not show === date:%s, beginDate:%s, endDate:%s",
						DateUtils.toDateString(dayTimestamps[curriculumBeans.get(i).weekDay % 7]),
						DateUtils.toDateString(curriculumBeans.get(i).cycleStartTime),
						DateUtils.toDateString(curriculumBeans.get(i).cycleEndTime)));
				continue;
			}

			//每一节课的开始时间节点
			long beginTimeLong1 = curriculumBeans.get(i).getBeginTimeLong() * 1000;
			//每一节课的结束时间节点
			long endTimeLong2 = curriculumBeans.get(i).getEndTimeLong() * 1000;

				// Removal checks turn this lesson into an absolute window on the displayed date,
				// from midnight plus begin to midnight plus end.
				if (teacherClassIds.contains(curriculumBeans.get(i).teacherClassId)) {
					String formatStr ="yyyy-MM-dd";
					DateFormat forma = new SimpleDateFormat(formatStr);
					String dateString = forma.format(dayTimestamps[curriculumBeans.get(i).weekDay % 7]);
					long dateLong = beginTimeLong1 + DateUtils.parseTime(dateString + " 00:00:00");
					long dateLong2 = endTimeLong2 + DateUtils.parseTime(dateString + " 00:00:00");
					List<ScheduleRemoveRecordBean> list = deleteResult.result.list;
					if (null != list && list.size() > 0) {
						boolean isshow = true;
						for (int w = 0; w < list.size(); w++) {
							// A 13-digit start or end is used as-is; any other value becomes
							// removeTime plus the stored value plus 8 hours, i.e. 28,800,000 ms.
							long deletetime1 = 13 == String.valueOf(list.get(w).lessonStartTime).length() ? list.get(w).lessonStartTime : list.get(w).removeTime + list.get(w).lessonStartTime + 60 * 60 * 8 * 1000;
							long deletetime2 = 13 == String.valueOf(list.get(w).lessonEndTime).length() ? list.get(w).lessonEndTime : list.get(w).removeTime + list.get(w).lessonEndTime + 60 * 60 * 8 * 1000;
							// A record hides the lesson only when its window lies inside the
							// lesson's window on this date and its scheduleId equals the bean's
							// curriculumTableId; the first match ends the search.
							if (deletetime1 >= dateLong && deletetime2 <= dateLong2 && list.get(w).scheduleId.equals(curriculumBeans.get(i).curriculumTableId)) {
								AspLog.e("删除的课程:", curriculumBeans.get(i).teachingClassName + "  开始" + dateLong + "    结束" + dateLong2);
								AspLog.e("删除的课程id:", list.get(w).scheduleId + "      " + curriculumBeans.get(i).curriculumTableId);
								isshow = false;
								break;
							}
						}
						if (!isshow) {
							// Marked hidden so the overlap counts in createLessonView and its
							// click handler leave it out.
							curriculumBeans.get(i).setHidden(true);
							continue;
						}
					}
				}



			TextView lessonView = createLessonView(mActivity, curriculumBeans.get(i), myWidth);

			// weekDay 0 is Sunday through 6 Saturday; a view built for any other value is added to
			// no frame.
			switch (curriculumBeans.get(i).weekDay)
			{
				case 0: sundayFrame.addView(lessonView); break;
				case 1: mondayFrame.addView(lessonView); break;
				case 2: tuesdayFrame.addView(lessonView); break;
				case 3: wednesdayFrame.addView(lessonView); break;
				case 4: thursdayFrame.addView(lessonView); break;
				case 5: fridayFrame.addView(lessonView); break;
				case 6: saturdayFrame.addView(lessonView); break;
			}
		}
	}

	/**
	 * Builds one positioned, clickable block for a lesson inside its day column, sized from
	 * calcLessonTop and calcLessonHeight and clipped to the grid height.
	 */
	private TextView createLessonView(final Activity cxt, final CurriculumTableBean bean, int myWidth)
	{
		TextView lessonView = new TextView(cxt);

		int marginTop = calcLessonTop(bean);
		int height = calcLessonHeight(cxt, bean);
		int limitHeight = NetworkUtils.dp2px(cxt, sectionHeight) * timeSlots.size();

		int marginBottom;
		// A block that would run past the grid is cut off at the bottom: with 180 px rows and 18
		// slots the limit is 3240 px, so top 3060 and height 360 become height 180 and bottom
		// margin 0.
		if(limitHeight - marginTop > height)
		{
			marginBottom = limitHeight - marginTop - height;
		}
		else
		{
			marginBottom = 0;
			height = limitHeight - marginTop;
		}

		// Gaps are then carved from inside the slot: at density 3 that top of 3060 becomes 3066,
		// the bottom 6, and height 180 becomes 168.
		marginBottom += verticalMargin;
		marginTop += verticalMargin;
		int width = myWidth - horizontalMargin * 2;
		height -= verticalMargin * 2;

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

		params.leftMargin = horizontalMargin;
		params.rightMargin = horizontalMargin;

		AspLog.e(TAG, String.format("left:%d, top:%d, right:%d, bottom:%d",
								params.leftMargin, marginTop, params.rightMargin, marginBottom));
		params.setMargins(params.leftMargin, marginTop, params.rightMargin, marginBottom);

		int padding = NetworkUtils.dp2px(mActivity, 2);
		lessonView.setLayoutParams(params);
		lessonView.setPadding(padding, 2 * padding, padding, 2 * padding);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			lessonView.setTextAppearance(R.style.YsCurriculumTableText);
		} else {
			lessonView.setTextAppearance(mActivity, R.style.YsCurriculumTableText);
		}
		lessonView.setText(bean.teachingClassName);
		lessonView.setGravity(Gravity.CENTER_HORIZONTAL);

		boolean overlap = true;
		List<CurriculumTableBean> overList = findOverlappingLessons(curriculumBeans, bean);
		int hiddenNum = 0;
		for (int i = 0; i < overList.size(); i++) {
			if (overList.get(i).isHidden()) {
				hiddenNum++;
			}
		}
		// Drawn as overlapping only if more than one visible lesson on this day, this one
		// included, shares its time.
		if (overList.size() - hiddenNum <= 1) {
			overlap = false;
		}

		lessonView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if(Build.VERSION.SDK_INT >= 16)
			lessonView.setBackground(adapter.createBackground(bean, overlap));
		else //noinspection deprecation
			lessonView.setBackgroundDrawable(adapter.createBackground(bean, overlap));

		// Forwards touches so a fling starting on a lesson still switches weeks.
		lessonView.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		});

		final boolean lessonOverlap = overlap;
		lessonView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hidden flags are counted again at click time, after refreshLessons has marked
				// every removed lesson on the page; if all the other clashing lessons turn out
				// hidden, the detail screen opens directly.
				if(lessonOverlap)
				{
					List<CurriculumTableBean> overList = findOverlappingLessons(curriculumBeans, bean);
					int removeNum = 0;
					for (int i=0;i<overList.size();i++){
						if(overList.get(i).isHidden()){
							removeNum++;
						}
					}
					if(overList.size()-removeNum > 1) {
						// With two or more visible clashing lessons the user picks one from a
						// selector instead of opening a detail screen.
						LessonSelectorDialogs.showLessonSelector(mActivity, overList, TAG);
					} else {
						Intent intent = new Intent(mActivity, LessonInfoActivity.class);
						intent.putExtra("tableBean", bean);
						mActivity.startActivity(intent);
					}
				}
				else
				{
					Intent intent = new Intent(mActivity, LessonInfoActivity.class);
					intent.putExtra("tableBean", bean);
					mActivity.startActivity(intent);
				}
			}
		});
		lessonView.setEllipsize(TextUtils.TruncateAt.END);
		// Max lines is the inner height over 1.2 line heights: 168 - 12 = 156 px with 42 px text
		// gives 156 / 50.4, truncated to 3 lines.
		lessonView.setMaxLines((int)((height - verticalMargin * 2) / (lessonView.getTextSize() * 1.2)));
		return lessonView;
	}

	/**
	 * With a template a lesson is one row per lesson sequence; without one it is its length in
	 * hours times the row height, so 5400 s at 180 px rows gives 270 px. abs keeps a reversed
	 * begin and end from giving a negative height.
	 */
	private int calcLessonHeight(Activity cxt, CurriculumTableBean bean)
	{
		int height;
		if(hasScheduleTemplate) //有校历
		{
			height = NetworkUtils.dp2px(cxt, sectionHeight) * bean.lessonSequences.size();
		}
		else //无校历
		{
			long beginTime = bean.getBeginTimeLong();
			long endTime = bean.getEndTimeLong();
			long oneHourHeight = NetworkUtils.dp2px(cxt, sectionHeight);
			height = (int)(oneHourHeight * Math.abs(endTime - beginTime) / 3600);
		}
		return height;
	}

	//获取每个课程的准确的marginTop值
	private int calcLessonTop(CurriculumTableBean bean)
	{
		//课程开始、结束页面节点--精确到秒
		int marginTop;
		if(hasScheduleTemplate) //有校历 根据课程的次数来设置top
		{
			// Lesson sequence numbers start at 1, so sequence 3 sits two rows down: 2 x 180 = 360
			// px.
			int preLessonCount = bean.lessonSequences.get(0).lessonSequence - 1;
			marginTop = preLessonCount * NetworkUtils.dp2px(mActivity, sectionHeight);
		}
		else //无校历,根据课程的开始时间来设置top
		{
			long minTime = DateUtils.getSeconds(timeSlots.get(0));
			// The grid ends one hour after the last slot, so the default rows cover 06:00 to
			// 24:00.
			long maxTime = DateUtils.getSeconds(timeSlots.get(timeSlots.size() - 1)) + 3600;
			long beginTime=bean.getBeginTimeLong();
			long endTime=bean.getEndTimeLong();
			if(beginTime < minTime)
			{
				beginTime = minTime;
			}
			if(beginTime > maxTime)
			{
				beginTime = maxTime;
			}
			// Begin is clamped to the grid, then scaled to its pixel height: a lesson 2.5 hours
			// after the first slot, with 18 rows of 180 px over 18 hours, starts 2.5 x 180 = 450
			// px down.
			marginTop = (int)((beginTime - minTime) * (NetworkUtils.dp2px(mActivity, sectionHeight) * timeSlots.size()) / (maxTime - minTime));
			AspLog.e(TAG, String.format("minTime:%d, maxTime:%d, beginTime:%d, endTime:%d, srcBeginTime:%s, srcEndTime:%s, marginTop:%d",
					minTime, maxTime, beginTime, endTime, bean.beginTime, bean.endTime, marginTop));
		}
		return marginTop;
	}
	private int calcLessonBottomMargin(CurriculumTableBean bean)
	{
		int marginBottom;


			long minTime = DateUtils.getSeconds(timeSlots.get(0));
			long maxTime = DateUtils.getSeconds(timeSlots.get(timeSlots.size() - 1)) + 3600;
			long beginTime = DateUtils.getSeconds(bean.beginTime);
			long endTime = DateUtils.getSeconds(bean.endTime);
			if (endTime < beginTime || endTime < minTime) {
				marginBottom = 0;
			} else {
				if (endTime > maxTime) endTime = maxTime;
				marginBottom = (int) ((maxTime - endTime) * (NetworkUtils.dp2px(mActivity, sectionHeight) * timeSlots.size()) / (maxTime - minTime));
				AspLog.e(TAG, String.format("minTime:%d, maxTime:%d, beginTime:%d, endTime:%d, srcBeginTime:%s, srcEndTime:%s, marginBottom:%d",
						minTime, maxTime, beginTime, endTime, bean.beginTime, bean.endTime, marginBottom));
			}

		return marginBottom;
	}

	// 判断日期是否在课程周期内
	private boolean isDateInCycle(long date, long startTime,long endTime) {
		String beginTime = DateUtils.formatTime(startTime, "yyyy-MM-dd") + " 00:00:00";
		String finishTime = DateUtils.formatTime(endTime, "yyyy-MM-dd") + " 23:59:59";
		long beginTimeLong = DateUtils.parseTime(beginTime);
		long endTimeLong = DateUtils.parseTime(finishTime);
		if (date >= beginTimeLong && date <= endTimeLong) {
			return true;
		}
		return false;
	}

	/**
	 * Without a template a lesson is dropped only when it lies wholly before the first slot or
	 * wholly after the grid's end; partly visible lessons are kept and clamped later.
	 */
	private boolean isInTimeRange(CurriculumTableBean bean)
	{
		//如果有校历则任何时间都显示，无校历则只显示某个时间段
		if(hasScheduleTemplate)
		{
			return true;
		}
		long minTime = DateUtils.getSeconds(timeSlots.get(0));
		long maxTime = DateUtils.getSeconds(timeSlots.get(timeSlots.size() - 1)) + 3600;
		long beginTime = bean.getBeginTimeLong();
		long endTime = bean.getEndTimeLong();
		return !((endTime < minTime && beginTime < minTime) || (beginTime > maxTime && endTime > maxTime));

	}

	// 课程是否显示出来
	private boolean isShownOnDays(CurriculumTableBean bean, long[] timestamps)
	{
		// weekDay % 7 picks the date of the lesson's weekday in the displayed week; a null array
		// always means not shown.
		if (timestamps != null && isDateInCycle(timestamps[bean.weekDay % 7], bean.cycleStartTime,bean.cycleEndTime)
				&& isInTimeRange(bean)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Collects the lessons shown on the current days on the same weekday whose times intersect the
	 * target's, the target itself included when its end is after its begin. Touching ends do not
	 * count: 08:00-09:00 and 09:00-10:00 do not overlap, while 08:00-09:00 and 08:30-10:00 do.
	 */
	private List<CurriculumTableBean> findOverlappingLessons(List<CurriculumTableBean> list, CurriculumTableBean target)
	{
		List<CurriculumTableBean> result = new ArrayList<>();

		long beginTime = target.getBeginTimeLong();
		long endTime = target.getEndTimeLong();
		for(int i = 0; i < list.size(); i++)
		{
			if (!isShownOnDays(list.get(i),dayTimestamps)) {
				continue;
			}
			if(list.get(i).weekDay == target.weekDay)
			{
				long _beginTime = list.get(i).getBeginTimeLong();
				long _endTime = list.get(i).getEndTimeLong();
				boolean overlap = (_beginTime <= beginTime && _endTime > beginTime) ||
						(beginTime <= _beginTime && _beginTime < endTime);
				if (overlap) result.add(list.get(i));
			}
		}
		return result;
	}

	private void showNextWeek()
	{
		weekOffset += 7;
		switchWeek(true);
    }

	private void showPreviousWeek()
	{
		weekOffset -= 7;
		switchWeek(false);
	}

	/**
	 * Rebuilds dayTimestamps and the header first so the new page's visibility checks use the new
	 * week, then slides that page in over the old one.
	 */
	private void switchWeek(boolean next)
	{
		initDayTimestamps();
		updateWeekView();
		if (weekOffset==0){
			toolBar.hideRight();
		}else {
			// Away from the current week the right toolbar text jumps back to it; this fragment
			// handles the click.
			toolBar.setRightText(R.string.goto_current_week,this);
		}
		View view = createTableView();
		viewFlipper.addView(view);

		if(next)
		{
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in_from_right_to_left));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out_from_right_to_left));
		}
		else
		{
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_in_from_left_to_right));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fade_out_from_left_to_right));
		}
		viewFlipper.showNext();
		// The old page is removed only after showNext, so the flipper has a next child to move to
		// and ends up holding one page.
		viewFlipper.removeViewAt(0);
	}

	ResponseCallback<ResultCurriculumTableList> lessonsCallback = new ResponseCallback() {
		@Override
		public void onSuccess(int tag, ModelInfo info) {
			onLessonsLoaded( tag, (ResultCurriculumTableList) info);
		}

		@Override
		public void onGetting() {
			// The loading view stays up across both requests; it is closed on an error, on an
			// empty lesson list, or when the removed-schedule reply arrives.
			showLoadingView(R.string.loading);
		}

		@Override
		public void onError(int tag, ErrorInfo errorInfo) {
			closeLoadingView();
			errorInfo.processErrorCode(mActivity);
		}

		public void onLessonsLoaded(int tag, ResultCurriculumTableList response) {
			curriculumResult = response;
			// An empty lesson list leaves the existing beans and grid untouched.
			if(!CollectionUtil.isEmpty(response.result.list)){
				teacherClassIds = new ArrayList<>();
				for (CurriculumTableBean curriculumTableBean:response.result.list) {
					// Ids are kept distinct so the removed-schedule request lists each teacher
					// class once.
					if (!teacherClassIds.contains(curriculumTableBean.teacherClassId))
					{
						teacherClassIds.add(curriculumTableBean.teacherClassId);
					}
				}
				if (teacherClassIds.size() > 0) {
					CurriculumTableApi.getInstance().getRemovedSchedules(mActivity, deleteCallback, UserSession.getInstance().getUserId(),teacherClassIds);
				} else {
					closeLoadingView();
					curriculumResult.processErrorCode(mActivity);
				}
			}else {
				closeLoadingView();
			}
		}
	};
	ResponseCallback<ResultCurriculumTableDeleteList> deleteCallback = new ResponseCallback() {
		@Override
		public void onSuccess(int tag, ModelInfo info) {
			onDeleteListLoaded(tag, (ResultCurriculumTableDeleteList) info);
		}

		@Override
		public void onGetting() {

		}

		@Override
		public void onError(int tag, ErrorInfo errorInfo) {
			closeLoadingView();
			errorInfo.processErrorCode(mActivity);
		}
		public void onDeleteListLoaded(int tag, ResultCurriculumTableDeleteList response) {
			closeLoadingView();
			// Stored before refreshLessons runs, since that method reads deleteResult for any bean
			// whose teacher class id is listed.
			deleteResult = response;
			if(null!=curriculumResult&&!CollectionUtil.isEmpty(curriculumResult.result.scheduleTemplate))
			{
				timeSlots.clear();
				for(ScheduleTemplateBean scheduleTemplateBean:curriculumResult.result.scheduleTemplate)
				{
					String str = String.format(DrawableUtils.getString(R.string.lesson_sequence),scheduleTemplateBean.sequence);
					timeSlots.add(str);
				}
				// Short templates are padded with blank rows up to 8, so a 6-lesson template gets
				// 2 empty rows; longer templates are not padded.
				int blank = 8 - curriculumResult.result.scheduleTemplate.size();
				if (blank > 0) { // 补齐空行，让8节课占满所有空间
					for (int i = 0; i < blank; i++) {
						timeSlots.add("");
					}
				}
				if(!hasScheduleTemplate)
				{
					hasScheduleTemplate = true;
				}
			}
			//每一天的小格的高度 ＝ 整个视图的高 ÷ 一天的课程数
			int tvfilpperheight = NetworkUtils.px2dp(mActivity,viewFlipper.getHeight());
			// Row height is the flipper height in dp divided by 8, rounded: a 600 dp flipper gives
			// 75 dp rows, so eight rows fill it.
			sectionHeight = (int) (tvfilpperheight / 8 + 0.5f);
			// The page is rebuilt after sectionHeight, timeSlots and hasScheduleTemplate are set,
			// because row and lesson sizes read them.
			View view = createTableView();


			viewFlipper.removeAllViews();
			viewFlipper.addView(view);
			curriculumBeans.clear();
			if(!CollectionUtil.isEmpty(curriculumResult.result.list)){
				addCurriculumBeans(curriculumResult.result.list);
				adapter.refresh();
			}
			// Drawn again after the beans are refilled so the new page shows the loaded lessons.
			refreshLessons();
		}
	};
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_right:
				if (weekOffset!=0) {
					// Returning from a later week animates as going back, and from an earlier week
					// as going forward.
					if (weekOffset>0) {
						weekOffset = 0;
						switchWeek(false);
					} else {
						weekOffset = 0;
						switchWeek(true);
					}
				}
				break;
		}

	}
}
