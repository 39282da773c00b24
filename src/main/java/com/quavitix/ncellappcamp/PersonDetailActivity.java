/*
 * Shows one person's profile from the Person passed as the "speaker_instance" extra, together with
 * the talks linked to that person. On a first start it fetches the talks through a loader.
 * onRequestComplete turns the JSON reply into sorted seminars and draws them as a two-column grid
 * in landscape or as inflated rows otherwise. The list is saved in the state bundle under
 * "seminar", so a recreated screen redraws it without fetching again. Tapping a talk opens
 * SeminarDetailsActivity, and tapping a speaker avatar opens another instance of this screen.
 * Image callbacks switch between a progress bar and a tap-to-retry icon.
 */
package com.quavitix.ncellappcamp;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.view.IconicsImageView;
import com.quavitix.ncellappcamp.adapters.ListAdapter;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.customViews.MyRecyclerView;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.databinding.ActivityWhosComingDetailBinding;
import com.quavitix.ncellappcamp.fragments.TodayFragment;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.AssociatedTalksLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.ListItemBinding;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.StaggeredGridDecor;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import icepick.Icicle;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class PersonDetailActivity extends RequestActivity implements LoaderInitiateListener, ApiResponseCallback, View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, ListItemSelectListener, ListItemBinding.ImageLoaderCallback {
    boolean isSw600 = false;

    @Icicle
    Person person;

    @InjectView(R.id.associatedTalkList) LinearLayout associatedTalkContainer;
    @InjectView(R.id.associatedTalkRecycler) MyRecyclerView associatedTalkRecycler;

    /**
     * Starts as an empty ArrayList and is replaced either by the restored list or by the parsed
     * result; both drawing paths read this field.
     */
    List<Seminar> seminarList = new ArrayList<>();

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @InjectView(R.id.appbar)
    AppBarLayout appBar;

    @InjectView(R.id.image_load_progress)
    ProgressBar imageLoadProgress;

    @InjectView(R.id.image_container)
    FRelativeLayout imageContainer;

    @InjectView(R.id.reload_logo_icon)
    IconicsImageView reloadLogoIcon;

    ActivityWhosComingDetailBinding binding;

    @InjectView(R.id.viewBio) TextView viewBio;
    @InjectView(R.id.hideBio) TextView hideBio;
    @InjectView(R.id.personBio) LinearLayout personBio;

    final String TAG = "PERSON_DETAIL_DEBUG";

    @Override
    public int activityLayout() {
        return R.layout.activity_whos_coming_detail;
    }

    @Override
    public boolean isDataBindingLayout() {
        return true;
    }

    @Override
    public void setupDataBinding() {
        // Inflates activityLayout through data binding, sets it as the content view and keeps the
        // binding for the person, the callback and the profile image.
        binding = DataBindingUtil.setContentView(this, activityLayout());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doesNotHaveInitialRequests();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // binding is used right after super.onCreate, so it must already have been created through
        // setupDataBinding by then.
        binding.setCallback(this);

        // The person comes from the intent on every creation, including a recreation, and the
        // fetch and toolbar title both depend on it being non-null.
        person = (Person) getIntent().getSerializableExtra("speaker_instance");

        binding.setPerson(person);

        isSw600 = Utils.UI.isSmallestWidth(600, getResources());

        appBar.addOnOffsetChangedListener(this);

        // On recreation the saved list is drawn in the current orientation's style; a missing or
        // empty list draws nothing, and no fetch follows because the bundle is non-null.
        if (savedInstanceState != null) {
            seminarList = (List<Seminar>) savedInstanceState.getSerializable("seminar");
            if (seminarList != null && !seminarList.isEmpty()) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    initTalksRecycler();
                } else {
                    showAssociatedTalks();
                }
            }
        }
        // A fetch happens only on a fresh start, so rotating the screen reuses the saved talks.
        if (savedInstanceState == null) {
            loadAssociatedTalks();
        }

        viewBio.setOnClickListener(this);
        hideBio.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // viewBio reveals the bio and hides itself; hideBio hides the bio and brings viewBio back,
        // so only one of the two toggles is offered at a time.
        switch (view.getId()) {
            case R.id.viewBio:
                personBio.setVisibility(View.VISIBLE);
                viewBio.setVisibility(View.GONE);
                break;
            case R.id.hideBio:
                personBio.setVisibility(View.GONE);
                viewBio.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds for the initial ArrayList; a list that Seminar.copyFrom returns must also
        // be Serializable, or this throws while saving.
        outState.putSerializable("seminar", (Serializable) seminarList);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        // The mask shown here is hidden again in both onRequestComplete and onFailure.
        showDialogMask(true);
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
    }

    private void loadAssociatedTalks() {
        // Needs a non-null person, since its ID selects which talks are fetched.
        AssociatedTalksLoader loader = new AssociatedTalksLoader(getApplicationContext(), this, person.getId());
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_TALKS, loader, this);
    }

    @Override
    public void onRequestComplete(final boolean success, final int loaderId, final String message, final String data) {
        // The result is handled on the main thread because the handler changes views and the
        // snackbar.
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                showDialogMask(false);
                if(success) {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds SeminarResponse objects rather than plain maps.
                        Type listType = new TypeToken<List<SeminarResponse>>() {}.getType();
                        // Empty or malformed data, and any failure while drawing, lands in the
                        // catch below and offers a retry under the same loader ID.
                        seminarList = Seminar.copyFrom((List<SeminarResponse>) gson.fromJson(data, listType));
                        Collections.sort(seminarList, Utils.getSeminarsComparator());

                        // In landscape the talks go into the two-column grid; in portrait each
                        // talk is inflated as a row inside associatedTalkContainer.
                        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            initTalksRecycler();
                        } else {
                            showAssociatedTalks();
                        }
                    } catch (Exception e) {
                        getSnackbarFragment().showRetrySnackbar(loaderId, getResources().getString(R.string.unknown_error_snackbar));
                    }
                } else {
                    getSnackbarFragment().showRetrySnackbar(loaderId, message);
                }
                // Runs on success and on failure alike; removing the finished loader keeps it from
                // counting in the hasRunningLoaders check just below.
                getSupportLoaderManager().destroyLoader(loaderId);

                // initialRequestsComplete is reported only once no other loader of this activity
                // is still running.
                if(!getSupportLoaderManager().hasRunningLoaders()) {
                    initialRequestsComplete();
                }
            }
        });

    }

    @Override
    public void onFailure(final Exception ex) {
        super.onFailure(ex);
        Utils.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                showDialogMask(false);
                // No loader ID is known here, so the retry snackbar is given 0.
                getSnackbarFragment().showRetrySnackbar(0, ex.getMessage());
            }
        });
    }

    @Override
    public void onSnackbarRetry(int loaderId) {
        super.onSnackbarRetry(loaderId);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and minus the scroll range when it is
        // fully collapsed. With a range of 300, an offset of -300 shows the name, while -299
        // leaves the title blank.
        if(appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset)) {
            collapsingToolbar.setTitle(person.getName());
        } else {
            collapsingToolbar.setTitle("");
        }
    }

    private void initTalksRecycler() {
        // A span count of 2 gives two talk cards per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        associatedTalkRecycler.addItemDecoration(new StaggeredGridDecor(getResources().getDimensionPixelOffset(R.dimen.padding_standard)));
        ListAdapter adapter = new ListAdapter(this, this);
        // The adapter reports item taps to onListItemSelected and list actions to onListAction,
        // because this activity is passed as both listeners.
        adapter.setData(seminarList);
        associatedTalkRecycler.setAdapter(adapter);
        associatedTalkRecycler.setLayoutManager(gridLayoutManager);
        associatedTalkRecycler.setNestedScrollingEnabled(true);
        associatedTalkRecycler.setFocusable(false);
        // The empty view is the same "no associated talks" message that the portrait path adds
        // when the list is empty.
        associatedTalkRecycler.setEmptyView(getEmptyViewForAssociatedTalks());
        TodayFragment.setListViewHeightBasedOnChildren(associatedTalkRecycler, getResources());
    }

    private void showAssociatedTalks() {
        // Clearing first keeps a second call, such as a redraw after a retry, from appending
        // duplicate rows.
        associatedTalkContainer.removeAllViews();
        for (final Seminar seminar : seminarList) {
            // The row is inflated without a parent, so its root gets no layout params from XML;
            // the params set just below supply width, height and margin.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.seminar_list_item_layout, null);
            final FRelativeLayout container = ButterKnife.findById(v, R.id.main_content);
            TextView title = ButterKnife.findById(v, R.id.title);
            TextView description = ButterKnife.findById(v, R.id.description);
            final FlowLayout speakersList = ButterKnife.findById(v, R.id.speakersList);
            TextView venue = ButterKnife.findById(v, R.id.venue);
            TextView time = ButterKnife.findById(v, R.id.time);
            TextView date = ButterKnife.findById(v, R.id.date);

            // Each row spans the full width, wraps its height and has a standard bottom margin
            // that separates it from the next row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_standard));
            container.setLayoutParams(params);

            title.setText(seminar.getTitle());
            description.setText(Html.fromHtml(seminar.getDetails()));
            venue.setText(Html.fromHtml(seminar.getVenue()));
            // When an end date exists and formats to different text, the label becomes "start &
            // end"; when both format the same, ignoring case, only the start is shown.
            String dateText = Utils.getFormattedDate(seminar.getDate().getStartDate());
            if (seminar.getDate().getEndDate() != null) {
                String endDateText = Utils.getFormattedDate(seminar.getDate().getEndDate());
                if (!endDateText.equalsIgnoreCase(dateText)) {
                    dateText = dateText + " & " + endDateText;
                }
            }

            date.setText(dateText);
            // The time label follows the same rule with " - ", so a talk that starts and ends at
            // the same formatted time shows a single time.
            String timeText = Utils.getFormattedTime(seminar.getTime().getStartTime());
            if (seminar.getTime().getEndTime() != null) {
                String endTimeText = Utils.getFormattedTime(seminar.getTime().getEndTime());
                if (!endTimeText.equalsIgnoreCase(timeText)) {
                    timeText = timeText + " - " + endTimeText;
                }
            }
            time.setText(timeText);

            // Avatars are added in a fixed role order: keynote speakers, trainers, panelists, then
            // moderators. A person who holds several roles gets one avatar per role.
            speakersList.removeAllViews();
            for (Person person : seminar.getKeyNoteSpeakers()) {
                addCircleImageViewForPerson(speakersList, person);
            }
            for (Person person : seminar.getTrainers()) {
                addCircleImageViewForPerson(speakersList, person);
            }
            for (Person person : seminar.getPanelists()) {
                addCircleImageViewForPerson(speakersList, person);
            }
            for (Person person : seminar.getModerators()) {
                addCircleImageViewForPerson(speakersList, person);
            }

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PersonDetailActivity.this, SeminarDetailsActivity.class);
                    // The detail screen receives both the seminar's ID and the seminar object
                    // itself.
                    intent.putExtra("seminarId", seminar.getId());

                    intent.putExtra("seminar", seminar);
                    startActivity(intent);
                }
            });

            associatedTalkContainer.addView(v);
        }

        if(seminarList.isEmpty()) {
            associatedTalkContainer.addView(getEmptyViewForAssociatedTalks());
        }
    }

    private void addCircleImageViewForPerson(FlowLayout speakersList, final Person person) {
        // Inflating with the FlowLayout as parent but without attaching gives the avatar that
        // layout's params; it is attached explicitly at the end.
        final CircleImageView cv = (CircleImageView) LayoutInflater.from(this).inflate(R.layout.circle_image_view, speakersList, false);
        String path = Utils.getFormattedImageUrl(person.getImageUrl());
        // The image is center-cropped to a square of the small icon size, and the user placeholder
        // is shown while it loads.
        int targetImageSize = getResources().getDimensionPixelSize(R.dimen.icon_size_small);
        getPicasso()
                .load(path)
                .centerCrop()
                .resize(targetImageSize, targetImageSize)
                .placeholder(R.drawable.ic_user)
                .into(cv);
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonDetailActivity.this, PersonDetailActivity.class);
                intent.putExtra("speaker_instance", person);
                // Before Lollipop, scene transitions are not available, so the next screen starts
                // plainly; from Lollipop on, the avatar is passed as a shared element.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    cv.setTransitionName(getString(R.string.transition_name_fab));
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(PersonDetailActivity.this,
                            cv, getString(R.string.transition_name_profile_image));
                    startActivity(intent, options.toBundle());
                }
            }
        });
        speakersList.addView(cv);
    }

    public TextView getEmptyViewForAssociatedTalks() {
        TextView tv = (TextView) getLayoutInflater()
                .inflate(R.layout.view_no_associated_ideas_message, associatedTalkContainer, false);
        // The person's name is filled into the no_associated_talks format string, so person must
        // be non-null here.
        String message = String.format(getString(R.string.no_associated_talks), person.getName());
        tv.setText(message);
        return tv;
    }

    @Override
    public void onListItemSelected(DAO data) {
        // Only seminar items open a screen; taps on items of any other type are ignored.
        switch (data.getDataType()) {
            case MyConstants.Adapter.TYPE_SEMINAR:
                Intent intent = new Intent(this, SeminarDetailsActivity.class);
                intent.putExtra("seminarId", data.getId());

                intent.putExtra("seminar", data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onListAction(int listType, int action, Bundle data) {
        if(listType == MyConstants.Adapter.TYPE_SEMINAR) {
            Intent intent = new Intent(this, PersonDetailActivity.class);
            // Without a bundle, nothing is started. The tapped person goes on as "speaker_instance".
            if(data != null) {
                intent.putExtra("speaker_instance", data.getSerializable("speaker_instance"));
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent);
                } else {
                    // The caller supplies the transition options under "transition_bundle"; if
                    // that key is missing, getBundle returns null and the screen starts without a
                    // transition.
                    startActivity(intent, data.getBundle("transition_bundle"));
                }
            }
        }
    }

    @Override
    public void onImageLoading() {
        imageLoadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageReady() {
        imageLoadProgress.setVisibility(View.GONE);
    }

    /**
     * After a failed load, the retry icon appears and the container becomes clickable, so a tap
     * calls reloadImage.
     */
    @Override
    public void onImageLoadError() {
        imageLoadProgress.setVisibility(View.GONE);
        reloadLogoIcon.setVisibility(View.VISIBLE);
        imageContainer.setClickable(true);
    }

    @OnClick(R.id.image_container)
    public void reloadImage() {
        // Clicks are switched off while the image reloads and are switched on again only by a
        // later onImageLoadError.
        reloadLogoIcon.setVisibility(View.GONE);
        imageContainer.setClickable(false);
        try {
            ListItemBinding.setProfileURL(binding.userImage, person.getImageUrl());
        } catch (Exception ex) {

        }
    }
}
