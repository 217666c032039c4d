/*
 * Base for activities that show a paged, pull-to-refresh expandable list with a sticky copy of the
 * current group header. Subclasses supply the adapter, the request, the mapping of a response into
 * dataList and the response's total count; initViews wires the list and requests page 1. Every
 * load returns through pageCallback, which replaces dataList on pull-down or reload and appends on
 * pull-up, then notifies the adapter, whose observer toggles the empty and network-error views.
 * The scroll listener keeps a header copy in a FrameLayout above the list and slides it up as the
 * next group arrives.
 */
package com.zaltano.acc369school.ui.base;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import util.ToastUtil;

import session.UserSession;

import callback.RequestCallback;

import tipview.EmptyViewHelper;
import tipview.NetErrorViewHelper;

import com.zaltano.framework.util.AspLog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zaltano.acc369common.model.ErrorInfo;
import com.zaltano.acc369common.model.ModelInfo;
import com.zaltano.acc369common.ui.YsActivity;
import com.zaltano.acc369school.R;
import com.zaltano.framework.view.pulltorefresh.BasePullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableListViewActivity<T, F extends ModelInfo> extends
		YsActivity implements AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener,
		PullToRefreshBase.OnRefreshListener2<ExpandableListView>, NetErrorViewHelper.Callback {

	/**
	 * Static and not final, so any change applies to every subclass. It is both the request size
	 * and the divisor for the next page number.
	 */
	protected static int PAGE_SIZE = 20;
	protected Activity activity;
	protected String title;
	private static final String TAG = "BaseExpandableListViewFragment";
	/**
	 * Total reported by the last successful response; it stays 0 until then, so pull-up loads
	 * nothing more before the first page arrives.
	 */
	protected int totalCount = 0;
	protected List<T> dataList = new ArrayList<T>();
	protected BasePullToRefreshExpandableListView refreshLayout = null;
	protected BaseExpandableListAdapter adapter = null;
	private FrameLayout stickyHeaderContainer;
	private View stickyHeaderView;
	private int stickyHeaderHeight, stickyHeaderWidth;
	private ExpandableListView listView;
	private ViewGroup.LayoutParams stickyHeaderParams;
	private int dividerHeight;

	protected String emptyHint;

	protected String userId;

	/**
	 * When either value is above zero, initialGroup is expanded after each successful load;
	 * initialChild only takes part in that test.
	 */
	protected int initialGroup = 0;
	protected int initialChild = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pulltorefresh_expandablelistview;
	}

	@Override
	protected void initData() {
		activity = this;
		userId = UserSession.getInstance().getUserId();
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void initViews() {
		stickyHeaderContainer = (FrameLayout) findViewById(R.id.fl_top_group);
		refreshLayout = (BasePullToRefreshExpandableListView) findViewById(R.id.elv_list);
		listView = refreshLayout.getRefreshableView();
		listView.setOnScrollListener(scrollListener);
		// The empty state shows from the start and stays until a notify reports data.
		EmptyViewHelper.showEmptyState(activity, emptyHint);
		adapter = createAdapter(dataList);
		refreshLayout.getRefreshableView().setAdapter(adapter);
		refreshLayout.getRefreshableView().setGroupIndicator(null);
		refreshLayout.getRefreshableView().setOnItemClickListener(this);
		refreshLayout.getRefreshableView().setOnChildClickListener(this);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.getRefreshableView().setAdapter(adapter);
		dividerHeight = listView.getDividerHeight();
		// Each notifyDataSetChanged toggles the overlays: an empty adapter shows the empty hint,
		// while data hides both the empty and the network-error views.
		adapter.registerDataSetObserver(new DataSetObserver() {

			/**
			 * @see android.database.DataSetObserver#onChanged()
			 */
			@Override
			public void onChanged() {
				super.onChanged();

				if (adapter.isEmpty()) {
					EmptyViewHelper.showEmptyState(activity, emptyHint);
				} else {
					EmptyViewHelper.hideEmptyState(activity);
					NetErrorViewHelper.hideError(activity);
				}

			}

		});
		refreshLayout.getRefreshableView().setOverScrollMode(
				View.OVER_SCROLL_NEVER);
		setRefreshMode();

		// Page 1 is requested as soon as the views exist.
		loadData(1, PAGE_SIZE, pageCallback);
	}

	protected void setRefreshMode() {
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
	}

	public abstract BaseExpandableListAdapter createAdapter(
			List<T> dataList);

	public abstract void loadData(int pageIndex, int pageSize,
			RequestCallback<F> callback);

	public abstract void fillData(List<T> dataList, F result);

	public abstract int getTotalCount(F result);

	protected void onRefreshFinished() {
		AspLog.d(TAG, "refreshComplete()...");
		try {
			// Closes the refresh indicator 500 ms after this call; any exception from posting is
			// printed and ignored.
			refreshLayout.postDelayed(new Runnable() {

				@Override
				public void run() {
					refreshLayout.onRefreshComplete();
				}
			}, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		AspLog.d(TAG, "onPullDownToRefresh...");
		loadData(1, PAGE_SIZE, pageCallback);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		AspLog.d(TAG, "onPullUpToRefresh...");
		int itemCount = getDataCount();
		// The next page comes from the count already held: with 40 items and a total of 55, 40 /
		// 20 + 1 gives page 3. With nothing more to fetch, it only toasts and closes the
		// indicator.
		if (totalCount > 0 && totalCount > itemCount) {
			int nextPage = itemCount / PAGE_SIZE + 1;
			if (nextPage < 1) {
				nextPage = 1;
			}
			loadData(nextPage, PAGE_SIZE, pageCallback);
		} else {
			ToastUtil.show(activity, "无更多的数据...");
			onRefreshFinished();
		}
	}

	protected RequestCallback<F> pageCallback = new RequestCallback<F>() {

		@Override
		public void onFinish() {
			onRefreshFinished();
		}

		@Override
		public void onSuccess(int page, F result) {

			try {
				totalCount = getTotalCount(result);
				PullToRefreshBase.Mode mode = refreshLayout.getCurrentMode();
				AspLog.d(TAG, "mode:" + mode + " total:" + totalCount
						+ " size:" + dataList.size());
				// Any mode other than pull-up, including the first load and reloads, replaces the
				// list; pull-up appends after what is held.
				if (mode != PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
					dataList.clear();
				}
				fillData(dataList, result);
				adapter.notifyDataSetChanged();

				if (initialGroup > 0 || initialChild > 0) {
					refreshLayout.getRefreshableView().expandGroup(initialGroup);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(int reason, ErrorInfo e) {

		}

	};

	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The row at the list's top-left pixel decides which group the header copies; its
			// packed position gives the group and child, and a group of -1 (no group or child row
			// there) leaves everything unchanged.
			int pos = view.pointToPosition(0, 0);
			if (adapter == null) {
				stickyHeaderContainer.setVisibility(View.GONE);
			} else {
				long paramPos = listView.getExpandableListPosition(pos);
				int childPos = ExpandableListView.getPackedPositionChild(paramPos);
				int groupPos = ExpandableListView.getPackedPositionGroup(paramPos);
				boolean expandGroup = listView.isGroupExpanded(groupPos);
				if (groupPos == -1) {

				} else {
					if (!expandGroup) {
						stickyHeaderContainer.setVisibility(View.GONE);
					} else {

						// The size and layout params are captured only while a group row itself is
						// at the top, and the header keeps using them until the next such capture.
						if (childPos == -1) {
							View groupView = listView.getChildAt(0);
							stickyHeaderHeight = groupView.getMeasuredHeight();
							stickyHeaderWidth = groupView.getMeasuredWidth();
							stickyHeaderParams = groupView.getLayoutParams();
						}

						// The header view is rebuilt only when the top group changes, passing the
						// old view back as convertView; its tag holds the group index that the
						// click listener collapses.
						if (stickyHeaderView == null
								|| ((Integer) stickyHeaderView.getTag()) != groupPos) {
							stickyHeaderView = adapter.getGroupView(groupPos,
									true, stickyHeaderView,
									stickyHeaderContainer);

							stickyHeaderView.setTag(groupPos);
							stickyHeaderView
									.setOnClickListener(stickyHeaderClickListener);
							// The header is added only if it is not already the container's child,
							// and it replaces whatever was there.
							if (-1 == stickyHeaderContainer
									.indexOfChild(stickyHeaderView)) {
								stickyHeaderParams.height = stickyHeaderHeight;
								stickyHeaderParams.width = stickyHeaderWidth;
								stickyHeaderView
										.setLayoutParams(stickyHeaderParams);

								stickyHeaderContainer.removeAllViews();
								stickyHeaderContainer
										.addView(stickyHeaderView);
								stickyHeaderContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
							}
						}

						int headerHeight = stickyHeaderHeight;
						// Finds the row just under the header's bottom edge; headerHeight becomes
						// that row's top, or stays the full header height when no row is there.
						int bottomPos = listView.pointToPosition(0,
								stickyHeaderHeight);
						if (bottomPos != -1) {
							View bottomView = listView
									.getChildAt(bottomPos
											- listView
													.getFirstVisiblePosition());
							headerHeight = bottomView.getTop();
						}
						long curPackedGroup = listView
								.getExpandableListPosition(bottomPos);
						int bottomGroup = ExpandableListView
								.getPackedPositionGroup(curPackedGroup);

						AspLog.i("jdoe", "firstVisibleItem:"
								+ firstVisibleItem + ",showHeight:"
								+ headerHeight + ",groupPos:" + groupPos + ","
								+ expandGroup);
						// At the very top of the list, with the first row fully in place, the real
						// group row is visible, so the copy is hidden.
						if (firstVisibleItem == 0
								&& headerHeight == stickyHeaderHeight) {
							stickyHeaderContainer.setVisibility(View.GONE);
						} else {
							stickyHeaderContainer.setVisibility(View.VISIBLE);
							int newTopMargin = 0;
							// Worked example of the push-up: with a 100 px header and a 2 px
							// divider, a row below from the same group gives -(100 + 2 - 100) =
							// -2, while the next group's row at top 40 gives -(100 + 2 - 40) =
							// -62, sliding the copy up as that row nears.
							if (bottomGroup == groupPos) {
								newTopMargin = stickyHeaderHeight;
							} else {
								newTopMargin = headerHeight;
							}

							ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) stickyHeaderContainer
									.getLayoutParams();
							// 上添加距离
							int topMargin = -(stickyHeaderHeight
									+ dividerHeight - newTopMargin);
							// The layout params are reset only when the margin actually changes,
							// avoiding a layout request on every scroll event.
							if (mlp.topMargin != topMargin) {
								mlp.topMargin = topMargin;
								stickyHeaderContainer.setLayoutParams(mlp);
							}
						}
					}
				}
			}
		}

	};

	View.OnClickListener stickyHeaderClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = (Integer) stickyHeaderView.getTag();
			listView.collapseGroup(pos);
		}
	};

	/**
	 * Reload handler handed to the network-error view; it requests page 1 again.
	 */
	protected View.OnClickListener reloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadData(1, PAGE_SIZE, pageCallback);
		}
	};

	public int getDataCount() {
		return dataList.size();
	}

	/**
	 * Empties the list, closes the indicator, and swaps the empty view for the network-error view
	 * with its reload handler.
	 */
	@Override
	public void onClearData() {
		dataList.clear();
		adapter.notifyDataSetChanged();
		onRefreshFinished();
		NetErrorViewHelper.showError(this, reloadClickListener); // show
																// error
		EmptyViewHelper.hideEmptyState(this);
	}

	@Override
	public void onReload() {
		// The list is cleared at once, but the adapter is notified only when the new page arrives.
		dataList.clear();
		loadData(1, PAGE_SIZE, pageCallback);
	}

	@Override
	protected void onPostCreate() {

	}


}
