/*
 * Search screen over the cached idea list. onCreate reads ideas, roles, platforms and categories
 * from the application cache, picks a grid or a linear layout, and shows every idea. Both query
 * typing and the filter dialog call filterIdeas, which rebuilds the visible list from the
 * team-name match and the stored filter sets. The search view opens already expanded, and
 * collapsing it after it has been opened closes the screen. List actions open the idea details, a
 * user profile, or a join-team dialog that requires login.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.customViews.IdeaFilterDialog;
import com.quavitix.ncellappcamp.customViews.JoinTeamDialog;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.dao.IdeaRoles;
import com.quavitix.ncellappcamp.interfaces.FilterListener;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.SpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IdeaSearchActivity extends RequestActivity implements ListItemSelectListener, SearchView.OnQueryTextListener, FilterListener, JoinTeamDialog.JoinTeamCallback {
    /**
     * Only onActivityResult checks this code, to show the login-success snackbar.
     */
    private static final int REQUEST_CODE_LOGIN = 123;
    List<Idea> ideas;
    List<Idea> filteredIdeas;
    List<IdeaRoles> roles;
    List<IdeaPlatforms> platforms;
    List<IdeaCategory> categories;
    RecyclerView.LayoutManager layoutManager;
    @InjectView(R.id.ideasList)
    MyRecyclerView ideaListView;
    @InjectView(R.id.empty_state)
    ViewGroup emptyView;
    ListAdapter listAdapter;
    /**
     * Starts empty, so the first filterIdeas run does not restrict by team name.
     */
    private String searchText = "";
    @Icicle
    boolean isActionViewLoaded = false;

    @Override
    public int activityLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doesNotHaveInitialRequests();
        setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ideas = getApplicationCache().getCacheEntry().getIdeaListCache();
        roles = getApplicationCache().getCacheEntry().getRoles();
        platforms = getApplicationCache().getCacheEntry().getPlatforms();
        categories = getApplicationCache().getCacheEntry().getIdeaCategories();
        filteredIdeas = new ArrayList<>();

        // The message view is looked up inside emptyView, so emptyView must already be injected at
        // this point.
        TextView tv = ButterKnife.findById(emptyView, R.id.empty_state_message);
        tv.setText(getString(R.string.search_no_ideas_found));

        // A 600dp-wide tablet in any orientation, or a phone in landscape, gets a two-column grid;
        // a phone in portrait gets a single linear list with margin spacing.
        if (Utils.UI.isSmallestWidth(600, getResources()) || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new GridLayoutManager(this, 2);
            ideaListView.setLayoutManager(layoutManager);
            ideaListView.addItemDecoration(new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        } else {
            layoutManager = new LinearLayoutManager(this);
            ideaListView.setLayoutManager(layoutManager);
            ideaListView.addItemDecoration(new SpaceItemDecorator(getResources().getDimensionPixelOffset(R.dimen.margin_standard), getResources().getDimensionPixelOffset(R.dimen.margin_standard)));
        }

        listAdapter = new com.quavitix.ncellappcamp.adapters.ListAdapter<Idea>(this, this);
        listAdapter.setIsIdeaBadgeShown(true);
        ideaListView.setAdapter(listAdapter);
        // The adapter starts with the full cached list; filterIdeas later swaps in filteredIdeas.
        listAdapter.setData(ideas);
        ideaListView.setEmptyView(emptyView);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Filtering already runs on every text change, so submit adds nothing; returning false
        // leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The query is stored before filtering because filterIdeas reads searchText, not the
        // argument.
        searchText = s;
        filterIdeas();
        return false;
    }

    @Override
    public void onJoinTeamRequestSent(String resposeMsg) {
        getSnackbarFragment().showSnackBar(resposeMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login request shows the snackbar; every result is
        // still passed to super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            getSnackbarFragment().showSnackBar(getString(R.string.login_success));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onListItemSelected(DAO data) {
        Intent intent = new Intent(this, IdeaDetailsActivity.class);
        intent.putExtra("ideaId", data.getId());
        startActivity(intent);
    }

    @Override
    public void onListAction(int listType, int actionId, final Bundle data) {
        if (actionId == MyConstants.Adapter.ACTION_JOIN) {
            // Joining needs a logged-in user; otherwise a login snackbar is shown, and its result
            // comes back through onActivityResult.
            if (getPreference().isLoggedIn()) {
                JoinTeamDialog dialog = JoinTeamDialog.newInstance(this, data.getString("teamName"));
                // The whole action bundle becomes the dialog's arguments.
                if (data != null)
                    dialog.setArguments(data);
                dialog.show(getSupportFragmentManager(), "join");
            } else {
                getSnackbarFragment().showLoginSnackbarWithActivityResult(getString(R.string.login_required_join_team));
            }
        } else {
            // Any action other than join opens a profile; if the bundle has no userId,
            // Long.MIN_VALUE is sent.
            Intent intent = new Intent(this, UserProfileActivity.class);
            if (data != null) {
                intent.putExtra("userId", data.getLong("userId", Long.MIN_VALUE));
            }
            startActivity(intent);
        }
    }

    @Override
    public void onUserLoggedIn() {
        // Redraws every list item after login.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        menu.findItem(R.id.action_filter).setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_filter_list).color(Color.WHITE).actionBar());
        menu.findItem(R.id.action_search).setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_search).color(Color.WHITE).actionBar());

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The first expand only records that the search view was opened.
                if (!isActionViewLoaded) {
                    isActionViewLoaded = true;
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (isActionViewLoaded) {
                    finish();
                }
                // Returning false keeps the search view from collapsing; if it had been opened,
                // the activity finishes instead.
                return false;
            }
        });


        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Search ideas ...");
        // On Ice Cream Sandwich and later the search item is expanded at once; older versions get
        // a search field that is not iconified by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            menu.findItem(R.id.action_search).expandActionView();
        } else {
            searchView.setIconifiedByDefault(false);
        }
        searchView.setOnQueryTextListener(this);
        // Focus goes to the search field so typing starts the query right away.
        searchView.requestFocus();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean handled = false;
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            // The dialog is built from the cached category, role and platform lists, and its
            // result returns through onFilterSet.
            IdeaFilterDialog ideaFilterDialog = IdeaFilterDialog.newInstance(categories, roles, platforms);
            ideaFilterDialog.show(getSupportFragmentManager(), "filter");
            handled = true;
        } else {
            if (id == android.R.id.home) {
                // Home finishes the screen and still passes the item to super, whose result
                // becomes the return value.
                finish();
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onFilterSet() {
        filterIdeas();
    }


    @Override
    protected void onDestroy() {
        // The stored filters are cleared so the next search screen starts with no filters.
        getPreference().setFilterPreferences(null, null, null);
        super.onDestroy();
    }

    /**
     * Rebuilds filteredIdeas from the full list each time, so earlier results never carry over.
     */
    public void filterIdeas() {
        filteredIdeas.clear();
        // Each entry is null or empty when that filter is not set.
        Set<String> catSet = getPreference().getFilterPreferences().get("filterCategory");
        Set<String> roleSet = getPreference().getFilterPreferences().get("filterRoles");
        Set<String> platformSet = getPreference().getFilterPreferences().get("filterPlatform");

        for (Idea idea : ideas) {
            boolean passesFilters = false;
            // The team name must contain the query, ignoring case; for example "app" matches
            // "MyApp Team" and "Data Crew" is skipped.
            if(!searchText.isEmpty()){
                if (!idea.getTeamName().toLowerCase().contains(searchText.toLowerCase())) {
                    continue;
                }
            }

            // Idea objects come from the shared cache, so an old highlight is cleared here;
            // otherwise the highlight from an earlier query would remain.
            if (searchText != null && !searchText.isEmpty() && idea.getTeamName().toLowerCase().contains(searchText.toLowerCase())) {
                idea.setSpannedTeamName(Utils.highlight(searchText, idea.getTeamName()));
            } else {
                idea.setSpannedTeamName(null);
            }


            // Only the first non-empty filter is tested: with categories {"Health"} and roles
            // {"Designer"}, only the category check runs and roles are ignored.
            if (catSet != null && !catSet.isEmpty()) {
                passesFilters = passedCategoryFilterTest(idea, catSet);
            } else if (roleSet != null && !roleSet.isEmpty() && !passesFilters) {
                passesFilters = passedRoleFilterTest(idea, roleSet);
            } else if (platformSet != null && !platformSet.isEmpty() && !passesFilters) {
                passesFilters = passedPlatformFilterTest(idea, platformSet);
            } else {
                // With no filter set, every idea that matched the name passes.
                passesFilters = true;
            }
            if (passesFilters) {
                filteredIdeas.add(idea);
            }
        }
        // The adapter gets the same list object each time; it is cleared and refilled on every
        // call.
        listAdapter.setData(filteredIdeas);
    }

    private boolean passedCategoryFilterTest(Idea idea, Set<String> catSet) {
        Logger.e("catSet", catSet.toString() + " / " + Html.fromHtml(idea.getCategory().getName()));
        // A single "all" or "All" entry accepts every idea; {"All", "Health"} has two entries and
        // falls through to the exact name check.
        if (catSet.size() == 1 && (catSet.contains("all") || catSet.contains("All"))) {
            return true;
        } else {
            // "&amp;" is turned into "&" and spaces trimmed so the name matches the stored filter
            // value.
            return catSet.contains(idea.getCategory().getName().replace("&amp;", "&").trim());
        }
    }

    private boolean passedRoleFilterTest(Idea idea, Set<String> roleSet) {
        Logger.e("roleSet", roleSet.toString() + " / " + idea.getLookingFor());
        // An idea passes if any one of its wanted roles, after trimming, is in the set; "
        // Designer" matches {"Designer"}, but entries in the set are not trimmed.
        for (String role : idea.getLookingFor()) {
            if (roleSet.contains(role.trim())) {
                return true;
            }
        }
        return false;
    }

    private boolean passedPlatformFilterTest(Idea idea, Set<String> platformSet) {
        Logger.e("platformSet", platformSet.toString() + " / " + idea.getPlatforms().toString());
        // Same rule as roles: any one trimmed platform of the idea found in the set is enough.
        for (String platform : idea.getPlatforms()) {
            if (platformSet.contains(platform.trim())) {
                return true;
            }
        }
        return false;
    }
}
