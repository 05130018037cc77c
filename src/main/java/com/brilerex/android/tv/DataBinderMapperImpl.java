/*
 * Maps layout resource ids and view tags to data-binding classes for 48 screens, dialogs and
 * partial layouts. Each R.layout id is first turned into a small private number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number checks the root view's tag and then builds
 * the matching *BindingImpl. The reverse path goes from a tag string back to the R.layout id
 * through InnerLayoutIdLookup, and a second table turns binding-variable numbers into names.
 * collectDependencies lists the mappers of three other modules. Adding a layout means adding a
 * constant, a lookup entry, a switch case and a tag entry, all using the same spelling.
 */
package com.brilerex.android.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilerex.android.tv.databinding.ActivityAdvertAreaBindingImpl;
import com.brilerex.android.tv.databinding.ActivityAreaSelectBindingImpl;
import com.brilerex.android.tv.databinding.ActivityCollectionBindingImpl;
import com.brilerex.android.tv.databinding.ActivityFullPlayerBindingImpl;
import com.brilerex.android.tv.databinding.ActivityHistoryRecordBindingImpl;
import com.brilerex.android.tv.databinding.ActivityLauncherBindingImpl;
import com.brilerex.android.tv.databinding.ActivityLoginBindingImpl;
import com.brilerex.android.tv.databinding.ActivityLoginOutBindingImpl;
import com.brilerex.android.tv.databinding.ActivityMainBindingImpl;
import com.brilerex.android.tv.databinding.ActivityMineBindingImpl;
import com.brilerex.android.tv.databinding.ActivitySearchBindingImpl;
import com.brilerex.android.tv.databinding.ActivityShortVideoBindingImpl;
import com.brilerex.android.tv.databinding.ActivityVideoDetailBindingImpl;
import com.brilerex.android.tv.databinding.ActivityVideoFilterBindingImpl;
import com.brilerex.android.tv.databinding.ActivityVipBindingImpl;
import com.brilerex.android.tv.databinding.ActivityVipPrivilegeBindingImpl;
import com.brilerex.android.tv.databinding.ActivityWebViewBindingImpl;
import com.brilerex.android.tv.databinding.DialogUpdateVersionBindingImpl;
import com.brilerex.android.tv.databinding.DialogVipPrivilegeBindingImpl;
import com.brilerex.android.tv.databinding.FragmentDramaSeriesBindingImpl;
import com.brilerex.android.tv.databinding.FragmentLiveSportStyleBindingImpl;
import com.brilerex.android.tv.databinding.FragmentLoginAccountEmailBindingImpl;
import com.brilerex.android.tv.databinding.FragmentLoginPhoneBindingImpl;
import com.brilerex.android.tv.databinding.FragmentLoginScanBindingImpl;
import com.brilerex.android.tv.databinding.FragmentShortVideoBindingImpl;
import com.brilerex.android.tv.databinding.FragmentStyleTelevisionBindingImpl;
import com.brilerex.android.tv.databinding.FragmentTabMainBindingImpl;
import com.brilerex.android.tv.databinding.FragmentVideoInfoBindingImpl;
import com.brilerex.android.tv.databinding.ItemFilterRightBindingImpl;
import com.brilerex.android.tv.databinding.LayoutAdvertInfoBindingImpl;
import com.brilerex.android.tv.databinding.LayoutDanmakuViewBindingImpl;
import com.brilerex.android.tv.databinding.LayoutEnsureCancelTipsDialogBindingImpl;
import com.brilerex.android.tv.databinding.LayoutExitAppDialogBindingImpl;
import com.brilerex.android.tv.databinding.LayoutExitVipDialogBindingImpl;
import com.brilerex.android.tv.databinding.LayoutGestureCoverBindingImpl;
import com.brilerex.android.tv.databinding.LayoutMenuCoverBindingImpl;
import com.brilerex.android.tv.databinding.LayoutPauseAdvertBindingImpl;
import com.brilerex.android.tv.databinding.LayoutShortMenuBindingImpl;
import com.brilerex.android.tv.databinding.LayoutTopBindingImpl;
import com.brilerex.android.tv.databinding.LayoutVideoControllerBindingImpl;
import com.brilerex.android.tv.databinding.LayoutVideoLoadingBindingImpl;
import com.brilerex.android.tv.databinding.LayoutVipTipBindingImpl;
import com.brilerex.android.tv.databinding.ActivityShortFullPlayerBindingImpl;
import com.brilerex.android.tv.databinding.ActivityLiveFullPlayerBindingImpl;
import com.brilerex.android.tv.databinding.ActivityUpperBindingImpl;
import com.brilerex.android.tv.databinding.LayoutListRecyclerBindingImpl;
import com.brilerex.android.tv.databinding.LayoutUpperEmptyBindingImpl;
import com.daltatra.android.tv.databinding.LayoutShortVideoControllerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The unchecked-warning suppression covers the whole class. All state is static and filled once in
 * static initializers. After that the tables are only read, so every instance of the mapper
 * answers the same way.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers run densely from 1 to 48, and no constant uses 0. This matters
   * because SparseIntArray.get(int) returns 0 for a missing key, so 0 can only mean "not one of
   * this module's layouts". A new constant must be positive and unique, or the lookup table and
   * the switch would send two layouts to the same case.
   */
  private static final int LAYOUT_ACTIVITYADVERTAREA = 1;

  /**
   * The numbers follow the order of the lookup entries and switch cases below. Only their
   * uniqueness is relied on, not their order.
   */
  private static final int LAYOUT_ACTIVITYAREASELECT = 2;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 3;

  private static final int LAYOUT_ACTIVITYFULLPLAYER = 4;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMINE = 10;

  private static final int LAYOUT_ACTIVITYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYSHORTVIDEO = 12;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 13;

  private static final int LAYOUT_ACTIVITYVIDEOFILTER = 14;

  private static final int LAYOUT_ACTIVITYVIP = 15;

  private static final int LAYOUT_ACTIVITYVIPPRIVILEGE = 16;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 17;

  /**
   * Dialog layouts get numbers in the same single sequence as activities and fragments. The switch
   * makes no distinction by kind of layout.
   */
  private static final int LAYOUT_DIALOGUPDATEVERSION = 18;

  private static final int LAYOUT_DIALOGVIPPRIVILEGE = 19;

  private static final int LAYOUT_FRAGMENTDRAMASERIES = 20;

  private static final int LAYOUT_FRAGMENTLIVESPORTSTYLE = 21;

  private static final int LAYOUT_FRAGMENTLOGINACCOUNTEMAIL = 22;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 23;

  private static final int LAYOUT_FRAGMENTLOGINSCAN = 24;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 25;

  private static final int LAYOUT_FRAGMENTSTYLETELEVISION = 26;

  private static final int LAYOUT_FRAGMENTTABMAIN = 27;

  private static final int LAYOUT_FRAGMENTVIDEOINFO = 28;

  /**
   * Item and partial layouts share the same sequence. This holds for item_filter_right here and
   * for the layout_* entries after it.
   */
  private static final int LAYOUT_ITEMFILTERRIGHT = 29;

  private static final int LAYOUT_LAYOUTADVERTINFO = 30;

  private static final int LAYOUT_LAYOUTDANMAKUVIEW = 31;

  private static final int LAYOUT_LAYOUTENSURECANCELTIPSDIALOG = 32;

  private static final int LAYOUT_LAYOUTEXITAPPDIALOG = 33;

  private static final int LAYOUT_LAYOUTEXITVIPDIALOG = 34;

  private static final int LAYOUT_LAYOUTGESTURECOVER = 35;

  private static final int LAYOUT_LAYOUTMENUCOVER = 36;

  private static final int LAYOUT_LAYOUTPAUSEADVERT = 37;

  private static final int LAYOUT_LAYOUTSHORTMENU = 38;

  private static final int LAYOUT_LAYOUTTOP = 39;

  private static final int LAYOUT_LAYOUTVIDEOCONTROLLER = 40;

  private static final int LAYOUT_LAYOUTVIDEOLOADING = 41;

  private static final int LAYOUT_LAYOUTVIPTIP = 42;

  /**
   * Numbers 43 to 48 follow after the alphabetical run. Because the switch matches on value rather
   * than position, appending keeps every earlier number unchanged.
   */
  private static final int LAYOUT_ACTIVITYSHORTFULLPLAYER = 43;

  private static final int LAYOUT_ACTIVITYLIVEFULLPLAYER = 44;

  private static final int LAYOUT_ACTIVITYUPPER = 45;

  private static final int LAYOUT_LAYOUTLISTRECYCLER = 46;

  private static final int LAYOUT_LAYOUTUPPEREMPTY = 47;

  /**
   * 48 is the highest number, and it matches the initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_LAYOUTSHORTVIDEOCONTROLLER = 48;

  /**
   * Keys are the app's R.layout resource ids, and values are the private numbers above. The
   * capacity of 48 is only a sizing hint, so adding entries past it still works, just with a
   * resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put links one resource id to its constant. If an entry is forgotten, get returns 0 for
    // that layout and getDataBinder silently returns null instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert_area, LAYOUT_ACTIVITYADVERTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_select, LAYOUT_ACTIVITYAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_player, LAYOUT_ACTIVITYFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_out, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, LAYOUT_ACTIVITYSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_filter, LAYOUT_ACTIVITYVIDEOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_privilege, LAYOUT_ACTIVITYVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_version, LAYOUT_DIALOGUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_privilege, LAYOUT_DIALOGVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_series, LAYOUT_FRAGMENTDRAMASERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_sport_style, LAYOUT_FRAGMENTLIVESPORTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_account_email, LAYOUT_FRAGMENTLOGINACCOUNTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_scan, LAYOUT_FRAGMENTLOGINSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_style_television, LAYOUT_FRAGMENTSTYLETELEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_main, LAYOUT_FRAGMENTTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_info, LAYOUT_FRAGMENTVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_right, LAYOUT_ITEMFILTERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_advert_info, LAYOUT_LAYOUTADVERTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_danmaku_view, LAYOUT_LAYOUTDANMAKUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ensure_cancel_tips_dialog, LAYOUT_LAYOUTENSURECANCELTIPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exit_app_dialog, LAYOUT_LAYOUTEXITAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exit_vip_dialog, LAYOUT_LAYOUTEXITVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_cover, LAYOUT_LAYOUTGESTURECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_cover, LAYOUT_LAYOUTMENUCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pause_advert, LAYOUT_LAYOUTPAUSEADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_menu, LAYOUT_LAYOUTSHORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top, LAYOUT_LAYOUTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_controller, LAYOUT_LAYOUTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_loading, LAYOUT_LAYOUTVIDEOLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_tip, LAYOUT_LAYOUTVIPTIP);
    // These entries pair with constants 43 to 48. Their position in the block has no effect,
    // because SparseIntArray keeps its keys sorted by resource id whatever order they are inserted
    // in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_full_player, LAYOUT_ACTIVITYSHORTFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_full_player, LAYOUT_ACTIVITYLIVEFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upper, LAYOUT_ACTIVITYUPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_recycler, LAYOUT_LAYOUTLISTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upper_empty, LAYOUT_LAYOUTUPPEREMPTY);
    // This is the last entry. It connects layout_short_video_controller to 48, the case handled at
    // the end of the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_video_controller, LAYOUT_LAYOUTSHORTVIDEOCONTROLLER);
  }

  /**
   * Builds the binding for a single root view. The resource id is converted to a private number, a
   * tag must be present, and then the tag must equal the exact string expected for that layout.
   * Only then is the binding constructed with the given component and view. An unknown layout
   * yields null, while a known layout with a missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 9 and leads to case LAYOUT_ACTIVITYMAIN. A layout
    // id from another module is not a key here, so it gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The greater-than-zero test is what separates this module's layouts from all others. It is
    // the reason no constant may be 0.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. Views from other
      // modules are never inspected.
      final Object tag = view.getTag();
      // A known layout with no tag at all throws RuntimeException. That is a different exception
      // type from the IllegalArgumentException used when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same pattern: compare the tag with a literal, return a new binding
      // on a match, otherwise throw. No case falls through, because every branch either returns or
      // throws.
      switch(localizedLayoutId) {
        // Trace: a view inflated from activity_advert_area maps to 1 and lands here. Its tag must
        // be exactly "layout/activity_advert_area_0" for ActivityAdvertAreaBindingImpl to be
        // built.
        case  LAYOUT_ACTIVITYADVERTAREA: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison. It does not cause a cast error and it throws no NullPointerException.
          if ("layout/activity_advert_area_0".equals(tag)) {
            return new ActivityAdvertAreaBindingImpl(component, view);
          }
          // The message includes the tag actually received. This helps tell a view inflated from a
          // different layout apart from one with an altered tag.
          throw new IllegalArgumentException("The tag for activity_advert_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREASELECT: {
          if ("layout/activity_area_select_0".equals(tag)) {
            return new ActivityAreaSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLPLAYER: {
          if ("layout/activity_full_player_0".equals(tag)) {
            return new ActivityFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORD: {
          if ("layout/activity_history_record_0".equals(tag)) {
            return new ActivityHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOUT: {
          if ("layout/activity_login_out_0".equals(tag)) {
            return new ActivityLoginOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_out is invalid. Received: " + tag);
        }
        // The main-screen layout, number 9, is accepted only with the tag
        // "layout/activity_main_0". A matching view produces an ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEO: {
          if ("layout/activity_short_video_0".equals(tag)) {
            return new ActivityShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFILTER: {
          if ("layout/activity_video_filter_0".equals(tag)) {
            return new ActivityVideoFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPRIVILEGE: {
          if ("layout/activity_vip_privilege_0".equals(tag)) {
            return new ActivityVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Dialog layouts are checked in the same way as activities. Here the tag must be
        // "layout/dialog_update_version_0" before DialogUpdateVersionBindingImpl is created.
        case  LAYOUT_DIALOGUPDATEVERSION: {
          if ("layout/dialog_update_version_0".equals(tag)) {
            return new DialogUpdateVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPPRIVILEGE: {
          if ("layout/dialog_vip_privilege_0".equals(tag)) {
            return new DialogVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMASERIES: {
          if ("layout/fragment_drama_series_0".equals(tag)) {
            return new FragmentDramaSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESPORTSTYLE: {
          if ("layout/fragment_live_sport_style_0".equals(tag)) {
            return new FragmentLiveSportStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_sport_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINACCOUNTEMAIL: {
          if ("layout/fragment_login_account_email_0".equals(tag)) {
            return new FragmentLoginAccountEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_account_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if ("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSCAN: {
          if ("layout/fragment_login_scan_0".equals(tag)) {
            return new FragmentLoginScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if ("layout/fragment_short_video_0".equals(tag)) {
            return new FragmentShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTYLETELEVISION: {
          if ("layout/fragment_style_television_0".equals(tag)) {
            return new FragmentStyleTelevisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_style_television is invalid. Received: " + tag);
        }
        // Number 27 leads here. Any other tag, for example one ending in a suffix other than "_0",
        // fails equals and throws.
        case  LAYOUT_FRAGMENTTABMAIN: {
          if ("layout/fragment_tab_main_0".equals(tag)) {
            return new FragmentTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOINFO: {
          if ("layout/fragment_video_info_0".equals(tag)) {
            return new FragmentVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERRIGHT: {
          if ("layout/item_filter_right_0".equals(tag)) {
            return new ItemFilterRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_right is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADVERTINFO: {
          if ("layout/layout_advert_info_0".equals(tag)) {
            return new LayoutAdvertInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_advert_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDANMAKUVIEW: {
          if ("layout/layout_danmaku_view_0".equals(tag)) {
            return new LayoutDanmakuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_danmaku_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENSURECANCELTIPSDIALOG: {
          if ("layout/layout_ensure_cancel_tips_dialog_0".equals(tag)) {
            return new LayoutEnsureCancelTipsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ensure_cancel_tips_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXITAPPDIALOG: {
          if ("layout/layout_exit_app_dialog_0".equals(tag)) {
            return new LayoutExitAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exit_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXITVIPDIALOG: {
          if ("layout/layout_exit_vip_dialog_0".equals(tag)) {
            return new LayoutExitVipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exit_vip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGESTURECOVER: {
          if ("layout/layout_gesture_cover_0".equals(tag)) {
            return new LayoutGestureCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gesture_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUCOVER: {
          if ("layout/layout_menu_cover_0".equals(tag)) {
            return new LayoutMenuCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAUSEADVERT: {
          if ("layout/layout_pause_advert_0".equals(tag)) {
            return new LayoutPauseAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pause_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHORTMENU: {
          if ("layout/layout_short_menu_0".equals(tag)) {
            return new LayoutShortMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_short_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOP: {
          if ("layout/layout_top_0".equals(tag)) {
            return new LayoutTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top is invalid. Received: " + tag);
        }
        // The video controller layout, number 40, is checked in the same way. A mismatch names
        // layout_video_controller in the exception text.
        case  LAYOUT_LAYOUTVIDEOCONTROLLER: {
          if ("layout/layout_video_controller_0".equals(tag)) {
            return new LayoutVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOLOADING: {
          if ("layout/layout_video_loading_0".equals(tag)) {
            return new LayoutVideoLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPTIP: {
          if ("layout/layout_vip_tip_0".equals(tag)) {
            return new LayoutVipTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTFULLPLAYER: {
          if ("layout/activity_short_full_player_0".equals(tag)) {
            return new ActivityShortFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEFULLPLAYER: {
          if ("layout/activity_live_full_player_0".equals(tag)) {
            return new ActivityLiveFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_full_player is invalid. Received: " + tag);
        }
        // Constant 45 lands here and expects "layout/activity_upper_0". The literal must stay
        // identical to the key used in InnerLayoutIdLookup so that both directions agree.
        case  LAYOUT_ACTIVITYUPPER: {
          if ("layout/activity_upper_0".equals(tag)) {
            return new ActivityUpperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTRECYCLER: {
          if ("layout/layout_list_recycler_0".equals(tag)) {
            return new LayoutListRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPPEREMPTY: {
          if ("layout/layout_upper_empty_0".equals(tag)) {
            return new LayoutUpperEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upper_empty is invalid. Received: " + tag);
        }
        // The last case handles number 48. Its tag literal matches the final entry of
        // InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTSHORTVIDEOCONTROLLER: {
          if ("layout/layout_short_video_controller_0".equals(tag)) {
            return new LayoutShortVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_short_video_controller is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null
    // instead of throwing lets a caller try other mappers, such as those returned by
    // collectDependencies.
    return null;
  }

  /**
   * This overload takes several root views for one layout. It rejects a null or empty array, and
   * for a known layout it checks that the first view has a tag. No path in it constructs a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Without this guard, views[0] below would fail on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup works as in the single-view overload: 0 means the layout is not one of this
    // module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null. This includes a known layout whose first
    // view has a tag.
    return null;
  }

  /**
   * Converts a root-view tag such as "layout/activity_login_0" into R.layout.activity_login. Both
   * a null tag and an unknown tag give 0, which is the same "not found" value that
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns early. HashMap would accept a null key, but it would find nothing, so the
    // result would be 0 in any case.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive. For example, "layout/activity_login_0" finds its id,
    // while "layout/activity_login_1" gets null and therefore returns 0. The Integer is unboxed
    // only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable number into its name using InnerBrLookup. Numbers 0 to 4 give "_all",
   * "info", "itemModel", "model" and "viewModel". Any other number, such as 5 or -1, returns null,
   * because SparseArray.get(int) gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers from three other modules so that their layouts can be resolved too. A new list
   * and new mapper instances are created on every call. The capacity of 3 equals the number of
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry belongs to the data-binding library's base adapters package. The next two
    // come from other library packages used by the app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.library.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the number-to-name table for binding variables. As a static nested class, it is
   * initialized the first time sKeys is used, which happens on the first convertBrIdToString call
   * and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five entries put below. The keys are consecutive, from 0 to 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 is "_all". The other variable names follow in alphabetical order, numbered 1 to 4.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "itemModel");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: it maps each tag string to its R.layout id.
   * Like InnerBrLookup, it is filled on first use, here on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 48 matches the number of tag entries, which is one for each layout constant of the
     * outer class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is the "layout/" prefix, the layout name and "_0". This is the exact string the
      // matching switch case compares against. Trace: "layout/activity_advert_area_0" maps to
      // R.layout.activity_advert_area, and that id in turn maps to private number 1.
      sKeys.put("layout/activity_advert_area_0", com.brilerex.android.tv.R.layout.activity_advert_area);
      sKeys.put("layout/activity_area_select_0", com.brilerex.android.tv.R.layout.activity_area_select);
      sKeys.put("layout/activity_collection_0", com.brilerex.android.tv.R.layout.activity_collection);
      sKeys.put("layout/activity_full_player_0", com.brilerex.android.tv.R.layout.activity_full_player);
      sKeys.put("layout/activity_history_record_0", com.brilerex.android.tv.R.layout.activity_history_record);
      sKeys.put("layout/activity_launcher_0", com.brilerex.android.tv.R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", com.brilerex.android.tv.R.layout.activity_login);
      sKeys.put("layout/activity_login_out_0", com.brilerex.android.tv.R.layout.activity_login_out);
      sKeys.put("layout/activity_main_0", com.brilerex.android.tv.R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", com.brilerex.android.tv.R.layout.activity_mine);
      sKeys.put("layout/activity_search_0", com.brilerex.android.tv.R.layout.activity_search);
      sKeys.put("layout/activity_short_video_0", com.brilerex.android.tv.R.layout.activity_short_video);
      sKeys.put("layout/activity_video_detail_0", com.brilerex.android.tv.R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_filter_0", com.brilerex.android.tv.R.layout.activity_video_filter);
      sKeys.put("layout/activity_vip_0", com.brilerex.android.tv.R.layout.activity_vip);
      sKeys.put("layout/activity_vip_privilege_0", com.brilerex.android.tv.R.layout.activity_vip_privilege);
      sKeys.put("layout/activity_web_view_0", com.brilerex.android.tv.R.layout.activity_web_view);
      // Dialog tags use the same prefix-and-suffix form as activity tags, so getLayoutId does not
      // treat any kind of layout differently.
      sKeys.put("layout/dialog_update_version_0", com.brilerex.android.tv.R.layout.dialog_update_version);
      sKeys.put("layout/dialog_vip_privilege_0", com.brilerex.android.tv.R.layout.dialog_vip_privilege);
      sKeys.put("layout/fragment_drama_series_0", com.brilerex.android.tv.R.layout.fragment_drama_series);
      sKeys.put("layout/fragment_live_sport_style_0", com.brilerex.android.tv.R.layout.fragment_live_sport_style);
      sKeys.put("layout/fragment_login_account_email_0", com.brilerex.android.tv.R.layout.fragment_login_account_email);
      sKeys.put("layout/fragment_login_phone_0", com.brilerex.android.tv.R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_login_scan_0", com.brilerex.android.tv.R.layout.fragment_login_scan);
      sKeys.put("layout/fragment_short_video_0", com.brilerex.android.tv.R.layout.fragment_short_video);
      sKeys.put("layout/fragment_style_television_0", com.brilerex.android.tv.R.layout.fragment_style_television);
      sKeys.put("layout/fragment_tab_main_0", com.brilerex.android.tv.R.layout.fragment_tab_main);
      sKeys.put("layout/fragment_video_info_0", com.brilerex.android.tv.R.layout.fragment_video_info);
      sKeys.put("layout/item_filter_right_0", com.brilerex.android.tv.R.layout.item_filter_right);
      sKeys.put("layout/layout_advert_info_0", com.brilerex.android.tv.R.layout.layout_advert_info);
      sKeys.put("layout/layout_danmaku_view_0", com.brilerex.android.tv.R.layout.layout_danmaku_view);
      sKeys.put("layout/layout_ensure_cancel_tips_dialog_0", com.brilerex.android.tv.R.layout.layout_ensure_cancel_tips_dialog);
      sKeys.put("layout/layout_exit_app_dialog_0", com.brilerex.android.tv.R.layout.layout_exit_app_dialog);
      sKeys.put("layout/layout_exit_vip_dialog_0", com.brilerex.android.tv.R.layout.layout_exit_vip_dialog);
      sKeys.put("layout/layout_gesture_cover_0", com.brilerex.android.tv.R.layout.layout_gesture_cover);
      sKeys.put("layout/layout_menu_cover_0", com.brilerex.android.tv.R.layout.layout_menu_cover);
      sKeys.put("layout/layout_pause_advert_0", com.brilerex.android.tv.R.layout.layout_pause_advert);
      sKeys.put("layout/layout_short_menu_0", com.brilerex.android.tv.R.layout.layout_short_menu);
      sKeys.put("layout/layout_top_0", com.brilerex.android.tv.R.layout.layout_top);
      sKeys.put("layout/layout_video_controller_0", com.brilerex.android.tv.R.layout.layout_video_controller);
      sKeys.put("layout/layout_video_loading_0", com.brilerex.android.tv.R.layout.layout_video_loading);
      sKeys.put("layout/layout_vip_tip_0", com.brilerex.android.tv.R.layout.layout_vip_tip);
      // The entries for numbers 43 to 48 start here, in the same order as their constants. The
      // order of a HashMap does not affect lookups.
      sKeys.put("layout/activity_short_full_player_0", com.brilerex.android.tv.R.layout.activity_short_full_player);
      sKeys.put("layout/activity_live_full_player_0", com.brilerex.android.tv.R.layout.activity_live_full_player);
      sKeys.put("layout/activity_upper_0", com.brilerex.android.tv.R.layout.activity_upper);
      sKeys.put("layout/layout_list_recycler_0", com.brilerex.android.tv.R.layout.layout_list_recycler);
      sKeys.put("layout/layout_upper_empty_0", com.brilerex.android.tv.R.layout.layout_upper_empty);
      // This is the last tag entry and corresponds to LAYOUT_LAYOUTSHORTVIDEOCONTROLLER. Removing
      // it would make getLayoutId return 0 for that tag, while getDataBinder would still accept
      // it.
      sKeys.put("layout/layout_short_video_controller_0", com.brilerex.android.tv.R.layout.layout_short_video_controller);
    }
  }
}
