/*
 * Shows ideas in a tabbed ViewPager built from the hosting activity's categories, with a search
 * logo and an add-idea button for logged-in users. On resume it builds the pager from lists the
 * activity already holds, or else starts two loaders: one for the idea list and one for the
 * categories, platforms and roles. Each result is parsed with Gson and stored on the activity.
 * When the last running loader reports success, the pager is built once, guarded by
 * isViewPagerSet. Later refreshes push fresh idea lists into the existing pages, and one progress
 * dialog spans both loads.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.AddIdeaActivity;
import com.quavitix.ncellappcamp.IdeaSearchActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.adapters.ViewPagerAdapter;
import com.quavitix.ncellappcamp.api.dao.IdeaFieldsResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.customViews.MyProgressDialog;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.IdeaCategory;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.dao.IdeaRoles;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.interfaces.SwipeRefreshListener;
import com.quavitix.ncellappcamp.loaders.IdeaFieldsFetchLoader;
import com.quavitix.ncellappcamp.loaders.IdeaListFetchLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.CacheMetadata;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.MainFragment;

import icepick.Icicle;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IdeasNewFragment extends MainFragment implements View.OnClickListener, ApiResponseCallback, SwipeRefreshListener, LoaderInitiateListener {

    private static final int REQUEST_CODE_ADD_IDEA = 239;
    private static final int REQUEST_CODE_SEARCH = 329;
    private ViewPagerAdapter pagerAdapter;

    @InjectView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.viewpager)    ViewPager viewPager;
    @InjectView(R.id.tabs)    TabLayout tabLayout;
    @InjectView(R.id.fab) FloatingActionButton addIdea;
    @InjectView(R.id.logo)    ImageView logo;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    MyProgressDialog progressDialog;

    /**
     * Set once the adapter is attached, so that a second loader finishing does not rebuild the
     * tabs; cleared with the view, since the retained fragment gets a new pager with its next one.
     */
    boolean isViewPagerSet = false;
    /**
     * Updated by the page-change listener, saved by the Icicle helper, and reapplied each time
     * setUpViewPager builds a new adapter.
     */
    @Icicle int pagerPosition = 0;

    @Override
    public String[] cacheKeys() {
        return new String[0];
    }

    @Override
    public CacheMetadata cacheMetadata() {
        return null;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_ideas;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The button is hidden for guests; refreshPager recomputes this after a login.
        if (getBaseActivity().getPreference().isLoggedIn()) {
            addIdea.setVisibility(View.VISIBLE);
            addIdea.setOnClickListener(this);
        } else {
            addIdea.setVisibility(View.GONE);
        }

        getBaseActivity().getSupportActionBar().setTitle(getResources().getString(R.string.ideas_section_title));
        getBaseActivity().setFabView(addIdea);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the selection here lets it survive a state save and the adapter
                // rebuild on each resume.
                pagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is set whatever the login state, so a button that refreshPager later makes
        // visible already responds.
        addIdea.setOnClickListener(this);
        logo.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPagerSet = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only categories and ideas are tested. When both are held, the adapter is rebuilt on
        // every resume without a network call. Otherwise both loaders start.
        if (getBaseActivity().getCategories() != null && getBaseActivity().getIdeas() != null) {
            setUpViewPager();
        } else {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The logo opens search with the four activity lists as extras, which must really be
        // Serializable for the casts to pass. The fab opens the add-idea screen.
        switch (v.getId()) {
            case R.id.logo:
                intent = new Intent(getActivity(), IdeaSearchActivity.class);
                intent.putExtra("ideas", (Serializable) getBaseActivity().getIdeas());
                intent.putExtra("categories", (Serializable) getBaseActivity().getCategories());
                intent.putExtra("platforms", (Serializable) getBaseActivity().getPlatforms());
                intent.putExtra("roles", (Serializable) getBaseActivity().getRoles());
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;

            case R.id.fab:
                intent = new Intent(getActivity(), AddIdeaActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_IDEA);
                break;
        }
    }

    @Override
    public void onRequestComplete(boolean success, int id, String message, String data) {
        // Destroying this loader first means hasRunningLoaders reports only the other one.
        // Example: fields finish first while ideas still run, so isRunning is true and nothing is
        // built; when ideas finish, isRunning is false, the pager is set up and the dialog is
        // closed.
        getActivity().getSupportLoaderManager().destroyLoader(id);
        boolean isRunning = getActivity().getSupportLoaderManager().hasRunningLoaders();
        if (success) {

            Gson gson = new Gson();

            List<IdeaResponse> responseData;

            switch (id) {
                // idea list loader
                case 92:
                    Type listType = new TypeToken<List<IdeaResponse>>() {
                    }.getType();
                    // The JSON array becomes IdeaResponse objects, which Idea.copyFrom converts
                    // before they are stored on the activity.
                    responseData = gson.fromJson(data, listType);
                    getBaseActivity().setIdeas(Idea.copyFrom(responseData));
                    // On the first load the pager is not set yet, so this does nothing; after a
                    // pull-to-refresh it pushes the new list into the pages and hides their
                    // spinners.
                    dismissSwipeRefresh();
                    break;

                // idea fields loader: categories, platforms and roles
                case MyConstants.Loader.LOADER_ID_FETCH_IDEA_FIELDS:

                    IdeaFieldsResponse fieldsResponse = gson.fromJson(data, IdeaFieldsResponse.class);
                    getBaseActivity().setCategories(IdeaCategory.copyFrom(fieldsResponse.getCategory()));
                    getBaseActivity().setPlatforms(IdeaPlatforms.copyFrom(fieldsResponse.getPlatforms()));
                    getBaseActivity().setRoles(IdeaRoles.copyFrom(fieldsResponse.getRoles()));
                    // IdeaSearchActivity reads the fields back from the cache for its filters.
                    try {
                        CacheMetadata fieldsMetadata = new CacheMetadata();
                        fieldsMetadata.setTimestamp(Utils.getTimeStamp());
                        // A failed cache write is ignored; the lists stored on the activity above
                        // stay in use.
                        getCache().put("cached-idea-fields", data, fieldsMetadata);
                    } catch (IOException ignored) {
                    }
                    break;
            }

            // Only the last loader to finish builds the pager, and only if its own result
            // succeeded. The flag keeps a later completion from rebuilding the tabs.
            if (!isRunning && !isViewPagerSet) {
                setUpViewPager();
            }

        }

        if (!isRunning) {
            // The dialog closes once nothing is running, whether or not this request succeeded.
            dismissDialog();
        }
    }

    @Override
    public void onFailure(Exception e) {
        dismissSwipeRefresh();
        // A failure clears the refresh spinners, but the dialog stays while the other loader is
        // still running.
        if (!getActivity().getSupportLoaderManager().hasRunningLoaders()) {
            dismissDialog();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the idea list; its result goes through the 92 case, which
        // updates the pages.
        loadIdeas();
    }


    @Override
    public void onLoaderInitiated(int loaderId) {
        // Both loaders report their start here, but only the first one shows a dialog, because the
        // second finds it already set.
        if(progressDialog == null) {
            progressDialog = MyProgressDialog.newInstance(null, getString(R.string.please_wait), getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show(getFragmentManager(), "PD");
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            // The dismissal is posted to the main thread. Clearing the field inside the same
            // runnable lets a later load show a new dialog.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            });
        }
    }

    private void setUpViewPager() {
        // The adapter gets the activity's categories and this fragment; finishUpdate is overridden
        // so that pages created later also receive data.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), this, getBaseActivity().getCategories()) {
            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // Pages this update has just created or re-attached have an empty list: fill them.
                for (int i = 0; i < getCount(); i++) {
                    IdeaListNewFragment page = getFragmentByName(container.getId(), i);
                    // A page whose ideaListing is not set yet is skipped here and filled on a
                    // later update. A page that already has an adapter is left alone, so it is not
                    // rebound.
                    if (page != null && page.ideaListing != null && page.ideaListing.getAdapter() == null) {
                        page.showData(getListedIdeas());
                    }
                }
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // Restores the saved or last selected page with a smooth scroll.
        viewPager.setCurrentItem(pagerPosition, true);
        // The flag is set only after pagerAdapter is assigned, so code that checks it can use the
        // adapter.
        isViewPagerSet = true;
    }

    private void loadData() {
        // Without a connection nothing loads and no dialog appears; retryRequest or the next
        // resume tries again.
        if(Utils.checkInternetConnection(getActivity())) {
            // Both loaders start together; the isRunning check in onRequestComplete makes their
            // finishing order irrelevant.
            loadCategories();
            loadIdeas();
        }
    }

    private void loadCategories() {
        IdeaFieldsFetchLoader fetchLoader = new IdeaFieldsFetchLoader(getActivity(), this, null);
        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(),
                MyConstants.Loader.LOADER_ID_FETCH_IDEA_FIELDS,
                fetchLoader,
                this);
    }

    private void loadIdeas() {
        IdeaListFetchLoader fetchLoader = new IdeaListFetchLoader(getActivity(), this, Long.MIN_VALUE);

        RetrofitLoaderManager.init(getActivity().getSupportLoaderManager(),
                92,
                fetchLoader,
                this);
    }

    private void dismissSwipeRefresh() {
        // Before the pager exists there are no pages to update or spinners to hide.
        if (isViewPagerSet) {
            delegateDataToPager();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                IdeaListNewFragment page = pagerAdapter.getFragmentByName(viewPager.getId(), i);
                if (page != null) {
                    page.dismissRefreshSymbol();
                }
            }
        }
    }

    /**
     * Gives every page that exists the ideas of the toolbar spinner's list option.
     */
    public void delegateDataToPager() {
        if (!isViewPagerSet) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            IdeaListNewFragment page = pagerAdapter.getFragmentByName(viewPager.getId(), i);
            if (page != null) {
                page.showData(getListedIdeas());
            }
        }
    }

    /**
     * Option 0 lists every idea; 1, 2 and 3 keep the top 150, the top 24 or the category winners.
     * Each call gives a new list, since a page sorts the list it is given.
     */
    private List<Idea> getListedIdeas() {
        List<Idea> ideas = getBaseActivity().getIdeas();
        int option = getBaseActivity().getIdeaListOption();
        // With no ideas held yet, pages get an empty list.
        if (ideas == null) {
            return new ArrayList<>();
        }
        // The option is read on every call, so a changed option takes effect on the next
        // delegateDataToPager.
        return option == MyConstants.Adapter.IDEA_ALL ? new ArrayList<>(ideas) : Idea.sortByListOption(ideas, option);
    }

    /**
     * After a login the add-idea button shows, and the rows are bound again for the new user.
     */
    public void refreshPager() {
        // Visibility follows the current login state; the rows are then rebound with the same list
        // option.
        addIdea.setVisibility(getBaseActivity().getPreference().isLoggedIn() ? View.VISIBLE : View.GONE);
        delegateDataToPager();
    }

    @Override
    public void retryRequest() {
        // Retrying runs the connection check and both fetches again, not only the one that failed.
        loadData();
    }

    @Override
    public void restoreState() {
        super.restoreState();
    }
}
