/*
 * Data-binding adapters that layout attributes call to fill list item views. They load images
 * through the Picasso object from PicassoHelper, build role, name, date and time text, wire link
 * clicks to ACTION_VIEW intents, and show or hide text views depending on whether the bound value
 * has content. The profile-image and cover adapters share the static callback field. Each of them
 * casts a context into that field, calls onImageLoading, and starts the load. The Picasso result
 * then notifies whatever receiver the field holds and clears it. Several adapters size images from
 * the default display's pixel width and the current orientation.
 */
package com.quavitix.ncellappcamp.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.SeminarDetailsActivity;
import com.quavitix.ncellappcamp.api.dao.SeminarResponse;
import com.quavitix.ncellappcamp.customViews.FLinearLayout;
import com.quavitix.ncellappcamp.dao.Partners;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Seminar;

import java.util.List;

public class ListItemBinding {

private static final String EVENT_TAG = "EVENT_RESOURCE_PERSON_DETAIL";
private static final String SEMINAR_TAG = "EVENT_SEMINAR_DETAIL";

    /**
     * Passed as the event key to every reportEventToAnswers call here, for both person and seminar
     * events.
     */
    private static final String PERSON_IMG_ERR_DEBUG = "INTERFACE_INITIALIZATION_STATUS";

    // interface for checking success and error on setting image profile url
    public interface ImageLoaderCallback {
        /**
         * Called before the Picasso request starts; exactly one of onImageReady or
         * onImageLoadError follows when Picasso's Callback reports the result.
         */
        void onImageLoading();
        void onImageReady();
        void onImageLoadError();
    }

    /**
     * Center-crops the photo to a square of icon_size_xlarge on each side; the URL is formatted
     * once for the log and again for the request.
     */
    @BindingAdapter("bind:imageUrl")
    public static void setPhotoURL(ImageView imageView, String photoURL) {
        Logger.e("PEOPLE_DEBUG", "image url: " + Utils.getFormattedImageUrl(photoURL));
        PicassoHelper.getInstance(imageView.getContext()).getPicasso()
                .load(Utils.getFormattedImageUrl(photoURL))
                .centerCrop()
                .resizeDimen(R.dimen.icon_size_xlarge, R.dimen.icon_size_xlarge)
                .placeholder(R.drawable.ic_user)
                .into(imageView);
    }


    /**
     * The link is captured at bind time but parsed only when the row is clicked, so a malformed
     * link shows up only when the click starts the activity.
     */
    @BindingAdapter("bind:partnerLink")
    public static void partnerClick(FLinearLayout view, final String link){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                // Needed because the view's context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);
            }
        });
    }

    /**
     * Scales the partner logo to a width derived from the screen and keeps the logo's aspect
     * ratio; the height follows from the source bitmap in transform.
     */
    @BindingAdapter("bind:imgResource")
    public static void setImageResource(final ImageView imageView, final Partners partners){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager =(WindowManager)imageView.getContext()

                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Portrait width is half the screen plus two standard paddings, and landscape width is the
        // full screen minus two frame margins. For example, 1080 px with 16 px padding gives 540 +
        // 32 = 572; 1920 px with 24 px margins gives 1920 - 48 = 1872.
        int resizedWidth = (width /2) + imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_standard)*2;
        if(imageView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            resizedWidth = width - (imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.frame_layout_margins)*2);
        }

        // The anonymous Transformation can only capture an effectively final local, so the
        // possibly reassigned width is copied here.
        final int finalResizedWidth = resizedWidth;
        PicassoHelper.getInstance(imageView.getContext()).getPicasso()
                .load(partners.logo)
                .placeholder(R.drawable.img_ncell_app_camp_product_logo)
                        .transform(new Transformation() {
                            @Override
                            public Bitmap transform(Bitmap source) {
                                // The product and division run in int before widening to double,
                                // so the fraction is dropped: 572 * 300 / 800 = 171600 / 800 =
                                // 214, not 214.5.
                                double resizedHeight = finalResizedWidth * source.getHeight() / source.getWidth();
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, finalResizedWidth, (int) resizedHeight, false);
                                // Picasso requires a transformation that returns a new bitmap to
                                // recycle the input; Bitmap.createScaledBitmap can return the
                                // source itself when the size is unchanged.
                                source.recycle();
                                return scaledBitmap;
                            }

                            @Override
                            public String key() {
                                // Picasso uses this key for caching, so the width is part of it:
                                // a logo resized for one orientation is not reused in the other.
                                return partners.name + "-" + finalResizedWidth;
                            }
                        })
                .into(imageView);

    }



    /**
     * Runs only when both attributes are set. It adds one clickable title row per slide or per
     * video, depending on which integer resource viewType matches; any other value leaves the
     * parent empty.
     */
    @BindingAdapter({"bind:resourceList", "bind:viewType"})
    public static void initResourceList(final LinearLayout parent, final Seminar seminar, int viewType) {
        // Clears the rows from an earlier binding so that rebinding a recycled view does not
        // append duplicates.
        parent.removeAllViews();
        if (viewType == parent.getContext().getResources().getInteger(R.integer.resource_slide)) {
            for (final SeminarResponse.PresentationLink presentationLink : seminar.getPresentationList()) {
                // Inflated without a parent and attached by addView at the end of each pass, after
                // its title and click listener are set.
                View childView = View.inflate(parent.getContext(), R.layout.view_seminar_resource_links, null);
                LinearLayout container = ButterKnife.findById(childView, R.id.resource_container);
                TextView title = ButterKnife.findById(childView, R.id.resource_title);
                title.setText(presentationLink.getTitle());

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The URL is parsed at click time from the captured presentation link, and
                        // the activity is started from the parent's context.
                        i.setData(Uri.parse(presentationLink.getUrl()));
                            parent.getContext().startActivity(i);

                    }
                });

                parent.addView(childView);
            }
        }

        // A separate if rather than else-if, so each viewType is tested against both resources.
        if (viewType == parent.getContext().getResources().getInteger(R.integer.resource_video)) {
            for (final SeminarResponse.Video video : seminar.getVideoList()) {
                View childView = View.inflate(parent.getContext(), R.layout.view_seminar_resource_links, null);
                LinearLayout container = ButterKnife.findById(childView, R.id.resource_container);
                TextView title = ButterKnife.findById(childView, R.id.resource_title);

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(video.getVideoUrl()));
                        parent.getContext().startActivity(i);

                    }
                });

                title.setText(video.getVideoTitle());

                parent.addView(childView);
            }
        }
    }

    /**
     * Unlike the single-argument overload, the receiver comes from the binding itself and must not
     * be null, because onImageLoading is called on it before the load begins.
     */
    @BindingAdapter({"bind:imageUrl", "bind:callback"})
    public static void setProfileURL(ImageView imageView, String photoURL, final ImageLoaderCallback callback) {
        callback.onImageLoading();
        PicassoHelper.getInstance(imageView.getContext()).getPicasso()
                .load(Utils.getFormattedImageUrl(photoURL))
                .centerCrop()
                .resizeDimen(R.dimen.profile_image_size, R.dimen.profile_image_size)
                .placeholder(R.drawable.ic_user)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        callback.onImageReady();
                    }

                    @Override
                    public void onError() {
                        callback.onImageLoadError();
                    }
                });
    }

    /**
     * Shared across every binding, so the most recent setProfileURL or setFbCover call decides
     * which receiver gets later Picasso results, including results for images started earlier.
     * It is cleared when a cast finds no receiver and once a load has reported ready or error.
     */
    static ImageLoaderCallback callback = null;

    /**
     * set resource person profile picture
     *
     * @param imageView: image view to load image into
     * @param photoURL   : url of resource person image
     */
    @BindingAdapter("bind:profileImageUrl")
    public static void setProfileURL(ImageView imageView, String photoURL) {
        try {
            // Only works when the view's context is a ContextWrapper whose base context implements
            // ImageLoaderCallback; any other case throws, is reported, and leaves no receiver.
            callback = (ImageLoaderCallback) ((ContextWrapper) imageView.getContext()).getBaseContext();

            // Reached only when the cast succeeded; on failure the catch block reports the
            // exception instead.
            Utils.reportEventToAnswers(EVENT_TAG, PERSON_IMG_ERR_DEBUG, "Interface successfully initialized");
        } catch (Exception e) {
            // Builds the report from the exception's message and cause and appends each part only
            // when it is non-null, so an exception with neither yields just the prefix.
            StringBuilder sb = new StringBuilder();
            sb.append("Error on interface initialization; ");
            if (e.getMessage() != null) {
                sb.append("Error message ---> " + e.getMessage() + "; ");
            }
            if (e.getCause() != null) {
                sb.append("Error cause ---> " + e.getCause() + ";");
            }
                Utils.reportEventToAnswers(EVENT_TAG, PERSON_IMG_ERR_DEBUG, sb.toString());
            // A failed cast throws before the assignment, which would leave the receiver from an
            // earlier call in the field; clearing it stops this load from notifying that stale
            // receiver.
            callback = null;
        }

        if (callback != null) {
            callback.onImageLoading();
        }

        PicassoHelper.getInstance(imageView.getContext()).getPicasso()
                .load(Utils.getFormattedImageUrl(photoURL))
                .centerCrop()
                .resizeDimen(R.dimen.profile_image_size, R.dimen.profile_image_size)
                .placeholder(R.drawable.ic_user)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Reads the static field when Picasso finishes, not when the load started,
                        // so it notifies whichever receiver the latest binding set; clearing it
                        // afterwards makes later completions find no receiver unless a new binding
                        // sets one.
                        if (callback != null) {
                            callback.onImageReady();
                            callback = null;
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onImageLoadError();
                            callback = null;
                        }
                    }
                });
    }

    /**
     * Casts the view's own context, not its base context, so the receiver is set only when the
     * view lives directly in SeminarDetailsActivity; any other context throws, and the catch
     * reports it.
     */
    @BindingAdapter("bind:fbCover")
    public static void setFbCover(ImageView imageView, Seminar seminar){

        try {
            // The assignment compiles only because SeminarDetailsActivity is an
            // ImageLoaderCallback; a view in another activity raises ClassCastException here.
            callback = (SeminarDetailsActivity) imageView.getContext();

                Utils.reportEventToAnswers(SEMINAR_TAG, PERSON_IMG_ERR_DEBUG, "Interface successfully initialized");
                Logger.e(SEMINAR_TAG, "Interface successfully initialized");
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error on interface initialization; ");
            if (e.getMessage() != null) {
                sb.append("Error message ---> " + e.getMessage() + "; ");
            }
            if (e.getCause() != null) {
                sb.append("Error cause ---> " + e.getCause() + ";");
            }


            Utils.reportEventToAnswers(SEMINAR_TAG, PERSON_IMG_ERR_DEBUG, sb.toString());
            Logger.e(SEMINAR_TAG, sb.toString());
            // Cleared for the same reason as in setProfileURL: the failed cast leaves the previous
            // receiver in place.
            callback = null;
        }

        if (callback != null) {
            callback.onImageLoading();
        }

        Resources resources = imageView.getContext().getResources();
        // The horizontal inset is two standard paddings plus one left padding; with 16 px each, a
        // 1080 px screen gives a cover width of 1080 - (32 + 16) = 1032.
        int padding = resources.getDimensionPixelOffset(R.dimen.padding_standard)*2;
        int margin = resources.getDimensionPixelOffset(R.dimen.initial_padding_left);

        //screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) imageView.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width = width - (padding + margin);

        int height = resources.getDimensionPixelOffset(R.dimen.drawer_header_height);
        // An exception thrown while building or starting the request is routed to
        // onImageLoadError, the same path as a failure Picasso reports later.
        try {
            PicassoHelper.getInstance(imageView.getContext()).getPicasso()
                    .load(Utils.getFormattedImageUrl(seminar.getFbAlbumCoverImage()))
                    .centerCrop()
                    .resize(width, height)
                    .placeholder(R.drawable.img_ncell_app_camp_product_logo)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (callback != null) {
                                callback.onImageReady();
                                callback = null;
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onImageLoadError();
                                callback = null;
                            }
                        }
                    });
        }catch (Exception e){
            if (callback != null){
                callback.onImageLoadError();
                callback = null;
            }
        }
    }

    /**
     * Joins the trimmed roles with ", " and maps the key selection_panelist (any case) to
     * "Selection Panelist". For ["mentor", "selection_panelist"] it produces the capitalized
     * "mentor" followed by ", Selection Panelist"; an empty list yields empty text.
     */
    @BindingAdapter("bind:personRole")
    public static void setPersonRole(TextView textView, List<String> roleList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).trim().equalsIgnoreCase("selection_panelist")) {
                sb.append("Selection Panelist");
            }else {
                sb.append(Utils.capitalizeFirstLetter(roleList.get(i).trim()));
            }
            // Skips the separator after the last role, so no trailing comma remains.
            if (i != roleList.size() - 1) {
                sb.append(", ");
            }
        }
        textView.setText(sb.toString());
    }

    /**
     * The toString drops any styling that fromHtml produced, and trim removes the line breaks it
     * adds at block ends; a null text leaves the view's previous text unchanged.
     */
    @BindingAdapter("bind:fromHtml")
    public static void setFromHtml(TextView textView, String text) {
        if (text != null) {
            textView.setText(Html.fromHtml(text).toString().trim());
        }
    }

    /**
     * Renders "Name (Role, Role)" with the bracketed part grey, 90% size and bold italic. Unlike
     * the role adapters, it has no Selection Panelist mapping, and an empty role list produces
     * "Name ()".
     */
    @BindingAdapter("bind:displayName")
    public static void setDisplayName(TextView textView, Person person) {
        String username = person.getName().trim();
        List<String> roleList = person.getRoles();
        Logger.e("PEOPLE_DEBUG", "call to displayName: --> name: " + username + " roles: " + roleList);

        StringBuilder sb = new StringBuilder();
        sb.append(username);
        sb.append(" ");
        sb.append("(");
        for (int i = 0; i < roleList.size(); i++) {
            sb.append(Utils.capitalizeFirstLetter(roleList.get(i).trim()));
            if (i != roleList.size() - 1) {
                sb.append(", ");
            }
        }

        sb.append(")");

        String displayname = sb.toString();

        Logger.e("PEOPLE_DEBUG", "display name: " + sb.toString());

        Spannable spanText = new SpannableString(sb.toString());
        // Takes the first "(" in the whole string, so a name that itself contains "(" moves the
        // span's start into the name. For "Asha (Mentor)" the span covers 5 to 13.
        int start = displayname.indexOf("(");
        int length = displayname.substring(start).length();

        int spanStart = Math.min(start, displayname.length());
        int spanEnd = Math.min(start + length, displayname.length());

        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new RelativeSizeSpan(0.9f), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanText);
    }

    /**
     * Same formatting as the list overload, reading the roles from the person instead of from a
     * bound list.
     */
    @BindingAdapter("bind:role")
    public static void setPersonRole(TextView textView, Person person) {
        List<String> roleList = person.getRoles();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).trim().equalsIgnoreCase("selection_panelist")) {
                sb.append("Selection Panelist");
            } else {
                sb.append(Utils.capitalizeFirstLetter(roleList.get(i).trim()));
            }
            if (i != roleList.size() - 1) {
                sb.append(", ");
            }
        }
        textView.setText(sb.toString());
    }

    @BindingAdapter("bind:organization")
    public static void setPersonOrganization(TextView textView, Person person) {
        // The spanned organization is shown when present; the raw organization is the fallback.
        // Visibility below depends only on the raw value.
        if (person.getSpannedOrganization() == null) {
            textView.setText(person.getOrganization());
        } else {
            textView.setText(person.getSpannedOrganization());
        }
        try {
            // The view is hidden when the organization is null or empty, and shown otherwise, so
            // a recycled view follows the person it is bound to.
            if (person.getOrganization() == null || person.getOrganization().isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            // Any NullPointerException raised while reading the organization hides the view as if
            // it were empty.
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Styles a winner header by view id and viewType: the title is hidden unless the type is 0,
     * and the category and cup image get large sizes for 0 and standard sizes for 1. Values other
     * than 0 and 1 leave the category and cup untouched.
     */
    @BindingAdapter("bind:viewType")
    public static void initViews(View view, ViewType viewType) {
        Resources resources = view.getContext().getResources();
        // getDimensionPixelSize already returns pixels, which is why setTextSize is given
        // COMPLEX_UNIT_PX; this default size serves type 0 and is replaced for type 1.
        int textSize = resources.getDimensionPixelSize(R.dimen.text_size_winner_title_large);

        if (view instanceof TextView) {
            if (view.getId() == R.id.title) {
                if (viewType.getViewType() != 0) {
                    view.setVisibility(View.GONE);
                }
            } else if (view.getId() == R.id.category) {
                if (viewType.getViewType() == 0) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if (viewType.getViewType() == 1) {
                    textSize = resources.getDimensionPixelSize(R.dimen.text_size_xxxlarge);
                    ((TextView) view).setText("Category Winners");
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        } else if (view instanceof ImageView) {
            int cupWidth = resources.getDimensionPixelOffset(R.dimen.cup_width_large);
            int cupHeight = resources.getDimensionPixelOffset(R.dimen.cup_height_large);

            if (viewType.getViewType() == 0) {
                // Replaces the image's layout params with a fixed LinearLayout size, which
                // discards any margins or weight set in XML.
                view.setLayoutParams(new LinearLayout.LayoutParams(cupWidth, cupHeight));
                ((ImageView) view).setImageResource(R.drawable.ic_cup);
            } else if (viewType.getViewType() == 1) {
                cupWidth = resources.getDimensionPixelOffset(R.dimen.cup_width_standard);
                cupHeight = resources.getDimensionPixelOffset(R.dimen.cup_height_standard);
                view.setLayoutParams(new LinearLayout.LayoutParams(cupWidth, cupHeight));
                ((ImageView) view).setImageResource(R.drawable.ic_cup_small);
            }
        }
    }

    /**
     * Fills one view of a winner card chosen by its id; views with any other id are left as they
     * are.
     */
    @BindingAdapter("bind:idea")
    public static void initViews(View view, AppCampWinner winner) {
        if (view instanceof TextView) {
            if (view.getId() == R.id.idea_name) {
                ((TextView) view).setText(winner.getIdea().getTeamName());
            } else if (view.getId() == R.id.idea_category) {
                ((TextView) view).setText(Html.fromHtml(winner.getIdea().getCategory().getName()));
            }
        } else if (view instanceof ImageView) {
            if (view.getId() == R.id.idea_category_icon) {
                ((ImageView) view).setImageResource(Utils.getIdeaCategoryIcon((int) winner.getIdea().getCategory().getId()));
            }else if (view.getId() == R.id.team_photo){
                // The team photo is resized to the screen width minus two standard paddings, or
                // minus two frame margins in landscape, and to the app bar height. For example,
                // 1080 - 32 = 1048 wide before the center crop.
                int height = view.getContext().getResources().getDimensionPixelOffset(R.dimen.profile_appbar_height);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager =(WindowManager)view.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                display.getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int width = screenWidth - (view.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_standard)*2);
                if(view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    width = screenWidth - (view.getContext().getResources().getDimensionPixelOffset(R.dimen.frame_layout_margins)*2);
                }
                Logger.e("WinnerDebug", "winner: " + winner);
                PicassoHelper.getInstance(view.getContext()).getPicasso()
                        .load(Utils.getFormattedImageUrl(winner.getPhotoURL()))
                        .resize(width, height)
                        .placeholder(R.color.primary)
                        .centerCrop()
                        .into(((ImageView)view));
            }
        }
    }

    @BindingAdapter("bind:designation")
    public static void setPersonDesignation(TextView textView, Person person) {
        // The spanned designation is preferred; otherwise the raw designation is rendered from
        // HTML.
        if (person.getSpannedDesignation() == null) {
            // Falls back to the raw designation rendered from HTML; a null designation leaves the
            // text empty and the view hidden below.
            textView.setText(person.getDesignation() == null ? "" : Html.fromHtml(person.getDesignation()));
        } else {
            textView.setText(person.getSpannedDesignation());
        }
        try {
            if (person.getDesignation() == null || person.getDesignation().isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            // Hides the view when reading the designation throws a NullPointerException, matching
            // the empty case.
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the formatted start date alone, or "start & end" when an end date exists and its
     * formatted text differs from the start's, ignoring case; an end that formats the same as the
     * start is dropped.
     */
    @BindingAdapter("bind:seminarDate")
    public static void setSeminarDate(TextView textView, Seminar seminar){
        String startDate = Utils.getFormattedDate(seminar.getDate().getStartDate());
        String endDate = "";
        if(seminar.getDate().getEndDate() != null){
            endDate = Utils.getFormattedDate(seminar.getDate().getEndDate());
            if(!endDate.equalsIgnoreCase(startDate)){
                endDate = " & " + endDate;
                startDate = startDate + endDate;
            }
        }
        textView.setText(startDate);
    }

    /**
     * Works like setSeminarDate with " - " as the joiner: "start - end" when the formatted times
     * differ, or the start alone when there is no end or the two are equal.
     */
    @BindingAdapter("bind:seminarTime")
    public static void setSeminarTime(TextView textView, Seminar seminar){
        String time = Utils.getFormattedTime(seminar.getTime().getStartTime());
        String endTime = "";
        if(seminar.getTime().getEndTime() != null){
            endTime = Utils.getFormattedTime(seminar.getTime().getEndTime());
            if(!endTime.equalsIgnoreCase(time)){
                endTime = " - " + endTime;
                time = time + endTime;
            }
        }

        textView.setText(time);
    }
}
