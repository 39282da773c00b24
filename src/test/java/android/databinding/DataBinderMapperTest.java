/*
 * Checks the generated DataBinderMapper under Robolectric. Each binding layout is inflated with
 * the app theme, then its root tag is mapped back to the layout id and the layout id to the right
 * binding class. Layouts without bindings and unknown tags must give null or 0. BR ids must map to
 * their field names.
 */
package android.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.quavitix.ncellappcamp.R;
import com.quavitix.ncellappcamp.databinding.ActivitySeminarDetailsBinding;
import com.quavitix.ncellappcamp.databinding.ActivityWhosComingDetailBinding;
import com.quavitix.ncellappcamp.databinding.HeaderBinding;
import com.quavitix.ncellappcamp.databinding.PartnerBinding;
import com.quavitix.ncellappcamp.databinding.PersonBinding;
import com.quavitix.ncellappcamp.databinding.SeminarDetailBinding;
import com.quavitix.ncellappcamp.databinding.SeminarListItemLayoutBinding;
import com.quavitix.ncellappcamp.databinding.SeminarResourceBinding;
import com.quavitix.ncellappcamp.databinding.WinnerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The layout id, view tag and BR id lookups that DataBindingUtil makes through the mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /**
     * Map.of rejects duplicate keys and iterates in no set order, so the first test must not rely
     * on order.
     */
    private static final Map<Integer, Class<?>> BINDINGS = Map.of(
            R.layout.activity_seminar_details, ActivitySeminarDetailsBinding.class,
            R.layout.activity_whos_coming_detail, ActivityWhosComingDetailBinding.class,
            R.layout.fragment_seminar_detail, SeminarDetailBinding.class,
            R.layout.fragment_seminar_resources, SeminarResourceBinding.class,
            R.layout.person_listing, PersonBinding.class,
            R.layout.seminar_list_item_layout, SeminarListItemLayoutBinding.class,
            R.layout.view_partners_showcase, PartnerBinding.class,
            R.layout.view_winner_header, HeaderBinding.class,
            R.layout.view_winner_idea_card, WinnerBinding.class);

    private final DataBinderMapper mapper = new DataBinderMapper();

    @Test
    public void eachBindingLayoutGetsItsBindingAndItsTagMapsBack() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        BINDINGS.forEach((layoutId, binding) -> {
            View root = inflater.inflate(layoutId, null, false);
            // The tag set on an inflated binding root has the form "layout/name_0", as the strings
            // in the second test show; getLayoutId has to turn it back into the same id.
            assertEquals((int) layoutId, mapper.getLayoutId((String) root.getTag()));
            // The first argument is the DataBindingComponent, which can be null here because none
            // is needed to create the bindings.
            assertEquals(binding, mapper.getDataBinder(null, root, layoutId).getClass());
        });
        View plain = inflater.inflate(R.layout.fragment_people, null, false);
        // fragment_people inflates without a binding, so the mapper returns null for it.
        assertNull(mapper.getDataBinder(null, plain, R.layout.fragment_people));
        // person_listing maps only in the single-root form, so the View[] overload gives null for
        // it.
        assertNull(mapper.getDataBinder(null, new View[]{plain}, R.layout.person_listing));
    }

    @Test
    public void unknownOrCollidingTagsGiveNoLayout() {
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/fragment_people_0"));
        // This string's hash code equals that of person_listing's tag, as the next line asserts.
        // Since it still gives 0, the lookup must compare the whole tag, not just its hash.
        String collision = "mByout/person_listing_0";
        assertEquals("layout/person_listing_0".hashCode(), collision.hashCode());
        assertEquals(0, mapper.getLayoutId(collision));
    }

    @Test
    public void brIdsMapToTheirNamesAndOthersToNull() {
        assertEquals("_all", mapper.convertBrIdToString(com.quavitix.ncellappcamp.BR._all));
        assertEquals("person", mapper.convertBrIdToString(com.quavitix.ncellappcamp.BR.person));
        assertEquals("winner", mapper.convertBrIdToString(com.quavitix.ncellappcamp.BR.winner));
        // Ids outside the table, such as -1 or one past winner, give null rather than a name.
        assertNull(mapper.convertBrIdToString(-1));
        assertNull(mapper.convertBrIdToString(com.quavitix.ncellappcamp.BR.winner + 1));
    }
}
