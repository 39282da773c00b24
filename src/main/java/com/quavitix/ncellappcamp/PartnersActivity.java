/*
 * Lists a fixed set of partner organizations in a vertical RecyclerView. initPartners builds the
 * list from three parallel arrays and sorts it with the Partners comparator. saveState and
 * restoreState carry the built list through a Bundle, and onCreate builds the list only when it is
 * still null, then hands it to PartnersAdapter.
 */
package com.quavitix.ncellappcamp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;
import butterknife.Optional;

import com.quavitix.ncellappcamp.adapters.PartnersAdapter;
import com.quavitix.ncellappcamp.dao.Partners;
import com.quavitix.ncellappcamp.utils.InitialSpaceItemDecorator;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartnersActivity extends BaseActivity {

    @InjectView(R.id.partners_listing)
    RecyclerView partnersListing;
    private final String KEY_PARTNER = "partner-list";
    /**
     * logos, titles and links are parallel arrays: index i of each describes one partner, so all
     * three must have the same length and order.
     */
    private int[] logos = {R.drawable.partner_esewa, R.drawable.partner_kcm, R.drawable.partner_metlife, R.drawable.partner_nabil};
    private String[] titles = {"E Sewa", "KCM", "Metlife", "Nabil"};
    private String[] links = {"https://esewa.com.np/home", "http://www.kcm.edu.np/", "http://www.metlife.com.np/", "http://www.nabilbank.com/"};

    List<Partners> partnersList;
    @InjectView(R.id.parallax_background)
    @Optional
    View parallaxView;

    @Override
    public int activityLayout() {
        return R.layout.activity_partners;
    }

    @Override
    public void saveState(Bundle outState) {
        // The list is stored under KEY_PARTNER only when it exists; the ArrayList built by
        // initPartners is Serializable.
        if (partnersList != null)
            outState.putSerializable(KEY_PARTNER, (Serializable) partnersList);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // getSerializable returns null when the key is absent, which makes onCreate rebuild the
        // list.
        partnersList = (List<Partners>) savedInstanceState.getSerializable(KEY_PARTNER);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (partnersList == null)
            initPartners();

        // These margins go to the decorator in the order top, bottom, side, which differs from the
        // order they are declared here.
        int topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_xxxlarge);
        int sideMargin = getResources().getDimensionPixelOffset(R.dimen.margin_standard);
        int marginBottom = getResources().getDimensionPixelOffset(R.dimen.margin_xxxxlarge);

        partnersListing.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        partnersListing.addItemDecoration(new InitialSpaceItemDecorator(topMargin, marginBottom, sideMargin));
        partnersListing.setAdapter(new PartnersAdapter(partnersList, getApplicationContext()));

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Create the static list of the partner organizations
     */
    private void initPartners() {
        partnersList = new ArrayList<>();
        // The loop is bounded by titles.length, so a shorter logos or links array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            partnersList.add(new Partners(titles[i], logos[i], links[i]));
        }

        // Because the list is sorted after it is built, the comparator decides the display order
        // rather than the array order.
        Collections.sort(partnersList, Partners.getComparator());
    }
}
