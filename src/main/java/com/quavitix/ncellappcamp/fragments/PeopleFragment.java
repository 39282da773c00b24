/*
 * Shows the people in a swipe-to-refresh list that can be narrowed by role and searched by text.
 * The data comes from the application cache in loadFromCache, or from a network loader whose JSON
 * reply onRequestComplete parses, sorts, shows and writes back under the cached-people key.
 * peopleList holds the full list; showPeopleList passes it through getFilteredList when
 * isDataFiltered is set, and onDataReady sorts whatever list it is given and installs a new
 * adapter. The filter dialog edits filterPreference, which Icepick keeps across recreation
 * together with isDataFiltered.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.PeopleAdapter;
import com.quavitix.ncellappcamp.api.dao.PersonResponse;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.PeopleFetchLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import icepick.Icicle;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeopleFragment extends MainFragment implements SwipeRefreshLayout.OnRefreshListener, LoaderInitiateListener, SearchView.OnQueryTextListener {
    public static final String TAG = "PEOPLE_DEBUG";
    /**
     * Stays null until the first onDataReady, then is replaced with a new adapter on every later
     * call rather than updated.
     */
    PeopleAdapter adapter;
    /**
     * The full, unfiltered list, taken from the cache or from a parsed reply; it starts empty, so
     * filtering before any data arrives yields an empty list.
     */
    List<Person> peopleList = new ArrayList<>();

    @InjectView(R.id.main_content)
    SwipeRefreshLayout swipeContainer;

    @InjectView(R.id.people_list)
    MyRecyclerView peopleListing;

    /**
     * These codes are also the checkbox positions that the dialog reports as which, and the
     * indexes into getFilterBoolean's array, so each value from 0 to 5 must keep its place.
     */
    public static final int FILTER_JUDGE = 0;
    public static final int FILTER_MENTOR = 1;
    public static final int FILTER_SPEAKER = 2;
    public static final int FILTER_TRAINER = 3;
    public static final int FILTER_MODERATOR = 4;
    public static final int FILTER_SELECTION_PANELIST = 5;

    /**
     * The selected filter codes; it starts with all six. Pressing OK in the dialog replaces it
     * with an array built from a HashSet, so from then on its order follows that set's iteration
     * order.
     */
    @Icicle
    int[] filterPreference = new int[]{FILTER_JUDGE, FILTER_MENTOR, FILTER_SPEAKER, FILTER_TRAINER, FILTER_MODERATOR, FILTER_SELECTION_PANELIST};

    /**
     * getFilteredList sets this to true, and nothing in this class sets it back to false, so once
     * a filter is applied, later loads and searches keep working on the filtered list.
     */
    @Icicle
    boolean isDataFiltered = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and the search and filter items
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getBaseActivity().getSupportActionBar() != null)
            getBaseActivity().getSupportActionBar().setTitle(getString(R.string.menu_people));

        // Pulling down calls onRefresh, which starts a new requestPeople.
        swipeContainer.setOnRefreshListener(this);
        peopleListing.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Defaulting to 0 when the list has no children keeps the refresh enabled on an
                // empty list or one not yet filled.
                int topRowVerticalPosition = 0;
                if (peopleListing != null && peopleListing.getChildCount() != 0)
                    topRowVerticalPosition = Utils.UI.firstItemTop(peopleListing);

                // Allows the swipe refresh only while the first row is shown and its top is not
                // scrolled above the list, so pulling down mid-list scrolls instead of refreshing.
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
                initParallax(dy);
            }
        });

        peopleListing.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleListing.addItemDecoration(new SpaceItemDecorator(getResources().getDimensionPixelOffset(R.dimen.margin_xsmall),
                getResources().getDimensionPixelOffset(R.dimen.padding_standard),
                getResources().getDimensionPixelOffset(R.dimen.margin_standard),
                true));

        // After recreation with a restored filter, this applies the filter again to whatever
        // peopleList holds at this point.
        if (isDataFiltered) {
            filterPeople();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so SearchView handles the submit in its default way; results already
        // follow every keystroke in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Before the first list has arrived there is nothing to search.
        if (adapter == null)
            return false;
        // Non-empty text is searched within getFilteredList, rebuilt on each keystroke, when a
        // role filter is on, and within the full peopleList otherwise. Cleared text runs an empty
        // query over peopleList.
        if (newText != null && newText.length() > 0) {
            if (isDataFiltered)
                adapter.getFilter(getFilteredList()).filter(newText);
            else
                adapter.getFilter(peopleList).filter(newText);
        } else
            adapter.getFilter(peopleList).filter("");

        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        // Both icons are drawn in white at action-bar size.
        menu.findItem(R.id.action_filter).setIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_filter_list).color(Color.WHITE).actionBar());
        menu.findItem(R.id.action_search).setIcon(new IconicsDrawable(getContext(), GoogleMaterial.Icon.gmd_search).color(Color.WHITE).actionBar());
        // The cast requires the menu item's action view to be the support SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.search_personality_title));
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Calling getFilteredList here also turns isDataFiltered on.
     */
    private void filterPeople() {
        onDataReady(getFilteredList());
    }

    /**
     * For each person in peopleList order, tries each selected code in filterPreference order, and
     * adds the person when any of their roles, lowercased, contains that code's keyword. The
     * mentor through selection-panelist checks skip a person already added. Example: with
     * filterPreference {1, 2} and roles ["Lead Mentor", "Speaker"], the mentor check matches "lead
     * mentor", adds the person and sets isAdded, so the speaker check is skipped. An empty
     * filterPreference returns an empty list.
     */
    private List<Person> getFilteredList() {
        if (!isDataFiltered) {
            isDataFiltered = true;
        }

        List<Person> filteredList = new ArrayList<Person>();
        for (Person person : peopleList) {
            boolean isAdded = false;
            for (int type : filterPreference) {

                if (type == FILTER_JUDGE) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("judge")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }

                if (type == FILTER_MENTOR && !isAdded) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("mentor")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }

                if (type == FILTER_SPEAKER && !isAdded) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("speaker")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }

                if (type == FILTER_TRAINER && !isAdded) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("trainer")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }

                if (type == FILTER_MODERATOR && !isAdded) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("moderator")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }


                if (type == FILTER_SELECTION_PANELIST && !isAdded) {
                    for (String role : person.getRoles()) {
                        if (role.toLowerCase().contains("selection_panelist")) {
                            filteredList.add(person);
                            isAdded = true;
                            break;
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Turns filterPreference into the checked-state array the dialog needs, one slot per code.
     * Example: {0, 3} gives [true, false, false, true, false, false]. The length of 6 matches the
     * six codes.
     */
    private boolean[] getFilterBoolean() {
        boolean[] filterBoolean = new boolean[6];

        List<Integer> preferenceList = new ArrayList<>();
        for (int preference : filterPreference) {
            preferenceList.add(preference);
        }

        filterBoolean[FILTER_JUDGE] = preferenceList.contains(FILTER_JUDGE);
        filterBoolean[FILTER_MENTOR] = preferenceList.contains(FILTER_MENTOR);
        filterBoolean[FILTER_SPEAKER] = preferenceList.contains(FILTER_SPEAKER);
        filterBoolean[FILTER_TRAINER] = preferenceList.contains(FILTER_TRAINER);
        filterBoolean[FILTER_MODERATOR] = preferenceList.contains(FILTER_MODERATOR);
        filterBoolean[FILTER_SELECTION_PANELIST] = preferenceList.contains(FILTER_SELECTION_PANELIST);

        return filterBoolean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a new dialog on each tap; the item is still passed on to the parent handler.
        if (item.getItemId() == R.id.action_filter) {
            initFilterDialog().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String[] cacheKeys() {
        // The same key is read in cacheMetadata and written in onRequestComplete, so all three
        // places must match.
        return new String[]{"cached-people"};
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_people;
    }

    private AppCompatDialog initFilterDialog() {
        // A working copy of the selection: checkbox taps change only this set, and
        // filterPreference changes only when OK is pressed, so closing the dialog any other way
        // keeps the old filter.
        final Set<Integer> preferenceSet = new HashSet<>();
        for (int preference : filterPreference)
            preferenceSet.add(preference);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.filter_personality_title))
                .setMultiChoiceItems(getResources().getStringArray(R.array.people_filter), getFilterBoolean(), new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // which is the tapped item's position in the list, compared directly with
                        // the FILTER_ codes.
                        switch (which) {
                            case FILTER_JUDGE:
                                if (isChecked)
                                    preferenceSet.add(FILTER_JUDGE);
                                else
                                    preferenceSet.remove(FILTER_JUDGE);
                                break;
                            case FILTER_MENTOR:
                                if (isChecked)
                                    preferenceSet.add(FILTER_MENTOR);
                                else
                                    preferenceSet.remove(FILTER_MENTOR);
                                break;
                            case FILTER_SPEAKER:
                                if (isChecked)
                                    preferenceSet.add(FILTER_SPEAKER);
                                else
                                    preferenceSet.remove(FILTER_SPEAKER);
                                break;
                            case FILTER_TRAINER:
                                if (isChecked)
                                    preferenceSet.add(FILTER_TRAINER);
                                else
                                    preferenceSet.remove(FILTER_TRAINER);
                                break;
                            case FILTER_MODERATOR:
                                if (isChecked)
                                    preferenceSet.add(FILTER_MODERATOR);
                                else
                                    preferenceSet.remove(FILTER_MODERATOR);
                                break;
                            case FILTER_SELECTION_PANELIST:
                                if (isChecked)
                                    preferenceSet.add(FILTER_SELECTION_PANELIST);
                                else
                                    preferenceSet.remove(FILTER_SELECTION_PANELIST);
                                break;
                        }
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With every box cleared the new array is empty, and the filtered list
                        // then shows nobody.
                        List<Integer> integers = new ArrayList<>(preferenceSet);
                        filterPreference = new int[integers.size()];
                        for (int i = 0; i < integers.size(); i++)
                            filterPreference[i] = integers.get(i);

                        filterPeople();
                    }
                })
                .create();
    }

    /**
     * Sorts the given list in place, so passing peopleList reorders the field itself; then it
     * swaps in a new adapter built on that list.
     */
    private void onDataReady(List<Person> personList) {
        Collections.sort(personList, Utils.getPeopleComparator());
        adapter = new PeopleAdapter(getContext(), personList, getBaseActivity());
        peopleListing.setAdapter(adapter);

        // The empty-state view can only be looked up once the fragment's layout exists; until then
        // the list gets no empty view.
        if (getView() != null) {
            peopleListing.setEmptyView(getView().findViewById(R.id.empty_state));
            TextView emptyMessage = (TextView) getView().findViewById(R.id.empty_state).findViewById(R.id.empty_state_message);
            emptyMessage.setText(getString(R.string.people_search_empty));
        }
    }


    @Override
    public CacheMetadata cacheMetadata() {
        // Stays null, and is returned as null, when reading the cached entry throws IOException.
        CacheMetadata metadata = null;
        try {
            metadata = getCache()
                    .getString("cached-people")
                    .getMetadata();
        } catch (IOException e) {
        }
        return metadata;
    }

    @Override
    public void runInitialRequests() {
        requestPeople();
    }

    @Override
    public void loadFromCache() {
        // Replaces the full list with the cached one, then shows it through the same filter-aware
        // path that a network reply uses.
        peopleList = getApplicationCache().getCacheEntry().getPeopleCache();
        showPeopleList();
    }

    /** Shows peopleList, with a chosen role filter still applied. */
    private void showPeopleList() {
        if (!isDataFiltered)
            onDataReady(peopleList);
        else
            filterPeople();
    }

    private void requestPeople() {
        // Without a connection, no loader is started: any running spinner stops and the network
        // snackbar is shown.
        if (Utils.checkInternetConnection(getContext())) {

            PeopleFetchLoader requestLoader = new PeopleFetchLoader(
                    getContext(),
                    PeopleFragment.this);

            // The loader is registered under LOADER_ID_FETCH_PEOPLE, the id that onRequestComplete
            // destroys once the reply is handled.
            RetrofitLoaderManager.init(getActivity()
                    .getSupportLoaderManager(),
                    MyConstants.Loader.LOADER_ID_FETCH_PEOPLE,
                    requestLoader,
                    PeopleFragment.this);
        } else {
            swipeContainer.setRefreshing(false);
            getBaseActivity().getSnackbarFragment().showNetworkSnackbar();
        }
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // Posted to the container's queue, and checked for null when it runs, because reset may
        // have cleared swipeContainer by then.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                if (swipeContainer != null)
                    swipeContainer.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        requestPeople();
    }

    @Override
    public void onRequestComplete(final boolean success, int loaderId, final String message, final String data) {
        // The reply is handled on the main thread because it touches views, the adapter and the
        // snackbar.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                // A reply that arrives after the user has left the screen has nothing to show.
                if (!isAdded())
                    return;
                if (success) {
                    try {
                        Gson gson = new Gson();
                        Logger.e(TAG, "data: " + data);
                        // The anonymous TypeToken subclass keeps the generic List<PersonResponse>
                        // type, which Gson needs to build the element objects.
                        Type listType = new TypeToken<List<PersonResponse>>() {
                        }.getType();
                        peopleList = Person.copyFrom((List<PersonResponse>) gson.fromJson(data, listType));
                        Collections.sort(peopleList, Utils.getPeopleComparator());
                        showPeopleList();
                        if (!isInitialRequestFinished())
                            initialRequestFinished();

                        // The raw JSON is cached with the current timestamp only after parsing and
                        // display succeed; a reply that throws earlier never reaches the cache.
                        CacheMetadata cacheMetadata = new CacheMetadata();
                        cacheMetadata.setTimestamp(Utils.getTimeStamp());
                        getCache()
                                .put("cached-people",
                                        data,
                                        cacheMetadata);

                    } catch (Exception e) {
                        // Any failure in parsing, showing or caching ends here, and the user sees
                        // the generic retry snackbar rather than the data.
                        e.printStackTrace();
                        Logger.e("TAG_ERROR", "message: " + e.getMessage());
                        Logger.e("TAG_ERROR", "error: " + e.getClass().getSimpleName());

                        if (getBaseActivity() != null) {
                            getBaseActivity()
                                    .getSnackbarFragment()
                                    .showRetrySnackbar(-1, getString(R.string.unknown_error_snackbar));
                        }
                    }
                } else {
                    // When the request did not succeed, the message delivered with the reply is
                    // shown as it is.
                    if (getBaseActivity() != null) {
                        getBaseActivity()
                                .getSnackbarFragment()
                                .showSnackBar(message);
                    }
                }

                // Destroying the loader, on the support loader manager that requestPeople started
                // it on, lets the next refresh start a new request instead of keeping the finished
                // one.
                if (getBaseActivity().getSupportLoaderManager() != null)
                    getBaseActivity().getSupportLoaderManager().destroyLoader(MyConstants.Loader.LOADER_ID_FETCH_PEOPLE);

                initialRequestFinished();
                // The spinner stops whether the reply succeeded or failed.
                swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onFailure(Exception ex) {

        // The parent's failure handling runs first; the posted step then only stops the spinner if
        // the view is still bound.
        super.onFailure(ex);

        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                if (swipeContainer != null)
                    swipeContainer.setRefreshing(false);
            }
        });
    }
}
