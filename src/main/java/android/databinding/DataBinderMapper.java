/*
 * Maps layout resource ids to their generated binding classes, layout tag strings back to layout
 * ids, and binding property ids to property names. getDataBinder picks the binding class for a
 * layout id and calls its bind method. getLayoutId hashes the tag, switches on that hash, then
 * confirms the match with equals. convertBrIdToString reads a fixed key table whose positions
 * match the BR constants.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 11;
  public DataBinderMapper() {
  }
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case hands the view and component to that layout's bind method; any layout id not
    // listed falls through to the null return below.
    switch(layoutId) {
                case com.ncellappcamp.R.layout.activity_seminar_details:
                    return com.quavitix.ncellappcamp.databinding.ActivitySeminarDetailsBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.activity_whos_coming_detail:
                    return com.quavitix.ncellappcamp.databinding.ActivityWhosComingDetailBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.fragment_seminar_detail:
                    return com.quavitix.ncellappcamp.databinding.SeminarDetailBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.fragment_seminar_resources:
                    return com.quavitix.ncellappcamp.databinding.SeminarResourceBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.person_listing:
                    return com.quavitix.ncellappcamp.databinding.PersonBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.seminar_list_item_layout:
                    return com.quavitix.ncellappcamp.databinding.SeminarListItemLayoutBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.view_partners_showcase:
                    return com.quavitix.ncellappcamp.databinding.PartnerBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.view_winner_header:
                    return com.quavitix.ncellappcamp.databinding.HeaderBinding.bind(view, bindingComponent);
                case com.ncellappcamp.R.layout.view_winner_idea_card:
                    return com.quavitix.ncellappcamp.databinding.WinnerBinding.bind(view, bindingComponent);
    }
    return null;
  }
  /**
   * This overload always returns null, so none of these layouts is bound from several root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the search; distinct strings can share a hash, so each case also
    // checks equals, and a colliding but different tag breaks out and ends at 0.
    final int code = tag.hashCode();
    switch(code) {
      case -931696454: {
        if(tag.equals("layout/fragment_seminar_detail_0")) {
          return com.ncellappcamp.R.layout.fragment_seminar_detail;
        }
        break;
      }
      case -872016642: {
        if(tag.equals("layout/view_winner_idea_card_0")) {
          return com.ncellappcamp.R.layout.view_winner_idea_card;
        }
        break;
      }
      case -782811079: {
        if(tag.equals("layout/seminar_list_item_layout_0")) {
          return com.ncellappcamp.R.layout.seminar_list_item_layout;
        }
        break;
      }
      case 358327568: {
        if(tag.equals("layout/person_listing_0")) {
          return com.ncellappcamp.R.layout.person_listing;
        }
        break;
      }
      case 639301242: {
        if(tag.equals("layout/activity_seminar_details_0")) {
          return com.ncellappcamp.R.layout.activity_seminar_details;
        }
        break;
      }
      case 754500393: {
        if(tag.equals("layout/view_winner_header_0")) {
          return com.ncellappcamp.R.layout.view_winner_header;
        }
        break;
      }
      case 1196356766: {
        if(tag.equals("layout/fragment_seminar_resources_0")) {
          return com.ncellappcamp.R.layout.fragment_seminar_resources;
        }
        break;
      }
      case 1328773825: {
        if(tag.equals("layout/activity_whos_coming_detail_0")) {
          return com.ncellappcamp.R.layout.activity_whos_coming_detail;
        }
        break;
      }
      case 1370563293: {
        if(tag.equals("layout/view_partners_showcase_0")) {
          return com.ncellappcamp.R.layout.view_partners_showcase;
        }
        break;
      }
    }
    return 0;
  }
  String convertBrIdToString(int id) {
    // Ids outside the table give null instead of an exception: with 8 keys, id 5 returns
    // "seminar", while -1 or 8 return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  private static class InnerBrLookup {
    /**
     * Index order must match the BR constants, from "_all" at 0 to "winner" at 7; a new property
     * has to be added in both places at the same position.
     */
    static String[] sKeys = new String[] {"_all"
      ,"callback"
      ,"itemBinding"
      ,"partner"
      ,"person"
      ,"seminar"
      ,"view"
      ,"winner"};
  }
}
