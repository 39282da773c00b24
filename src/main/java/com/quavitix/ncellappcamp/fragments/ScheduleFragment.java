/*
 * Shows a date-sorted list of schedules with pull-to-refresh, filled either from a network loader
 * or from a cache. reloadSchedule starts the loader only when a connection exists, and
 * onLoaderInitiated turns the refresh spinner on. onRequestComplete then parses the JSON list,
 * sorts it, scrolls to the first upcoming entry, hands it to the activity and the adapter, and
 * stores the raw response in the cache. loadFromCache takes the same sort, scroll and set path
 * from cached entries. The layout manager built in onActivityCreated is shared with
 * scrollScheduleListing, so scrolling depends on that setup having run first.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.api.dao.ScheduleResponse;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.ScheduleLoader;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ScheduleFragment extends MainFragment
		implements SwipeRefreshLayout.OnRefreshListener, LoaderInitiateListener {

	@InjectView(R.id.scheduleList)
	MyRecyclerView scheduleListView;

	@InjectView(R.id.main_content)
	SwipeRefreshLayout swipeContainer;

	private ListAdapter listAdapter;
	/**
	 * Replaced on each successful load or cache read, then sorted in place by sortSchedule.
	 */
	private List<Schedule> scheduleList;

	/**
	 * The host activity, cast in onAttach and nulled in onDetach; it is passed to the adapter when
	 * the list is set up.
	 */
	ListItemSelectListener listener;

	/**
	 * Linear by default and swapped for a two-column grid on wide landscape screens;
	 * scrollScheduleListing scrolls through whichever one is current.
	 */
	RecyclerView.LayoutManager layoutManager;

	boolean isSw600Landscape = false;

	@Override
	public int fragmentLayout() {
		return R.layout.fragment_schedule;
	}

	@Override
	public Drawable getEmptyStateDrawable() {
		return new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_event)
				.color(Color.parseColor("#EC008C"));
	}

	@Override
	public String getEmptyStateMessage() {
		return "Schedule not found, please try again ...";
	}

	@Override
	public boolean isPullToRefresh() {
		return true;
	}

	@Override
	public String[] cacheKeys() {
		return new String[] { "cached-schedules" };
	}

	@Override
	public CacheMetadata cacheMetadata() {
		CacheMetadata cacheMetadata = null;
		// An IOException from the cache leaves the metadata null, and null is what gets returned.
		try {
			cacheMetadata = getCache().getString("cached-schedules")
					.getMetadata();
		} catch (IOException e) { }
		return cacheMetadata;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getBaseActivity().getSupportActionBar().setTitle(getString(R.string.schedule_section_title));
		swipeContainer.setOnRefreshListener(this);
		// Pull-to-refresh is allowed only while the first item's top is at or below zero offset,
		// so swiping down mid-list scrolls instead of refreshing.
		scheduleListView.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
				// pull-to-refresh is only enabled while the list is scrolled to the top
				final int scrollTop;
				// A missing or empty list counts as scrolled to the top, so refresh stays enabled.
				if (scheduleListView == null || scheduleListView.getChildCount() == 0) {
					scrollTop = 0;
				} else {
					scrollTop = Utils.UI.firstItemTop(scheduleListView);
				}
				swipeContainer.setEnabled(scrollTop >= 0);
				initParallax(dy);
			}
		});

		scheduleListView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
		scheduleListView.setLayoutManager(layoutManager);
		final SpaceItemDecorator itemDecorator = new SpaceItemDecorator(getResources().getDimensionPixelOffset(R.dimen.padding_standard), false);
		scheduleListView.addItemDecoration(itemDecorator);
		scheduleList = new ArrayList<>();
		listAdapter = new ListAdapter(getActivity(), listener);
		scheduleListView.setAdapter(listAdapter);
		assert getView() != null;
		scheduleListView.setEmptyView(ButterKnife.findById(getView(), R.id.empty_state_container));

		// True only in landscape with a smallest width of at least 600; the grid decoration is
		// then added on top of the spacing decoration.
		isSw600Landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& Utils.UI.isSmallestWidth(600, getResources());
		if (isSw600Landscape) {
			layoutManager = new GridLayoutManager(getContext(), 2);
			scheduleListView.setLayoutManager(layoutManager);
			scheduleListView.addItemDecoration(new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_xxxsmall)));
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void runInitialRequests() {
		reloadSchedule();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.postInvalidate();
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		try {
			listener = (ListItemSelectListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement ListItemSelectListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void retryRequest() {
		reloadSchedule();
	}

	@Override
	public void onRefresh() {
		reloadSchedule();
	}

	@Override
	public void onRequestComplete(boolean status, int requestId, String message, String
			response) {
		if (status) {
			try {
				final Gson gson = new Gson();
				// The anonymous TypeToken subclass keeps the generic element type that Gson needs,
				// which List.class alone would lose to erasure.
				Type listType = new TypeToken<List<ScheduleResponse>>() { }.getType();
				final List<ScheduleResponse> scheduleResponseList = gson.fromJson(response, listType);
				scheduleList = Schedule.copyFrom(scheduleResponseList);

				// Sorting must come first, because findScrollPosition walks the list in order
				// looking for the first future date.
				sortSchedule(scheduleList);
				scrollScheduleListing();

				getBaseActivity().setSchedules(scheduleList);
				listAdapter.setData(scheduleList);

				// Marks the initial request as done only on the first success, so later refreshes
				// do not repeat it.
				if (!isInitialRequestFinished()) {
					initialRequestFinished();
				}
				// The list is already shown at this point, so a failed cache write only brings up
				// a retry snackbar.
				try {
					CacheMetadata metadata = new CacheMetadata();
					metadata.setTimestamp(Utils.getTimeStamp());
					getCache().put("cached-schedules",
							response,
							metadata);
				} catch (IOException | NullPointerException e) {
					e.printStackTrace();
					getBaseActivity().getSnackbarFragment().showRetrySnackbar
							(requestId, getString(R.string.unknown_error_snackbar));
				}
			} catch (JsonSyntaxException exception) {
				final String CRASH_EVENT = "EVENT_API_CONVERSION_ERROR";
				Utils.reportEventToAnswers(CRASH_EVENT, "API_RESPONSE", response);
				Utils.reportEventToAnswers(CRASH_EVENT, "ERROR_LOG", exception.getMessage());
				exception.printStackTrace();
				getBaseActivity().getSnackbarFragment().showRetrySnackbar(requestId,
						getString(R.string.unknown_error_snackbar));
			}
		} else {
			getBaseActivity().getSnackbarFragment().showSnackBar(message);
		}
		// Reached on every branch, so the spinner stops whether the request succeeded or failed.
		swipeContainer.setRefreshing(false);
	}

	@Override
	public void onFailure(Exception exception) {
		super.onFailure(exception);
		swipeContainer.setRefreshing(false);
	}

	@Override
	public void onLoaderInitiated(int loaderId) {
		// Posted to the view's message queue rather than set directly, so it runs after the
		// current UI work.
		swipeContainer.post(new Runnable() {
			@Override
			public void run() {
				swipeContainer.setRefreshing(true);
			}
		});
	}

	/**
	 * When offline, no request is made and the spinner is simply stopped, without a message.
	 */
	private void reloadSchedule() {
		if (Utils.checkInternetConnection(getActivity())) {
			final ScheduleLoader loader = new ScheduleLoader(getActivity().getApplicationContext(),
					this);
			RetrofitLoaderManager.init(getLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_SCHEDULE, loader,
					this);
		} else {
			swipeContainer.setRefreshing(false);
		}
	}

	@Override
	public void loadFromCache() {
		// Follows the same path as a network result, but does not pass the list to the activity or
		// write to the cache.
		super.loadFromCache();
		scheduleList = getCacheEntry().getSchedulesCache();
		sortSchedule(scheduleList);
		scrollScheduleListing();
		listAdapter.setData(scheduleList);
	}

	public void scrollScheduleListing() {
		// An empty list is left unscrolled.
		if (scheduleList.size() > 0) {
			final int scrollPosition = findScrollPosition(scheduleList);
			Logger.e("SCROLL_POSITION_DEBUG", "scroll position: " + scrollPosition);
			layoutManager.scrollToPosition(scrollPosition);
		}
	}

	public void sortSchedule(List<Schedule> scheduleList) {
		final Comparator<Schedule> scheduleComparator = new Comparator<Schedule>() {
			@Override
			public int compare(Schedule lhs, Schedule rhs) {
				// A schedule whose date fails to parse sorts after every dated one.
				Date d1 = null, d2 = null;
				try {
					d1 = Utils.DateUtils.getDateForSchedule(lhs);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					d2 = Utils.DateUtils.getDateForSchedule(rhs);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (d1 == null || d2 == null) {
					// Both dates unparsable gives 1 - 1 = 0, so they compare equal; only lhs
					// unparsable gives 1 - 0 = 1, which puts lhs later.
					return (d1 == null ? 1 : 0) - (d2 == null ? 1 : 0);
				}
				return d1.compareTo(d2);
			}
		};

		Collections.sort(scheduleList, scheduleComparator);
	}

	// position of the first upcoming schedule, or the last one if all have passed
	public int findScrollPosition(List<Schedule> scheduleList) {
		// Example: with dates past, future, future, the loop stops at i = 1 and returns 1; with
		// three past dates, the i == 2 check returns 2; an empty list returns 0.
		int position = 0;
		for (int i = 0; i < scheduleList.size(); i++) {
			Schedule s = scheduleList.get(i);
			// A schedule whose date fails to parse is passed over, and the search goes on.
			try {
				if (Calendar.getInstance().getTime().before(Utils.DateUtils.getDateForSchedule(s))) {
					// indexOf searches with equals, so it equals i unless an earlier entry is
					// equal to s.
					position = scheduleList.indexOf(s);
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Sets the fallback to the last index when the loop reaches the end without a future
			// date.
			if (i == scheduleList.size() - 1) {
				position = i;
			}
		}
		return position;
	}
}
