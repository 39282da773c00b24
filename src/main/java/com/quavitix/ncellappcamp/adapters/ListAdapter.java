/*
 * Feeds a RecyclerView from one list of DAO items that mixes five row kinds: ideas, schedule
 * entries, events, seminars and news. The kind is chosen per item by getDataType().
 * onCreateViewHolder inflates the layout for that type and wraps it in the matching holder, which
 * ButterKnife fills (the seminar row also uses data binding). onBindViewHolder casts the item at
 * the position to its class and fills the holder. A tap on a whole row reaches the listener's
 * onListItemSelected, while buttons and avatars inside a row report through onListAction with a
 * type, an action and a Bundle.
 */
package com.quavitix.ncellappcamp.adapters;

import android.app.ActivityOptions;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quavitix.ncellappcamp.MainActivity;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.customViews.FRelativeLayout;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Event;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.dao.Seminar;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.databinding.SeminarListItemLayoutBinding;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.utils.Logger;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Preferences;
import com.quavitix.ncellappcamp.utils.Utils;
import com.quavitix.ncellappcamp.utils.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * T is bounded by DAO only, but each item's getDataType() decides which class it is cast to when
 * bound. An item must therefore really be an Idea, Schedule, Event or Seminar when it reports that
 * type, and a News item for any other type.
 */
public class ListAdapter<T extends DAO> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, ideas use the staggered layout and the _Staggered button and chip styles, the
     * chips get the smaller spacing, and member avatars load at the standard icon size.
     */
    private boolean isSw600dp = false;
    /**
     * When true, the badge of every top idea is shown without consulting the activity's list
     * option.
     */
    private boolean isIdeaBadgeShown = false;
    Context context;
    List<T> data;
    ListItemSelectListener listener;
    Preferences pref;
    /**
     * Needed for idea badges. While it is null, no badge is filled in or shown.
     */
    MainActivity mActivity;
    /**
     * Taken once in the constructor, so schedule expiry is judged against the moment the adapter
     * was built, not the moment a row is bound.
     */
    private Date currentDate;

    /**
     * Leaves context, listener, pref, data and currentDate null. getItemCount and every bind
     * dereference these fields, so this instance needs setData before it is attached, and it
     * cannot bind rows.
     */
    public ListAdapter() {
    }

    /**
     * context must be a BaseActivity, because images load through its getPicasso() and the
     * transition animations are built from it.
     */
    public ListAdapter(Context context, ListItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.data = new ArrayList<T>();
        this.pref = new Preferences(context);
        currentDate = Utils.DateUtils.getCurrentDate();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are enabled on the adapter.
        return data.get(position).getId();
    }

    public void setActivityInstance(MainActivity activity) {
        this.mActivity = activity;
    }

    public void setIsIdeaBadgeShown(boolean isIdeaBadgeShown) {
        this.isIdeaBadgeShown = isIdeaBadgeShown;
    }

    public void setIsSw600dp(boolean isSw600dp) {
        this.isSw600dp = isSw600dp;
    }

    @Override
    public int getItemViewType(int position) {
        // Its value drives both onCreateViewHolder and onBindViewHolder, so a holder always
        // reaches bind with the type that created it. The casts in bind depend on this.
        return data.get(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.e("ADAPTER_DEBUG", "call to onCreateViewHolder()");
        RecyclerView.ViewHolder holder;
        // Any view type other than idea, schedule, event or seminar falls through to the news
        // layout and holder.
        switch (viewType) {
            case MyConstants.Adapter.TYPE_IDEA:
                View ideaView;
                if (isSw600dp) {
                    ideaView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.idea_list_item_staggered_layout, parent, false);
                } else {
                    ideaView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.idea_list_item_new_layout, parent, false);
                }
                holder = new IdeaViewHolder(ideaView);
                break;
            case MyConstants.Adapter.TYPE_SCHEDULE:
                View scheduleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.schedule_list_item_layout, parent, false);
                holder = new ScheduleViewHolder(scheduleView);
                break;
            case MyConstants.Adapter.TYPE_EVENT:
                View eventView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_list_item_layout, parent, false);
                holder = new EventViewHolder(eventView);
                break;
            case MyConstants.Adapter.TYPE_SEMINAR:
                Logger.e("ADAPTER_DEBUG", "initializing seminar view");
                // The seminar row is inflated through data binding, and the binding object is
                // handed to the holder so that bindSeminar can set its variable later.
                SeminarListItemLayoutBinding seminarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.seminar_list_item_layout, parent, false);
                holder = new SeminarViewHolder(seminarBinding);
                break;
            default:
                View newsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_list_item_layout, parent, false);
                holder = new NewsViewHolder(newsView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This switches on the holder's own view type. It equals getItemViewType(position) for the
        // item being bound, so each cast below matches the holder's class.
        switch (holder.getItemViewType()) {
            case MyConstants.Adapter.TYPE_IDEA:
                final Idea idea = (Idea) data.get(position);

                // A spanned team name, when present, takes precedence over the plain one.
                if (idea.getSpannedTeamName() == null) {
                    ((IdeaViewHolder) holder).teamName.setText(idea.getTeamName());
                } else {
                    ((IdeaViewHolder) holder).teamName.setText(idea.getSpannedTeamName());
                }

                ((IdeaViewHolder) holder).ideaCategory.setImageResource(Utils.getCategoryIcon(idea.getCategory().getName()));

                ((IdeaViewHolder) holder).ideaDescription.setText(Html.fromHtml(idea.getDescription()));
                // These are the chip margins used below. The looking-for container is emptied
                // before it is refilled, because a recycled holder still contains the previous
                // idea's chips and action button.
                int containerContentMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_standard);
                int containerContentMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.margin_small);
                ((IdeaViewHolder) holder).lookingForContainer.removeAllViews();

                // The themed wrapper lets the style of the new TextView supply its look, because a
                // view built in code reads its default attributes from the theme of its context.
                Context buttonContext;
                if (isSw600dp) {
                    buttonContext = new ContextThemeWrapper(context, R.style.joinTeamStyle_Staggered);
                } else {
                    buttonContext = new ContextThemeWrapper(context, R.style.joinTeamStyle);
                }

                // This TextView works as the join or leave button. It is built on every bind but
                // added to the row only if the rules below allow it.
                final TextView actionButton = new TextView(buttonContext);
                FlowLayout.LayoutParams buttonParam = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                buttonParam.setMargins(0, 0, 0, containerContentMarginBottom);
                actionButton.setLayoutParams(buttonParam);

                // isUserTeamMember is set only for a non-leader member, which gives a leave
                // button. isAddActionButton is cleared for the leader and for a non-member who
                // cannot join. Any button is added only for ideas in the top 150, for example a
                // non-member of an open four-member team in the top 150.
                boolean isUserTeamMember = false;
                boolean isAddActionButton = true;

                // The badge is only shown for top ideas with an activity set; other ideas hide it,
                // so a recycled row does not keep a previous idea's badge.
                ((IdeaViewHolder) holder).ideaBadge.setVisibility(View.GONE);
                // mActivity is required because the list option it reports decides visibility
                // whenever isIdeaBadgeShown is false.
                if (idea.isTopIdea()) {
                    if (mActivity != null) {
                        ((IdeaViewHolder) holder).ideaBadge.setText(idea.getIdeaRank(pref));
                        Logger.e("ListAdapter_onBindViewHolder", "***********************************");
                        Logger.e("ListAdapter_onBindViewHolder", "idea: " + idea.getTeamName() + " rank: " + idea.getIdeaRank());
                        Logger.e("ListAdapter_onBindViewHolder", "***********************************");
                        if (isIdeaBadgeShown) {
                            ((IdeaViewHolder) holder).ideaBadge.setVisibility(View.VISIBLE);
                        } else {
                            // IDEA_ALL always shows the badge. IDEA_150 shows it for a category
                            // winner while winners are enabled, or for a top-24 idea while top 24
                            // is enabled. IDEA_24 shows it only for category winners with winners
                            // enabled. Any other option leaves the badge hidden, and so does an
                            // empty rank text.
                            boolean isShown = false;
                            switch (mActivity.getIdeaListOption()) {
                                case MyConstants.Adapter.IDEA_ALL:
                                    isShown = true;
                                    break;
                                case MyConstants.Adapter.IDEA_150:
                                    if (idea.isCategoryWinner() && pref.isWinnersEnabled()) {
                                        isShown = true;
                                    } else if (idea.isInTop24() && pref.isTop24Enabled()) {
                                        isShown = true;
                                    } else {
                                        isShown = false;
                                    }
                                    break;

                                case MyConstants.Adapter.IDEA_24:
                                    if (idea.isCategoryWinner() && pref.isWinnersEnabled()) {
                                        isShown = true;
                                    } else {
                                        isShown = false;
                                    }
                                    break;
                            }
                            ((IdeaViewHolder) holder).ideaBadge.setVisibility(isShown && !idea.getIdeaRank(pref).isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }

                // Only the first member whose id matches the stored user id is considered. A
                // leader gets no button, and other matches become a leave button.
                for (User user : idea.getMembers()) {
                    if (user.getId() == pref.getUserId()) {
                        if (user.isLeader()) {
                            isAddActionButton = false;
                        } else {
                            isUserTeamMember = true;
                        }
                        break;
                    }
                }
                // A member's button sends ACTION_LEAVE_TEAM with the idea id and team name. idea
                // is final so that the listener can capture it.
                if (isUserTeamMember) {
                    Logger.e("user-debug", "inside isUserTeamMember block ---> show leave team");
                    actionButton.setText(context.getString(R.string.leave_team));
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Bundle data = new Bundle();
                            data.putLong("ideaId", idea.getId());
                            data.putString("teamName", idea.getTeamName());
                            listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_LEAVE_TEAM, data);
                        }
                    });
                } else {
                    Logger.e("user-debug", "inside !isUserTeamMember block ---> show join team");
                    // A non-member can join only when the team has room and is looking for people.
                    // The check is on exactly five members, for example four members gives a join
                    // button. Otherwise the button is dropped.
                    if (idea.getMembers().size() != 5 && idea.isLookingFor()) {
                        actionButton.setText(context.getString(R.string.join_team));
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Bundle data = new Bundle();
                                data.putLong("ideaId", idea.getId());
                                data.putString("teamName", idea.getTeamName());
                                listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_JOIN, data);
                            }
                        });
                    } else {
                        isAddActionButton = false;
                    }
                }

                // The same open-team test as for joining. A team that is not looking for people,
                // or has five members, is marked full and gets no chips.
                if (idea.isLookingFor() &&
                        idea.getMembers().size() != 5) {
                    // One bullet chip is added per looking-for entry, each with the right and
                    // bottom margins computed above. If the list is empty, no chip is added, and
                    // the status changes to the unknown-vacancy text instead.
                    for (int ii = 0; ii < idea.getLookingFor().size(); ii++) {
                        Logger.e("asd", idea.getLookingFor().get(ii));
                        String teamMember = idea.getLookingFor().get(ii);
                        Context lookingForContext;
                        if (isSw600dp) {
                            lookingForContext = new ContextThemeWrapper(context, R.style.lookingForStyle_Staggered);
                        } else {
                            lookingForContext = new ContextThemeWrapper(context, R.style.lookingForStyle);
                        }
                        TextView tv = new TextView(lookingForContext);
                        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);

                        params.setMargins(0, 0, containerContentMargin, containerContentMarginBottom);
                        tv.setLayoutParams(params);

                        //bullet point image
                        if (isSw600dp) {
                            // Both branches pass the same small bullet drawable.
                            setBulletTvDrawable(R.drawable.bullet_point_small, tv);
                        } else {
                            setBulletTvDrawable(R.drawable.bullet_point_small, tv);
                        }

                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        //space between bullet point and text
                        int dividerSpacing;
                        if (isSw600dp) {
                            dividerSpacing = context.getResources().getDimensionPixelOffset(R.dimen.divider_space_small);
                        } else {
                            dividerSpacing = context.getResources().getDimensionPixelOffset(R.dimen.divider_space_standard);
                        }
                        tv.setCompoundDrawablePadding(dividerSpacing);
                        tv.setText(teamMember);
                        ((IdeaViewHolder) holder).lookingForContainer.addView(tv);
                    }
                    //lookingForStatusTextview
                    if (idea.getLookingFor().size() == 0) {
                        ((IdeaViewHolder) holder).lookingForStatus.setText(context.getString(R.string.team_vacancy_unknown));
                    } else {
                        ((IdeaViewHolder) holder).lookingForStatus.setText(context.getString(R.string.team_vacancy));
                    }
                } else {
                    ((IdeaViewHolder) holder).lookingForStatus.setText(context.getString(R.string.team_full));
                }

                //join/leave team button
                if ((isAddActionButton || isUserTeamMember) && idea.isInTop150()) {
                    ((IdeaViewHolder) holder).lookingForContainer.addView(actionButton);
                }
                //populating team members
                for (int i = 0; i < ((IdeaViewHolder) holder).membersList.getChildCount(); i++) {
                    ((IdeaViewHolder) holder).membersList.getChildAt(i).setVisibility(View.GONE);
                }
                // Members beyond the CircleImageView children of membersList are not shown.
                for (int i = 0; i < idea.getMembers().size() && i < ((IdeaViewHolder) holder).membersList.getChildCount(); i++) {
                    // Every child of membersList is cast to CircleImageView, so that layout may
                    // hold only such views. All of them were hidden first, and then one is shown
                    // per member, up to the child count.
                    final CircleImageView cv = (CircleImageView) ((IdeaViewHolder) holder).membersList.getChildAt(i);
                    String path = Utils.getFormattedImageUrl(idea.getMembers().get(i).getImageUrl());
                    cv.setVisibility(View.VISIBLE);
                    int targetImageSize;
                    if (isSw600dp) {
                        targetImageSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_standard);
                    } else {
                        targetImageSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);
                    }

                    ((BaseActivity) context).getPicasso().load(path).centerCrop()
                            .resize(targetImageSize, targetImageSize)
                            .placeholder(R.drawable.ic_user).into(cv);
                    // This is a final copy of the loop index for the click listener. The listener
                    // reads the member from the idea at click time.
                    final int pos = i;

                    // The tapped member is sent as a Serializable under the key userId, with
                    // ACTION_PROFILE. From Lollipop on, the avatar also gets a transition name and
                    // a scene-transition bundle, so that the profile image can animate into the
                    // next screen.
                    cv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userId", idea.getMembers().get(pos));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                cv.setTransitionName(context.getString(R.string.transition_name_profile_image));
                                Bundle transitionBundle = ActivityOptions.makeSceneTransitionAnimation(
                                        (BaseActivity) context,
                                        cv,
                                        context.getString(R.string.transition_name_profile_image)
                                ).toBundle();
                                bundle.putBundle("transition_bundle", transitionBundle);
                            }

                            listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_PROFILE, bundle);
                        }
                    });
                }
                break;
            case MyConstants.Adapter.TYPE_SCHEDULE:

                // schedule is final so that the posted runnable below can capture it together with
                // holder.
                final Schedule schedule = (Schedule) data.get(position);
                ((ScheduleViewHolder) holder).title.setText(schedule.getTitle());
                Logger.e("LIST_ADAPTER", "day: " + schedule.getDay());
                // split treats "to" as a regular expression and cuts at every occurrence of it.
                // For example "12 to 14" gives "12 " and " 14", which become "12 & 14". A value
                // without "to" gives one element and is shown unchanged.
                String[] dates = schedule.getDay().split("to");
                for (String date : dates) {
                    Logger.e("LIST_ADAPTER", "day(split): " + date);
                }

                ((ScheduleViewHolder) holder).time.setText(schedule.getTime());
                ((ScheduleViewHolder) holder).year.setText(schedule.getYear());
                ((ScheduleViewHolder) holder).month.setText(schedule.getMonth());
                ((ScheduleViewHolder) holder).day.setText(schedule.getDay());
                // The vertical padding stays the same in both cases. The side padding starts at
                // padding_xlarge and shrinks to padding_xsmall for a two-day range, so that the
                // wider "12 & 14" text fits.
                int upDownPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xxsmall);
                int sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xlarge);
                // The text size and the padding are set in both branches. A recycled row that last
                // showed a range therefore does not keep the smaller font.
                if (dates.length > 1) {
                    String day = dates[0].trim() + " & " + dates[1].trim();
                    ((ScheduleViewHolder) holder).day.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_xlarge));
                    ((ScheduleViewHolder) holder).day.setText(day);
                    sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xsmall);
                    ((ScheduleViewHolder) holder).dateBlock.setPadding(sidePadding, upDownPadding, sidePadding, upDownPadding);
                } else {
                    ((ScheduleViewHolder) holder).day.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_xxxlarge));
                    ((ScheduleViewHolder) holder).dateBlock.setPadding(sidePadding, upDownPadding, sidePadding, upDownPadding);
                }

                // If the schedule date cannot be parsed, hasExpired stays false and the row is
                // drawn as upcoming.
                boolean hasExpired = false;
                try {
                    if (currentDate.after(Utils.DateUtils.getDateForSchedule(schedule))) {
                        hasExpired = true;
                    }
                } catch (ParseException e) {
                    Logger.e("SCH_DEBUG", "parse exception: " + e.getLocalizedMessage());
                }
                // Expired rows run a 1000 ms transition on the three backgrounds and dim the date
                // text to 0.7 alpha. Each background must be a TransitionDrawable for these casts
                // to hold.
                if (hasExpired) {
                    TransitionDrawable transition = (TransitionDrawable) ((ScheduleViewHolder) holder).gradientView.getBackground();
                    TransitionDrawable transitionBlack = (TransitionDrawable) ((ScheduleViewHolder) holder).blackBackgroundView.getBackground();
                    TransitionDrawable transitionWhite = (TransitionDrawable) ((ScheduleViewHolder) holder).dateBlock.getBackground();
                    transitionBlack.startTransition(1000);
                    transitionWhite.startTransition(1000);
                    transition.startTransition(1000);

                    ((ScheduleViewHolder) holder).year.setAlpha(0.7f);
                    ((ScheduleViewHolder) holder).month.setAlpha(0.7f);
                    ((ScheduleViewHolder) holder).day.setAlpha(0.7f);
                } else {
                    // Upcoming rows get new transition drawables from resources. This resets a
                    // recycled row whose previous drawables had already run the expiry transition,
                    // and it restores full alpha. setBackground exists only from Jelly Bean on, so
                    // older versions use setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ((ScheduleViewHolder) holder).gradientView.setBackground(context.getResources().getDrawable(R.drawable.schedule_gradient_transition));
                        ((ScheduleViewHolder) holder).blackBackgroundView.setBackground(context.getResources().getDrawable(R.drawable.schedule_black_transition));
                        ((ScheduleViewHolder) holder).dateBlock.setBackground(context.getResources().getDrawable(R.drawable.schedule_white_transition));
                    } else {
                        ((ScheduleViewHolder) holder).gradientView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schedule_gradient_transition));
                        ((ScheduleViewHolder) holder).blackBackgroundView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schedule_black_transition));
                        ((ScheduleViewHolder) holder).dateBlock.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.schedule_white_transition));

                    }
                    ((ScheduleViewHolder) holder).year.setAlpha(1f);
                    ((ScheduleViewHolder) holder).month.setAlpha(1f);
                    ((ScheduleViewHolder) holder).day.setAlpha(1f);
                }
                // A location that is exactly one space shows "TBD" instead.
                if (!schedule.getLocation().equalsIgnoreCase(" ")) {
                    ((ScheduleViewHolder) holder).location.setText(schedule.getLocation());
                } else {
                    ((ScheduleViewHolder) holder).location.setText("TBD");
                }

                // size the gradient container to the measured item
                ((ScheduleViewHolder) holder).holder.post(new Runnable() {
                    @Override
                    public void run() {
                        // The params start as full width with the standard top margin, and then
                        // take the measured size of the row view in place of match and wrap.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.margin_standard), 0, 0);
                        // Measurement happens after layout in the posted runnable, so each row,
                        // recycled or not, gets its own height.
                        lp.height = ((ScheduleViewHolder) holder).holder.getMeasuredHeight();
                        // Width and height both come from the holder view, so the container covers
                        // the whole row. An example is a 360×120 px row giving a container of
                        // 360×120 px.
                        lp.width = ((ScheduleViewHolder) holder).holder.getMeasuredWidth();
                        ((ScheduleViewHolder) holder).gradientContainer.setLayoutParams(lp);
                    }
                });
                break;
            case MyConstants.Adapter.TYPE_EVENT:
                // Events share the schedule date formatting, but they have no expiry styling and
                // no gradient sizing.
                final Event event = (Event) data.get(position);
                ((EventViewHolder) holder).title.setText(event.getTitle());
                if (!event.getLocation().equalsIgnoreCase(" ")) {
                    ((EventViewHolder) holder).location.setText(event.getLocation());
                } else {
                    ((EventViewHolder) holder).location.setText("TBD");
                }
                ((EventViewHolder) holder).day.setText(event.getDay());
                // Like schedules, a day value containing "to" is shown as "first & second" with
                // the smaller text and the narrower side padding. Otherwise the single day uses
                // the largest size and padding_xlarge.
                String[] dateArr = event.getDay().split("to");
                int topDownPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xxsmall);
                int sidesPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xlarge);
                if (dateArr.length > 1) {
                    String day = dateArr[0].trim() + " & " + dateArr[1].trim();
                    ((EventViewHolder) holder).day.setText(day);
                    ((EventViewHolder) holder).day.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_xlarge));
                    sidesPadding = context.getResources().getDimensionPixelOffset(R.dimen.padding_xsmall);
                    ((EventViewHolder) holder).dateBlock.setPadding(sidesPadding, topDownPadding, sidesPadding, topDownPadding);
                } else {
                    ((EventViewHolder) holder).day.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_xxxlarge));
                    ((EventViewHolder) holder).dateBlock.setPadding(sidesPadding, topDownPadding, sidesPadding, topDownPadding);
                }
                ((EventViewHolder) holder).year.setText(event.getYear());
                ((EventViewHolder) holder).month.setText(event.getMonth());
                ((EventViewHolder) holder).time.setText(event.getTime());
                break;

            case MyConstants.Adapter.TYPE_SEMINAR:
                // The title, description, venue, time and date are expected to come through the
                // data-binding variable set by bindSeminar. This branch fills only the speakers.
                Seminar seminar = (Seminar)data.get(position);

                SeminarViewHolder seminarVH = ((SeminarViewHolder)holder);
                seminarVH.bindSeminar(seminar);

                // The list is emptied first, because avatars are appended on every bind and a
                // recycled row would otherwise accumulate them.
                seminarVH.speakersList.removeAllViews();

                // Each resource-person group is wrapped separately, so a null list ends only its
                // own group and the later groups are still added. The order is keynote speakers,
                // trainers, panelists and moderators.
                try {
                    for (Person person : seminar.getKeyNoteSpeakers()) {
                        addCircleImageViewForPerson(seminarVH.speakersList, person);
                    }
                } catch (NullPointerException e) {
                    Logger.e("Resource Persons", "Keynote Speakers is null");
                }

                try {
                    for (Person person : seminar.getTrainers()) {
                        addCircleImageViewForPerson(seminarVH.speakersList, person);
                    }
                } catch (NullPointerException e) {
                    Logger.e("Resource Persons", "Trainers is null");
                }

                try {
                    for (Person person : seminar.getPanelists()) {
                        addCircleImageViewForPerson(seminarVH.speakersList, person);
                    }
                } catch (NullPointerException e) {
                    Logger.e("Resource Persons", "Panelists is null");
                }

                try {
                    for (Person person : seminar.getModerators()) {
                        addCircleImageViewForPerson(seminarVH.speakersList, person);
                    }
                } catch (NullPointerException e) {
                    Logger.e("Resource Persons", "Moderators is null");
                }
                break;

            default:
                // This is the default branch, so any item whose type matched no case above is cast
                // to News.
                final News news = (News) data.get(position);
                ((NewsViewHolder) holder).title.setText(news.getTitle());
                ((NewsViewHolder) holder).date.setText(Utils.getFormattedDate(news.getDate()));
                // The load is posted so that it runs after layout. By then the ImageView has a
                // width and height, and Picasso can resize to its exact size before centerCrop.
                final ImageView imageView = ((NewsViewHolder) holder).image;
                imageView.post(new Runnable() {
                    @Override
                    public void run() {

                        ((BaseActivity) context).getPicasso()
                                .load(Utils.getFormattedImageUrl(news.getImageURL()))
                                .resize(imageView.getWidth(), imageView.getHeight())
                                .centerCrop()
                                .into(imageView);
                    }
                });
                ((NewsViewHolder) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share button sends the article URL under the key newsUrl, with type
                        // TYPE_NEWS and ACTION_SHARE.
                        final Bundle data = new Bundle();
                        data.putString("newsUrl", news.getUrl());
                        listener.onListAction(MyConstants.Adapter.TYPE_NEWS, MyConstants.Adapter.ACTION_SHARE, data);
                    }
                });
                break;
        }
    }

    private void addCircleImageViewForPerson(FlowLayout layout, final Person person) {
        // The view is inflated with the FlowLayout as parent but not attached, so the layout
        // params from the XML apply. addView at the end attaches it after any avatars already
        // added.
        final CircleImageView cv = (CircleImageView)LayoutInflater.from(context).inflate(R.layout.circle_image_view, layout, false);
        String path = Utils.getFormattedImageUrl(person.getImageUrl());
        cv.setVisibility(View.VISIBLE);
        // Seminar avatars always load at the small icon size, whatever isSw600dp is.
        int targetImageSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);
        ((BaseActivity) context).getPicasso().load(path).centerCrop()
                .resize(targetImageSize, targetImageSize)
                .placeholder(R.drawable.ic_user).into(cv);

        // A tap sends the Person under the key speaker_instance, with action -1 and type
        // TYPE_SEMINAR. From Lollipop on, it also adds the same profile-image scene-transition
        // bundle that idea member avatars use.
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("speaker_instance", person);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cv.setTransitionName(context.getString(R.string.transition_name_profile_image));
                    Bundle transitionBundle = ActivityOptions.makeSceneTransitionAnimation(
                                (BaseActivity) context,
                                cv,
                                context.getString(R.string.transition_name_profile_image)
                            ).toBundle();
                    bundle.putBundle("transition_bundle", transitionBundle);
                }

                listener.onListAction(MyConstants.Adapter.TYPE_SEMINAR, -1, bundle);
            }
        });

        layout.addView(cv);
    }

    public void setBulletTvDrawable(int drawable, TextView tv) {
        // From API 17 on, the bullet is set as the start drawable, so it flips to the right in
        // right-to-left layouts. Older versions put it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // This is the current list's size. The list belongs to the adapter from the constructor,
        // or is the caller's own list after setData.
        return data.size();
    }

    /**
     * Hands the item at a tapped holder's adapter position to the listener. The position is
     * NO_POSITION (-1) during a pending update, so a tap in that window is ignored.
     */
    private void selectItemAt(int position) {
        if (position != RecyclerView.NO_POSITION) {
            listener.onListItemSelected(data.get(position));
        }
    }

    public void setData(List<T> data) {
        Logger.e("ADAPTER_DEBUG", "call to setData(); data --> " + data);
        // The caller's list is kept by reference, and the whole list is redrawn. Later changes to
        // that list show up only after another notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEmpty() {
        // This clears the current list in place. After setData, that is the same list object the
        // caller passed in.
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * A tap anywhere on a news row selects that item through selectItemAt.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.holder)
        public LinearLayout holder;
        @InjectView(R.id.title)
        public TextView title;
        @InjectView(R.id.date)
        public TextView date;
        @InjectView(R.id.image)
        public ImageView image;
        @InjectView(R.id.share)
        public ImageView share;

        /**
         * Fields are injected before the click listener is set, so the holder is fully bound when
         * it returns.
         */
        public NewsViewHolder(View layoutView) {
            super(layoutView);
            ButterKnife.inject(this, layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemAt(getAdapterPosition());
                }
            });
        }
    }


    /**
     * The holder view, gradient container and background views are used for the posted sizing and
     * for the expiry transitions in onBindViewHolder.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.holder)
        public RelativeLayout holder;
        @InjectView(R.id.gradient)
        public RelativeLayout gradientContainer;

        @InjectView(R.id.title)
        public TextView title;
        @InjectView(R.id.location)
        public TextView location;
        @InjectView(R.id.month)
        public TextView month;
        @InjectView(R.id.day)
        public TextView day;
        @InjectView(R.id.year)
        public TextView year;
        @InjectView(R.id.time)
        public TextView time;
        @InjectView(R.id.gradient_background_view)
        public View gradientView;
        @InjectView(R.id.black_background_view)
        public View blackBackgroundView;
        @InjectView(R.id.dateBlock)
        public RelativeLayout dateBlock;


        /**
         * The whole row is clickable. The position is read when the tap happens, not when the
         * holder is created, so the row stays correct after moves.
         */
        public ScheduleViewHolder(View layoutView) {
            super(layoutView);
            ButterKnife.inject(this, layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemAt(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The row root, id holder, is kept in the field parent. onBindViewHolder does not use it.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.title)
        public TextView title;
        @InjectView(R.id.location)
        public TextView location;
        @InjectView(R.id.month)
        public TextView month;
        @InjectView(R.id.day)
        public TextView day;
        @InjectView(R.id.year)
        public TextView year;
        @InjectView(R.id.time)
        public TextView time;
        @InjectView(R.id.holder)
        public RelativeLayout parent;
        @InjectView(R.id.dateBlock)
        public RelativeLayout dateBlock;


        /**
         * The whole row selects its event through the shared selectItemAt.
         */
        public EventViewHolder(View layoutView) {
            super(layoutView);
            ButterKnife.inject(this, layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemAt(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The fields are package-private, unlike those of the other holders, and are reached directly
     * from onBindViewHolder.
     */
    public class IdeaViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.teamName)
        TextView teamName;

        @InjectView(R.id.ideaCategory)
        ImageView ideaCategory;

        @InjectView(R.id.ideaDescription)
        TextView ideaDescription;

        @InjectView(R.id.membersList)
        LinearLayout membersList;

        @InjectView(R.id.looking_for_container)
        FlowLayout lookingForContainer;

        @InjectView(R.id.looking_for_status)
        TextView lookingForStatus;

        @InjectView(R.id.main_content)
        RelativeLayout container;
        @InjectView(R.id.idea_badge)
        TextView ideaBadge;

        /**
         * The listener is registered before injection here, and the order has no effect because
         * onClick runs only after construction.
         */
        public IdeaViewHolder(View layoutView) {
            super(layoutView);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemAt(getAdapterPosition());
                }
            });
            ButterKnife.inject(this, layoutView);
        }
    }

    /**
     * This holder binds twice over the same root: the data-binding object receives the Seminar,
     * while the ButterKnife fields give direct access to speakersList and the other views.
     */
    public class SeminarViewHolder extends RecyclerView.ViewHolder {

        private SeminarListItemLayoutBinding binding;
        @InjectView(R.id.main_content)
        public FRelativeLayout mainContent;

        @InjectView(R.id.title)
        public TextView title;

        @InjectView(R.id.description)
        public TextView description;

        @InjectView(R.id.speakersList)
        public FlowLayout speakersList;

        @InjectView(R.id.venue)
        public TextView venue;

        @InjectView(R.id.time)
        public TextView time;

        @InjectView(R.id.date)
        TextView date;

        /**
         * binding.mainContent is both the item view and the injection source, so both binding
         * paths refer to the same view tree.
         */
        public SeminarViewHolder(SeminarListItemLayoutBinding binding) {
            super(binding.mainContent);
            this.binding = binding;
            ButterKnife.inject(this, binding.mainContent);
            binding.mainContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItemAt(getAdapterPosition());
                }
            });
        }

        /**
         * Sets the binding's seminar variable. The layout's expressions then fill the views bound
         * to it.
         */
        public void bindSeminar(Seminar seminar) {
            binding.setSeminar(seminar);
        }
    }
}
