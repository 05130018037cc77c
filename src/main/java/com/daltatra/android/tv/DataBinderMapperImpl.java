/*
 * Maps this module's Android layout resource ids to their binding classes, and maps the other way
 * as well. A static SparseIntArray turns each R.layout id into a local number from 1 to 52.
 * getDataBinder switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding object. getLayoutId goes the other
 * way, from that tag string to the R.layout id, through a HashMap in a nested holder class, and
 * convertBrIdToString turns a small binding-variable id into its name. Layouts not listed here
 * give null or 0 rather than an error, and every table is filled in a static initializer and only
 * read afterwards.
 */
package com.daltatra.android.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltatra.android.tv.databinding.ActivityAdvertAreaBindingImpl;
import com.daltatra.android.tv.databinding.ActivityAreaSelectBindingImpl;
import com.daltatra.android.tv.databinding.ActivityAuthorizeBindingImpl;
import com.daltatra.android.tv.databinding.ActivityHistoryRecordBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLauncherBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLiveFullPlayerBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLoginBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLoginOutBindingImpl;
import com.daltatra.android.tv.databinding.ActivityMainBindingImpl;
import com.daltatra.android.tv.databinding.ActivityMineBindingImpl;
import com.daltatra.android.tv.databinding.ActivitySearchBindingImpl;
import com.daltatra.android.tv.databinding.ActivityShortFullPlayerBindingImpl;
import com.daltatra.android.tv.databinding.ActivityShortVideoBindingImpl;
import com.daltatra.android.tv.databinding.ActivityTelevisionBindingImpl;
import com.daltatra.android.tv.databinding.ActivityUpperBindingImpl;
import com.daltatra.android.tv.databinding.ActivityUserAttentionBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVideoDetailBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVideoFilterBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVipBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVipPrivilegeBindingImpl;
import com.daltatra.android.tv.databinding.ActivityWebViewBindingImpl;
import com.daltatra.android.tv.databinding.DialogUpdateVersionBindingImpl;
import com.daltatra.android.tv.databinding.DialogVipPrivilegeBindingImpl;
import com.daltatra.android.tv.databinding.FragmentCommentBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLiveSportStyleBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginAccountEmailBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginPhoneBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginScanBindingImpl;
import com.daltatra.android.tv.databinding.FragmentShortVideoBindingImpl;
import com.daltatra.android.tv.databinding.FragmentStyleTelevisionBindingImpl;
import com.daltatra.android.tv.databinding.FragmentTabMainBindingImpl;
import com.daltatra.android.tv.databinding.FragmentVideoInfoBindingImpl;
import com.daltatra.android.tv.databinding.ItemFilterRightBindingImpl;
import com.daltatra.android.tv.databinding.LayoutAdvertInfoBindingImpl;
import com.daltatra.android.tv.databinding.LayoutDanmakuViewBindingImpl;
import com.daltatra.android.tv.databinding.LayoutEnsureCancelTipsDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutExitAppDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutExitVipDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutFixCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutGestureCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutListRecyclerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutMenuCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutPauseAdvertBindingImpl;
import com.daltatra.android.tv.databinding.LayoutPlayerErrorBindingImpl;
import com.daltatra.android.tv.databinding.LayoutShortMenuBindingImpl;
import com.daltatra.android.tv.databinding.LayoutShortVideoControllerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutSubtitleViewBindingImpl;
import com.daltatra.android.tv.databinding.LayoutTopBindingImpl;
import com.daltatra.android.tv.databinding.LayoutTvMenuCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVideoControllerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVideoLoadingBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVipTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.ifvod.classic.R;

/**
 * Extends the androidx DataBinderMapper base. Each layout handled here must appear the same way in
 * four places: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in
 * getDataBinder, and an InnerLayoutIdLookup entry. If one of them is left out, a lookup in one
 * direction succeeds while the other returns null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as a layout this class does not handle, so a constant of 0 would make
   * its layout unreachable. The values run without gaps from 1 to 52 and each must be unique,
   * because each one selects exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYADVERTAREA = 1;

  private static final int LAYOUT_ACTIVITYAREASELECT = 2;

  private static final int LAYOUT_ACTIVITYAUTHORIZE = 3;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 4;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 5;

  private static final int LAYOUT_ACTIVITYLIVEFULLPLAYER = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMINE = 10;

  private static final int LAYOUT_ACTIVITYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYSHORTFULLPLAYER = 12;

  private static final int LAYOUT_ACTIVITYSHORTVIDEO = 13;

  private static final int LAYOUT_ACTIVITYTELEVISION = 14;

  private static final int LAYOUT_ACTIVITYUPPER = 15;

  private static final int LAYOUT_ACTIVITYUSERATTENTION = 16;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 17;

  private static final int LAYOUT_ACTIVITYVIDEOFILTER = 18;

  private static final int LAYOUT_ACTIVITYVIP = 19;

  private static final int LAYOUT_ACTIVITYVIPPRIVILEGE = 20;

  /**
   * This is the last activity_ layout. Ids 1 to 21 follow the alphabetical order of the resource
   * names, as do the later groups, but the order is only for reading: both tables and the switch
   * look up by key, so reordering changes no result.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 21;

  private static final int LAYOUT_DIALOGUPDATEVERSION = 22;

  private static final int LAYOUT_DIALOGVIPPRIVILEGE = 23;

  private static final int LAYOUT_FRAGMENTCOMMENT = 24;

  private static final int LAYOUT_FRAGMENTLIVESPORTSTYLE = 25;

  private static final int LAYOUT_FRAGMENTLOGINACCOUNTEMAIL = 26;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 27;

  private static final int LAYOUT_FRAGMENTLOGINSCAN = 28;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 29;

  private static final int LAYOUT_FRAGMENTSTYLETELEVISION = 30;

  private static final int LAYOUT_FRAGMENTTABMAIN = 31;

  /**
   * This is the last fragment_ layout (ids 24 to 32). The naming prefixes carry no meaning to this
   * class, because dialogs, fragments, list items and plain layouts all pass through the same tag
   * check.
   */
  private static final int LAYOUT_FRAGMENTVIDEOINFO = 32;

  private static final int LAYOUT_ITEMFILTERRIGHT = 33;

  private static final int LAYOUT_LAYOUTADVERTINFO = 34;

  private static final int LAYOUT_LAYOUTDANMAKUVIEW = 35;

  private static final int LAYOUT_LAYOUTENSURECANCELTIPSDIALOG = 36;

  private static final int LAYOUT_LAYOUTEXITAPPDIALOG = 37;

  private static final int LAYOUT_LAYOUTEXITVIPDIALOG = 38;

  private static final int LAYOUT_LAYOUTFIXCOVER = 39;

  private static final int LAYOUT_LAYOUTGESTURECOVER = 40;

  private static final int LAYOUT_LAYOUTLISTRECYCLER = 41;

  private static final int LAYOUT_LAYOUTMENUCOVER = 42;

  private static final int LAYOUT_LAYOUTPAUSEADVERT = 43;

  private static final int LAYOUT_LAYOUTPLAYERERROR = 44;

  private static final int LAYOUT_LAYOUTSHORTMENU = 45;

  private static final int LAYOUT_LAYOUTSHORTVIDEOCONTROLLER = 46;

  private static final int LAYOUT_LAYOUTSUBTITLEVIEW = 47;

  private static final int LAYOUT_LAYOUTTOP = 48;

  private static final int LAYOUT_LAYOUTTVMENUCOVER = 49;

  private static final int LAYOUT_LAYOUTVIDEOCONTROLLER = 50;

  private static final int LAYOUT_LAYOUTVIDEOLOADING = 51;

  /**
   * This is the highest local id. The count 52 matches the capacities of both lookup tables and
   * the number of entries each receives. A wrong capacity would only change how the tables grow,
   * not what they return.
   */
  private static final int LAYOUT_LAYOUTVIPTIP = 52;

  /**
   * The table is keyed by R.layout ids, which are large, scattered resource integers, so a sparse
   * array is used rather than an array indexed by id. The capacity of 52 equals the number of puts
   * below, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // This block runs once, when the class is initialized and before any getDataBinder call can
    // read the table. Each entry pairs a resource id with its local number; for example,
    // R.layout.activity_main is paired with 9 and R.layout.layout_vip_tip with 52.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert_area, LAYOUT_ACTIVITYADVERTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_select, LAYOUT_ACTIVITYAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorize, LAYOUT_ACTIVITYAUTHORIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_full_player, LAYOUT_ACTIVITYLIVEFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_out, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_full_player, LAYOUT_ACTIVITYSHORTFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, LAYOUT_ACTIVITYSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_television, LAYOUT_ACTIVITYTELEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upper, LAYOUT_ACTIVITYUPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_attention, LAYOUT_ACTIVITYUSERATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_filter, LAYOUT_ACTIVITYVIDEOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_privilege, LAYOUT_ACTIVITYVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_version, LAYOUT_DIALOGUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_privilege, LAYOUT_DIALOGVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fix_cover, LAYOUT_LAYOUTFIXCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_cover, LAYOUT_LAYOUTGESTURECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_recycler, LAYOUT_LAYOUTLISTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_cover, LAYOUT_LAYOUTMENUCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pause_advert, LAYOUT_LAYOUTPAUSEADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_error, LAYOUT_LAYOUTPLAYERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_menu, LAYOUT_LAYOUTSHORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_video_controller, LAYOUT_LAYOUTSHORTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subtitle_view, LAYOUT_LAYOUTSUBTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top, LAYOUT_LAYOUTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_menu_cover, LAYOUT_LAYOUTTVMENUCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_controller, LAYOUT_LAYOUTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_loading, LAYOUT_LAYOUTVIDEOLOADING);
    // This is the last put, leaving 52 pairs, one per constant. The field is private and nothing
    // in this class writes to it again, so after class initialization every reader sees this same
    // content.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_tip, LAYOUT_LAYOUTVIPTIP);
  }

  /**
   * Returns the binding for a single inflated root view: the resource id picks the case and the
   * view's tag must confirm it. For example, layoutId R.layout.layout_top maps to 48, the root's
   * tag must equal "layout/layout_top_0", and a new LayoutTopBindingImpl is built from the given
   * component and view. For a layout id not in the table, the method returns null without reading
   * the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, SparseIntArray's default, which the following check
    // filters out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of the 52. A missing tag is rejected
      // before the switch, while a tag of the wrong value is rejected inside the matching case.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not IllegalArgumentException, so a caller that catches
        // only the wrong-tag exception will not catch the no-tag one.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: it compares the tag with a fixed string using the
      // literal's equals, so a tag that is not a String simply fails the comparison and throws. No
      // case falls through, because each either returns or throws. The switch has no default,
      // since the table can only yield the 52 listed values.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADVERTAREA: {
          // The trailing _0 is part of the required string, so "layout/activity_advert_area_1", or
          // any other value, fails this comparison and reaches the throw below.
          if("layout/activity_advert_area_0".equals(tag)) {
            return new ActivityAdvertAreaBindingImpl(component, view);
          }
          // This is reached only for a tag that is non-null but different. The message is built by
          // string concatenation, so the received tag is shown through its toString whatever its
          // type.
          throw new IllegalArgumentException("The tag for activity_advert_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAREASELECT: {
          if("layout/activity_area_select_0".equals(tag)) {
            return new ActivityAreaSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORIZE: {
          if("layout/activity_authorize_0".equals(tag)) {
            return new ActivityAuthorizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORD: {
          if("layout/activity_history_record_0".equals(tag)) {
            return new ActivityHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEFULLPLAYER: {
          if("layout/activity_live_full_player_0".equals(tag)) {
            return new ActivityLiveFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOUT: {
          if("layout/activity_login_out_0".equals(tag)) {
            return new ActivityLoginOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // A tag equal to "layout/activity_main_0" yields an ActivityMainBindingImpl. The same
          // string is the key that getLayoutId maps back to R.layout.activity_main, so changing it
          // here without changing the InnerLayoutIdLookup entry would break that round trip.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTFULLPLAYER: {
          if("layout/activity_short_full_player_0".equals(tag)) {
            return new ActivityShortFullPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_full_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEO: {
          if("layout/activity_short_video_0".equals(tag)) {
            return new ActivityShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTELEVISION: {
          if("layout/activity_television_0".equals(tag)) {
            return new ActivityTelevisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_television is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPPER: {
          if("layout/activity_upper_0".equals(tag)) {
            return new ActivityUpperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERATTENTION: {
          if("layout/activity_user_attention_0".equals(tag)) {
            return new ActivityUserAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFILTER: {
          if("layout/activity_video_filter_0".equals(tag)) {
            return new ActivityVideoFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPRIVILEGE: {
          if("layout/activity_vip_privilege_0".equals(tag)) {
            return new ActivityVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Dialog layouts get exactly the same handling as activity layouts. The component argument
        // is passed through unchanged to the binding constructor.
        case  LAYOUT_DIALOGUPDATEVERSION: {
          if("layout/dialog_update_version_0".equals(tag)) {
            return new DialogUpdateVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPPRIVILEGE: {
          if("layout/dialog_vip_privilege_0".equals(tag)) {
            return new DialogVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_privilege is invalid. Received: " + tag);
        }
        // For fragment layouts, the same rules apply: a known id with the exact tag builds the
        // binding, a known id with another tag throws, and the tag is checked against the layout
        // id that was passed in, not looked up from the tag itself.
        case  LAYOUT_FRAGMENTCOMMENT: {
          if("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESPORTSTYLE: {
          if("layout/fragment_live_sport_style_0".equals(tag)) {
            return new FragmentLiveSportStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_sport_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINACCOUNTEMAIL: {
          if("layout/fragment_login_account_email_0".equals(tag)) {
            return new FragmentLoginAccountEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_account_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPHONE: {
          if("layout/fragment_login_phone_0".equals(tag)) {
            return new FragmentLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSCAN: {
          if("layout/fragment_login_scan_0".equals(tag)) {
            return new FragmentLoginScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if("layout/fragment_short_video_0".equals(tag)) {
            return new FragmentShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTYLETELEVISION: {
          if("layout/fragment_style_television_0".equals(tag)) {
            return new FragmentStyleTelevisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_style_television is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMAIN: {
          if("layout/fragment_tab_main_0".equals(tag)) {
            return new FragmentTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOINFO: {
          if("layout/fragment_video_info_0".equals(tag)) {
            return new FragmentVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_info is invalid. Received: " + tag);
        }
        // A list-item layout is resolved the same way. Each call constructs a new
        // ItemFilterRightBindingImpl and nothing is cached in this class, so repeated calls for
        // the same view give separate binding objects.
        case  LAYOUT_ITEMFILTERRIGHT: {
          if("layout/item_filter_right_0".equals(tag)) {
            return new ItemFilterRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_right is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADVERTINFO: {
          if("layout/layout_advert_info_0".equals(tag)) {
            return new LayoutAdvertInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_advert_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDANMAKUVIEW: {
          if("layout/layout_danmaku_view_0".equals(tag)) {
            return new LayoutDanmakuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_danmaku_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENSURECANCELTIPSDIALOG: {
          if("layout/layout_ensure_cancel_tips_dialog_0".equals(tag)) {
            return new LayoutEnsureCancelTipsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ensure_cancel_tips_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXITAPPDIALOG: {
          if("layout/layout_exit_app_dialog_0".equals(tag)) {
            return new LayoutExitAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exit_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXITVIPDIALOG: {
          if("layout/layout_exit_vip_dialog_0".equals(tag)) {
            return new LayoutExitVipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exit_vip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIXCOVER: {
          if("layout/layout_fix_cover_0".equals(tag)) {
            return new LayoutFixCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fix_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGESTURECOVER: {
          if("layout/layout_gesture_cover_0".equals(tag)) {
            return new LayoutGestureCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gesture_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTRECYCLER: {
          if("layout/layout_list_recycler_0".equals(tag)) {
            return new LayoutListRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUCOVER: {
          if("layout/layout_menu_cover_0".equals(tag)) {
            return new LayoutMenuCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAUSEADVERT: {
          if("layout/layout_pause_advert_0".equals(tag)) {
            return new LayoutPauseAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pause_advert is invalid. Received: " + tag);
        }
        // This case behaves exactly like the others: a matching tag yields a
        // LayoutPlayerErrorBindingImpl, and any other non-null tag throws IllegalArgumentException
        // naming layout_player_error.
        case  LAYOUT_LAYOUTPLAYERERROR: {
          if("layout/layout_player_error_0".equals(tag)) {
            return new LayoutPlayerErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_player_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHORTMENU: {
          if("layout/layout_short_menu_0".equals(tag)) {
            return new LayoutShortMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_short_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHORTVIDEOCONTROLLER: {
          if("layout/layout_short_video_controller_0".equals(tag)) {
            return new LayoutShortVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_short_video_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBTITLEVIEW: {
          if("layout/layout_subtitle_view_0".equals(tag)) {
            return new LayoutSubtitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subtitle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOP: {
          if("layout/layout_top_0".equals(tag)) {
            return new LayoutTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTVMENUCOVER: {
          if("layout/layout_tv_menu_cover_0".equals(tag)) {
            return new LayoutTvMenuCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tv_menu_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOCONTROLLER: {
          if("layout/layout_video_controller_0".equals(tag)) {
            return new LayoutVideoControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOLOADING: {
          if("layout/layout_video_loading_0".equals(tag)) {
            return new LayoutVideoLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_loading is invalid. Received: " + tag);
        }
        // This is the last case, local id 52. A tag of "layout/layout_vip_tip_0" yields a
        // LayoutVipTipBindingImpl, and any other non-null tag throws.
        case  LAYOUT_LAYOUTVIPTIP: {
          if("layout/layout_vip_tip_0".equals(tag)) {
            return new LayoutVipTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_tip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch either returns or throws.
    return null;
  }

  /**
   * Variant that takes several root views for one layout. A null or empty array returns null at
   * once, before views[0] is read; without that check, views[0] would throw on either input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same id-to-local-number table as the single-view method, so the same 52
    // layouts count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout whose first view has no tag still
      // throws RuntimeException here, exactly as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every layout id, known or not, ends
      // at the return null below. No binding object is ever built by this method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. For example, "layout/layout_vip_tip_0"
   * returns R.layout.layout_vip_tip, while "layout/layout_vip_tip_1" or any other unlisted string
   * returns 0, the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. HashMap would accept a null key, but no
    // entry uses one, so the result would be the same; this check just skips the lookup.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, which triggers that class's
    // initialization. The map is therefore built on the first call here, not when this mapper
    // class loads, and the JVM runs that initializer once even if several threads call at the same
    // time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives a null Integer. Unboxing it directly would throw NullPointerException, so it is
    // turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 4 give "_all",
   * "info", "itemModel", "model" and "viewModel". Any other id, including a negative one, gives
   * null, because SparseArray.get returns null for a missing key. The first call initializes the
   * holder class, as getLayoutId does for its own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call holding one new mapper from each of three packages:
   * androidx.databinding.library.baseAdapters, com.base.library and com.chad.library. The initial
   * capacity of 3 matches the three adds, and the list order is the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call constructs new mapper instances; none of them are kept in a field of this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.library.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. Being a nested static holder, it is built on
   * first access from convertBrIdToString rather than when the outer class loads. Although the ids
   * are dense from 0, a SparseArray still answers a miss with null, where an array index would
   * throw.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", and the other four names take ids 1 to 4 in alphabetical order. The
      // capacity of 5 matches these five puts.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "itemModel");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * A string-keyed map from root-view tag to R.layout id, the inverse of what getDataBinder
   * checks. With the HashMap default load factor of 0.75, an initial capacity of 52 becomes a
   * 64-bucket table with a threshold of 48. The 49th put therefore resizes it once to 128 buckets;
   * this costs a little at first use but never changes any result.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key is the same literal that getDataBinder compares in the matching case. For
      // example, "layout/activity_advert_area_0" maps to R.layout.activity_advert_area, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, so a tag can be taken to a layout id and then to its
      // binding class.
      sKeys.put("layout/activity_advert_area_0", R.layout.activity_advert_area);
      sKeys.put("layout/activity_area_select_0", R.layout.activity_area_select);
      sKeys.put("layout/activity_authorize_0", R.layout.activity_authorize);
      sKeys.put("layout/activity_history_record_0", R.layout.activity_history_record);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_live_full_player_0", R.layout.activity_live_full_player);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_out_0", R.layout.activity_login_out);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_short_full_player_0", R.layout.activity_short_full_player);
      sKeys.put("layout/activity_short_video_0", R.layout.activity_short_video);
      sKeys.put("layout/activity_television_0", R.layout.activity_television);
      sKeys.put("layout/activity_upper_0", R.layout.activity_upper);
      sKeys.put("layout/activity_user_attention_0", R.layout.activity_user_attention);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_filter_0", R.layout.activity_video_filter);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_privilege_0", R.layout.activity_vip_privilege);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_update_version_0", R.layout.dialog_update_version);
      sKeys.put("layout/dialog_vip_privilege_0", R.layout.dialog_vip_privilege);
      sKeys.put("layout/fragment_comment_0", R.layout.fragment_comment);
      sKeys.put("layout/fragment_live_sport_style_0", R.layout.fragment_live_sport_style);
      // The key keeps the full resource name with its underscores, so it must match the R.layout
      // name exactly. Here that is "fragment_login_account_email" followed by _0.
      sKeys.put("layout/fragment_login_account_email_0", R.layout.fragment_login_account_email);
      sKeys.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_login_scan_0", R.layout.fragment_login_scan);
      sKeys.put("layout/fragment_short_video_0", R.layout.fragment_short_video);
      sKeys.put("layout/fragment_style_television_0", R.layout.fragment_style_television);
      sKeys.put("layout/fragment_tab_main_0", R.layout.fragment_tab_main);
      sKeys.put("layout/fragment_video_info_0", R.layout.fragment_video_info);
      sKeys.put("layout/item_filter_right_0", R.layout.item_filter_right);
      sKeys.put("layout/layout_advert_info_0", R.layout.layout_advert_info);
      sKeys.put("layout/layout_danmaku_view_0", R.layout.layout_danmaku_view);
      sKeys.put("layout/layout_ensure_cancel_tips_dialog_0", R.layout.layout_ensure_cancel_tips_dialog);
      sKeys.put("layout/layout_exit_app_dialog_0", R.layout.layout_exit_app_dialog);
      sKeys.put("layout/layout_exit_vip_dialog_0", R.layout.layout_exit_vip_dialog);
      sKeys.put("layout/layout_fix_cover_0", R.layout.layout_fix_cover);
      sKeys.put("layout/layout_gesture_cover_0", R.layout.layout_gesture_cover);
      sKeys.put("layout/layout_list_recycler_0", R.layout.layout_list_recycler);
      sKeys.put("layout/layout_menu_cover_0", R.layout.layout_menu_cover);
      sKeys.put("layout/layout_pause_advert_0", R.layout.layout_pause_advert);
      sKeys.put("layout/layout_player_error_0", R.layout.layout_player_error);
      sKeys.put("layout/layout_short_menu_0", R.layout.layout_short_menu);
      sKeys.put("layout/layout_short_video_controller_0", R.layout.layout_short_video_controller);
      sKeys.put("layout/layout_subtitle_view_0", R.layout.layout_subtitle_view);
      sKeys.put("layout/layout_top_0", R.layout.layout_top);
      sKeys.put("layout/layout_tv_menu_cover_0", R.layout.layout_tv_menu_cover);
      sKeys.put("layout/layout_video_controller_0", R.layout.layout_video_controller);
      sKeys.put("layout/layout_video_loading_0", R.layout.layout_video_loading);
      // This last entry matches local id 52. All 52 keys are distinct, so no put overwrites
      // another, and the map ends up holding one entry for every layout in the switch.
      sKeys.put("layout/layout_vip_tip_0", R.layout.layout_vip_tip);
    }
  }
}
