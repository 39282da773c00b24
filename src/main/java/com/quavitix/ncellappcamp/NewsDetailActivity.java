/*
 * Shows one news item. Its id arrives as the newsId intent extra, and runInitialRequests starts a
 * loader that fetches it. onRequestComplete parses the JSON list, keeps the first item in
 * newsData, and fills the cover image, title, date, body and share button. onLoaderInitiated and
 * the result callbacks show and hide the dialog mask. newsId and newsData are kept in the saved
 * state, so restoreState can redraw the screen from newsData. A parse failure leaves a snackbar
 * with a retry action, while a failed request leaves a plain message.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quavitix.ncellappcamp.api.dao.NewsDetailResponse;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.loaders.NewsDetailsFetchLoader;
import com.quavitix.ncellappcamp.loaders.RetrofitLoaderManager;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.RequestActivity;

import icepick.Icicle;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Activity to load news details
 */
public class NewsDetailActivity extends RequestActivity implements LoaderInitiateListener, ApiResponseCallback {
    @InjectView(R.id.appbar)
    AppBarLayout appBar;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.details)
    TextView details;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.share)
    FloatingActionButton share;

    @Icicle
    long newsId;
    @Icicle
    NewsDetailResponse newsData;

    @Override
    public int activityLayout() {
        return R.layout.activity_news_detail;
    }

    /**
     * Looks up the status bar height by name among the platform dimensions; getIdentifier gives 0
     * when no such resource exists, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The expanded title is transparent, so the title appears only on the collapsed toolbar,
        // in white.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.colorPrimaryDark));

        collapsingToolbar.setTitle(getString(R.string.news_section_title));

        // Long.MIN_VALUE stands in for a missing extra and reaches the loader unchanged.
        newsId = getIntent().getLongExtra("newsId", Long.MIN_VALUE);

        new Utils.UI(this).setupTabletViewIfNecessary();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The screen is redrawn only when a detail object was saved; otherwise restoring shows
        // nothing.
        if (newsData != null)
            showNewsDetails();
    }

    @Override
    public void runInitialRequests() {
        super.runInitialRequests();
        loadNewsDetails();
    }

    @Override
    public void onRequestComplete(boolean success, final int loaderId, final String message, String data) {
        if (success) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<NewsDetailResponse>>() {
            }.getType();

            try {
                // The response is a JSON list and only its first item is used; an empty or null
                // list, a wrong shape or a body that is no JSON list is caught and offers a retry.
                newsData = ((List<NewsDetailResponse>) gson.fromJson(data, listType)).get(0);
                showNewsDetails();
            } catch(IndexOutOfBoundsException | NullPointerException | ClassCastException | JsonSyntaxException e) {
                Utils.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        getSnackbarFragment().showRetrySnackbar(loaderId, getString(R.string.unknown_error_snackbar));
                    }
                });
            }

            // This is called for any successful response, including one whose parsing failed and
            // led to the retry snackbar.
            initialRequestsComplete();
        } else {
            // A failed request shows the server message without a retry action.
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showSnackBar(message);
                }
            });
        }

        // The loader is destroyed after every result, so a later init starts with no loader under
        // this id.
        getSupportLoaderManager().destroyLoader(loaderId);
        showDialogMask(false);
    }

    @Override
    public void onSnackbarRetry(int loaderId) {
        // Retry ignores the id and reruns the whole initial request chain, which ends in
        // loadNewsDetails.
        runInitialRequests();
    }

    @Override
    public void onFailure(Exception ex) {
        super.onFailure(ex);
        showDialogMask(false);
    }

    @Override
    public void onLoaderInitiated(int loaderId) {
        showDialogMask(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Show the news details
     * */
    private void showNewsDetails() {
        // Posting to the image waits for layout, so getWidth and getHeight give the measured size
        // used for the resize and center crop.
        image.post(new Runnable() {
            @Override
            public void run() {
                Logger.e("IMG_DEBUG", newsData.getCoverImage().getUrl());
                Logger.e("IMG_DEBUG", Utils.getFormattedImageUrl(newsData.getCoverImage().getUrl()));
                getPicasso().load(Utils.getFormattedImageUrl(newsData.getCoverImage().getUrl())).resize(image.getWidth(), image.getHeight()).centerCrop().into(NewsDetailActivity.this.image);
            }
        });

        title.setText(newsData.getTitle());
        date.setText(Utils.getFormattedDate(newsData.getCreatedOn()));
        // The body is HTML and is turned into styled text by Html.fromHtml.
        details.setText(Html.fromHtml(newsData.getDetails()));

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                // The item's URL is shared as plain text through a chooser, with the subject taken
                // from resources.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, newsData.getUrl());
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)));
            }
        });
    }

    /**
     * Start the request to load the news details
     */
    private void loadNewsDetails() {
        // The loader is built with the current newsId and started under
        // LOADER_ID_FETCH_NEWS_DETAILS.
        NewsDetailsFetchLoader loader = new NewsDetailsFetchLoader(this, this, newsId);
        RetrofitLoaderManager.init(getSupportLoaderManager(), MyConstants.Loader.LOADER_ID_FETCH_NEWS_DETAILS, loader, this);
    }
}
