/*
 * Feeds a RecyclerView with idea cards, optionally preceded by a header view supplied by the
 * caller. When the list starts empty, an empty-state row follows the header. getItemViewType and
 * getItemCount decide the row layout, onCreateViewHolder maps each type to a holder, and
 * onBindViewHolder fills only idea rows. The header offset of one is applied both when binding and
 * when a card is tapped, so the adapter position and the list index stay in step. Taps on cards,
 * the join button and member avatars are reported to the ListItemSelectListener.
 */
package com.quavitix.ncellappcamp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.DAO;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.User;
import com.quavitix.ncellappcamp.interfaces.ListItemSelectListener;
import com.quavitix.ncellappcamp.utils.MyConstants;
import com.quavitix.ncellappcamp.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FlexibleHeaderAdapter<T extends DAO> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_IDEA = 1;
    public static final int VIEW_TYPE_EMPTY = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    private View mHeaderView;
    /**
     * Set once in the constructor from the initial list size; later changes to the list do not
     * update it.
     */
    boolean isEmptyView = false;
    List<T> data;
    ListItemSelectListener listener;

    public FlexibleHeaderAdapter(Context context, List<T> data, ListItemSelectListener listener, View headerView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
        this.mHeaderView = headerView;

        if (data.size() == 0) {
            this.isEmptyView = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row reuses the single view passed to the constructor instead of inflating a
        // layout; idea and empty rows are inflated fresh.
        return (viewType == VIEW_TYPE_HEADER)
                ? new HeaderViewHolder(mHeaderView)
                : (viewType == VIEW_TYPE_IDEA) ? new IdeaViewHolder(mInflater.inflate(R.layout.idea_list_item_layout, parent, false)) :
                new EmptyViewHolder(mInflater.inflate(R.layout.view_empty_state, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast to Idea means this adapter must be given Idea items whenever idea rows are
        // shown. Holders are recycled, so every view state is set on both branches below,
        // including clearing the join listener when the idea is not looking for members; otherwise
        // a reused card would keep a listener from an earlier idea.
        if (viewHolder.getItemViewType() == VIEW_TYPE_IDEA) {
            // Data index is position minus one when the header occupies position 0.
            final Idea idea = (Idea) data.get((null != mHeaderView) ? position - 1 : position);
            ((IdeaViewHolder) viewHolder).teamName.setText(idea.getTeamName());
            ((IdeaViewHolder) viewHolder).ideaCategory.setText(idea.getCategory().getName());
            ((IdeaViewHolder) viewHolder).ideaDescription.setText(idea.getDescription());

            // Builds a comma-separated list of the wanted skills, each preceded by a space: for
            // skills A and B the loop gives " A" and then " A, B".
            if (idea.isLookingFor() && !idea.getLookingFor().isEmpty()) {
                String lookingForSkill = "";
                for (int i = 0; i < idea.getLookingFor().size(); i++) {
                    if (i != 0) {
                        lookingForSkill += ",";
                    }

                    lookingForSkill += " " + idea.getLookingFor().get(i);
                }
                ((IdeaViewHolder) viewHolder).lookingFor.setText(lookingForSkill);
            } else {
                ((IdeaViewHolder) viewHolder).lookingFor.setText(" --");
            }

            // If not looking for members
            if (!idea.isLookingFor()) {
                ((IdeaViewHolder) viewHolder).joinTeam.setBackgroundColor(mContext.getResources().getColor(R.color.cardDisabledButton));
                ((IdeaViewHolder) viewHolder).joinTeam.setOnClickListener(null);
            } else {
                ((IdeaViewHolder) viewHolder).joinTeam.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
                ((IdeaViewHolder) viewHolder).joinTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The join action carries only the idea id, under the key ideaId.
                        Bundle b = new Bundle();
                        b.putLong("ideaId", idea.getId());
                        listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_JOIN, b);
                    }
                });
            }

            // Assign circular image views in LinearLayout's children to show user images; slots
            // beyond the idea's members are hidden, and members beyond the slots are not shown.
            for (int i = 0; i < ((IdeaViewHolder) viewHolder).membersList.getChildCount(); i++) {
                ((IdeaViewHolder) viewHolder).membersList.getChildAt(i).setVisibility(View.GONE);
            }
            // Hiding every slot first and then showing one per member keeps a recycled card from
            // showing avatars left over from a previous idea.
            for (int i = 0; i < idea.getMembers().size() && i < ((IdeaViewHolder) viewHolder).membersList.getChildCount(); i++) {
                CircleImageView cv = ((CircleImageView) ((IdeaViewHolder) viewHolder).membersList.getChildAt(i));
                cv.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(Utils.getFormattedImageUrl(idea.getMembers().get(i).getImageUrl()))
                        .fit()
                        .into(cv);
                // The loop index is copied into a final local so the click listener can read it.
                // The tap then reports that member's id under the key userId.
                final int pos = i;
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putLong("userId", idea.getMembers().get(pos).getId());
                        listener.onListAction(MyConstants.Adapter.TYPE_IDEA, MyConstants.Adapter.ACTION_PROFILE, b);
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // With a header, the count adds one for the header and, when the list started empty, one
        // more for the empty-state row: an empty list gives 2 rows, and five ideas give 6. Without
        // a header it is just the list size, so an empty list shows nothing.
        return (null != mHeaderView) ?
                (isEmptyView) ? (data.size() + 2) : (data.size() + 1)
                : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is an idea row.
        if (null == mHeaderView) {
            return VIEW_TYPE_IDEA;
        }
        if (isEmptyView) {
            // In empty mode every position after 0 is the empty row, and getItemCount makes that
            // exactly one position.
            return (position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_EMPTY;
        } else {
            return (position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_IDEA;
        }
    }

    /**
     * Holds the views of one idea card, bound by ButterKnife from the inflated layout. Tapping the
     * card itself selects the whole item.
     */
    public class IdeaViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.main_content)
        public RelativeLayout container;

        @InjectView(R.id.teamName)
        public TextView teamName;
        @InjectView(R.id.ideaCategory)
        public TextView ideaCategory;
        @InjectView(R.id.ideaDescription)
        public TextView ideaDescription;
        @InjectView(R.id.joinTeam)
        public TextView joinTeam;
        @InjectView(R.id.membersList)
        public LinearLayout membersList;
        @InjectView(R.id.lookingFor)
        public TextView lookingFor;

        public IdeaViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracts one for a header to map the adapter position to a list index; a tap
                    // while an update is pending has no position and is ignored.
                    int position = (null != mHeaderView) ? getAdapterPosition() - 1 : getAdapterPosition();
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The listener receives the list element itself, not its adapter position.
                        listener.onListItemSelected(data.get(position));
                    }
                }
            });

            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Wraps the header view without binding anything; the header's contents are managed by whoever
     * supplied it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Binds the empty-state views, but onBindViewHolder sets nothing on them, so they show
     * whatever the layout defines.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.empty_state_drawable)
        ImageView emptyDrawable;
        @InjectView(R.id.empty_state_message)
        TextView emptyMessage;
        @InjectView(R.id.empty_state_button)
        Button refreshButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
