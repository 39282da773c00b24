/*
 * Shows one news item as a card with its title, formatted date and image. When no item is given,
 * it shows a see-more row instead, which opens the news entry of MainActivity's navigation menu.
 * newInstance packs the item into arguments, onCreate unpacks them into Icepick-kept fields, and
 * onActivityCreated picks the card or the row by whether newsId holds the Long.MIN_VALUE marker.
 * Tapping the card opens NewsDetailActivity with the item's id.
 */
package com.quavitix.ncellappcamp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.NewsDetailActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseFragment;

import icepick.Icicle;

public class RecentNewsFragment extends BaseFragment {

    @InjectView(R.id.main_content)
    LinearLayout container;

    @InjectView(R.id.seeMore)
    RelativeLayout seeMore;

    @InjectView(R.id.image)
    ImageView image;


    @InjectView(R.id.title)
    TextView newsTitle;

    @InjectView(R.id.date)
    TextView newsDate;

    /**
     * Long.MIN_VALUE marks that no news item was passed.
     */
    @Icicle
    Long newsId;

    @Icicle
    String title;

    @Icicle
    String imageUrl;

    @Icicle
    Long date;

    public static RecentNewsFragment newInstance(News news) {
        RecentNewsFragment fragment = new RecentNewsFragment();
        // A null item leaves the fragment without arguments, which onCreate turns into the
        // see-more state.
        if (news != null) {
            Bundle args = new Bundle();
            args.putLong("newsId", news.getId());
            args.putString("newsTitle", news.getTitle());
            args.putLong("newsDate", news.getDate());
            args.putString("newsImageUrl", news.getImageURL());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_recent_news;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {

            // A missing id also falls back to the MIN_VALUE marker, so arguments without an id
            // show the see-more row too.
            newsId = arg.getLong("newsId", Long.MIN_VALUE);
            title = arg.getString("newsTitle");
            date = arg.getLong("newsDate", Long.MIN_VALUE);
            imageUrl = arg.getString("newsImageUrl");
        } else {
            newsId = Long.MIN_VALUE;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreate always assigns newsId, so the unboxing for this comparison has a value to work
        // with.
        if (newsId != Long.MIN_VALUE) {
            seeMore.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            newsTitle.setText(title);
            newsDate.setText(Utils.getFormattedDate(date));

            // Posted so the image view has been laid out and reports its size before Picasso
            // resizes the image to that size.
            image.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        getPicasso().load(Utils.getFormattedImageUrl(imageUrl))
                                .resize(image.getWidth(), image.getHeight())
                                .centerCrop()
                                .into(image);
                    } catch (IllegalArgumentException e) {
                        // view size not usable; resize to a size computed from resources instead
                        int windowWidth = getResources().getDisplayMetrics().widthPixels;
                        // The fallback width is the screen width minus the standard padding on
                        // both sides; for example, 1080 px with 16 px padding gives 1080 - 32 =
                        // 1048 px.
                        int width = windowWidth - getResources().getDimensionPixelOffset(R.dimen.padding_standard) * 2;
                        int height = getResources().getDimensionPixelOffset(R.dimen.recent_news_image_height);

                        getPicasso().load(Utils.getFormattedImageUrl(imageUrl))
                                .resize(width, height)
                                .centerCrop()
                                .into(image);
                    } catch (NullPointerException e) {

                    }
                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // Only the id is passed on; the detail screen gets nothing else from this
                    // fragment.
                    intent.putExtra("newsId", newsId);
                    startActivity(intent);
                }
            });
        } else {
            container.setVisibility(View.GONE);
            seeMore.setVisibility(View.VISIBLE);

            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).onNavigationItemSelected(((MainActivity) getActivity())
                            .getNavigationMenu()
                            .findItem(R.id.nav_news));
                }
            });
        }

    }

}
