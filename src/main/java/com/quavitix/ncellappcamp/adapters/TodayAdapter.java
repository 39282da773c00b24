/*
 * Feeds a RecyclerView laid out in SuperSLiM sections with a mixed list of header blocks,
 * recent-news pagers, events and ideas, and each item's getDataType chooses its layout and holder.
 * onCreateViewHolder inflates the layout and builds the holder; events and ideas reuse the inner
 * holder classes of a ListAdapter that shares this adapter's list and listener. onBindViewHolder
 * fills the holder and tags its root with a section layout manager. Idea cards compare their
 * members with the signed-in user id from Preferences to offer join or leave actions, which are
 * reported through the ListItemSelectListener. setData and setIsSw600dp are both mirrored into the
 * ListAdapter, so the two adapters stay in step.
 */
package com.quavitix.ncellappcamp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;
import com.viewpagerindicator.CirclePageIndicator;
import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.BlockItem;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Event;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.RecentNews;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Today's Adapter view cards.
 */
public class TodayAdapter<T extends DAO> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host activity; besides inflation and resources, binding casts it to MainActivity for the
     * fragment manager and to BaseActivity for Picasso.
     */
    Activity activity;
    /**
     * The same MainActivity, which receives the join and leave actions fired from idea cards.
     */
    ListItemSelectListener listener;
    /**
     * Items to display; a position indexes this list directly for type, id and binding, and the
     * ListAdapter holds the same list.
     */
    List<T> data;

    private ListAdapter listAdapter;


    /**
     * Source of the signed-in user's id, which is compared with each idea member's id.
     */
    Preferences preferences;

    private Date currentDate;
    /**
     * True on wide layouts: it picks the staggered idea layout, the staggered chip styles, smaller
     * bullet spacing and larger member avatars.
     */
    private boolean isSw600dp = false;


    /**
     * The activity must be a MainActivity, since it is cast to one for the listener and the
     * preferences; any other type throws ClassCastException here.
     */
    public TodayAdapter(Activity activity) {
        this.activity = activity;
        this.listener = (MainActivity) activity;
        this.data = new ArrayList<T>();
        preferences = ((MainActivity) activity).getPreference();
        // The inner ListAdapter is used only for its view holder classes and bullet helper; it
        // shares this adapter's listener and list, so its holders' row taps reach the listener.
        listAdapter = new ListAdapter(activity, listener);
        listAdapter.setData(this.data);
    }

    /**
     * Holder for a recent-news item: a ViewPager of news pages with a circle indicator, inside the
     * content layout that receives the section params.
     */
    public class RecentNewsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.newsViewPager)
        public ViewPager newsPager;

        @InjectView(R.id.main_content)
        public LinearLayout parent;

        @InjectView(R.id.indicator)
        public CirclePageIndicator pageIndicator;

        public RecentNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Holder for a section header with a title and an action label; binding fills only the title.
     */
    public class HeaderBlockViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.header_block_title)
        public TextView headerTitle;

        @InjectView(R.id.header_block_action)
        public TextView headerAction;

        @InjectView(R.id.main_content)
        public LinearLayout parent;

        public HeaderBlockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item itself, so an item keeps its id when it moves in the list.
        return this.data.get(position).getId();
    }

    /**
     * Also forwarded to the ListAdapter; views already created keep the layout that was chosen
     * when they were inflated.
     */
    public void setIsSw600dp(boolean isSw600dp) {
        this.isSw600dp = isSw600dp;
        listAdapter.setIsSw600dp(isSw600dp);
    }

    @Override
    public int getItemViewType(int position) {
            // The item's own data type is the view type, which lets one list mix headers, news,
            // events and ideas.
            return this.data.get(position).getDataType();
    }

    /**
     * The list reference is shared with the ListAdapter rather than copied, and nothing here
     * notifies the RecyclerView of the change.
     */
    public void setData(List<T> data) {
        this.data = data;
        listAdapter.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Only the idea, event and header types are matched; every other type, including news,
        // gets the recent-news layout and holder.
        switch (viewType) {
            case MyConstants.Adapter.TYPE_IDEA:
                if(isSw600dp)
                    view = inflateView(R.layout.idea_list_item_staggered_layout, viewGroup);
                else
                    view = inflateView(R.layout.idea_list_item_new_layout, viewGroup);
                // listAdapter.new is needed because IdeaViewHolder is an inner class of
                // ListAdapter and needs an enclosing instance.
                viewHolder = listAdapter.new IdeaViewHolder(view);
                break;
            case MyConstants.Adapter.TYPE_EVENT:
                view = inflateView(R.layout.event_list_item_layout, viewGroup);
                viewHolder = listAdapter.new EventViewHolder(view);
                break;
            case MyConstants.Adapter.TYPE_HEADER_BLOCK:
                view = inflateView(R.layout.view_header_block, viewGroup);
                viewHolder = new HeaderBlockViewHolder(view);
                break;
            default:
                view = inflateView(R.layout.view_recent_news, viewGroup);
                viewHolder = new RecentNewsViewHolder(view);
                break;
        }
        return viewHolder;
    }

    private View inflateView(int id, ViewGroup viewGroup) {
        // The parent is passed so the inflated root gets layout params suited to it, but
        // attachToRoot is false because RecyclerView attaches the view itself.
        return LayoutInflater
                .from(this.activity.getApplicationContext())
                .inflate(id, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's view type, set from getItemViewType at creation, decides which cast below
        // is valid; any type not listed is bound as an Idea.
        switch (viewHolder.getItemViewType()) {
            case MyConstants.Adapter.TYPE_HEADER_BLOCK:
                BlockItem blockItem = (BlockItem) this.data.get(position);
                HeaderBlockViewHolder blockVH = (HeaderBlockViewHolder) viewHolder;
                // SuperSLiM params are built from the root's current params, and setSlm picks the
                // section layout manager for this item: linear for headers, news and events, grid
                // for ideas.
                LayoutManager.LayoutParams blockParams = LayoutManager.LayoutParams.from(blockVH.parent.getLayoutParams());
                blockParams.setSlm(LinearSLM.ID);

                //header title
                blockVH.headerTitle.setText(blockItem.getTitle());

                // The edited params are set back on the root so the SuperSLiM layout manager sees
                // the chosen section layout.
                blockVH.parent.setLayoutParams(blockParams);

                break;

            case MyConstants.Adapter.TYPE_NEWS:
                RecentNews recentNews = (RecentNews) this.data.get(position);
                RecentNewsViewHolder newsVH = (RecentNewsViewHolder) viewHolder;

                LayoutManager.LayoutParams newsParams = LayoutManager.LayoutParams.from(newsVH.parent.getLayoutParams());
                newsParams.setSlm(LinearSLM.ID);

                // A fresh pager adapter is made on every bind, using the activity's support
                // FragmentManager, so a recycled holder shows this item's news list.
                NewsViewPagerAdapter adapter = new NewsViewPagerAdapter(((MainActivity)this.activity).getSupportFragmentManager());
                adapter.setNews(recentNews.getNewsList());
                newsVH.newsPager.setAdapter(adapter);

                //appears as if next and # results after and before the current list. If margin not added.
                newsVH.newsPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.margin_small));
                // With clipping to padding turned off, pages can draw into the pager's padding,
                // which shows the edges of neighbouring pages.
                newsVH.newsPager.setClipToPadding(false);
                // The pager is reset to the first page, since a recycled pager could otherwise
                // keep the page index of a previous item.
                newsVH.newsPager.setCurrentItem(0);
                // The indicator is attached after the adapter is set so it counts this item's
                // pages.
                newsVH.pageIndicator.setViewPager(newsVH.newsPager);

                newsVH.parent.setLayoutParams(newsParams);

                break;
            case MyConstants.Adapter.TYPE_EVENT:
                Event event = (Event) this.data.get(position);
                ListAdapter.EventViewHolder eventVH = (ListAdapter.EventViewHolder) viewHolder;

                LayoutManager.LayoutParams eventParams = LayoutManager.LayoutParams.from(eventVH.parent.getLayoutParams());
                eventParams.setSlm(LinearSLM.ID);

                eventVH.title.setText(event.getTitle());
                // Only a location equal to a single space is shown as TBD; any other string,
                // including an empty one, is shown as it is.
                if(!event.getLocation().equalsIgnoreCase(" "))
                    eventVH.location.setText(event.getLocation());
                else
                    eventVH.location.setText("TBD");

                // The date parts are separate fields on the event and go into separate labels.
                eventVH.year.setText(event.getYear());
                eventVH.month.setText(event.getMonth());
                eventVH.day.setText(event.getDay());

                eventVH.month.setText(event.getMonth());

                eventVH.time.setText(event.getTime());

                eventVH.parent.setLayoutParams(eventParams);

                break;

            default:
                // The application context supplies resources and strings, and is the base for the
                // themed TextViews created below.
                Context context = this.activity.getApplicationContext();
                final Idea idea = (Idea) this.data.get(position);
                final ListAdapter.IdeaViewHolder ideaVH = (ListAdapter.IdeaViewHolder) viewHolder;

                // Ideas use the grid section layout, unlike the other item types.
                LayoutManager.LayoutParams ideaParams = LayoutManager.LayoutParams.from(ideaVH.container.getLayoutParams());
                ideaParams.setSlm(GridSLM.ID);


                //set team name
                if(idea.getSpannedTeamName() == null) {
                    // A spanned team name, when present, takes precedence over the plain name.
                    ideaVH.teamName.setText(idea.getTeamName());
                } else {
                    ideaVH.teamName.setText(idea.getSpannedTeamName());
                }

                //set idea category image based on category name
                ideaVH.ideaCategory.setImageResource(Utils.getCategoryIcon(idea.getCategory().getName()));

                //set description
                ideaVH.ideaDescription.setText(Html.fromHtml(idea.getDescription()));

                // The standard margin goes to the right of each chip, and the small margin goes
                // below the chips and the action button.
                int containerContentMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_standard);
                int containerContentMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.margin_small);

                if(idea.getTeamName().equals("awesome team")) {
                    Logger.e("is looking for? " + idea.isLookingFor());
                    Logger.e("members: " + idea.getLookingFor());
                }
                //set looking for

                //clear the flow layout
                ideaVH.lookingForContainer.removeAllViews();
                // The wrapper's style gives the button created in code its look, staggered or
                // standard.
                ContextThemeWrapper themeWrapper;
                if(isSw600dp)
                    themeWrapper = new ContextThemeWrapper(context, R.style.joinTeamStyle_Staggered);
                else
                    themeWrapper = new ContextThemeWrapper(context, R.style.joinTeamStyle);

                //add action buttons based on user.
                TextView actionButton = new TextView(themeWrapper);
                final FlowLayout.LayoutParams buttonParam = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                buttonParam.setMargins(0, 0, 0, containerContentMarginBottom);
                actionButton.setLayoutParams(buttonParam);

                // Membership scan: a match on the stored user id that is the leader sets
                // isAddActionButton to false; a match that is not the leader sets
                // isUserTeamMember; no match leaves both at their defaults, so a join button may
                // be offered.
                boolean isUserTeamMember = false;
                boolean isAddActionButton = true;
                for(User user : idea.getMembers()) {
                    if(user.getId() == preferences.getUserId()) {
                        if(user.isLeader()) {
                            //the user is the leader ---> no action button
                            isAddActionButton = false;
                        } else {
                            isUserTeamMember = true;
                        }
                        // The scan stops at the first member whose id matches the user's.
                        break;
                    }
                }

                // Example: a non-leader member of a 5-member team still gets a leave button,
                // because this branch ignores team size.
                if(isUserTeamMember) {      //user is a team member but not a leader ---> leave team
                    //add action button to "leave team"
                    actionButton.setText(context.getString(R.string.leave_team));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both actions send the idea id and team name under the keys ideaId
                            // and teamName; only the action constant differs.
                            Bundle bundle = new Bundle();
                            bundle.putLong("ideaId", idea.getId());
                            bundle.putString("teamName", idea.getTeamName());
                            listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_LEAVE_TEAM, bundle);
                        }
                    });
                } else {
                    // Reached by non-members and by the leader; for the leader isAddActionButton
                    // is already false, so the join button is not added even when its text is set
                    // below.
                    Logger.e("user-debug", "inside !isUserTeamMember block ---> show join team");
                    //add action button to "join team"
                    if(idea.getMembers().size() == 5 || !idea.isLookingFor()) {
                        //team is full
                        isAddActionButton = false;
                    } else {
                        actionButton.setText(context.getString(R.string.join_team));
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("ideaId", idea.getId());
                                bundle.putString("teamName", idea.getTeamName());
                                listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_JOIN, bundle);
                            }
                        });
                    }
                }


                //set looking for if team isn't full
                if (idea.isLookingFor() && idea.getMembers().size() != 5) {
                    //looking for team members
                    for (int i = 0; i < idea.getLookingFor().size(); i++) {
                        // Each looking-for string becomes one bulleted chip in the flow layout, in
                        // list order.
                        Logger.e("asd", idea.getLookingFor().get(i));
                        String teamMember = idea.getLookingFor().get(i);

                        ContextThemeWrapper styledContext;
                        if(isSw600dp)
                            styledContext = new ContextThemeWrapper(context, R.style.lookingForStyle_Staggered);
                        else
                            styledContext = new ContextThemeWrapper(context, R.style.lookingForStyle);

                        // The chip's style comes from the theme wrapper, and its margins put
                        // standard space to its right and small space below it.
                        TextView tv = new TextView(styledContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, containerContentMargin, containerContentMarginBottom);
                        tv.setLayoutParams(params);

                        if(isSw600dp)
                            listAdapter.setBulletTvDrawable(R.drawable.bullet_point_small, tv);
                        else
                            listAdapter.setBulletTvDrawable(R.drawable.bullet_point_small, tv);
                        // Vertical centering lines the bullet drawable up with the text; the
                        // compound padding set below is the gap between them.
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        int dividerSpacing;
                        if(isSw600dp)
                            dividerSpacing = context.getResources().getDimensionPixelOffset(R.dimen.divider_space_small);
                        else
                            dividerSpacing = context.getResources().getDimensionPixelOffset(R.dimen.divider_space_standard);
                        tv.setCompoundDrawablePadding(dividerSpacing);
                        tv.setText(teamMember);


                        //add each tv on the flow layout
                        ideaVH.lookingForContainer.addView(tv);
                    }

                    // With looking-for on and fewer or more than 5 members, an empty list gives
                    // the vacancy-unknown status and a non-empty one the vacancy status; every
                    // other case reads team full.
                    if (idea.getLookingFor().size() == 0)
                        ideaVH.lookingForStatus.setText(context.getString(R.string.team_vacancy_unknown));
                    else
                        ideaVH.lookingForStatus.setText(context.getString(R.string.team_vacancy));
                } else {
                    //team full
                    ideaVH.lookingForStatus.setText(context.getString(R.string.team_full));
                }

                //add action buttons (if any) on the flow layout
                if(isAddActionButton || isUserTeamMember)
                    ideaVH.lookingForContainer.addView(actionButton);


                //team members
                for(int i=0; i<ideaVH.membersList.getChildCount(); i++) {
                    // Every avatar slot is hidden first, so a recycled card shows none of a
                    // previous idea's extra members.
                    ideaVH.membersList.getChildAt(i).setVisibility(View.GONE);
                }
                // Members beyond the CircleImageView children of membersList are not shown.
                for (int i = 0; i < idea.getMembers().size() && i < ideaVH.membersList.getChildCount(); i++) {
                    // Each slot must be a CircleImageView, and member i fills slot i; with 3
                    // members and 5 slots, slots 0 to 2 are shown and slots 3 and 4 stay hidden.
                    CircleImageView cv = (CircleImageView) ideaVH.membersList.getChildAt(i);
                    // The member's image URL is passed through Utils.getFormattedImageUrl before
                    // it is loaded.
                    String path = Utils.getFormattedImageUrl(idea.getMembers().get(i).getImageUrl());
                    cv.setVisibility(View.VISIBLE);

                    //load image here
                    int targetImageSize;
                    // Avatars use the standard icon size on wide layouts and the small one
                    // otherwise; Picasso resizes and center-crops to that square and shows ic_user
                    // until the image loads.
                    if(isSw600dp)
                        targetImageSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_standard);
                    else
                        targetImageSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);

                    ((BaseActivity)this.activity).getPicasso().load(path)
                            .centerCrop()
                            .resize(targetImageSize, targetImageSize)
                            .placeholder(R.drawable.ic_user)
                            .into(cv);
                }

                // The params are set after binding so the grid section layout takes effect for
                // this card.
                ideaVH.container.setLayoutParams(ideaParams);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current data list, so it changes only through setData or through
        // changes to that shared list.
        return this.data.size();
    }
}
