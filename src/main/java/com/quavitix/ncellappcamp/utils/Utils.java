package com.quavitix.ncellappcamp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.quavitix.ncellappcamp.BuildConfig;
import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.dao.Idea;
import com.quavitix.ncellappcamp.dao.News;
import com.quavitix.ncellappcamp.dao.Person;
import com.quavitix.ncellappcamp.dao.Schedule;
import com.quavitix.ncellappcamp.dao.Seminar;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: threading, connectivity, cache lookups, image URLs, date
 * formatting, sorting, text spans and version checks.
 */
public class Utils {

    /**
     * Prefix of the site's file URIs; the files themselves are served under BASE_URL + IMG_URL.
     */
    private static final String PUBLIC_FILE_SCHEME = "public://";

    public static Handler getMainThread() {
        // A new Handler each call; what is posted on it runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns a "public://path/file.jpg" URI into BASE_URL + IMG_URL + "path/file.jpg"; an empty
     * value (a user without a picture) gives null, so Picasso shows its placeholder; any other
     * value (a full URL, or null) is returned as it is.
     */
    public static String getFormattedImageUrl(String uri) {
        if (uri != null && uri.isEmpty()) {
            return null;
        }
        if (uri != null && uri.startsWith(PUBLIC_FILE_SCHEME)) {
            return BuildConfig.BASE_URL + BuildConfig.IMG_URL + uri.substring(PUBLIC_FILE_SCHEME.length());
        }
        return uri;
    }

    /**
     * True only when every key has an entry in the application's disk cache.
     */
    public static boolean isInCache(Context context, String[] keys) {
        SimpleDiskCache cache = ApplicationCache.getInstance(context).getSimpleDiskCache();
        // Without a disk cache every key counts as missing.
        if (cache == null) {
            return false;
        }
        try {
            // An empty keys array gives true.
            for (String key : keys) {
                if (!cache.contains(key)) {
                    return false;
                }
            }
        } catch (IOException e) {
            // A read error counts as a miss, so callers load afresh.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static Timestamp getTimeStamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Minutes from the second timestamp to the first; positive when the first is later.
     */
    public static int timestampDifferenceInMinutes(Timestamp timestamp1, Timestamp timestamp2) {
        // Integer division truncates toward zero: 90 seconds gives 1, and -90 seconds gives -1.
        return (int) ((timestamp1.getTime() - timestamp2.getTime()) / (60 * 1000));
    }

    /**
     * The server sends dates as Unix timestamps in seconds, e.g. 1470223337 gives "Aug 03, 2016".
     */
    public static String getFormattedDate(long timestampSeconds) {
        // A new format each call, since SimpleDateFormat is not thread-safe; the device time zone
        // applies and Locale.ENGLISH keeps month names English.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date(timestampSeconds * 1000));
    }

    /**
     * Times are Unix timestamps in seconds too, shown as e.g. "10:30 AM".
     */
    public static String getFormattedTime(long timestampSeconds) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(timestampSeconds * 1000));
    }

    /**
     * Sorts seminars by start date, then start time; a missing value sorts last.
     */
    public static Comparator<Seminar> getSeminarsComparator() {
        // With equal dates the start time decides.
        return new Comparator<Seminar>() {
            @Override
            public int compare(Seminar lhs, Seminar rhs) {
                // A null date or start date counts as missing and sorts last; two missing values
                // tie.
                int compare = compareNullLast(lhs.getDate() == null ? null : lhs.getDate().getStartDate(),
                        rhs.getDate() == null ? null : rhs.getDate().getStartDate());
                if (compare == 0) {
                    compare = compareNullLast(lhs.getTime() == null ? null : lhs.getTime().getStartTime(),
                            rhs.getTime() == null ? null : rhs.getTime().getStartTime());
                }
                return compare;
            }
        };
    }

    private static int compareNullLast(Long lhs, Long rhs) {
        // A real Long.MAX_VALUE ties with a missing value.
        long l = lhs == null ? Long.MAX_VALUE : lhs;
        long r = rhs == null ? Long.MAX_VALUE : rhs;
        // Comparing instead of subtracting avoids overflow, e.g. Long.MIN_VALUE against
        // Long.MAX_VALUE.
        return l < r ? -1 : (l == r ? 0 : 1);
    }

    /**
     * Alphabetical by name, ignoring case.
     */
    public static Comparator<Person> getPeopleComparator() {
        return new Comparator<Person>() {
            @Override
            public int compare(Person lhs, Person rhs) {
                // String.valueOf turns a null name into the text "null", which sorts as that word.
                return String.valueOf(lhs.getName()).compareToIgnoreCase(String.valueOf(rhs.getName()));
            }
        };
    }

    /**
     * Alphabetical by team name, ignoring case.
     */
    public static Comparator<Idea> getIdeasComparator() {
        return new Comparator<Idea>() {
            @Override
            public int compare(Idea lhs, Idea rhs) {
                // A null team name sorts as the text "null".
                return String.valueOf(lhs.getTeamName()).compareToIgnoreCase(String.valueOf(rhs.getTeamName()));
            }
        };
    }

    /**
     * Latest news first.
     */
    public static Comparator<News> getNewsComparator() {
        return new Comparator<News>() {
            @Override
            public int compare(News lhs, News rhs) {
                // Larger date first; equal dates keep their order under a stable sort such as
                // Collections.sort.
                return lhs.getDate() > rhs.getDate() ? -1 : (lhs.getDate() == rhs.getDate() ? 0 : 1);
            }
        };
    }

    /**
     * Marks every occurrence of searchText in text, ignoring case, in bold accent colour.
     */
    public static Spannable highlight(String searchText, String text) {
        Spannable spannable = new SpannableString(text);
        String lowerText = text.toLowerCase();
        String lowerSearch = searchText.toLowerCase();
        // An empty search would match at every index without moving on, so it returns before the
        // loop.
        if (lowerSearch.isEmpty()) {
            return spannable;
        }
        int start = lowerText.indexOf(lowerSearch);
        while (start >= 0) {
            int end = start + lowerSearch.length();
            // New span objects each time, since setting the same span again only moves it.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#652d86")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so overlaps are not marked: "aa" in "aaa" marks
            // only the first two letters.
            start = lowerText.indexOf(lowerSearch, end);
        }
        return spannable;
    }

    /**
     * Placeholder text for a missing value, in gray italics.
     */
    public static Spannable getGrayItalicSpan(Context context, String text) {
        Spannable spannable = new SpannableString(text);
        // text must not be null.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.darker_gray)),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // The default locale decides the upper case.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * e.g. 1536 bytes gives "1.5 kB" with si and "1.5 KiB" without.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // e.g. 1536 in base 1024 gives exp 1, so "K"; even Long.MAX_VALUE reaches only exp 6, 'E',
        // keeping charAt in range.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Icon for a category name, e.g. "Health &amp; Fitness"; unknown names get the product logo.
     */
    public static int getCategoryIcon(String categoryName) {
        // A null name is treated as unknown.
        String name = categoryName == null ? "" : categoryName.toLowerCase();
        // The first match wins, so a name with both "game" and "health" gets the games icon.
        if (name.contains("game")) {
            return R.drawable.ic_category_games;
        } else if (name.contains("health")) {
            return R.drawable.ic_category_health;
        } else if (name.contains("touris")) {
            // "touris" matches both "tourism" and "tourist".
            return R.drawable.ic_category_tourism;
        } else if (name.contains("utilit")) {
            return R.drawable.ic_category_utilities;
        }
        return R.drawable.img_ncell_app_camp_product_logo;
    }

    /**
     * Icon for a category term id: 1 Games &amp; Entertainment, 2 Health &amp; Fitness, 3 Tourism,
     * 4 Utilities; other ids get the product logo.
     */
    public static int getIdeaCategoryIcon(int categoryId) {
        switch (categoryId) {
            case 1:
                return R.drawable.ic_category_games;
            case 2:
                return R.drawable.ic_category_health;
            case 3:
                return R.drawable.ic_category_tourism;
            case 4:
                return R.drawable.ic_category_utilities;
            default:
                return R.drawable.img_ncell_app_camp_product_logo;
        }
    }

    /**
     * The site sends an empty image field as [] instead of an object, which Gson cannot read into
     * the image classes; such fields are turned into null.
     */
    public static String removeEmptyImageData(String json) {
        if (json == null) {
            return null;
        }
        // e.g. "team_logo": [] becomes "team_logo":null; only lowercase keys made of letters and
        // underscores that end in photo, image, logo or img match, and non-empty arrays are left
        // alone.
        return json.replaceAll("\"([a-z_]*(?:photo|image|logo|img))\"\\s*:\\s*\\[\\s*\\]", "\"$1\":null");
    }

    /**
     * Same as removeEmptyImageData for the profession field.
     */
    public static String removeEmptyProfessionData(String json) {
        if (json == null) {
            return null;
        }
        // Only an empty array is replaced; a filled one is left as it is.
        return json.replaceAll("\"profession\"\\s*:\\s*\\[\\s*\\]", "\"profession\":null");
    }

    public static int getApplicationVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to this build's version code.
            return BuildConfig.VERSION_CODE;
        }
    }

    /**
     * True when the stored version code is older than this build's.
     */
    public static boolean isNewAppVersion(Preferences preferences) {
        // The stored default 0 makes a first install count as new.
        return preferences.getAppVersionCode() < BuildConfig.VERSION_CODE;
    }

    /**
     * Analytics events are only logged; no analytics service is attached.
     */
    public static void reportEventToAnswers(String eventName, String key, String value) {
        Logger.i(eventName, key + ": " + value);
    }

    /**
     * Helpers for screen size, visibility and layout; the instance ones need the activity.
     */
    public static class UI {
        private final Activity activity;

        public UI(Activity activity) {
            this.activity = activity;
        }

        public static boolean isSmallestWidth(int widthDp, Resources resources) {
            // smallestScreenWidthDp is the shorter side in dp, so rotation does not change the
            // result.
            return resources.getConfiguration().smallestScreenWidthDp >= widthDp;
        }

        /**
         * Shows the first view and hides the others.
         */
        public static void setFirstViewParamVisible(View visibleView, View... hiddenViews) {
            visibleView.setVisibility(View.VISIBLE);
            for (View view : hiddenViews) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The top of a list's first item, for the pull-to-refresh checks: -1 while that item is
         * scrolled out of the list, even when the top row shown starts at 0. The list must have a
         * child.
         */
        public static int firstItemTop(RecyclerView list) {
            return list.getChildAdapterPosition(list.getChildAt(0)) == 0 ? list.getChildAt(0).getTop() : -1;
        }

        /**
         * On sw600 screens the content is narrowed to the middle three quarters of the width.
         */
        public void setupTabletViewIfNecessary() {
            if (isSmallestWidth(600, activity.getResources())) {
                View content = activity.findViewById(android.R.id.content);
                // e.g. 1600 px wide gives 200 px each side, leaving 1200 px; calling again sets
                // the same padding rather than adding to it.
                int sidePadding = activity.getResources().getDisplayMetrics().widthPixels / 8;
                content.setPadding(sidePadding, content.getPaddingTop(), sidePadding, content.getPaddingBottom());
            }
        }
    }

    /**
     * Date helpers for the current date and schedule items.
     */
    public static class DateUtils {

        public static Date getCurrentDate() {
            return Calendar.getInstance().getTime();
        }

        /**
         * Start of a schedule item from its day, month, year and time, e.g. "19", "Aug", "2015" and
         * "10:00 AM". A day range such as "19 to 21" starts on its first day, and text after the
         * time (e.g. " - 12:00 PM") is ignored.
         */
        public static Date getDateForSchedule(Schedule schedule) throws ParseException {
            // e.g. "19 to 21" gives "19"; a day without "to" is kept whole.
            String day = schedule.getDay().split("to")[0].trim();
            String text = day + " " + schedule.getMonth().trim() + " " + schedule.getYear().trim()
                    + " " + schedule.getTime().trim();
            // The month must be an English abbreviation, and the device time zone applies.
            return new SimpleDateFormat("d MMM yyyy h:mm a", Locale.ENGLISH).parse(text);
        }
    }

    /**
     * Loads an image from a content or file Uri, scaled down while decoding.
     */
    public static class ImageUtils {
        private final Context context;
        private final Uri uri;

        public ImageUtils(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * Centre-cropped to width x height; null when the image cannot be read.
         */
        public Bitmap resizeBitmapFromUri(int width, int height) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This pass reads only the size and allocates no pixels.
                options.inJustDecodeBounds = true;
                InputStream boundsStream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(boundsStream, null, options);
                boundsStream.close();

                int sampleSize = 1;
                // The largest power of two keeping both sides at least the target: 4000x3000 to
                // 500x500 gives 4, i.e. 1000x750, since 8 would leave 375 rows.
                while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                    sampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                // The stream is reopened because the bounds pass consumed the first one.
                InputStream stream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                stream.close();
                if (bitmap == null) {
                    return null;
                }
                // OPTIONS_RECYCLE_INPUT recycles the decoded bitmap, so only the returned one may
                // be used.
                return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
