/*
 * Shows one idea's team page. It fetches the idea by the id from the launching intent and renders
 * platforms, category, description, members, wanted roles and the join or leave action; for a team
 * leader it also fetches and lists pending applicants. Network work runs through loaders keyed by
 * MyConstants.Loader ids, whose results all return to onRequestComplete, which parses the JSON,
 * stores it in fields and calls the render methods. ideaDetail is the shared state that the render
 * methods and several click handlers read, so it has to be loaded first. Accepting an applicant
 * reloads the idea, and so does a successful edit in AddIdeaActivity.
 */
package com.quavitix.ncellappcamp;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.quavitix.ncellappcamp.api.dao.ApplicantResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaDetailResponse;
import com.quavitix.ncellappcamp.api.dao.IdeaField;
import com.quavitix.ncellappcamp.api.dao.MemberData;
import com.quavitix.ncellappcamp.customViews.JoinTeamDialog;
import com.quavitix.ncellappcamp.customViews.MyClickableSpan;
import com.quavitix.ncellappcamp.dao.IdeaPlatforms;
import com.quavitix.ncellappcamp.fragments.dialog.ExitTeamConfirmationDialog;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.AcceptApplicantLoader;
import com.quavitix.ncellappcamp.loaders.ApplicantsFetchLoader;
import com.quavitix.ncellappcamp.loaders.IdeaDetailsFetchLoader;
import com.quavitix.ncellappcamp.loaders.LeaveTeamLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import icepick.Icicle;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts as the callback target for its own loaders (start and result), for the app bar's scroll
 * offset, for the join dialog and for the leave confirmation dialog, so each result and dialog
 * answer returns to a method in this class.
 */
public class IdeaDetailsActivity extends RequestActivity implements LoaderInitiateListener, ApiResponseCallback, AppBarLayout.OnOffsetChangedListener, JoinTeamDialog.JoinTeamCallback, ExitTeamConfirmationDialog.ConfirmationCallback {
    /**
     * Request codes that onActivityResult matches to tell a login result from an edit result.
     */
    private static final int REQUEST_CODE_LOGIN = 1234;
    private static final int REQUEST_EDIT_IDEA = 1324;
    @InjectView(R.id.edit)
    FloatingActionButton edit;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.ideaCategory)
    TextView category;
    @InjectView(R.id.categoryImage)
    ImageView categoryIcon;
    @InjectView(R.id.idea_view_detailed)
    LinearLayout detailedIdeaView;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.userBenefits)
    TextView userBenefits;
    @InjectView(R.id.problemSolution)
    TextView problemSolution;
    @InjectView(R.id.targetAudience)
    TextView targetAudience;
    @InjectView(R.id.functionalElements)
    TextView functionalElements;
    @InjectView(R.id.member_list)
    LinearLayout membersList;
    @InjectView(R.id.idea_description_brief)
    TextView briefIdeaDescription;
    @InjectView(R.id.applicantList)
    LinearLayout applicantList;
    @InjectView(R.id.availableMemberToAdd)
    TextView availableMemberToAdd;
    @InjectView(R.id.application_block)
    LinearLayout applicantsBlock;
    @InjectView(R.id.looking_for_status)
    TextView lookingForStatus;
    @InjectView(R.id.looking_for_container)
    FlowLayout lookingForContainer;

    @InjectView(R.id.member_block_image)
    ImageView teamLeadImage;
    @InjectView(R.id.member_block_body)
    TextView teamLead;

    @InjectView(R.id.product_logo)
    ImageView productLogo;
    @InjectView(R.id.logo_container)
    FrameLayout logoContainer;
    @InjectView(R.id.image_load_progress)
    ProgressBar imageLoadProgress;
    @InjectView(R.id.reload_logo_icon)
    IconicsImageView reloadLogoIcon;
    @InjectView(R.id.appbar)
    AppBarLayout appBar;

    @InjectView(R.id.productName)
    TextView productName;
    @InjectView(R.id.platforms)
    TextView ideaPlatforms;
    /**
     * Applicants of the idea. They are kept out of the Icicle fields, saved by hand under the
     * "applicants" key in onSaveInstanceState and read back in onCreate.
     */
    List<ApplicantResponse> applicants;
    /** The join request last accepted, sent again when its retry is tapped. */
    @Icicle
    long applicationId;
    @Icicle
    IdeaDetailResponse ideaDetail;
    @Icicle
    long ideaId;
    @Icicle
    String toolbarTitle;
    /**
     * Starts as an empty MemberData so the profile tap has an object before details arrive;
     * showIdeaDetails replaces it with the team member whose name matches the submitter.
     */
    MemberData ideaSubmitter = new MemberData();


    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Renders only when the idea survived recreation; otherwise nothing is drawn here.
        if (ideaDetail != null) {
            showIdeaDetails();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super saves the Icicle fields; the applicant list is added alongside them under its own
        // key.
        super.onSaveInstanceState(outState);
        outState.putSerializable("applicants", (Serializable) applicants);
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_idea_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The intent's id is read on every creation, so it replaces whatever value the field held.
        ideaId = getIntent().getLongExtra("ideaId", Long.MIN_VALUE);
        if (savedInstanceState != null) {
            // Applicants saved before recreation are shown again without a new request; on a first
            // launch the bundle is null and this is skipped.
            applicants = (List<ApplicantResponse>) savedInstanceState.getSerializable("applicants");
            if (applicants != null) {
                showApplicants(applicants);
            }
        }

        // Receiving offset changes lets onOffsetChanged show the title only while the app bar is
        // collapsed.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        // After the base requests, the idea is fetched; its result arrives in onRequestComplete
        // under LOADER_ID_FETCH_IDEA_DETAILS.
        loadIdeaDetails(ideaId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored. After a successful edit the idea is fetched again so the
        // screen shows the saved changes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN) {
                getSnackbarFragment().showSnackBar(getString(R.string.login_success));
            } else if (requestCode == REQUEST_EDIT_IDEA) {
                getSnackbarFragment().showSnackBar(getString(R.string.idea_edit_notification));
                loadIdeaDetails(ideaId);
            }
        }
    }

    @OnClick(R.id.edit)
    public void editIdea() {
        // The whole current ideaDetail goes to the edit screen with isEdit set; its OK result
        // comes back as REQUEST_EDIT_IDEA.
        Intent editIntent = new Intent(this, AddIdeaActivity.class);
        editIntent.putExtra("isEdit", true);
        editIntent.putExtra("ideaDetails", ideaDetail);
        startActivityForResult(editIntent, REQUEST_EDIT_IDEA);
    }

    @OnClick(R.id.hide_detail)
    public void hideIdeaDetail() {
        // Undoes the show-detail link set up in showIdeaDetails: the brief text returns and the
        // full sections are hidden.
        briefIdeaDescription.setVisibility(View.VISIBLE);
        detailedIdeaView.setVisibility(View.GONE);
    }

    @OnClick(R.id.submitted_by_block)
    public void viewIdeaOwnerProfile() {
        Intent intent = new Intent(this, UserProfileActivity.class);
        // The id comes from ideaSubmitter, which is still the empty default if no team member
        // matched the submitter's name.
        intent.putExtra("userId", ideaSubmitter.getId());
        // Before Lollipop the profile opens without a shared-element animation; from Lollipop on,
        // the lead's image is passed as a shared element to the profile screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent);
        } else {
            teamLeadImage.setTransitionName(getString(R.string.transition_name_fab));
            ActivityOptions options =
                    ActivityOptions.makeSceneTransitionAnimation(this, teamLeadImage, getString(R.string.transition_name_profile_image));
            startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void onUserLoggedIn() {
        // Renders ideaDetail again so the controls that depend on the current user are rebuilt for
        // the account now logged in.
        showIdeaDetails();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed means the offset's magnitude equals the total scroll range: with a range
        // of 300, an offset of -300 shows the title and -120 clears it.
        if (appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            //  Collapsed
            collapsingToolbar.setTitle(toolbarTitle);
        } else {
            //Expanded
            collapsingToolbar.setTitle("");
        }
    }

    @Override
    public void onRequestComplete(boolean success, final int loaderId, final String message, final String data) {
        if (success) {
            Gson gson = new Gson();
            try {
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!getSupportLoaderManager().hasRunningLoaders()) {
                            showDialogMask(false, edit);
                        }
                    }
                });

                switch (loaderId) {
                    case MyConstants.Loader.LOADER_ID_FETCH_IDEA_DETAILS: // idea details
                        Type listType = new TypeToken<List<IdeaDetailResponse>>() {
                        }.getType();
                        // The endpoint returns a list, and only the first element is used. An
                        // empty list, as for a removed idea, is caught below and offers a retry.
                        ideaDetail = ((List<IdeaDetailResponse>) gson.fromJson(Utils.removeEmptyImageData(data), listType)).get(0);
                        toolbarTitle = ideaDetail.getTeamName();
                        showIdeaDetails();
                        break;
                    case MyConstants.Loader.LOADER_ID_FETCH_APPLICANTS: // applicants
                        Type type = new TypeToken<List<ApplicantResponse>>() {
                        }.getType();
                        // An empty list hides the whole applicant block; showApplicants still
                        // rebuilds the list from it.
                        applicants = gson.fromJson(Utils.removeEmptyImageData(data), type);
                        if (applicants.isEmpty()) {
                            applicantsBlock.setVisibility(View.GONE);
                        } else {
                            applicantsBlock.setVisibility(View.VISIBLE);
                        }
                        showApplicants(applicants);
                        break;
                    case MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM: // leave team
                        Utils.getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                getSnackbarFragment().showSnackBar(message);
                            }
                        });
                        break;
                    case MyConstants.Loader.LOADER_ID_ACCEPT_APPLICANT: // accept applicant
                        Utils.getMainThread().post(new Runnable() {
                            @Override
                            public void run() {
                                getSnackbarFragment().showSnackBar(getString(R.string.accepted_into_team));
                            }
                        });
                        // Reloading the idea rebuilds the member list, so the accepted applicant
                        // appears as a team member.
                        loadIdeaDetails(ideaId);
                        break;
                }
            } catch (IllegalStateException | JsonSyntaxException | IndexOutOfBoundsException ise) {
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
                    if (!getSupportLoaderManager().hasRunningLoaders()) {
                        showDialogMask(false);
                    }
                    getSnackbarFragment().showRetrySnackbar(loaderId, message);
                }
            });
        }
        // Destroying the finished loader first means the check below counts only other loaders
        // still running.
        getSupportLoaderManager().destroyLoader(loaderId);
        if (!getSupportLoaderManager().hasRunningLoaders()) {
            initialRequestsComplete();
        }

    }

    @Override
    public void onSnackbarRetry(int loaderId) {
        // A failed leave or accept request is sent again; any other retry reruns the initial
        // requests.
        if (loaderId == MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM) {
            // The idea id is read from ideaDetail, so this retry relies on the details having been
            // loaded.
            requestTeamLeave(ideaDetail.getId());
        } else if (loaderId == MyConstants.Loader.LOADER_ID_ACCEPT_APPLICANT) {
            acceptRequest(applicationId);
        } else {
            runInitialRequests();
        }
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        // The mask is removed here whether or not other loaders are still running, after the base
        // handler has dealt with the exception.
        showDialogMask(false, edit);
    }

    @Override
    public void onJoinTeamRequestSent(String message) {
        getSnackbarFragment().showSnackBar(message);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // Each loader start covers the screen with the mask; onRequestComplete and onFailure take
        // it away.
        showDialogMask(true, edit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity, and the item is still passed on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //--------- Loaders -----------------------

    private void loadIdeaDetails(long ideaId) {
        // Without a connection no request is made and only the please-wait message appears.
        if (Utils.checkInternetConnection(this)) {
            IdeaDetailsFetchLoader loader = new IdeaDetailsFetchLoader(this, this, ideaId);
            RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_IDEA_DETAILS, loader, this);
        } else {
            getSnackbarFragment().showSnackBar(getString(R.string.please_wait));
        }
    }

    /**
     * Called only from showIdeaDetails when the current user leads the team; the list arrives
     * under LOADER_ID_FETCH_APPLICANTS.
     */
    private void loadApplicants(long ideaId) {
        if (Utils.checkInternetConnection(this)) {
            ApplicantsFetchLoader loader = new ApplicantsFetchLoader(this, this, ideaId);
            RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_APPLICANTS, loader, this);
        } else {
            getSnackbarFragment().showSnackBar(getString(R.string.please_wait));
        }
    }

    /**
     * Loads the product logo into productLogo, with the spinner shown until Picasso reports back.
     * Spaces in the logo path are encoded as %20 before the URL is formatted, and the bitmap is
     * shrunk to fit a square box of the idea_product_logo size. On error the reload icon appears
     * and the container becomes clickable, so reloadLogo can try again. ideaDetail and its product
     * logo must be set before calling.
     */
    public void loadImageFromUrl() {
        imageLoadProgress.setVisibility(View.VISIBLE);
        getPicasso().load(Utils.getFormattedImageUrl(ideaDetail.getProductLogo().getUri().replace(" ", "%20")))
                .placeholder(R.drawable.img_ncell_app_camp_product_logo)
                .transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {

                        int size = getResources().getDimensionPixelOffset(R.dimen.idea_product_logo);
                        Bitmap resized = resize(source, size, size);
                        // Picasso requires the source to be recycled whenever transform returns a
                        // different bitmap.
                        if (resized != source) {
                            source.recycle();
                        }
                        return resized;
                    }

                    @Override
                    public String key() {
                        return ideaDetail.getTeamName();
                    }
                }).into(productLogo, new com.squareup.picasso.Callback() {

            @Override
            public void onSuccess() {
                imageLoadProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                imageLoadProgress.setVisibility(View.GONE);
                reloadLogoIcon.setVisibility(View.VISIBLE);
                logoContainer.setClickable(true);
            }
        });
    }

    @OnClick(R.id.logo_container)
    public void reloadLogo() {
        if (ideaDetail != null && ideaDetail.getProductLogo() != null) {
            reloadLogoIcon.setVisibility(View.GONE);
            logoContainer.setClickable(false);
            loadImageFromUrl();
        }

    }

    /**
     * Scales the bitmap to fit the given box while keeping its aspect ratio. If either bound is
     * zero or negative, the image comes back unchanged. In a square 200x200 box a 400x200 source
     * gives 200x100, and a 100x400 source gives 50x200.
     */
    public Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // A source taller than the box's shape is fitted to the height, any other to the width.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            // The scaled size is truncated to int: a 300x200 source in a 200x200 box has a ratio
            // of 1.5 and ends at 200x133.
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
        }
        return image;
    }

    /**
     * Renders all of ideaDetail into the views and decides which team action the current user
     * gets. It also rebuilds the wanted-role tags and the member list and may start the applicant
     * fetch, so it runs again after each reload; the containers are cleared before they are
     * refilled.
     */
    private void showIdeaDetails() {

        if (ideaDetail.getProductLogo() != null) {
            loadImageFromUrl();
        }

        productName.setText(ideaDetail.getTeamName());
        // Each render starts in the brief view, with the full sections hidden.
        briefIdeaDescription.setVisibility(View.VISIBLE);
        detailedIdeaView.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();
        // Platform names come from the cached platform list, matched to the idea's platform ids,
        // and are joined into a comma list such as "Android, iOS".
        List<IdeaPlatforms> platformList = getApplicationCache().getCacheEntry().getPlatforms();
        for (int i = 0; i < ideaDetail.getPlatforms().size(); i++) {
            IdeaField field = ideaDetail.getPlatforms().get(i);
            for (IdeaPlatforms platform : platformList) {
                if (field.getId().equals(platform.getId())) {
                    // The separator goes before every matched name but the first, so ids that
                    // match no cached platform leave no stray ", ".
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(platform.getName());

                }
            }
        }
        String platforms = stringBuilder.toString();
        // A matched name "Others" is expanded with the idea's free-text platform: "Android,
        // Others" becomes "Android, Others(x)", where x is getOtherPlatform().
        if (platforms.contains("Others")) {
            String others = "Others(" + ideaDetail.getOtherPlatform() + ")";
            platforms = platforms.replace("Others", others);
        }
        ideaPlatforms.setText(platforms);
        // Only the &amp; entity is turned back into &; other entities stay as sent.
        category.setText(ideaDetail.getCategory().replace("&amp;", "&"));
        categoryIcon.setImageResource(Utils.getIdeaCategoryIcon((int) ideaDetail.getCategoryId()));
        for (MemberData m : ideaDetail.getTeamMembers()) {
            // The submitter is the member whose name equals submittedBy, ignoring case. Members
            // with no name are skipped, and if several match, the last one wins.
            if (m.getName() != null && m.getName().equalsIgnoreCase(ideaDetail.getSubmittedBy())) {
                ideaSubmitter = m;
                Picasso.with(getApplicationContext()).
                        load(Utils.getFormattedImageUrl(ideaSubmitter.getImageUrl())).centerCrop().resize(getResources().getDimensionPixelOffset(R.dimen.icon_size_standard), getResources().getDimensionPixelOffset(R.dimen.icon_size_standard))
                        .placeholder(R.drawable.ic_user).into(teamLeadImage);
            }
        }
        teamLead.setText(ideaDetail.getSubmittedBy());
        // The plain description is set first so the line count and layout read below describe it.
        briefIdeaDescription.setText(Html.fromHtml(ideaDetail.getDescription()));
        String viewDetail = getString(R.string.show_detail);
        String text;
        // When the description runs to four lines or more, it is cut at the end of the fourth
        // line. Enough characters are dropped to make room for "... " and the link text, but no
        // more than the four lines hold. getLayout() must already be non-null at this point.
        if (4 <= briefIdeaDescription.getLineCount()) {
            int lineEndIndex = briefIdeaDescription.getLayout().getLineEnd(3);
            // For example, if the fourth line ends at offset 200 and the link text is 11
            // characters long, the first 185 characters are kept, then "... " and the link.
            text = briefIdeaDescription.getText().subSequence(0, Math.max(0, lineEndIndex - viewDetail.length() - 4)) + "... " + viewDetail;
        } else {
            // A shorter description keeps all its text, followed by two line separators and the
            // link text.
            text = briefIdeaDescription.getText().toString().concat(System.getProperty("line.separator")).concat(System.getProperty("line.separator")).concat(viewDetail);
        }
        // Without LinkMovementMethod the clickable span below would not receive taps.
        briefIdeaDescription.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span covers the first occurrence of the link text; tapping it swaps the brief text
        // for the detailed sections, and hideIdeaDetail swaps them back.
        ssb.setSpan(new MyClickableSpan(false) {
            @Override
            public void onClick(View widget) {
                briefIdeaDescription.setVisibility(View.GONE);
                detailedIdeaView.setVisibility(View.VISIBLE);
            }
        }, text.indexOf(viewDetail), text.indexOf(viewDetail) + viewDetail.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        briefIdeaDescription.setText(ssb);

        description.setText(Html.fromHtml(ideaDetail.getDescription()));
        functionalElements.setText(Html.fromHtml(ideaDetail.getFunctionalElements()));
        targetAudience.setText(Html.fromHtml(ideaDetail.getTargetAudience()));
        userBenefits.setText(Html.fromHtml(ideaDetail.getUserBenefits()));
        problemSolution.setText(Html.fromHtml(ideaDetail.getProblemSolutions()));
        detailedIdeaView.setVisibility(View.GONE);

        int containerContentMargin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
        int containerContentMarginBottom = getResources().getDimensionPixelOffset(R.dimen.margin_small);
        // Old tags and the old action button are removed so that a repeated render does not stack
        // them.
        lookingForContainer.removeAllViews();
        TextView actionButton = new TextView(new ContextThemeWrapper(getApplicationContext(), R.style.joinTeamStyle));
        FlowLayout.LayoutParams buttonParam = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParam.setMargins(0, 0, 0, containerContentMarginBottom);
        actionButton.setLayoutParams(buttonParam);
        boolean isUserTeamMember = false;
        boolean isAddActionButton = true;
        // Finds the current user among the members and stops at the first match. A leader gets no
        // join or leave button and starts the applicant fetch; any other member gets the leave
        // button. A user not in the team is neither.
        for (MemberData member : ideaDetail.getTeamMembers()) {
            if (member.getId() == getPreference().getUserId()) {
                if (member.isleader()) {
                    isAddActionButton = false;
                    loadApplicants(ideaDetail.getId());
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
                    // The confirmation dialog reports back through onLeaveRequestConfirmed with
                    // this idea's id.
                    ExitTeamConfirmationDialog confirmationDialog = ExitTeamConfirmationDialog.newInstance(ideaDetail.getId(), IdeaDetailsActivity.this);
                    confirmationDialog.show(getSupportFragmentManager(), "leave-request-confirmation-dialog");
                }
            });
        } else {
            // a team holds at most 5 members
            if (ideaDetail.getTeamMembers().size() == 5 || !ideaDetail.isLookingForMembers()) {
                // A non-member gets no button when the team is full or not looking for members.
                isAddActionButton = false;
            } else {
                actionButton.setText(getString(R.string.join_team));
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at tap time, so a user who logs in later gets the join
                        // dialog without a new render; otherwise a login snackbar is shown.
                        if (getPreference().isLoggedIn()) {
                            JoinTeamDialog dialog = JoinTeamDialog.newInstance(IdeaDetailsActivity.this, ideaDetail.getTeamName());
                            Bundle bundle = new Bundle();
                            bundle.putLong("ideaId", ideaDetail.getId());
                            dialog.setArguments(bundle);
                            dialog.show(getSupportFragmentManager(), "join_team_fragment");
                        } else {
                            getSnackbarFragment().showLoginSnackbarWithActivityResult(getString(R.string.login_required_join_team));
                        }
                    }
                });

            }
        }

        // Each wanted role becomes a bulleted tag in the flow container; a team not looking for
        // members shows the team-full text instead.
        if (ideaDetail.isLookingForMembers()) {
            for (int i = 0; i < ideaDetail.getLookingFor().size(); i++) {
                String teamMember = ideaDetail.getLookingFor().get(i);
                TextView tv = new TextView(new ContextThemeWrapper(this, R.style.lookingForStyle));
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, containerContentMargin, containerContentMarginBottom);
                tv.setLayoutParams(params);
                // From API 17 the bullet is set as a relative start drawable, which follows
                // right-to-left layouts; older versions use the left drawable.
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
        } else {
            lookingForStatus.setText(getString(R.string.team_full));
        }

        // The action button is added after the role tags, so it comes last, and only for ideas in
        // the top 150. A leader never gets it, because isAddActionButton was cleared.
        if ((isAddActionButton || isUserTeamMember) && ideaDetail.isInTop150()) {
            lookingForContainer.addView(actionButton);
        }

        // Open places are counted against a team size of five: with 3 members the label reads " 2
        // ".
        int count = 5 - ideaDetail.getTeamMembers().size();
        availableMemberToAdd.setText(" " + count + " ");
        showMembers(ideaDetail.getTeamMembers());
    }

    @Override
    public void onLeaveRequestConfirmed(long ideaId) {
        requestTeamLeave(ideaId);
    }

    /**
     * Sends the leave request for the given idea with the stored cookie and token; unlike the
     * fetches, it makes no connection check first. The result returns under
     * LOADER_ID_REQUEST_LEAVE_TEAM.
     */
    private void requestTeamLeave(long ideaId) {
        LeaveTeamLoader loader = new LeaveTeamLoader(this, getPreference().getCookie(), getPreference().getToken(), ideaId, this);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_REQUEST_LEAVE_TEAM, loader, this);

    }

    /**
     * Rebuilds the member list from scratch, one inflated row per member, each opening that
     * member's profile on tap. The leader's row gets a coloured italic "(Team Leader)" suffix,
     * other rows hide their leader marker, and the edit button is hidden unless the leader is the
     * current user.
     */
    private void showMembers(List<MemberData> members) {
        membersList.removeAllViews();
        for (final MemberData member : members) {
            View memberView = getLayoutInflater().inflate(R.layout.member_list_item_layout, null);
            LinearLayout userBlock = ButterKnife.findById(memberView, R.id.userBlock);
            userBlock.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            memberView.setLayoutParams(lp);
            memberView.findViewById(R.id.profile_divider).setVisibility(View.GONE);
            ((TextView) memberView.findViewById(R.id.name)).setText(member.getName());
            ((TextView) memberView.findViewById(R.id.username)).setText("@" + member.getUsername());
            final ImageView image = (ImageView) memberView.findViewById(R.id.userImage);
            // Without an image URL the row keeps the image its layout defines.
            if (member.getImageUrl() != null) {
                Picasso.with(getApplicationContext()).
                        load(Utils.getFormattedImageUrl(member.getImageUrl())).centerCrop().resize(getResources().getDimensionPixelOffset(R.dimen.icon_size_standard), getResources().getDimensionPixelOffset(R.dimen.icon_size_standard))
                        .placeholder(R.drawable.ic_user).into(image);
            }

            if (member.isleader()) {
                String leaderBadge = "(Team Leader)";
                String mainText = member.getName().concat(" ").concat(leaderBadge);
                // For a 4-character name, mainText is the name, a space and the 13-character
                // badge, so the span runs from index 5 to 18.
                int startSpan = mainText.indexOf("(");
                int endSpan = startSpan + leaderBadge.length();
                Spannable spanText = new SpannableString(mainText);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8C000000"));
                StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                spanText.setSpan(span, startSpan, endSpan, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(styleSpan, startSpan, endSpan, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((TextView) memberView.findViewById(R.id.name)).setText(spanText);
                // Only the leader keeps the edit button.
                if (member.getId() != getPreference().getUserId()) {
                    edit.setVisibility(View.GONE);
                    // The button also gets new layout params with no anchor, so it is no longer
                    // attached to another view in the coordinator layout.
                    CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setAnchorId(View.NO_ID);
                    edit.setLayoutParams(layoutParams);
                    edit.setVisibility(View.GONE);
                }
            } else {
                memberView.findViewById(R.id.teamLeader).setVisibility(View.GONE);

            }
            memberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IdeaDetailsActivity.this, UserProfileActivity.class);
                    intent.putExtra("userId", member.getId());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent);
                    } else {
                        image.setTransitionName(getString(R.string.transition_name_profile_image));

                        ActivityOptions options =
                                ActivityOptions.makeSceneTransitionAnimation(IdeaDetailsActivity.this, image, getString(R.string.transition_name_profile_image));
                        startActivity(intent, options.toBundle());
                    }
                }
            });
            membersList.addView(memberView);
        }
    }

    /**
     * Rebuilds the applicant list. Each row can accept the applicant through acceptRequest and
     * opens the applicant's profile on tap. A row is added only if no team member equals the
     * applicant, so people already accepted are left out. ideaDetail's member list must be
     * available when this runs.
     */
    private void showApplicants(List<ApplicantResponse> applicants) {
        applicantList.removeAllViews();

        for (final ApplicantResponse applicant : applicants) {
            View applicantView = getLayoutInflater().inflate(R.layout.applicant_list_item_layout, null);
            ((TextView) applicantView.findViewById(R.id.name)).setText(applicant.getFullName());
            ((TextView) applicantView.findViewById(R.id.message)).setText(applicant.getMessage());
            ((TextView) applicantView.findViewById(R.id.username)).setText(applicant.getUsername());
            final ImageView image = (ImageView) applicantView.findViewById(R.id.userImage);
            if (applicant.getProfileImage() != null) {
                Picasso.with(getApplicationContext()).
                        load(Utils.getFormattedImageUrl(applicant.getProfileImage().getImageUrl())).centerCrop().resize(getResources().getDimensionPixelOffset(R.dimen.icon_size_standard), getResources().getDimensionPixelOffset(R.dimen.icon_size_standard))
                        .placeholder(R.drawable.ic_user).into(image);
            }

            applicantView.findViewById(R.id.add_member).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptRequest(applicant.getApplicationId());
                }
            });
            applicantView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IdeaDetailsActivity.this, UserProfileActivity.class);
                    intent.putExtra("userId", applicant.getId());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent);
                    } else {
                        image.setTransitionName(getString(R.string.transition_name_profile_image));

                        ActivityOptions options =
                                ActivityOptions.makeSceneTransitionAnimation(IdeaDetailsActivity.this, image, getString(R.string.transition_name_profile_image));
                        startActivity(intent, options.toBundle());
                    }
                }
            });
            boolean isNewMember = true;
            for (MemberData m : ideaDetail.getTeamMembers()) {
                // Membership is decided by MemberData.equals against an ApplicantResponse, so
                // which applicants are hidden depends on that equals.
                if (m.equals(applicant)) {
                    isNewMember = false;
                }
            }

            if (isNewMember) {
                applicantList.addView(applicantView);
            }

        }
    }

    /**
     * Storing the id before the loader starts means even a request that fails at once leaves the
     * right id for the retry. The result arrives under LOADER_ID_ACCEPT_APPLICANT and triggers an
     * idea reload.
     */
    private void acceptRequest(long applicationId) {
        this.applicationId = applicationId;
        AcceptApplicantLoader loader = new AcceptApplicantLoader(this, this, getPreference().getCookie(), getPreference().getToken(), applicationId);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_ACCEPT_APPLICANT, loader, this);

    }

}
