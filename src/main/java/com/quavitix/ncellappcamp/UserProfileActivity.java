/*
 * Shows one user's profile for the user id passed in the launching intent: header details, role,
 * profession, organization, bio, profile image and the ideas the user belongs to, with join and
 * leave actions. Requests run through RetrofitLoaderManager under loader ids. onLoaderInitiated
 * shows a mask, and onRequestComplete parses the JSON with Gson according to the loader id and
 * then destroys that loader. A successful details fetch fills the header and then starts the ideas
 * fetch, whose list is drawn as a two-column grid in landscape or as hand-built cards in portrait.
 * A failure shows a retry snackbar that carries the loader id, and onSnackbarRetry maps that id
 * back to the matching request. userId, userData, toolbarTitle and leaveIdeaId survive recreation
 * through Icepick, and the idea list survives under the "ideas" bundle entry.
 */
package com.quavitix.ncellappcamp;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.api.dao.IdeaField;
import com.quavitix.ncellappcamp.api.dao.IdeaResponse;
import com.quavitix.ncellappcamp.api.dao.UserDetailResponse;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.customViews.JoinTeamDialog;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.fragments.TodayFragment;
import com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.IdeaListFetchLoader;
import com.quavitix.ncellappcamp.loaders.LeaveTeamLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.loaders.UserDetailsFetchLoader;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class UserProfileActivity extends RequestActivity implements View.OnClickListener,
        LoaderInitiateListener,
        ApiResponseCallback,
        AppBarLayout.OnOffsetChangedListener,
        JoinTeamDialog.JoinTeamCallback,
        ExitTeamConfirmationDialog.ConfirmationCallback,
        ListItemSelectListener {

    /**
     * Serves both as the request code for ProfileEditActivity and as the loader id of the user
     * details fetch. As a result, an edit result, a details response and a details retry all meet
     * in the same branches.
     */
    private static final int REQUEST_EDIT_PROFILE = 123;
    @InjectView(R.id.userImage)
    ImageView userImage;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.edit)
    FloatingActionButton edit;

    @InjectView(R.id.fullName)
    TextView name;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.role)
    TextView role;
    @InjectView(R.id.profession)
    TextView profession;
    @InjectView(R.id.organization)
    TextView organization;
    @InjectView(R.id.bio)
    TextView bio;
    @InjectView(R.id.viewBio)
    TextView viewBio;
    @InjectView(R.id.hideBio)
    TextView hideBio;
    @InjectView(R.id.userBio)
    LinearLayout userBio;
    @InjectView(R.id.ideasList)
    LinearLayout ideasList;
    @InjectView(R.id.ideasListRecycler)
    MyRecyclerView ideasListRecycler;
    @InjectView(R.id.appbar)
    AppBarLayout appBar;
    @InjectView(R.id.image_load_progress)
    ProgressBar imageLoadProgress;
    @InjectView(R.id.image_container)
    FRelativeLayout imageContainer;
    @InjectView(R.id.reload_logo_icon)
    IconicsImageView reloadLogoIcon;
    /**
     * Read from the "userId" intent extra in onCreate. It is Long.MIN_VALUE when the extra is
     * absent. It selects both the details and the ideas to fetch, and its match against the
     * logged-in user decides whether the edit button is shown.
     */
    @Icicle
    long userId;
    /**
     * Set from the fetched full name. onOffsetChanged shows it only while the app bar is fully
     * collapsed.
     */
    @Icicle
    String toolbarTitle;
    /**
     * The first user returned by the details fetch. It is null until that fetch succeeds, and
     * loadProfileImage and showUserDetails both read it.
     */
    @Icicle
    UserDetailResponse userData;
    /**
     * Not an Icepick field, so onSaveInstanceState stores it by hand under "ideas" and onCreate
     * reads it back.
     */
    List<IdeaResponse> ideaDataList;
    boolean isSw600 = false;
    /** The idea of the last leave request, sent again when its retry is tapped. */
    @Icicle
    long leaveIdeaId;

    /**
     * Redraws the header from a restored userData without a network call. When nothing was
     * restored, the view stays empty until a fetch succeeds.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (userData != null) {
            showUserDetails();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is stored as null, and onCreate then skips redrawing the ideas.
        outState.putSerializable("ideas", (Serializable) ideaDataList);
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_user_profile;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Long.MIN_VALUE marks a launch with no user id.
        userId = getIntent().getLongExtra("userId", Long.MIN_VALUE);
        isSw600 = Utils.UI.isSmallestWidth(600, getResources());
        viewBio.setOnClickListener(this);
        hideBio.setOnClickListener(this);
        // The edit button is offered only when the profile belongs to the logged-in user.
        if (getPreference().getUserId() == userId) {
            this.edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(this);
        } else {
            // The FAB is hidden here, but its anchor is also removed. With a GONE view that is
            // still anchored, CoordinatorLayout would keep laying it out against the app bar. Its
            // margins and anchor gravity stay for onUserLoggedIn.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) edit.getLayoutParams();
            lp.setAnchorId(View.NO_ID);
            edit.setLayoutParams(lp);
            this.edit.setVisibility(View.GONE);
        }
        appBar.addOnOffsetChangedListener(this);
        // The grid's spacing is added once here, so rebuilding the grid keeps it.
        ideasListRecycler.addItemDecoration(new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        // On recreation, the saved idea list is redrawn in the layout for the current orientation,
        // landscape as a grid and portrait as cards, with no new request.
        if (savedInstanceState != null) {
            ideaDataList = (List<IdeaResponse>) savedInstanceState.getSerializable("ideas");
            if (ideaDataList != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    initIdeaRecycler();
                } else {
                    showAssociatedIdeas();
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The title shows only when the app bar is fully collapsed. For example, with a scroll
        // range of 300 px, an offset of -300 shows toolbarTitle, while -120 clears it so the title
        // does not overlap the expanded header.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            collapsingToolbar.setTitle(toolbarTitle);
        } else {
            collapsingToolbar.setTitle("");
        }
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        // The details fetch runs after the parent's initial requests. The ideas fetch follows only
        // once the details arrive, in onRequestComplete.
        loadUserDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, the details are fetched again so the header shows the changes.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_PROFILE) {
            getSnackbarFragment().showSnackBar(getString(R.string.profile_edit_success_message));
            loadUserDetails();
        }
        // The retry snackbar carries REQUEST_EDIT_PROFILE as its id, so tapping retry reaches
        // loadUserDetails through onSnackbarRetry.
        if (resultCode == ProfileEditActivity.RESULT_DATA_NULL && requestCode == REQUEST_EDIT_PROFILE) {
            getSnackbarFragment().showRetrySnackbar(REQUEST_EDIT_PROFILE, getString(R.string.unknown_error_user_fetch));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On Lollipop and later, the activity finishes with finishAfterTransition so a
        // shared-element transition can run in reverse. Older versions just finish.
        if (item.getItemId() == android.R.id.home) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                finish();
            } else {
                finishAfterTransition();
            }
        }
        // Returns true for every item, so no menu selection falls through to the default handling.
        return true;
    }

    @Override
    public void onJoinTeamRequestSent(String message) {
        getSnackbarFragment().showSnackBar(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                Intent editIntent = new Intent(this, ProfileEditActivity.class);
                editIntent.putExtra("profileData", userData);
                startActivityForResult(editIntent, REQUEST_EDIT_PROFILE);
                break;
            case R.id.viewBio:
                userBio.setVisibility(View.VISIBLE);
                viewBio.setVisibility(View.GONE);
                break;
            case R.id.hideBio:
                userBio.setVisibility(View.GONE);
                viewBio.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles the end of every loader started here. A success is parsed according to loaderId. A
     * parse error or a failure shows a retry snackbar with the same id. In all cases the loader is
     * then destroyed, and initialRequestsComplete runs once no other loader is still running.
     */
    @Override
    public void onRequestComplete(final boolean success, final int loaderId, final String message, String data) {
        if (success) {
            Type listType;
            Gson gson = new Gson();
            try {
                // The mask is hidden only once no loader is running, so two overlapping requests
                // keep it up until both finish.
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!getSupportLoaderManager().hasRunningLoaders())
                            showDialogMask(false, edit);
                    }
                });
                // REQUEST_EDIT_PROFILE here means the user details response, because
                // loadUserDetails runs under that id.
                switch (loaderId) {
                    case REQUEST_EDIT_PROFILE:
                        listType = new TypeToken<List<UserDetailResponse>>() {
                        }.getType();
                        // The JSON passes through Utils.removeEmptyProfessionData and
                        // Utils.removeEmptyImageData before Gson parses it as a list of users.
                        List<UserDetailResponse> userDetailResponseList = gson.fromJson(Utils.removeEmptyProfessionData(Utils.removeEmptyImageData(data)), listType);
                        // An empty list means no user matched the id. The header stays empty and a
                        // snackbar reports the invalid user.
                        if (!userDetailResponseList.isEmpty()) {
                            userData = userDetailResponseList.get(0);
                            toolbarTitle = userData.getFullName().getValue();
                            showUserDetails();
                            // The ideas fetch starts only after the details have been parsed and
                            // drawn.
                            loadAssociatedIdeas();
                        } else {
                            Utils.getMainThread().post(new Runnable() {
                                @Override
                                public void run() {
                                    getSnackbarFragment().showSnackBar(getString(R.string.not_a_valid_user));
                                }
                            });
                        }
                        break;
                    case MyConstants.Loader.LOADER_ID_FETCH_IDEAS_BY_USER: // associated ideas
                        listType = new TypeToken<List<IdeaResponse>>() {
                        }.getType();
                        ideaDataList = gson.fromJson(data, listType);
                        // Orientation picks the view: landscape fills the RecyclerView grid, and
                        // portrait builds cards in the ideasList container.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            initIdeaRecycler();
                        } else {
                            showAssociatedIdeas();
                        }
                        break;
                    case MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM: // team leave request
                        Utils.getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                getSnackbarFragment().showSnackBar(message);
                            }
                        });
                        break;
                }

            } catch (IllegalStateException | JsonSyntaxException ignored) {
                // Gson raises JsonSyntaxException on malformed JSON. The retry snackbar reuses
                // loaderId so the same request can be sent again, and the edit button is disabled.
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getSnackbarFragment().showRetrySnackbar(loaderId, getString(R.string.unknown_error_snackbar));
                        edit.setEnabled(false);
                    }
                });
            }
        } else {
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    if (!getSupportLoaderManager().hasRunningLoaders())
                        showDialogMask(false);
                    getSnackbarFragment().showRetrySnackbar(loaderId, message);
                }
            });
        }
        // The finished loader is destroyed before the running-loader check, so it does not count
        // as still running.
        getSupportLoaderManager().destroyLoader(loaderId);
        if (!getSupportLoaderManager().hasRunningLoaders()) {
            initialRequestsComplete();
        }
    }

    @Override
    public void onSnackbarRetry(int loaderId) {
        // Retry reloads the details (123) or the ideas (124), or sends a failed leave request
        // (2192) again.
        if (loaderId == REQUEST_EDIT_PROFILE) {
            loadUserDetails();
        } else if (loaderId == MyConstants.Loader.LOADER_ID_FETCH_IDEAS_BY_USER) {
            loadAssociatedIdeas();
        } else if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
            requestTeamLeave(leaveIdeaId);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        // Hides the mask directly, without the running-loader check used in onRequestComplete.
        showDialogMask(false);
    }


    /**
     * Every loader start shows the mask, whatever its id.
     */
    @Override
    public void onLoaderInitiated(int loaderId) {
        showDialogMask(true, edit);
    }

    /**
     * Runs after a login. The ideas are fetched again because their join and leave buttons depend
     * on who is logged in.
     */
    @Override
    public void onUserLoggedIn() {
        loadAssociatedIdeas();
        if (getPreference().getUserId() == userId) {
            // Reverses the onCreate setup for someone else's profile: the FAB is anchored to the
            // app bar again and shown, if the newly logged-in user owns this profile.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) edit.getLayoutParams();
            lp.setAnchorId(R.id.appbar);
            edit.setLayoutParams(lp);
            this.edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(this);
        }
    }

    private void loadUserDetails() {
        UserDetailsFetchLoader loader = new UserDetailsFetchLoader(this, this, getPreference().getCookie(), getPreference().getToken(), userId);
        // Runs under REQUEST_EDIT_PROFILE as its loader id. The response is parsed in that branch
        // of onRequestComplete, and a retry snackbar with that id routes back here.
        RetrofitLoaderManager.init(getSupportLoaderManager(), REQUEST_EDIT_PROFILE, loader, this);
    }

    /**
     * The ideas request passes only userId, with no cookie or token.
     */
    private void loadAssociatedIdeas() {
        IdeaListFetchLoader loader = new IdeaListFetchLoader(this, this, userId);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_IDEAS_BY_USER, loader, this);
    }

    /**
     * Requires userData and its profile image to be non-null, which both callers here check. The
     * progress bar shows until Picasso reports success or failure.
     */
    public void loadProfileImage() {
        imageLoadProgress.setVisibility(View.VISIBLE);
        // The image is center-cropped to a square of profile_image_size on each side, with ic_user
        // as the placeholder.
        getPicasso().load(Utils.getFormattedImageUrl(userData.getProfileImage().getUrl()))
                .centerCrop()
                .resize(getResources().getDimensionPixelOffset(R.dimen.profile_image_size), getResources().getDimensionPixelOffset(R.dimen.profile_image_size))
                .placeholder(R.drawable.ic_user).into(userImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                imageLoadProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // On failure, the reload icon appears and the container becomes clickable, so a
                // tap calls reloadImage.
                imageLoadProgress.setVisibility(View.GONE);
                reloadLogoIcon.setVisibility(View.VISIBLE);
                imageContainer.setClickable(true);
            }
        });
    }

    /**
     * Bound as the container's click listener in the view injector.
     */
    @OnClick(R.id.image_container)
    public void reloadImage() {
        // Does nothing until the details with an image have loaded.
        if (userData != null && userData.getProfileImage() != null) {
            reloadLogoIcon.setVisibility(View.GONE);
            // The container stops taking clicks while the load runs, so repeated taps cannot start
            // overlapping loads. The onError callback turns clicks back on.
            imageContainer.setClickable(false);
            loadProfileImage();
        }
    }

    /**
     * Fills the header from userData, which must be non-null. Each optional field falls back to a
     * gray italic "not provided" text.
     */
    private void showUserDetails() {
        name.setText(userData.getFullName().getValue());
        username.setText("@" + userData.getUsername());
        if (userData.getProfileImage() != null) {
            // On the user's own profile, the stored image URL is also updated in preferences.
            if (getPreference().getUserId() == userData.getId()) {
                getPreference().setImageUrl(userData.getProfileImage().getUrl());
            }
            loadProfileImage();
        }
        String roleText = "";
        Gson gson = new Gson();
        Type listType = new TypeToken<List<IdeaField>>() {
        }.getType();
        // Role names come from the cached role list in preferences, matched by id. Roles with no
        // cached match add nothing, not even the ", " separator. For example, ids [1, 9] where
        // only 1 is known give "Admin".
        List<IdeaField> userRoles = gson.fromJson(getPreference().getUserRoles(), listType);
        for (int pos = 0; pos < userData.getUserRoles().size(); pos++) {
            for(int i = 0; i < userRoles.size(); i++) {
                    if(userRoles.get(i).getId().equals(userData.getUserRoles().get(pos).getId())) {
                        if (!roleText.isEmpty()) {
                            roleText += ", ";
                        }
                        roleText += userRoles.get(i).getName();
                        break;
                    }
            }
        }
        role.setText(roleText);
        // The profession id is looked up in the cached profession list. A name equal to "other",
        // in any letter case, shows the user's own text from getOtherProfession instead. If no id
        // matches, the profession view is left unchanged.
        if (userData.getProfession() != null) {
            List<IdeaField> professions = gson.fromJson(getPreference().getProfessions(), listType);
            for (IdeaField field : professions) {
                if (field.getId().equals(userData.getProfession().getId())) {
                    profession.setText(field.getName().equalsIgnoreCase("other")?userData.getOtherProfession():field.getName());
                    break;
                }
            }
        } else {
            profession.setText(Utils.getGrayItalicSpan(this, "User profession not provided"));
        }
        // A missing organization, "n/a" in any case, or an empty string counts as not provided.
        if (userData.getOrganization() == null || userData.getOrganization().equalsIgnoreCase("n/a") || userData.getOrganization().isEmpty()) {
            organization.setText(Utils.getGrayItalicSpan(this, "User organization not provided"));
        } else {
            String organizationHtml;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The text is HTML-escaped and then parsed with Html.fromHtml, so any markup in it
                // is shown as literal characters. For example, "A & B" becomes "A &amp; B", which
                // displays as "A & B".
                organizationHtml = Html.escapeHtml(userData.getOrganization());
            } else {
                organizationHtml = TextUtils.htmlEncode(userData.getOrganization());
            }

            organization.setText(Html.fromHtml(organizationHtml));
        }
        // The bio follows the same rule as the organization: null, "n/a" in any case, or an empty
        // string counts as not provided.
        if (userData.getUserBio() == null || userData.getUserBio().equalsIgnoreCase("n/a") || userData.getUserBio().isEmpty()) {
            bio.setText(Utils.getGrayItalicSpan(this, "User's bio is not provided"));
        } else {
            String bioHtml;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bioHtml = Html.escapeHtml(userData.getUserBio());
            } else {
                bioHtml = TextUtils.htmlEncode(userData.getUserBio());
            }

            bio.setText(Html.fromHtml(bioHtml));
        }
    }

    /**
     * Called by the grid adapter when an item is picked. It opens that idea's details.
     */
    @Override
    public void onListItemSelected(DAO data) {
        Intent intent = new Intent(this, IdeaDetailsActivity.class);
        intent.putExtra("ideaId", data.getId());
        startActivity(intent);
    }

    /**
     * Handles actions raised by the ListAdapter in the landscape grid. In portrait, the hand-built
     * cards do the same work in their own click listeners.
     */
    @Override
    public void onListAction(int listType,final int action, final Bundle data) {
        if (action == MyConstants.Adapter.ACTION_JOIN) {
            // Joining requires a login. When logged out, a snackbar offers a login instead. When
            // logged in, the action's bundle becomes the dialog's arguments.
            if (getPreference().isLoggedIn()) {
                JoinTeamDialog dialog = JoinTeamDialog.newInstance(this, data.getString("teamName"));
                dialog.setArguments(data);
                dialog.show(getSupportFragmentManager(), "join_team_fragment");
            } else {
                getSnackbarFragment().showLoginSnackbarWithActivityResult(getString(R.string.login_required_join_team));
            }
        } else if (action == MyConstants.Adapter.ACTION_LEAVE_TEAM) {
            // The idea id arrives as a long in the bundle and is narrowed to an int for the
            // dialog.
            int ideaId = (int) data.getLong("ideaId");
            ExitTeamConfirmationDialog dialog = ExitTeamConfirmationDialog.newInstance(ideaId, this);
            dialog.show(getSupportFragmentManager(), "leave-request-confirmation-dialog-activity");
        } else {
            Intent intent = new Intent(this, UserProfileActivity.class);
            // Any other action opens the profile of the "userId" in the bundle. A null bundle
            // opens nothing.
            if(data != null) {
                intent.putExtra("userId", data.getLong("userId", Long.MIN_VALUE));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    // On Lollipop and later, the bundle's "transition_bundle" is passed as the
                    // start options.
                    startActivity(intent, data.getBundle("transition_bundle"));
                }
            }
        }
    }

    /**
     * Builds the landscape view as a two-column grid. Each call creates a new layout manager and
     * adapter, while the spacing decoration from onCreate stays in place.
     */
    private void initIdeaRecycler() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);

        ListAdapter adapter = new ListAdapter<>(this, this);

        adapter.setIsIdeaBadgeShown(true);

        // The parsed responses are converted with Idea.copyFrom before the adapter gets them.
        adapter.setData(Idea.copyFrom(ideaDataList));

        ideasListRecycler.setLayoutManager(layoutManager);
        ideasListRecycler.setNestedScrollingEnabled(true);
        ideasListRecycler.setAdapter(adapter);
        // The empty-state view tells an owner apart from another user's profile.
        ideasListRecycler.setEmptyView(getEmptyAssociatedIdeasView());
        ideasListRecycler.setFocusable(false);
        TodayFragment.setListViewHeightBasedOnChildren(ideasListRecycler, getResources());
    }

    /**
     * Builds one card per idea inside ideasList for portrait. The container is cleared first, so
     * calling this again replaces the cards instead of adding duplicates.
     */
    private void showAssociatedIdeas() {
        ideasList.removeAllViews();
        List<Idea> ideas = Idea.copyFrom(ideaDataList);
        for (int ideaIndex = 0; ideaIndex < ideas.size(); ideaIndex++) {
            final Idea idea = ideas.get(ideaIndex);

            final View ideaView = getLayoutInflater().inflate(R.layout.idea_list_item_new_layout, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            int margin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
            params.bottomMargin = margin;
            params.rightMargin = margin;
            params.leftMargin = margin;
            // Only the first card gets a top margin. The others are spaced by the bottom margin of
            // the card above.
            if (ideaIndex == 0) {
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
            }
            TextView teamName = ButterKnife.findById(ideaView, R.id.teamName);
            TextView ideaBadge = ButterKnife.findById(ideaView, R.id.idea_badge);
            ImageView ideaCategory = ButterKnife.findById(ideaView, R.id.ideaCategory);
            TextView ideaDescription = ButterKnife.findById(ideaView, R.id.ideaDescription);
            FlowLayout lookingForContainer = ButterKnife.findById(ideaView, R.id.looking_for_container);
            LinearLayout membersList = ButterKnife.findById(ideaView, R.id.membersList);
            TextView lookingForStatus = ButterKnife.findById(ideaView, R.id.looking_for_status);

            teamName.setText(idea.getTeamName());
            int iconRes = Utils.getCategoryIcon(idea.getCategory().getName());
            ideaCategory.setImageResource(iconRes);
            ideaDescription.setText(Html.fromHtml(idea.getDescription()));
            // The rank badge shows only for a top idea whose rank text, read through preferences,
            // is not empty.
            if (idea.isTopIdea() && !idea.getIdeaRank(getPreference()).isEmpty()) {
                ideaBadge.setVisibility(View.VISIBLE);
                ideaBadge.setText(idea.getIdeaRank(getPreference()));
            }

            int containerContentMargin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
            int containerContentMarginBottom = getResources().getDimensionPixelOffset(R.dimen.margin_small);

            TextView actionButton = new TextView(new ContextThemeWrapper(getApplicationContext(), R.style.joinTeamStyle));
            FlowLayout.LayoutParams buttonParam = new FlowLayout.LayoutParams(
                    FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT
            );
            buttonParam.setMargins(0, 0, 0, containerContentMarginBottom);
            actionButton.setLayoutParams(buttonParam);

            // Looks for the logged-in user among the members. A leader gets no button, and any
            // other member gets a leave button. The loop stops at the first match.
            boolean isUserTeamMember = false;
            boolean isAddActionButton = true;
            for (User user : idea.getMembers()) {
                if (user.getId() == getPreference().getUserId()) {
                    if (user.isLeader()) {
                        isAddActionButton = false;
                    } else {
                        isUserTeamMember = true;
                    }
                    break;
                }
            }

            // Button choice: a non-leader member gets "leave". A non-member gets "join" when the
            // team has fewer or more than 5 members and is looking for people. Otherwise there is
            // no button. For example, a non-member viewing a 3-member team that is looking gets
            // "join", and one viewing a 5-member team gets none.
            if (isUserTeamMember) {
                actionButton.setText(getString(R.string.leave_team));
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExitTeamConfirmationDialog confirmationDialog = ExitTeamConfirmationDialog.newInstance(idea.getId(), UserProfileActivity.this);
                        confirmationDialog.show(getSupportFragmentManager(), "leave-request-confirmation-dialog-activity");
                    }
                });
            } else if (idea.getMembers().size() != 5 && idea.isLookingFor()) {
                // The join tap checks the login at tap time and passes the idea id to the dialog
                // in a new bundle.
                actionButton.setText(getString(R.string.join_team));
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("ideaId", idea.getId());
                        if (getPreference().isLoggedIn()) {
                            JoinTeamDialog dialog = JoinTeamDialog.newInstance(UserProfileActivity.this, idea.getTeamName());
                            dialog.setArguments(bundle);
                            dialog.show(getSupportFragmentManager(), "join");
                        } else {
                            getSnackbarFragment().showLoginSnackbarWithActivityResult(getString(R.string.login_required_join_team));
                        }
                    }
                });
            } else {
                // No button is added when the user leads the team, or when the team is full or not
                // looking for anyone.
                isAddActionButton = false;
            }

            // The same test as the join button: looking for people and not at 5 members. Each
            // wanted role becomes a bulleted chip, and an empty role list shows the "vacancy
            // unknown" status.
            if (idea.isLookingFor() && idea.getMembers().size() != 5) {
                lookingForContainer.removeAllViews();
                for (int i = 0; i < idea.getLookingFor().size(); i++) {
                    String teamMember = idea.getLookingFor().get(i);
                    TextView tv = new TextView(new ContextThemeWrapper(this, R.style.lookingForStyle));
                    FlowLayout.LayoutParams param = new FlowLayout.LayoutParams(
                            FlowLayout.LayoutParams.WRAP_CONTENT,
                            FlowLayout.LayoutParams.WRAP_CONTENT
                    );
                    param.setMargins(0, 0, containerContentMargin, containerContentMarginBottom);
                    tv.setLayoutParams(param);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bullet_point, 0, 0, 0);
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_point, 0, 0, 0);
                    }
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.divider_space_standard));
                    tv.setText(teamMember);
                    lookingForContainer.addView(tv);
                }
                if (idea.getLookingFor().size() == 0) {
                    lookingForStatus.setText(getString(R.string.team_vacancy_unknown));
                } else {
                    lookingForStatus.setText(getString(R.string.team_vacancy));
                }
            } else {
                // A team that is not looking, or that has exactly 5 members, is reported as full.
                lookingForStatus.setText(getString(R.string.team_full));
            }
            // The action button is shown only for ideas in the top 150, even when the checks above
            // chose one.
            if ((isAddActionButton || isUserTeamMember) && idea.isInTop150()) {
                lookingForContainer.addView(actionButton);
            }

            // Member avatars reuse the CircleImageView children already in membersList, by
            // position. The layout must therefore hold at least as many image views as the idea
            // has members.
            for (int index = 0; index < idea.getMembers().size(); index++) {
                final CircleImageView cv = (CircleImageView) membersList.getChildAt(index);
                String path = Utils.getFormattedImageUrl(idea.getMembers().get(index).getImageUrl());
                cv.setVisibility(View.VISIBLE);
                getPicasso()
                        .load(path)
                        .centerCrop()
                        .resize(getResources().getDimensionPixelOffset(R.dimen.icon_size_standard), getResources().getDimensionPixelOffset(R.dimen.icon_size_standard))
                        .placeholder(R.drawable.ic_user).into(cv);
                final int pos = index;
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(UserProfileActivity.this, UserProfileActivity.class);
                        intent.putExtra("userId", idea.getMembers().get(pos).getId());
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            startActivity(intent);
                        } else {
                            // On Lollipop and later, the tapped avatar becomes the shared element
                            // of the transition into the member's profile.
                            cv.setTransitionName(getString(R.string.transition_name_fab));
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                                    UserProfileActivity.this,
                                    cv,
                                    getString(R.string.transition_name_profile_image));
                            startActivity(intent, options.toBundle());
                        }
                    }
                });
            }

            // Tapping the card outside its buttons and avatars opens the idea's details.
            ideaView.setLayoutParams(params);
            ideaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, IdeaDetailsActivity.class);
                    intent.putExtra("ideaId", idea.getId());
                    startActivity(intent);
                }
            });
            ideasList.addView(ideaView);
        }
        // With no ideas, the container gets the empty-state message instead of cards.
        if (Idea.copyFrom(ideaDataList).isEmpty()) {
            ideasList.addView(getEmptyAssociatedIdeasView());
        }
    }

    public TextView getEmptyAssociatedIdeasView() {
        // Inflated with ideasList as its parent for layout params but not attached, so callers add
        // it where they need it.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_no_associated_ideas_message, ideasList, false);
        String message;
        if (getPreference().getUserId() == userId) {
            message = getString(R.string.no_associated_idea_user);
        } else {
            message = getString(R.string.no_associated_ideas_other_user);
        }
        tv.setText(message);
        return tv;
    }

    /**
     * Called by the confirmation dialog once the user agrees to leave the team.
     */
    @Override
    public void onLeaveRequestConfirmed(long ideaId) {
        requestTeamLeave(ideaId);
    }

    private void requestTeamLeave(long ideaId) {
        // The idea id is saved before the request, so a retry from the snackbar can send the same
        // request again and the id survives recreation through Icepick.
        leaveIdeaId = ideaId;
        LeaveTeamLoader loader = new LeaveTeamLoader(this, getPreference().getCookie(), getPreference().getToken(), ideaId, this);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM, loader, this);
    }
}
