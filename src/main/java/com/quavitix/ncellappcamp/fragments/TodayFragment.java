/*
 * Drives the home screen: news in a swipeable pager, upcoming events in a horizontal list, a set
 * of top ideas as cards, and, when the winners preference is on, a ranked list of winning ideas in
 * place of the events. Data comes either from the disk cache through loadFromCache or from network
 * loaders started by reloadData. Each loader reports to onLoaderInitiated when it starts and to
 * onRequestComplete with raw JSON, which is decoded, rendered and, for news, schedules and idea
 * listings, written to the cache under its key. Once the first round leaves no loader running, the
 * loading view gives way to the main content and the initial-request flag is set. Idea cards also
 * start join and leave team dialogs whose callbacks return here.
 */
package com.quavitix.ncellappcamp.fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.viewpagerindicator.CirclePageIndicator;
import com.quavitix.ncellappcamp.AddIdeaActivity;
import com.quavitix.ncellappcamp.IdeaDetailsActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.UserProfileActivity;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.adapters.NewsViewPagerAdapter;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.api.dao.NewsResponse;
import com.quavitix.ncellappcamp.api.dao.ScheduleResponse;
import com.quavitix.ncellappcamp.customViews.JoinTeamDialog;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Event;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.dao.WinnerPhoto;
import com.quavitix.ncellappcamp.databinding.HeaderBinding;
import com.quavitix.ncellappcamp.databinding.WinnerBinding;
import com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog;
import com.quavitix.ncellappcamp.fragments.dialog.ProgressDialogFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.IdeaListFetchLoader;
import com.quavitix.ncellappcamp.loaders.LeaveTeamLoader;
import com.quavitix.ncellappcamp.loaders.NewsLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.ScheduleLoader;
import com.quavitix.ncellappcamp.loaders.WinnerPhotoLoader;
import com.quavitix.ncellappcamp.task.WinnerInitializationTask;
import com.quavitix.ncellappcamp.utils.AppCampWinner;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.MyScrollView;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.ViewType;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TodayFragment extends MainFragment
        implements LoaderInitiateListener, ApiResponseCallback,
        JoinTeamDialog.JoinTeamCallback,
        ExitTeamConfirmationDialog.ConfirmationCallback,
        MyScrollView.OnScrollChangeListener, View.OnTouchListener, WinnerInitializationTask.Result {

    /**
     * Kept across state saves. reloadData sets it when the winners preference is on, and
     * onRequestComplete reads it after the idea listings arrive to decide whether to request the
     * winner photos next.
     */
    @Icicle
    boolean isWinnerEnabled = false;


    @InjectView(R.id.newsViewPager)
    ViewPager newsViewPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    @InjectView(R.id.eventsList)
    MyRecyclerView eventsListView;

    @InjectView(R.id.ideasListContainer)
    LinearLayout recentIdeasContainer;

    @InjectView(R.id.ideasListRecycler)
    MyRecyclerView recentIdeasList;

    @InjectView(R.id.top_ideas_label)
    TextView topIdeasLabel;

    @InjectView(R.id.noIdeas)
    TextView noIdeas;

    @InjectView(R.id.fab)
    FloatingActionButton addIdeaFab;

    @InjectView(R.id.loading_container)
    ViewGroup loadingContainer;

    @InjectView(R.id.main_content)
    ViewGroup mainContainer;

    @InjectView(R.id.eventsBlock)
    LinearLayout eventsBlock;

    @InjectView(R.id.newsBlock)
    LinearLayout newsBlock;

    @InjectView(R.id.scroller)
    MyScrollView scroller;

    /**
     * Optional: null when the current layout has no such view, which onResume checks before hiding
     * it.
     */
    @Optional
    @InjectView(R.id.registrationHighlight)
    LinearLayout registrationHighlight;

    @Optional
    @InjectView(R.id.highlightMessage)
    TextView highlightMessage;

    /**
     * Optional. When it is present, onActivityCreated records its starting Y and onScrollChanged
     * shifts it by half of each scroll step.
     */
    @Optional
    @InjectView(R.id.parallax_background)
    View parallaxBackground;

    @InjectView(R.id.winner_container)
    LinearLayout winnerContainer;

    @InjectView(R.id.winner_loader)
    ProgressBar winnerLoader;

    /**
     * Resting Y of the parallax background. onScrollChanged applies a computed translation only
     * while it is at most this value; otherwise it snaps back to this value once the scroll
     * position is zero.
     */
    float initialY;

    NewsViewPagerAdapter newsAdapter;
    ListAdapter<Event> eventsAdapter;
    /**
     * These lists are filled by loadFromCache or onRequestComplete and read by showNews,
     * showEvents and loadIdeas, so each must be set before its render method runs.
     */
    List<News> newsList;
    List<Event> eventList;
    List<Idea> ideaList;

    /**
     * Created and shown when the leave-team loader starts, and dismissed in onRequestComplete when
     * that loader reports back.
     */
    ProgressDialogFragment progressDialog;

    /**
     * Starts true and is cleared in onActivityCreated when the smallest-width check for 600
     * passes.
     */
    boolean isRecyclerViewHidden = true;

    /**
     * onActivityResult matches on this code to confirm that an idea was added.
     */
    public static final int REQUEST_CODE_ADD_IDEA = 239;

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_today;
    }

    private static final String TAG = "CacheTracker";

    /**
     * Chooses which cache entries must exist for the screen to count as cached. News and idea
     * listings are always included, plus schedules when winners are off or the winners list when
     * they are on, matching how winners replace the events block. onLoaderInitiated passes this
     * list to Utils.isInCache to decide whether to show the full-screen loader.
     */
    @Override
    public String[] cacheKeys() {
        String[] keys;
        if (!getBaseActivity().getPreference().isWinnersEnabled()) {
            Logger.e(TAG, "**************************");
            Logger.e(TAG, "preference: Winners are not shown");
            keys = new String[]{
                    "cached-recent-news",
                    "cached-idea-listings",
                    "cached-recent-schedules"};
        } else {
            Logger.e(TAG, "**************************");
            Logger.e(TAG, "preference: Winners are shown");
            keys = new String[]{
                    "cached-recent-news",
                    "cached-idea-listings",
                    "cached-app-camp-winner"};

        }
        return keys;
    }

    /**
     * Uses the cached news entry's metadata for the whole screen. An IOException while reading is
     * printed, and null is returned.
     */
    @Override
    public CacheMetadata cacheMetadata() {
        CacheMetadata metadata = null;

        try {
            metadata = getCache().getString("cached-recent-news").getMetadata();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return metadata;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the refresh action never
        // appears.
        setHasOptionsMenu(true);
    }

    /**
     * Sets up the views and adapters and calls the superclass last, so the pager, lists and scroll
     * listener are already in place for whatever the base class does next.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        getBaseActivity().getSupportActionBar().setTitle("Example Hackathon 2015");

        // Hands the fab to the activity. The snackbar helpers that place messages under the fab
        // are reached through the activity.
        getBaseActivity().setFabView(addIdeaFab);

        newsAdapter = new NewsViewPagerAdapter(getChildFragmentManager());
        newsViewPager.setAdapter(newsAdapter);
        // This retained fragment gets a new, empty child fragment manager with each new activity,
        // so the pager keeps no saved state naming the news pages of the old one.
        newsViewPager.setSaveEnabled(false);
        // The page margin separates neighbouring news pages. Turning off padding clipping lets
        // pages draw inside the pager's padding.
        newsViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.margin_small));
        newsViewPager.setClipToPadding(false);
        newsViewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, so it reads the page count from the
        // pager.
        indicator.setViewPager(newsViewPager);

        eventsAdapter = new ListAdapter<>(getActivity(), getBaseActivity());
        eventsListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        eventsListView.setAdapter(eventsAdapter);
        // Keeps the horizontal list from taking focus, so the surrounding scroll view is not
        // pulled to it.
        eventsListView.setFocusable(false);

        // On wide screens the flag is cleared. The same width check also shapes the random idea
        // selection.
        if (Utils.UI.isSmallestWidth(600, getResources())) {
            isRecyclerViewHidden = false;
        }

        scroller.setScrollInterface(this);

        if (parallaxBackground != null) {
            // Recorded once here. onScrollChanged uses it as the bound for the background's
            // translation.
            initialY = parallaxBackground.getY();
        }

        // The label follows the same top-24 preference that decides how many ideas
        // getRandomTopIdeas returns.
        topIdeasLabel.setText(getString(getBaseActivity().getPreference().isTop24Enabled() ? R.string.top_24_ideas : R.string.top_150_ideas));
        addIdeaFab.setVisibility(View.GONE);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Renders the winners, whether they come from loadFromCache or from WinnerInitializationTask.
     * An empty list shows a retry snackbar. Otherwise the list is cached when needed, sorted, and
     * the container is rebuilt: main header, a card for winner 0, a category header, then one card
     * per remaining winner. Example: three winners give the main card for index 0 and category
     * cards for indices 1 and 2, with the divider of index 2 hidden.
     */
    @Override
    public void onWinnersInitialized(List<AppCampWinner> winners, boolean isFromCache) {
        Logger.e(TAG, "onWinnersInitialized called");
        Logger.e(TAG, "winners size: " + winners.size());
        Logger.e(TAG, "winners list: " + winners);
        winnerLoader.setVisibility(View.GONE);

        // The winners section takes the place of the events block, so events are hidden once
        // winners are shown.
        if (eventsBlock.getVisibility() == View.VISIBLE) {
            eventsBlock.setVisibility(View.GONE);
        }

        if (winners.size() == 0) {
            getBaseActivity().getSnackbarFragment().showRetrySnackbar(-1, getString(R.string.unknown_error_snackbar));
        } else {
            // Cached input is not written back unless the cache entry is missing, while fresh
            // results always overwrite it with a new timestamp.
            if (!Utils.isInCache(getActivity(), new String[]{"cached-app-camp-winner"})
                    || !isFromCache) {
                Logger.e(TAG, "inserting winners to cache");
                final CacheMetadata cacheMetadata = new CacheMetadata();
                cacheMetadata.setTimestamp(Utils.getTimeStamp());

                Gson gson = new Gson();
                // The TypeToken keeps the element type of the generic list, which Gson needs to
                // serialise List<AppCampWinner>.
                Type listType = new TypeToken<List<AppCampWinner>>() {
                }.getType();
                String cache = gson.toJson(winners, listType);

                try {
                    getApplicationCache().getSimpleDiskCache().put("cached-app-camp-winner", cache, cacheMetadata);
                } catch (IOException e) {
                    Logger.e(TAG, "ioexception on winners cache insertion");
                    e.printStackTrace();
                }
            }
            // Sorting happens after the JSON is produced, so the cache keeps the order in which
            // the list arrived. The comparator decides which winner lands at index 0 and is shown
            // as the main winner.
            Collections.sort(winners, AppCampWinner.getComparator());
            // Clearing first keeps repeated calls, such as a cached render followed by a fresh
            // one, from stacking duplicate cards.
            winnerContainer.removeAllViews();

            HeaderBinding mainHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_winner_header, null, false);
            // 0: header of the main winner
            mainHeaderBinding.setView(new ViewType(0));

            final WinnerBinding mainWinnerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_winner_idea_card, null, false);
            // Index 0 of the sorted list is the main winner. The loop below starts at 1 so this
            // winner is not repeated.
            mainWinnerBinding.setWinner(winners.get(0));

            LinearLayout.LayoutParams mainWinnerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mainWinnerParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_large);
            mainWinnerBinding.getRoot().setLayoutParams(mainWinnerParams);
            mainWinnerBinding.divider.setVisibility(View.GONE);

            winnerContainer.addView(mainHeaderBinding.getRoot());
            // The click handler reads the winner from the binding at tap time and opens its
            // details by nid.
            mainWinnerBinding.ideaContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), IdeaDetailsActivity.class);
                    intent.putExtra("ideaId", mainWinnerBinding.getWinner().getNid());
                    startActivity(intent);
                }
            });
            winnerContainer.addView(mainWinnerBinding.getRoot());


            HeaderBinding categoryHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_winner_header, null, false);
            LinearLayout.LayoutParams categoryHeaderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The category header gets larger top and bottom margins than the main card,
            // separating the two groups.
            categoryHeaderParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_xxlarge);
            categoryHeaderParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.margin_xlarge);
            categoryHeaderBinding.getRoot().setLayoutParams(categoryHeaderParams);
            // 1: header of the category winners
            categoryHeaderBinding.setView(new ViewType(1));

            winnerContainer.addView(categoryHeaderBinding.getRoot());

            // With a single winner the loop does not run, and the category header is left with no
            // cards under it.
            for(int i = 1; i < winners.size(); i++) {
                final AppCampWinner winner = winners.get(i);
                final WinnerBinding winnerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_winner_idea_card, null, false);
                winnerBinding.setWinner(winner);
                winnerBinding.ideaContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), IdeaDetailsActivity.class);
                        intent.putExtra("ideaId", winnerBinding.getWinner().getNid());
                        startActivity(intent);
                    }
                });

                winnerContainer.addView(winnerBinding.getRoot());
                // Only the final card loses its divider, so dividers appear between cards and not
                // after the last one.
                if(i == winners.size() - 1) {
                    winnerBinding.divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The highlight is hidden on the first resume that finds it visible. The null check covers
        // layouts that lack it.
        if (registrationHighlight != null && registrationHighlight.getVisibility() == View.VISIBLE) {
            registrationHighlight.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the screen straight from cached entries with no loading view. showEvents does
     * nothing while winners are on, and winners are rendered only when they are enabled. An
     * IllegalStateException from reading the cache skips every remaining step and shows a retry
     * snackbar.
     */
    @Override
    public void loadFromCache() {
        super.loadFromCache();
        loadingContainer.setVisibility(View.GONE);

        try {
            newsList = getCacheEntry().getRecentNewsCache();
            eventList = getCacheEntry().getRecentEventsCache();
            // Each call draws a new random selection from the cached listings. The count depends
            // on the top-24 preference, and the selection also depends on the width check.
            ideaList = getCacheEntry().getRandomTopIdeas(Utils.UI.isSmallestWidth(600, getResources()),
                    getBaseActivity().getPreference().isTop24Enabled() ? MyConstants.Adapter.IDEA_24 : MyConstants.Adapter.IDEA_150);

            showEvents();

            if (getBaseActivity().getPreference().isWinnersEnabled()) {
                // The spinner is shown and then hidden again by onWinnersInitialized, which always
                // sets it to GONE first.
                winnerLoader.setVisibility(View.VISIBLE);
                List<AppCampWinner> winners = getCacheEntry().getWinners();

                onWinnersInitialized(winners, true);
            }

            showNews();
            initTopIdeas();

        } catch (IllegalStateException e) {
            getBaseActivity().getSnackbarFragment().showRetrySnackbarUnderFab(-1, getString(R.string.unknown_error_snackbar));
        }
    }

    /**
     * Moves the background by half of each vertical scroll step for a parallax effect. deltaY / 2
     * is integer division, so a step of 41 gives 20. Example: with Y 0 and initialY 0, a step of
     * 40 gives -20, which is at most 0 and is applied. A positive result is not applied and only
     * becomes initialY once the scroller is back at the top.
     */
    @Override
    public void onScrollChanged(int deltaX, int deltaY) {
        if (parallaxBackground != null) {
            float backgroundTranslation = parallaxBackground.getY() - deltaY / 2;

            if (backgroundTranslation <= initialY) {
                parallaxBackground.setTranslationY(backgroundTranslation);
            } else {
                if (scroller.getScrollY() == 0) {
                    parallaxBackground.setTranslationY(initialY);
                }
            }
        }

    }

    /**
     * Logged-in users get the snackbar anchored under the fab; others get the plain one.
     */
    @Override
    public void onJoinTeamRequestSent(String message) {
        if (getBaseActivity().getPreference().isLoggedIn()) {
            getBaseActivity().getSnackbarFragment().showSnackBarUnderFab(message);
        } else {
            getBaseActivity().getSnackbarFragment().showSnackBar(message);
        }
    }

    /**
     * The base class starts the first round, and reloadData issues this screen's requests.
     */
    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        reloadData();
    }

    /**
     * A retry repeats the whole round instead of only the failed request.
     */
    @Override
    public void retryRequest() {
        reloadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_today, menu);

        // The refresh icon is drawn white at action-bar size from the material icon font.
        menu.findItem(R.id.action_refresh).setIcon(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_refresh).color(Color.WHITE).actionBar());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        // Only the refresh item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_refresh) {
            reloadData();
            handled = true;
        } else handled = super.onOptionsItemSelected(item);

        return handled;
    }

    /**
     * Adding an idea requires a login; otherwise a login snackbar appears under the fab. Scene
     * transitions need API 21, so older versions start the screen without one.
     */
    @OnClick(R.id.fab)
    void addIdea() {
        if (getBaseActivity().getPreference().isLoggedIn()) {
            Intent i = new Intent(getActivity(), AddIdeaActivity.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(i, REQUEST_CODE_ADD_IDEA);
            } else {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
                getActivity().startActivityForResult(i, REQUEST_CODE_ADD_IDEA, options.toBundle());
            }
        } else {
            getBaseActivity().getSnackbarFragment().showLoginSnackbarUnderFab(getString(R.string.login_required_add_idea));
        }
    }

    @OnClick(R.id.seeMoreEvents)
    void seeFullScheduleList() {
        // Routes through the activity's navigation handler with the schedule menu item, as a tap
        // in the drawer would.
        getBaseActivity().onNavigationItemSelected(getBaseActivity().getNavigationMenu().findItem(R.id.nav_schedule));
    }

    @OnClick(R.id.seeMoreIdeas)
    void seeFullIdeaList() {
        // Same route as seeFullScheduleList, using the ideas menu item.
        getBaseActivity().onNavigationItemSelected(getBaseActivity().getNavigationMenu().findItem(R.id.nav_ideas));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results carrying the add-idea request code show the confirmation; every
        // other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_IDEA) {
                getBaseActivity().getSnackbarFragment().showSnackBarUnderFab(getString(R.string.idea_added_notification));
            }
        }
    }

    /**
     * The leave-team loader gets a blocking progress dialog. Any other loader, during the first
     * round, shows the full-screen loader only when Utils.isInCache reports the screen's keys as
     * not cached, so cached content stays visible. After the first round, a refresh notice is
     * posted to the main thread instead and skipped if the fragment has lost its activity by then.
     */
    @Override
    public void onLoaderInitiated(int loaderId) {
        switch (loaderId) {

            case MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM:
                progressDialog = ProgressDialogFragment.newInstance("", getString(R.string.please_wait));
                progressDialog.show(getBaseActivity().getSupportFragmentManager(), "progress-dialog");
                break;

            default:
                if (!isInitialRequestFinished()) {
                    if (!Utils.isInCache(getActivity(), cacheKeys())) {
                        loadingContainer.setVisibility(View.VISIBLE);
                        mainContainer.setVisibility(View.GONE);
                    }
                } else {
                    Utils.getMainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getBaseActivity() != null) {
                                getBaseActivity().getSnackbarFragment().showSnackBarUnderFab("Refreshing ...");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Receives every loader's result. On success the JSON is decoded by loader id, cached and
     * rendered; on failure the message is shown. In both cases the loader is then destroyed,
     * because initLoader would otherwise reuse the finished loader under the same id and a later
     * refresh would not run again.
     */
    @Override
    public void onRequestComplete(boolean success, int loaderId, String message, String data) {
        // One timestamp is shared by every cache write in this call.
        final CacheMetadata cacheMetadata = new CacheMetadata();
        cacheMetadata.setTimestamp(Utils.getTimeStamp());

        if (success) {

            try {
                Gson gson = new Gson();

                switch (loaderId) {
                    case MyConstants.Loader.LOADER_ID_FETCH_NEWS:
                        Type newsListType = new TypeToken<List<NewsResponse>>() {
                        }.getType();
                        // The decoded list is also handed to the activity.
                        newsList = News.copyFrom(gson.fromJson(data, newsListType));
                        getBaseActivity().setNews(newsList);

                        // The raw response text is cached, not the converted list, so later cache
                        // reads decode it again.
                        getCache().put("cached-recent-news", data, cacheMetadata);
                        showNews();
                        break;
                    case MyConstants.Loader.LOADER_ID_FETCH_SCHEDULE:
                        Type eventListType = new TypeToken<List<ScheduleResponse>>() {
                        }.getType();
                        eventList = Event.copyFrom(gson.fromJson(data, eventListType));
                        getBaseActivity().setEvents(eventList);

                        getCache().put("cached-recent-schedules", data, cacheMetadata);
                        showEvents();
                        break;
                    case 92: // idea listings loader
                        Type ideaListType = new TypeToken<List<IdeaResponse>>() {
                        }.getType();
                        Idea.copyFrom(gson.fromJson(data, ideaListType));

                        // The listings must reach the cache before getRandomTopIdeas runs, because
                        // the selection is drawn from the cache entry, not from the decoded
                        // response.
                        getCache().put("cached-idea-listings", data, cacheMetadata);
                        ideaList = getCacheEntry().getRandomTopIdeas(Utils.UI.isSmallestWidth(600, getResources()),
                                getBaseActivity().getPreference().isTop24Enabled() ? MyConstants.Adapter.IDEA_24 : MyConstants.Adapter.IDEA_150);
                        initTopIdeas();

                        // In winners mode the photo request is chained to the arrival of the idea
                        // listings and posted to the main thread.
                        if (isWinnerEnabled) {
                            Utils.getMainThread().post(new Runnable() {
                                @Override
                                public void run() {
                                    loadWinnerPhotos();
                                }
                            });
                        }

                        break;
                    case MyConstants.Loader.LOADER_ID_FETCH_PHOTOS:
                        Type photoType = new TypeToken<List<WinnerPhoto>>() {
                        }.getType();
                        final List<WinnerPhoto> photoList = gson.fromJson(data, photoType);

                        // The task is created and started on the main thread. Its result returns
                        // through onWinnersInitialized.
                        Utils.getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                WinnerInitializationTask task = new WinnerInitializationTask(photoList, getApplicationCache(), TodayFragment.this);
                                task.execute();
                            }
                        });
                        break;
                    case MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM:
                        showSnackbarUnderFab(message);
                        break;
                }
            } catch (Exception e) {
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getBaseActivity() != null) {
                            getBaseActivity().getSnackbarFragment().showRetrySnackbarUnderFab(-1, getBaseActivity().getString(R.string.unknown_error_snackbar));
                        }
                    }
                });
            }
        } else {
            showSnackbarUnderFab(message);
        }

        // Without an activity there is no loader manager, so cleanup and the first-round check are
        // skipped.
        if (getActivity() != null) {
            getActivity().getSupportLoaderManager().destroyLoader(loaderId);

            if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog created in onLoaderInitiated for the same loader id is
                        // dismissed here.
                        progressDialog.dismiss();
                    }
                });
            } else {
                // The first round is declared finished only when no loader is still running.
                // Example: if news and ideas start together and news returns first, ideas is still
                // running and nothing happens; when ideas returns, the content is shown. Later
                // refreshes skip this because the flag is already set.
                if (!getActivity().getSupportLoaderManager().hasRunningLoaders() && !isInitialRequestFinished()) {
                    showMainContent();
                    initialRequestFinished();
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity at call time. Otherwise the snackbar is
     * posted to the main thread, so loader callbacks can call this.
     */
    public void showSnackbarUnderFab(final String message) {
        if (getBaseActivity() != null) {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getBaseActivity().getSnackbarFragment().showSnackBarUnderFab(message);
                }
            });
        }
    }

    /**
     * Shows the card container in place of the recycler, then rebuilds the cards from ideaList.
     */
    public void initTopIdeas() {
        recentIdeasList.setVisibility(View.GONE);
        recentIdeasContainer.setVisibility(View.VISIBLE);

        loadIdeas();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the parent scroll view from taking over touches that land on the ideas grid.
        // Returning false still lets the grid handle the event itself.
        if (v.getId() == recentIdeasList.getId()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    public void showMainContent() {
        loadingContainer.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a network round. News is always requested, and schedules only when winners are off.
     * Idea listings are fetched when not cached; otherwise a new random selection is drawn from
     * the cache and rendered at once. In winners mode the listings are requested even when cached,
     * because their arrival triggers the winner-photo request. The winner spinner is shown only
     * when no winners are cached yet.
     */
    private void reloadData() {
        loadLatestNews();

        if (!getBaseActivity().getPreference().isWinnersEnabled()) {
            loadUpcomingEvents();
        }

        if (!Utils.isInCache(getContext(), new String[]{"cached-idea-listings"})) {
            Logger.e("CACHE_DEBUG", "is not in cache ---> requesting top 150 ideas");
            loadAllIdeas();
        } else {
            Logger.e("CACHE_DEBUG", "is in cache, generating random top 150 ideas");
            ideaList = getCacheEntry().getRandomTopIdeas(Utils.UI.isSmallestWidth(600, getResources()),
                    getBaseActivity().getPreference().isTop24Enabled() ? MyConstants.Adapter.IDEA_24 : MyConstants.Adapter.IDEA_150);

            initTopIdeas();
        }

        if (getBaseActivity().getPreference().isWinnersEnabled()) {
            isWinnerEnabled = true;
            if (Utils.isInCache(getContext(), new String[]{"cached-idea-listings"})) {
                loadAllIdeas();
            }
            if (!Utils.isInCache(getContext(), new String[]{"cached-app-camp-winner"})) {
                winnerLoader.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadWinnerPhotos() {
        WinnerPhotoLoader loader = new WinnerPhotoLoader(getActivity(), this);
        // Registered under the photos id, which onRequestComplete matches to start winner
        // initialisation.
        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_PHOTOS, loader, this);
    }

    private void loadLatestNews() {
        NewsLoader loader = new NewsLoader(getActivity(), this, true);
        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_NEWS, loader, this);
    }


    private void loadUpcomingEvents() {
        ScheduleLoader loader = new ScheduleLoader(getActivity(), this, true);
        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_SCHEDULE, loader, this);

    }

    private void loadAllIdeas() {
        IdeaListFetchLoader loader = new IdeaListFetchLoader(getActivity(), this, Long.MIN_VALUE, false);
        // The id 92 must match the idea-listings case in onRequestComplete, or the response would
        // fall through unhandled.
        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(), 92, loader, this);
    }

    /**
     * Sends the stored cookie and token with the idea id. The request runs on the activity's
     * loader manager under the leave-team id, so onLoaderInitiated shows the progress dialog.
     */
    private void requestTeamLeave(long ideaId) {
        LeaveTeamLoader loader = new LeaveTeamLoader(getActivity(), getBaseActivity().getPreference().getCookie(), getBaseActivity().getPreference().getToken(), ideaId, this);
        RetrofitLoaderManager.init(getBaseActivity().getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM, loader, this);
    }

    @Override
    public void onLeaveRequestConfirmed(long ideaId) {
        // Called by ExitTeamConfirmationDialog once the user confirms leaving.
        requestTeamLeave(ideaId);
    }

    private void showNews() {
        // The news is sorted with the shared comparator before it reaches the pager. An empty list
        // hides the whole news block.
        if (!newsList.isEmpty()) {
            Collections.sort(newsList, Utils.getNewsComparator());
            newsAdapter.setNews(newsList);
            newsBlock.setVisibility(View.VISIBLE);
        } else {
            newsBlock.setVisibility(View.GONE);
        }
    }

    private void showEvents() {
        // While winners are on, the events block is left as it is, since onWinnersInitialized
        // hides it.
        if (!getBaseActivity().getPreference().isWinnersEnabled()) {
            if (!eventList.isEmpty()) {
                eventsAdapter.setData(eventList);
                eventsBlock.setVisibility(View.VISIBLE);
            } else {
                eventsBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays the ideas out in a two-column grid with padding-sized gaps, fixes the grid's height to
     * fit every item, and shows noIdeas as its empty view.
     */
    public void showIdeas() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recentIdeasList.setLayoutManager(gridLayoutManager);
        recentIdeasList.addItemDecoration(new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        ListAdapter adapter = new ListAdapter<>(getContext(), getBaseActivity());

        adapter.setIsSw600dp(true);
        adapter.setData(ideaList);

        recentIdeasList.setAdapter(adapter);
        recentIdeasList.setEmptyView(noIdeas);
        recentIdeasList.setOnTouchListener(this);

        setListViewHeightBasedOnChildren(recentIdeasList, getResources());
        recentIdeasList.setFocusable(false);
    }

    /**
     * Sizes the list so it fits every item without scrolling. One fresh view holder per item is
     * created (not bound to data) and measured with unspecified height, and the heights are
     * summed, plus one standard-padding gap between neighbouring items. Example: three items of
     * 200px with 16px padding give 600 + 16 × 2 = 632px. A missing adapter leaves the height
     * unchanged.
     */
    public static void setListViewHeightBasedOnChildren(RecyclerView recyclerView, Resources resources) {
        RecyclerView.Adapter<ListAdapter.IdeaViewHolder> listAdapter = recyclerView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder viewHolder = listAdapter.onCreateViewHolder(recyclerView, MyConstants.Adapter.TYPE_IDEA);
            viewHolder.getAdapterPosition();
            View view = viewHolder.itemView;
            if (i == 0) {
                // Only the first created view gets explicit layout params with the measure spec as
                // its width.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();

        int dividerHeight = resources.getDimensionPixelOffset(R.dimen.padding_standard);
        params.height = totalHeight + (dividerHeight * (listAdapter.getItemCount() - 1));
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();
    }

    /**
     * Rebuilds one card per idea in ideaList. Each card shows team name, category icon, HTML
     * description, a vacancy area with an optional action button, member avatars, and a tap target
     * that opens the idea's details. An empty list hides the container and shows the no-ideas text
     * instead.
     */
    public void loadIdeas() {
        if (!ideaList.isEmpty()) {
            recentIdeasContainer.removeAllViews();

            for (int ideaIndex = 0; ideaIndex < ideaList.size(); ideaIndex++) {
                final Idea idea = ideaList.get(ideaIndex);

                View ideaView = getActivity().getLayoutInflater().inflate(R.layout.idea_list_item_new_layout, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Every card gets standard side and bottom margins; the first also gets a small
                // top margin.
                if (ideaIndex == 0) {
                    params.topMargin = getResources().getDimensionPixelOffset(R.dimen.padding_small);

                    int cardMargin = getResources().getDimensionPixelOffset(R.dimen.padding_standard);
                    params.rightMargin = cardMargin;
                    params.bottomMargin = cardMargin;
                    params.leftMargin = cardMargin;
                } else {
                    int cardMargin = getResources().getDimensionPixelOffset(R.dimen.padding_standard);

                    params.rightMargin = cardMargin;
                    params.bottomMargin = cardMargin;
                    params.leftMargin = cardMargin;
                }

                TextView teamName = ButterKnife.findById(ideaView, R.id.teamName);
                ImageView ideaCategory = ButterKnife.findById(ideaView, R.id.ideaCategory);
                TextView ideaDescription = ButterKnife.findById(ideaView, R.id.ideaDescription);
                FlowLayout lookingForContainer = ButterKnife.findById(ideaView, R.id.looking_for_container);
                LinearLayout membersList = ButterKnife.findById(ideaView, R.id.membersList);
                TextView lookingForStatus = ButterKnife.findById(ideaView, R.id.looking_for_status);

                teamName.setText(idea.getTeamName());
                ideaCategory.setImageResource(Utils.getCategoryIcon(idea.getCategory().getName()));
                ideaDescription.setText(Html.fromHtml(idea.getDescription()));

                int containerContentMargin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
                int containerContentMarginBottom = getResources().getDimensionPixelOffset(R.dimen.margin_small);

                final TextView actionButton = new TextView(new ContextThemeWrapper(getActivity(), R.style.joinTeamStyle));
                FlowLayout.LayoutParams buttonParam = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                buttonParam.bottomMargin = containerContentMarginBottom;
                actionButton.setLayoutParams(buttonParam);
                // The loop looks for the current user among the members. A leader gets no button,
                // any other member gets a leave button, and a non-member gets a join button only
                // while the team has fewer than 5 members and is looking. Example: a non-member
                // viewing a 4-member team that is looking sees Join.
                boolean isUserTeamMember = false, isAddActionButton = true;
                for (User user : idea.getMembers()) {
                    if (user.getId() == getBaseActivity().getPreference().getUserId()) {
                        if (user.isLeader()) {
                            isAddActionButton = false;
                        } else {
                            isUserTeamMember = true;
                        }
                        break;
                    }
                }

                if (isUserTeamMember) {
                    actionButton.setText(getString(R.string.leave_team));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog reports back through onLeaveRequestConfirmed, which sends
                            // the leave request for this idea id.
                            ExitTeamConfirmationDialog confirmationDialog = ExitTeamConfirmationDialog.newInstance(idea.getId(), TodayFragment.this);
                            confirmationDialog.setTargetFragment(TodayFragment.this, 0);
                            confirmationDialog.show(getBaseActivity().getSupportFragmentManager(), "leave-request-confirmation-dialog");
                        }
                    });
                } else if (idea.getMembers().size() != 5 && idea.isLookingFor()) {
                    actionButton.setText(getString(R.string.join_team));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The idea id travels in the dialog's arguments. Users who are not
                            // logged in get a login snackbar instead of the dialog.
                            bundle.putLong("ideaId", idea.getId());

                            if (getBaseActivity().getPreference().isLoggedIn()) {
                                JoinTeamDialog dialog = JoinTeamDialog.newInstance(TodayFragment.this, idea.getTeamName());
                                dialog.setArguments(bundle);
                                dialog.show(getBaseActivity().getSupportFragmentManager(), "join");
                            } else {
                                getBaseActivity().getSnackbarFragment().showLoginSnackbarUnderFabWithActivityResult(getString(R.string.login_required_join_team));
                            }
                        }
                    });
                } else {
                    isAddActionButton = false;
                }

                // a team with 5 members is full
                if (idea.isLookingFor() && idea.getMembers().size() != 5) {
                    lookingForContainer.removeAllViews();

                    // Each wanted role becomes a bulleted text chip in the flow layout, with right
                    // and bottom spacing.
                    for (int i = 0; i < idea.getLookingFor().size(); i++) {
                        String teamMember = idea.getLookingFor().get(i);
                        TextView tv = new TextView(new ContextThemeWrapper(getActivity(), R.style.lookingForStyle));
                        FlowLayout.LayoutParams textParam = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        textParam.setMargins(0, 0, containerContentMargin, containerContentMarginBottom);
                        tv.setLayoutParams(textParam);

                        // Relative drawables exist from API 17, so the bullet follows the text
                        // direction there; older versions fall back to left placement.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bullet_point, 0, 0, 0);
                        } else {
                            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_point, 0, 0, 0);
                        }

                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.divider_space_small));
                        tv.setText(teamMember);

                        lookingForContainer.addView(tv);
                    }

                    // An empty role list still counts as an open team but shows the
                    // unknown-vacancy text.
                    if (idea.getLookingFor().size() == 0) {
                        lookingForStatus.setText(getString(R.string.team_vacancy_unknown));
                    } else {
                        lookingForStatus.setText(getString(R.string.team_vacancy));
                    }
                } else {
                    lookingForStatus.setText(getString(R.string.team_full));
                }

                // The action button goes into the same flow container, after any role chips.
                if (isAddActionButton || isUserTeamMember) {
                    lookingForContainer.addView(actionButton);
                }

                for (int index = 0; index < idea.getMembers().size(); index++) {
                    final int pos = index;
                    // Avatars reuse the CircleImageView children already in membersList, by
                    // position, so the layout must contain at least as many of them as the idea
                    // has members.
                    final CircleImageView cv = (CircleImageView) membersList.getChildAt(index);
                    final String path = Utils.getFormattedImageUrl(idea.getMembers().get(index).getImageUrl());
                    cv.setVisibility(View.VISIBLE);
                    // Each avatar is loaded resized to the standard icon size and center-cropped,
                    // with a user placeholder shown until it arrives.
                    getPicasso().load(path).centerCrop().resize(getResources().getDimensionPixelOffset(R.dimen.icon_size_standard),
                            getResources().getDimensionPixelOffset(R.dimen.icon_size_standard))
                            .placeholder(R.drawable.ic_user).into(cv);

                    cv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                            // pos is captured as final so each listener opens the profile of the
                            // member at its own position.
                            intent.putExtra("userId", idea.getMembers().get(pos).getId());

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                startActivity(intent);
                            } else {
                                // The transition name is set at tap time, so only the tapped
                                // avatar acts as the shared element in the scene transition.
                                cv.setTransitionName(getString(R.string.transition_name_profile_image));
                                ActivityOptions options = ActivityOptions
                                        .makeSceneTransitionAnimation(getActivity(), cv, getString(R.string.transition_name_profile_image));
                                getActivity().startActivity(intent, options.toBundle());
                            }
                        }
                    });
                }

                ideaView.setLayoutParams(params);

                ideaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), IdeaDetailsActivity.class);
                        intent.putExtra("ideaId", idea.getId());
                        startActivity(intent);
                    }
                });

                recentIdeasContainer.addView(ideaView);
            }

            // After the cards are built, the container is shown and the no-ideas text hidden.
            recentIdeasContainer.setVisibility(View.VISIBLE);
            noIdeas.setVisibility(View.GONE);

        } else {
            recentIdeasContainer.setVisibility(View.GONE);
            noIdeas.setVisibility(View.VISIBLE);
        }
    }

    RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}
