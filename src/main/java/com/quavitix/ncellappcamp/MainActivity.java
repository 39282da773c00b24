/*
 * Runs the app's main screen, where a navigation drawer swaps one retained content fragment at a
 * time and each fragment is found again by a fixed tag. A toolbar spinner, visible only with the
 * ideas fragment, selects which idea list that fragment shows. Fragments read and write the lists
 * held here through the getters and setters, and most of those lists travel through the
 * saved-state Bundle across recreation. When a connection is reported, loaders fetch the user's
 * ideas and the idea form fields, and onRequestComplete stores their results in preferences. List
 * clicks and actions from the fragments are routed to detail activities, dialogs or the share
 * chooser.
 */
package com.quavitix.ncellappcamp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.adapters.PeopleAdapter;
import com.quavitix.ncellappcamp.api.dao.IdeaFieldsResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.customViews.JoinTeamDialog;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Event;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.dao.IdeaRoles;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.fragments.DrawerFragment;
import com.quavitix.ncellappcamp.fragments.IdeasFlexibleFragment;
import com.quavitix.ncellappcamp.fragments.IdeasNewFragment;
import com.quavitix.ncellappcamp.fragments.NewsFragment;
import com.quavitix.ncellappcamp.fragments.PeopleFragment;
import com.quavitix.ncellappcamp.fragments.ScheduleFragment;
import com.quavitix.ncellappcamp.fragments.SeminarsFragment;
import com.quavitix.ncellappcamp.fragments.TodayFragment;
import com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog;
import com.quavitix.ncellappcamp.fragments.dialog.NotificationDialog;
import com.quavitix.ncellappcamp.fragments.dialog.ProgressDialogFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.IdeaFieldsFetchLoader;
import com.quavitix.ncellappcamp.loaders.IdeaListFetchLoader;
import com.quavitix.ncellappcamp.loaders.LeaveTeamLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.MyNotificationBuilder;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.GCMActivity;

import icepick.Icicle;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class MainActivity extends GCMActivity implements ListItemSelectListener, ApiResponseCallback, LoaderInitiateListener, NavigationView.OnNavigationItemSelectedListener,
        JoinTeamDialog.JoinTeamCallback, PeopleAdapter.ClickCallback, ExitTeamConfirmationDialog.ConfirmationCallback {

    public static final String TAG = "REQUEST_DEBUG";
    /**
     * Found in the layout during onCreate; navigation selection, back handling and
     * getNavigationMenu all go through it, so none of them may run before onCreate.
     */
    private DrawerFragment mDrawerFragment;
    @InjectView(R.id.drawer)
    DrawerLayout drawerLayout;

    /**
     * Position of the selected idea-list option in the toolbar spinner, from 0 to 3; the ideas
     * fragment is told to reload when it changes, and onCreate reassigns it from preferences on
     * every creation.
     */
    @Icicle
    int ideaListOption = 1;

    @InjectView(R.id.toolbar_spinner)
    AppCompatSpinner toolbarSpinner;

    /**
     * Set true only when loadFragment creates a new ideas fragment; every other call to
     * loadFragment leaves it false.
     */
    @Icicle
    boolean isIdeaList = false;
    /**
     * Menu id of the drawer item last loaded; starting at 0 means the first selection of any item
     * loads its fragment.
     */
    @Icicle
    int current = 0;
    /**
     * Cleared when the notification dialog's OK button is pressed; being saved state, it keeps the
     * dialog from reappearing when the activity is recreated with the same intent.
     */
    @Icicle
    boolean showNotification = true;

    /**
     * Index order must match getPositionForMenuItem, and index 2 is used elsewhere as the ideas
     * tag, so reordering entries changes which fragment those lookups find.
     */
    private String[] fragmentTags = new String[]{
            "today_fragment",
            "news_fragment",
            "ideas_fragment",
            "schedule_fragment",
            "seminars_fragment",
            "people_fragment"
    };
    /**
     * Shown when the leave-team loader starts and dismissed on the main thread when that loader
     * completes, successfully or not.
     */
    ProgressDialogFragment progressDialog;
    NotificationDialog notificationDialog;

    @Override
    public int activityLayout() {
        return R.layout.activity_main;
    }

    /**
     * Shared data for the fragments, filled through the setters below; each is null until set or
     * restored.
     */
    private List<Idea> ideas;
    private List<IdeaCategory> categories;
    private List<IdeaPlatforms> platforms;
    private List<IdeaRoles> roles;
    private List<News> news;
    private List<Seminar> seminars;
    private List<Schedule> schedules;
    private List<Event> events;

    /**
     * Stores every list except seminars; each cast requires the list object to be Serializable at
     * runtime, and a null list is stored and later restored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ideas", (Serializable) ideas);
        outState.putSerializable("categories", (Serializable) categories);
        outState.putSerializable("platforms", (Serializable) platforms);
        outState.putSerializable("roles", (Serializable) roles);
        outState.putSerializable("news", (Serializable) news);
        outState.putSerializable("schedules", (Serializable) schedules);
        outState.putSerializable("events", (Serializable) events);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Crashlytics crash reporting through Fabric once the base setup has run.
        Fabric.with(this, new Crashlytics());

        // Only a recreated activity has these lists; on a first start they stay null until the
        // setters are called.
        if (savedInstanceState != null) {
            ideas = (List<Idea>) savedInstanceState.getSerializable("ideas");
            categories = (List<IdeaCategory>) savedInstanceState.getSerializable("categories");
            platforms = (List<IdeaPlatforms>) savedInstanceState.getSerializable("platforms");
            roles = (List<IdeaRoles>) savedInstanceState.getSerializable("roles");
            news = (List<News>) savedInstanceState.getSerializable("news");
            schedules = (List<Schedule>) savedInstanceState.getSerializable("schedules");
            events = (List<Event>) savedInstanceState.getSerializable("events");
        }
        // Looked up by its container id and connected to the drawer view and the toolbar before
        // any navigation can happen.
        mDrawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mDrawerFragment.setUpNavigationView(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer), getToolbar());
        String[] optionsArray = new String[0];
        // Picks the spinner entries with winners taking priority: both flags on gives the winners
        // array, only top 24 gives the top-24 array, neither gives the base array. The empty
        // starting array is always replaced, since one branch matches every flag combination.
        if (!getPreference().isTop24Enabled() && !getPreference().isWinnersEnabled()) {
            optionsArray = getResources().getStringArray(R.array.idea_list_options);
        } else {
            if (getPreference().isWinnersEnabled()) {
                optionsArray = getResources().getStringArray(R.array.idea_list_options_with_winners);
            } else if (getPreference().isTop24Enabled()) {
                optionsArray = getResources().getStringArray(R.array.idea_list_options_with_top_24);
            }
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.toolbar_spinner_textview, optionsArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.toolbar_spinner_textview);
        toolbarSpinner.setAdapter(spinnerArrayAdapter);
        toolbarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 3 map straight onto the option; any other position leaves the
                // previous option in place.
                switch (position) {
                    case 0:
                        ideaListOption = 0;
                        break;
                    case 1:
                        ideaListOption = 1;
                        break;
                    case 2:
                        ideaListOption = 2;
                        break;
                    case 3:
                        ideaListOption = 3;
                        break;
                }
                // Only when the ideas fragment is the one in the content area is it told to pass
                // the change on to its pager.
                if (getCurrentFragment() instanceof IdeasNewFragment) {
                    ((IdeasNewFragment) getCurrentFragment()).delegateDataToPager();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Default option follows the same priority as the spinner entries: winners gives 3, else
        // top 24 gives 2, else 1.
        ideaListOption = getPreference().isWinnersEnabled() ? 3
                : getPreference().isTop24Enabled() ? 2
                : 1;

        toolbarSpinner.setSelection(getIdeaListOption());
        // After recreation the fragment still in the content area decides whether the spinner and
        // title show; on a first start there is none yet, so the spinner is hidden and the title
        // shown.
        if (getCurrentFragment() instanceof IdeasNewFragment) {
            toolbarSpinner.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        } else {
            toolbarSpinner.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        }
        showNotificationIfNecessary();
        showChangelogIfNecessary();
    }

    /**
     * Shows the changelog when it is enabled and Utils.isNewAppVersion reports a new version. The
     * new version code is stored only on dismissal, so a dialog left undismissed is shown again
     * next time. When the changelog is disabled, the second check stores the code at once; the two
     * conditions never both hold.
     */
    public void showChangelogIfNecessary() {
        if (getPreference().showChangelogDialog() && Utils.isNewAppVersion(getPreference())) {
            new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_changelog)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getPreference().setAppVersionCode(Utils.getApplicationVersionCode(getApplicationContext()));
                        }
                    })
                    .show();
        }
        if (Utils.isNewAppVersion(getPreference()) && !getPreference().showChangelogDialog()) {
            getPreference().setAppVersionCode(Utils.getApplicationVersionCode(getApplicationContext()));
        }
    }

    private void clearCache() {
        try {
            getCache().clear("cached-seminars");
            getCache().clear("cached-people");
        } catch (IOException ignored) {
        }
    }

    /**
     * Shows the message carried in the intent's notification extra; it needs the extra, a true
     * showNotification flag, and no fragment tagged notification_dialog.
     */
    private void showNotificationIfNecessary() {

        MyNotificationBuilder.NotificationData notificationData =
                (MyNotificationBuilder.NotificationData) getIntent().getSerializableExtra("notification_json");
        if (notificationData != null && showNotification) {
            if (getSupportFragmentManager().findFragmentByTag("notification_dialog") == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(notificationData.title)
                        .setMessage(notificationData.body)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the OK button clears the flag; dismissing the dialog
                                // another way leaves it set, so it can show again after
                                // recreation.
                                showNotification = false;
                            }
                        });
                AppCompatDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add-idea result produces the idea-added snackbar; other results and
        // codes get no handling here beyond the base class.
        if (resultCode == RESULT_OK) {
            if (requestCode == TodayFragment.REQUEST_CODE_ADD_IDEA) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                if (currentFragment instanceof TodayFragment || currentFragment instanceof IdeasNewFragment) {
                    getSnackbarFragment().showSnackBarUnderFab(getString(R.string.idea_added_notification));
                } else {
                    getSnackbarFragment().showSnackBarUnderFab(getString(R.string.idea_added_notification));
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The item is checked and the drawer list synced every time, but the fragment is loaded
        // only when the id differs from current, so reselecting the shown item does nothing more;
        // returning true keeps the item displayed as selected.
        menuItem.setChecked(true);
        mDrawerFragment.selectListItem(menuItem.getItemId());
        if (current != menuItem.getItemId()) {
            current = menuItem.getItemId();
            loadFragment(menuItem.getItemId());
        }
        return true;
    }

    @Override
    public void onJoinTeamRequestSent(String message) {
        if (getPreference().isLoggedIn()) {
            getSnackbarFragment().showSnackBarUnderFab(message);
        } else {
            getSnackbarFragment().showSnackBar(message);
        }
    }

    public Menu getNavigationMenu() {
        return mDrawerFragment.navigationView.getMenu();
    }

    /**
     * Reuses a fragment already registered under the item's tag and otherwise creates it. The
     * title is reset to shown and isIdeaList to false first, and only a newly created ideas
     * fragment hides the title, shows the spinner and sets isIdeaList. menuId must be one of the
     * six drawer ids handled by getPositionForMenuItem.
     */
    public void loadFragment(int menuId) {
        String fragmentTag = fragmentTags[getPositionForMenuItem(menuId)];
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        isIdeaList = false;
        if (fragment == null) {
            switch (menuId) {

                case R.id.nav_today:
                    toolbarSpinner.setVisibility(View.GONE);
                    fragment = new TodayFragment();
                    // Retained fragments keep their instance across configuration changes, so
                    // their fields survive rotation.
                    fragment.setRetainInstance(true);
                    break;
                case R.id.nav_news:

                    toolbarSpinner.setVisibility(View.GONE);
                    fragment = new NewsFragment();
                    fragment.setRetainInstance(true);
                    break;
                case R.id.nav_ideas:
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    isIdeaList = true;
                    toolbarSpinner.setVisibility(View.VISIBLE);

                    fragment = new IdeasNewFragment();
                    fragment.setRetainInstance(true);
                    break;

                case R.id.nav_schedule:
                    toolbarSpinner.setVisibility(View.GONE);
                    fragment = new ScheduleFragment();
                    fragment.setRetainInstance(true);
                    break;
                case R.id.nav_seminars:
                    toolbarSpinner.setVisibility(View.GONE);
                    fragment = new SeminarsFragment();
                    fragment.setRetainInstance(true);
                    break;
                case R.id.nav_people:

                    toolbarSpinner.setVisibility(View.GONE);
                    fragment = new PeopleFragment();
                    fragment.setRetainInstance(true);
                    break;
            }
        }
        // The tag given here is what later findFragmentByTag lookups, such as onUserLoggedIn and
        // getFlexibleFragment, use to find the fragment again; commit runs the swap
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment, fragmentTag).commit();
    }

    /**
     * Back exits only from the today screen; from any other screen it goes to today through the
     * same path as a drawer tap, which also updates current.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentFragment() instanceof TodayFragment) {
            super.onBackPressed();
        } else {
            onNavigationItemSelected(mDrawerFragment.getNavigationViewMenu()
                    .findItem(R.id.nav_today));
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Gives each drawer item's index into fragmentTags: today 0, news 1, ideas 2, schedule 3,
     * seminars 4, people 5, and -1 for any other id.
     */
    private int getPositionForMenuItem(int id) {

        int index;
        switch (id) {
            case R.id.nav_today:
                index = 0;
                break;
            case R.id.nav_news:
                index = 1;
                break;
            case R.id.nav_ideas:
                index = 2;
                break;
            case R.id.nav_schedule:
                index = 3;
                break;
            case R.id.nav_seminars:
                index = 4;
                break;
            case R.id.nav_people:
                index = 5;
                break;
            default:
                index = -1;
        }
        return index;
    }

    public IdeasFlexibleFragment getFlexibleFragment() {
        return (IdeasFlexibleFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);
    }

    /**
     * Only the leave-team loader shows a progress dialog; onRequestComplete dismisses it when that
     * loader finishes.
     */
    @Override
    public void onLoaderInitiated(int loaderId) {
        if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
            progressDialog = ProgressDialogFragment.newInstance("", getString(R.string.please_wait));
            progressDialog.show(getSupportFragmentManager(), "progress-dialog-activity");
        }
    }

    /**
     * The reported connection is checked again before fetching; without internet only the network
     * snackbar appears.
     */
    @Override
    public void onConnectionEstablished() {
        super.onConnectionEstablished();
        if (Utils.checkInternetConnection(getApplicationContext())) {
            runInitialRequests();
        } else {
            getSnackbarFragment().showNetworkSnackbar();
        }
    }

    /**
     * After login only a today or ideas screen is refreshed: today retries its request and ideas
     * refreshes its pager, each only if its fragment exists; other tags do nothing.
     */
    @Override
    public void onUserLoggedIn() {
        switch (getFragmentTag()) {
            case "today_fragment":
                if (getSupportFragmentManager().findFragmentByTag("today_fragment") != null) {
                    ((TodayFragment) getSupportFragmentManager().findFragmentByTag("today_fragment"))
                            .retryRequest();
                }
                break;
            case "ideas_fragment":
                if (getSupportFragmentManager().findFragmentByTag("ideas_fragment") != null) {
                    ((IdeasNewFragment) getSupportFragmentManager().findFragmentByTag("ideas_fragment"))
                            .refreshPager();
                }
                break;
        }
    }

    /**
     * Today and ideas screens get the snackbar placed under their floating button; others get the
     * plain one.
     */
    @Override
    public void onConnectionAbsent() {
        Fragment currentFragment = (getSupportFragmentManager().findFragmentById(R.id.main_content));
        if (currentFragment instanceof TodayFragment || currentFragment instanceof IdeasNewFragment) {
            getSnackbarFragment().showNetworkSnackbarUnderFab();
        } else {
            getSnackbarFragment().showNetworkSnackbar();
        }
    }


    public void runInitialRequests() {
        // The user's ideas are fetched only when logged in and the registration check still
        // returns Integer.MIN_VALUE; the result then sets the seminar registration value in
        // onRequestComplete.
        if (getPreference().isLoggedIn() && getPreference().checkForRegistration() == Integer.MIN_VALUE) {
            IdeaListFetchLoader loader = new IdeaListFetchLoader(this, this, getPreference().getUserId());
            RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_IDEAS_BY_USER, loader, this);
        }

        // Idea fields are fetched when any of the three cached lists is missing; a successful
        // response stores all three as JSON text.
        if (getPreference().getUserRoles() == null
                || getPreference().getPlatforms() == null
                || getPreference().getProfessions() == null) {
            IdeaFieldsFetchLoader fieldsFetchLoader = new IdeaFieldsFetchLoader(getApplicationContext(), this, null);
            RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_IDEA_FIELDS, fieldsFetchLoader, this);
        }
    }

    /**
     * Handles every loader result: successful bodies are parsed per loader id, failures are
     * reported only for leave-team, and the loader is destroyed at the end so the same id starts a
     * new loader the next time it is initialised.
     */
    @Override
    public void onRequestComplete(boolean success, int loaderId, String message, String data) {
        if (success) {
            // A malformed body or a Gson state error thrown in this block is ignored, leaving
            // preferences as they were.
            try {
                switch (loaderId) {
                    case MyConstants.Loader.LOADER_ID_FETCH_IDEA_FIELDS:
                        Gson gson = new Gson();
                        IdeaFieldsResponse response = gson.fromJson(data, IdeaFieldsResponse.class);
                        getPreference().setUserRoles(gson.toJson(response.getRoles()));
                        getPreference().setPlatforms(gson.toJson(response.getPlatforms()));
                        getPreference().setProfessions(gson.toJson(response.getProfessions()));
                        break;
                    case MyConstants.Loader.LOADER_ID_FETCH_IDEAS_BY_USER:
                        // A TypeToken is needed because the target is a generic List; Gson cannot
                        // recover the element type from List.class alone.
                        Type listType = new TypeToken<List<IdeaResponse>>() {
                        }.getType();
                        List<IdeaResponse> ideaDataList = new Gson().fromJson(data, listType);
                        // Resets the value to 0 before the membership check, so an empty idea list
                        // or no match leaves 0 and a match with the user's id sets 1.
                        getPreference().showSeminarRegistration(0);
                        List<Idea> ideas = Idea.copyFrom(ideaDataList);
                        for (Idea idea : ideas) {
                            for (User user : idea.getMembers()) {
                                if (user.getId() == getPreference().getUserId()) {
                                    getPreference().showSeminarRegistration(1);
                                    break;
                                }
                            }
                            // only the first idea's members are checked
                            break;
                        }
                        break;
                    case MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM:
                        showSnackbarUnderFab(message);
                        break;
                }
            } catch (IllegalStateException | JsonSyntaxException ignored) {

            }
        } else {
            if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
                showSnackbarUnderFab(message);
            }
        }
        if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
            // Dismissal is posted to the main thread so it runs on the UI thread whatever thread
            // delivered the result.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        getSupportLoaderManager().destroyLoader(loaderId);
    }

    public void showSnackbarUnderFab(final String message) {
        // Posted to the main thread so callers on any thread can use it.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                getSnackbarFragment().showSnackBarUnderFab(message);
            }
        });
    }

    @Override
    public void onFailure(final Exception ex) {
        // On the ideas screen the exception message appears under the floating button, elsewhere
        // in the plain snackbar; both run on the main thread.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                if (getFragmentTag().equalsIgnoreCase(fragmentTags[2])) {
                    getSnackbarFragment().showSnackBarUnderFab(ex.getMessage());
                } else {
                    getSnackbarFragment().showSnackBar(ex
                            .getMessage());
                }
            }
        });
    }

    /**
     * Opens the detail screen for news, idea or seminar items, passing the item id; a seminar also
     * carries the whole object, and other types are ignored.
     */
    @Override
    public void onListItemSelected(DAO data) {
        switch (data.getDataType()) {
            case MyConstants.Adapter.TYPE_NEWS:
                Intent intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("newsId", data.getId());
                startActivity(intent);
                break;
            case MyConstants.Adapter.TYPE_IDEA:
                Intent ideaDetail = new Intent(this, IdeaDetailsActivity.class);
                ideaDetail.putExtra("ideaId", data.getId());
                startActivity(ideaDetail);
                break;
            case MyConstants.Adapter.TYPE_SEMINAR:
                Intent seminar = new Intent(this, SeminarDetailsActivity.class);
                seminar.putExtra("seminarId", data.getId());
                seminar.putExtra("seminar", data);
                startActivity(seminar);
                break;
        }
    }

    @Override
    public void onClick(Person person, Bundle data) {
        Intent intent = new Intent(this, PersonDetailActivity.class);
        intent.putExtra("speaker_instance", person);
        // Transition options from the bundle are used only from Lollipop on; earlier versions
        // start the activity plainly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent);
        } else {
            startActivity(intent, data.getBundle("transition_bundle"));
        }
    }

    @Override
    public void onLeaveRequestConfirmed(long ideaId) {
        requestTeamLeave(ideaId);
    }

    /**
     * Starts the leave request under the leave-team loader id, whose result onRequestComplete
     * handles; the request uses the cookie and token from preferences.
     */
    private void requestTeamLeave(long ideaId) {
        LeaveTeamLoader loader = new LeaveTeamLoader(getApplicationContext(),
                getPreference().getCookie(), getPreference().getToken(), ideaId, this);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM, loader, this);
    }

    /**
     * Idea actions: join opens the join dialog when logged in, otherwise a login snackbar; leave
     * asks for confirmation; any other action opens the member's profile. News handles only share,
     * and seminar items open the speaker's details.
     */
    @Override
    public void onListAction(int listType, int action, Bundle data) {
        if (listType == MyConstants.Adapter.TYPE_IDEA) {
            if (action == MyConstants.Adapter.ACTION_JOIN) {
                if (getPreference().isLoggedIn()) {
                    JoinTeamDialog dialog = JoinTeamDialog.newInstance(this, data.getString("teamName"));
                    if (data != null) {
                        dialog.setArguments(data);
                    }
                    dialog.show(getSupportFragmentManager(), "join_team_fragment");
                } else {
                    if (getFragmentTag().equalsIgnoreCase(fragmentTags[2])) {
                        getSnackbarFragment().showLoginSnackbarUnderFabWithActivityResult(getString(R.string.login_required_join_team));
                    } else {
                        getSnackbarFragment().showLoginSnackbarWithActivityResult(getString(R.string.login_required_join_team));
                    }
                }
            } else if (action == MyConstants.Adapter.ACTION_LEAVE_TEAM) {
                // The confirmation dialog takes an int id, so the long from the Bundle is narrowed
                // here.
                int ideaId = (int) data.getLong("ideaId");
                ExitTeamConfirmationDialog dialog = ExitTeamConfirmationDialog.newInstance(ideaId, this);
                dialog.show(getSupportFragmentManager(), "leave-request-confirmation-dialog-activity");
            } else {
                Intent intent = new Intent(this, UserProfileActivity.class);
                if (data != null) {
                    // A missing userId is passed on as Long.MIN_VALUE.
                    intent.putExtra("userId", data.getLong("userId", Long.MIN_VALUE));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent);
                    } else {
                        startActivity(intent, data.getBundle("transition_bundle"));
                    }
                }
            }
        } else if (listType == MyConstants.Adapter.TYPE_NEWS) {
            if (action == MyConstants.Adapter.ACTION_SHARE) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Shares the news link as plain text through the system chooser, with a fixed
                // subject string.
                sharingIntent.setType("text/plain");
                String shareSubject = getString(R.string.share_subject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, data.getString("newsUrl"));
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
            }
        } else if (listType == MyConstants.Adapter.TYPE_SEMINAR) {
            Intent intent = new Intent(this, PersonDetailActivity.class);
            if (data != null) {
                intent.putExtra("speaker_instance", data.getSerializable("speaker_instance"));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    startActivity(intent, data.getBundle("transition_bundle"));
                }
            }
        }
    }

    public List<Idea> getIdeas() {
        return ideas;
    }

    public void setIdeas(List<Idea> ideas) {
        this.ideas = ideas;
    }

    public List<IdeaCategory> getCategories() {
        return categories;
    }

    /**
     * Prepends an All entry with id Long.MAX_VALUE to the list passed in, so that list must be
     * modifiable, and each call adds one more such entry to it.
     */
    public void setCategories(List<IdeaCategory> categories) {
        this.categories = categories;
        this.categories.add(0, new IdeaCategory(Long.MAX_VALUE, getString(R.string.all)));
    }

    public List<IdeaPlatforms> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<IdeaPlatforms> platforms) {
        this.platforms = platforms;
    }

    public List<IdeaRoles> getRoles() {
        return roles;
    }

    public void setRoles(List<IdeaRoles> roles) {
        this.roles = roles;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<Seminar> getSeminars() {
        return seminars;
    }

    public void setSeminars(List<Seminar> seminars) {
        this.seminars = seminars;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public int getIdeaListOption() {
        return ideaListOption;
    }
}
