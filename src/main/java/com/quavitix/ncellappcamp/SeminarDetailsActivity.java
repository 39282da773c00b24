/*
 * Shows one seminar, read from the launching Intent, in a collapsing app bar with a tabbed pager
 * under it. The binding field and the view fields must already be set when super.onCreate returns,
 * because onCreate uses them straight after. The same Seminar object feeds the data binding, the
 * pager adapter and the collapsed title. A stored preference decides whether a registration button
 * is shown. Image-loading callbacks go to the pager's resources fragment when that fragment
 * exists.
 */
package com.quavitix.ncellappcamp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.mikepenz.iconics.IconicsDrawable;
import com.quavitix.ncellappcamp.adapters.SeminarFragmentPagerAdapter;
import com.quavitix.ncellappcamp.customViews.WrapContentViewPager;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.databinding.ActivitySeminarDetailsBinding;
import com.quavitix.ncellappcamp.utils.ListItemBinding;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import icepick.Icicle;

public class SeminarDetailsActivity extends BaseActivity implements ListItemBinding.ImageLoaderCallback {
    /**
     * Both saved-state fields are written and read by the companion Icicle class under their own
     * names.
     */
    @Icicle
    long seminarId;
    @Icicle
    Seminar seminar;

    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.appBar)
    AppBarLayout appBar;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.venue)
    AppCompatTextView venue;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.register)
    TextView register;
    @InjectView(R.id.viewpager)
    WrapContentViewPager viewPager;
    @InjectView(R.id.tabs)
    TabLayout tabs;

    /**
     * Assigned in setupDataBinding; onCreate calls setSeminar on it, so it must be set before that
     * point.
     */
    ActivitySeminarDetailsBinding binding;
    SeminarFragmentPagerAdapter adapter;

    @Override
    public int activityLayout() {
        return R.layout.activity_seminar_details;
    }

    @Override
    public boolean isDataBindingLayout() {
        return true;
    }

    @Override
    public void setupDataBinding() {
        // setContentView both inflates the layout from activityLayout as the window content and
        // returns its binding, so no separate setContentView call is needed.
        binding = DataBindingUtil.setContentView(this, activityLayout());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Long.MIN_VALUE is the result when the Intent carries no seminarId. These Intent values
        // overwrite whatever the fields held before.
        seminarId = getIntent().getLongExtra("seminarId", Long.MIN_VALUE);
        seminar = (Seminar) getIntent().getSerializableExtra("seminar");
        binding.setSeminar(seminar);

        // The adapter gets the seminar so its pages can show its details; onImageLoading and the
        // related callbacks reach the resources fragment through this field.
        adapter = new SeminarFragmentPagerAdapter(getSupportFragmentManager(), seminar);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, so the adapter has to be attached
        // first.
        tabs.setupWithViewPager(viewPager);
        if (getPreference().showSeminarRegistration()) {
            register.setVisibility(View.VISIBLE);
            // Only the left compound drawable is set: a white check icon at action bar size.
            register.setCompoundDrawables(
                    new IconicsDrawable(this, "gmd-check").actionBarSize().color(Color.WHITE),
                    null, null, null);
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a fixed web address in whatever app handles ACTION_VIEW, normally a
                    // browser.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://events.example/user/login?destination=node/add/seminars-training-registration&mobile=1"));
                    startActivity(browserIntent);
                }
            });
            // Keep the pager content clear of the register button once its height is known
            register.post(new Runnable() {
                @Override
                public void run() {
                    int padding = getResources().getDimensionPixelOffset(R.dimen.padding_standard);
                    // Example: with padding_standard at 16px and a 48px-tall button, the pager
                    // gets 16px at the sides and 64px at the bottom, so its last content is not
                    // hidden behind the button.
                    int paddingBottom = padding + register.getHeight();
                    viewPager.setPadding(padding, 0, padding, paddingBottom);
                }
            });
        } else {
            register.setVisibility(View.GONE);
        }
        // With a transparent expanded title and a blank placeholder, no title shows while the bar
        // is expanded; the listener below puts in the real title only at full collapse.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setStatusBarScrimColor(getResources().getColor(R.color.colorPrimaryDark));
        collapsingToolbar.setTitle(" ");
        // Show the seminar title only while the app bar is fully collapsed
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first offset event, and then reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the range, so the sum is 0 only when
                // fully collapsed; for example, a range of 300 with an offset of -300.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(seminar.getTitle());
                    isShow = true;
                } else if(isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen, but the item is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageLoading() {
        // The adapter is null until onCreate builds it, and the resources fragment may not exist
        // yet; callbacks that arrive before then are dropped.
        if (adapter != null && adapter.getResourcesFragment() != null) {
            adapter.getResourcesFragment().onImageLoading();
        }
    }

    @Override
    public void onImageReady() {
        if (adapter != null && adapter.getResourcesFragment() != null) {
            adapter.getResourcesFragment().onImageReady();
        }
    }

    @Override
    public void onImageLoadError() {
        if (adapter != null && adapter.getResourcesFragment() != null) {
            adapter.getResourcesFragment().onImageLoadError();
        }
    }
}
