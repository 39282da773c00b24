/*
 * Base for a page that shows one HTML body, taken from pageContent when that returns text and
 * otherwise fetched through loadFromApi. Loader and request callbacks switch between the loading,
 * error and main content views. Each outcome re-enables the refresh item through isMenuEnabled and
 * invalidateOptionsMenu. A retry from the snackbar or the refresh item calls loadFromApi again.
 * bodyText and isMenuEnabled survive recreation through saved state.
 */
package com.quavitix.ncellappcamp.utils.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.interfaces.ApiResponseCallback;
import com.quavitix.ncellappcamp.interfaces.LoaderInitiateListener;
import com.quavitix.ncellappcamp.interfaces.SnackbarRetry;
import com.quavitix.ncellappcamp.utils.Utils;

import icepick.Icicle;

public abstract class BasicPageActivity extends RequestActivity implements LoaderInitiateListener,
        ApiResponseCallback, SnackbarRetry {

    @InjectView(R.id.body)
    public TextView body;

    @InjectView(R.id.loading_container)
    ViewGroup loadingContainer;

    @Icicle
    public String bodyText;

    @Icicle
    public boolean isMenuEnabled = false;

    @Override
    public int activityLayout() {
        return R.layout.activity_basic_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and Up button are set after super.onCreate has installed the toolbar as the action
        // bar. The null check covers the case where no action bar is present.
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(pageTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }


    @Override
    public void onLoaderInitiated(int loaderId) {
        // Only the loader stays visible while a request runs.
        loadingContainer.setVisibility(View.VISIBLE);
        noConnectionContainer.setVisibility(View.GONE);
        connectionErrorContainer.setVisibility(View.GONE);
        mainContent.setVisibility(View.GONE);
    }

    @Override
    public void onRequestComplete(boolean status, int loaderId, String meta, String dataObject) {

        // On failure with no content, show the full error view. With content already shown, show
        // it again in place of the loader and offer a retry snackbar.
        if (status) {
            loadingContainer.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);
        } else if (pageContent() == null) {
            connectionErrorContainer.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.GONE);
        } else {
            loadingContainer.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    // onRequestRetryFromSnackbar in this class ignores the loader id and calls
                    // loadFromApi.
                    getSnackbarFragment().showRetrySnackbar(-1,
                            "Retry request");
                }
            });
        }
        // Refresh is re-enabled for all three outcomes, and invalidateOptionsMenu makes
        // onPrepareOptionsMenu read the new value.
        isMenuEnabled = true;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_today, menu);
        // The refresh icon is drawn white at action bar size from the material icon font.
        menu.findItem(R.id.action_refresh).setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_refresh)
                .color(Color.WHITE).actionBar());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void runInitialRequests() {
        loadData();
    }

    public void loadData() {
        // With no local content the page fetches and disables refresh until a response arrives.
        // With content, it renders the HTML at once and no request is started.
        if (pageContent() == null) {
            loadFromApi();
            isMenuEnabled = false;
            invalidateOptionsMenu();
        } else {
            // Keeping the text in bodyText lets it be saved with the instance state.
            bodyText = pageContent();
            body.setText(Html.fromHtml(bodyText));

            isMenuEnabled = true;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onRequestRetryFromSnackbar(int snackbarLoaderId) {
        loadFromApi();
    }

    public abstract void loadFromApi();


    public abstract String pageContent();

    public abstract String pageTitle();


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reflects isMenuEnabled, which is false from the moment loadData starts a fetch until a
        // response or failure arrives.
        menu.findItem(R.id.action_refresh).setEnabled(isMenuEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onFailure(Exception error) {
        // This mirrors the failure branch of onRequestComplete but always hides the loader. The
        // failure view of super.onFailure is only for a page with no content.
        if (pageContent() == null) {
            super.onFailure(error);
            connectionErrorContainer.setVisibility(View.VISIBLE);
        } else {
            mainContent.setVisibility(View.VISIBLE);
            Utils.getMainThread().post(new Runnable() {
                @Override
                public void run() {
                    getSnackbarFragment().showRetrySnackbar(-1,
                            "Retry request");
                }
            });
        }
        loadingContainer.setVisibility(View.GONE);
        isMenuEnabled = true;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns true here and never reaches BaseActivity's handler, so overrideHome is not
        // consulted for this item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_refresh) {
            // Refresh calls loadFromApi directly, even when pageContent has text, and then lets
            // super handle the item.
            loadFromApi();
        }
        return super.onOptionsItemSelected(item);
    }
}
