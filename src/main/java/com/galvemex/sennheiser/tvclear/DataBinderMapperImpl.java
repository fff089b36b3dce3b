/*
 * Connects layout resource ids to the data binding classes that wrap inflated root views. A static
 * SparseIntArray, filled once when the class loads, turns each of 77 layout ids into a local index
 * from 1 to 77. getDataBinder looks up that index, checks that the root view's tag is the string
 * "layout/<name>_0" for that same layout, and constructs the matching binding from the component
 * and the view; it throws when the tag is missing or different. getLayoutId goes the other way,
 * from a tag to a layout id through reflection on R.layout, and keeps only ids present in the
 * table. collectDependencies adds the base adapters mapper, and convertBrIdToString names only the
 * _all id.
 */
package com.galvemex.sennheiser.tvclear;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.databinding.ActionButtonBinding;
import app.databinding.ActivityButtonBinding2;
import app.databinding.AmbientAwarenessBinding;
import app.databinding.AmbientAwarenessBinding2;
import app.databinding.AnimatedButtonBinding;
import app.databinding.BackgroundBinding;
import app.databinding.BatteryBindingImpl;
import app.databinding.BottomNavBinding2;
import app.databinding.BulletBinding;
import app.databinding.BulletListBinding;
import app.databinding.BulletListBinding2;
import app.databinding.BulletListBinding3;
import app.databinding.ButtonBarBinding;
import app.databinding.ButtonPairBinding;
import app.databinding.ButtonRecyclerBinding;
import app.databinding.ButtonsToolbarBinding;
import app.databinding.CardButtonsBinding;
import app.databinding.CardItemBinding;
import app.databinding.ClickableItemBinding;
import app.databinding.DataCollectionBinding;
import app.databinding.DeleteItemBinding;
import app.databinding.DetailsBinding;
import app.databinding.DeviceActivityBinding;
import app.databinding.DeviceInfoBinding;
import app.databinding.DisconnectedOverlayBinding;
import app.databinding.DoubleTapExtendedBinding;
import app.databinding.DoubleTapGesturesBinding;
import app.databinding.EarbudModeBinding;
import app.databinding.EarbudsDoubleTapBinding;
import app.databinding.EarbudsStatusBinding;
import app.databinding.FragmentUpdateBinding;
import app.databinding.FrameImageBinding;
import app.databinding.QualaTiaBinding;
import app.databinding.HearingProfileInfoBinding;
import app.databinding.IconButtonBinding;
import app.databinding.IconButtonBinding2;
import app.databinding.IconButtonItemBinding;
import app.databinding.IconTextBinding;
import app.databinding.ImageCardItemBinding;
import app.databinding.InputButtonBinding;
import app.databinding.LevelBarBinding;
import databinding.LocationPermissionBinding;
import app.databinding.LottieImageBinding;
import app.databinding.LottieTextButtonBinding;
import app.databinding.MediaPlayerRecyclerBinding;
import app.databinding.OnboardingNoResultsBinding;
import app.databinding.OutInEarPreferenceBinding;
import app.databinding.PaddingBinding;
import app.databinding.PairableDeviceItemBinding;
import app.databinding.PairingConnectBinding;
import app.databinding.PasswordFieldBinding;
import app.databinding.PlayerItemBinding;
import app.databinding.PrimaryButtonBinding4;
import app.databinding.PrimaryButtonImageBinding;
import app.databinding.PrimaryButtonItemBinding;
import app.databinding.PrimaryButtonScreenBinding;
import app.databinding.ProgressFragmentBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerScreenBinding;
import app.databinding.RecyclerToolbarBinding2;
import app.databinding.SingleTextBinding;
import app.databinding.StyledItemBinding2;
import app.databinding.TextBinding;
import app.databinding.TextButtonsBinding;
import app.databinding.TextOnlyBinding;
import app.databinding.TitleHolderBinding;
import app.databinding.TitleToolbarBinding;
import app.databinding.ToggleSettingsBinding;
import app.databinding.ToolbarButtonsBinding;
import app.databinding.ToolbarCardBinding;
import app.databinding.ToolbarFragmentBinding;
import app.databinding.ToolbarFragmentBinding2;
import app.databinding.ToolbarListBinding;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.TransparencyBinding;
import app.databinding.VoicePromptBinding;
import app.databinding.WebViewContentBinding;

import com.sennheiser.tvclear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every method reads the static table or builds a fresh object, so
 * results depend only on the arguments passed to the overridden DataBinderMapper methods.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 and never use 0, because SparseIntArray.get returns 0 for a key it
   * does not hold. The "greater than zero" checks in getDataBinder read 0 as "not a layout of this
   * table". Every index must stay unique and within 1 to 77.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Indexes rise by one in the order the layouts are listed: 1 to 40 for activity layouts, 41 to
   * 48 for fragments, 49 to 67 for holder delegates, 68 for the setting overlay and 69 to 77 for
   * views.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTBENEFITS = 3;

  private static final int LAYOUT_ACTIVITYACTIVEPHONECALL = 4;

  private static final int LAYOUT_ACTIVITYAMBIENTAWARENESS = 5;

  private static final int LAYOUT_ACTIVITYAMBIENTAWARENESSPRESETS = 6;

  private static final int LAYOUT_ACTIVITYBETACODE = 7;

  private static final int LAYOUT_ACTIVITYBLUETOOTHDISABLED = 8;

  private static final int LAYOUT_ACTIVITYCONNECTHELP = 9;

  private static final int LAYOUT_ACTIVITYDOUBLETAP = 10;

  private static final int LAYOUT_ACTIVITYDOUBLETAPOPTIONS = 11;

  private static final int LAYOUT_ACTIVITYFINDMYEARBUDS = 12;

  private static final int LAYOUT_ACTIVITYHEARINGPROFILE = 13;

  private static final int LAYOUT_ACTIVITYHEARINGPROFILEINFO = 14;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 15;

  private static final int LAYOUT_ACTIVITYHELPTOPIC = 16;

  private static final int LAYOUT_ACTIVITYHOME = 17;

  private static final int LAYOUT_ACTIVITYKILLSWITCH = 18;

  private static final int LAYOUT_ACTIVITYLEGALCONTENT = 19;

  private static final int LAYOUT_ACTIVITYLOGINCOMPLETED = 20;

  private static final int LAYOUT_ACTIVITYONBOARDINGBLUETOOTHENABLE = 21;

  private static final int LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSION = 22;

  private static final int LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSIONRATIONALE = 23;

  private static final int LAYOUT_ACTIVITYONBOARDINGCONFIGURE = 24;

  private static final int LAYOUT_ACTIVITYONBOARDINGDATACOLLECTION = 25;

  private static final int LAYOUT_ACTIVITYONBOARDINGINTRO = 26;

  private static final int LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSION = 27;

  private static final int LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSIONRATIONALE = 28;

  private static final int LAYOUT_ACTIVITYONBOARDINGNOTIFICATIONPERMISSION = 29;

  private static final int LAYOUT_ACTIVITYONBOARDINGPAIRINGFINISHED = 30;

  private static final int LAYOUT_ACTIVITYONBOARDINGPAIRINGHELP = 31;

  private static final int LAYOUT_ACTIVITYONBOARDINGPAIRINGINTRO = 32;

  private static final int LAYOUT_ACTIVITYONBOARDINGPAIRINGNORESULTS = 33;

  private static final int LAYOUT_ACTIVITYONBOARDINGPAIRINGSEARCH = 34;

  private static final int LAYOUT_ACTIVITYOTA = 35;

  private static final int LAYOUT_ACTIVITYPRIVACY = 36;

  private static final int LAYOUT_ACTIVITYSPLASH = 37;

  private static final int LAYOUT_ACTIVITYSTREAMINGPAUSE = 38;

  private static final int LAYOUT_ACTIVITYVOICEPROMPTS = 39;

  private static final int LAYOUT_ACTIVITYVPLANGUAGESELECTION = 40;

  /**
   * Index 41 starts the fragment layouts without restarting the count, because a single table and
   * a single pair of switches share one index space for every group.
   */
  private static final int LAYOUT_FRAGMENTCONFIGURATIONDOUBLETAP = 41;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONFIT = 42;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONHEARINGPROFILE = 43;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONPLACE = 44;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONSLEEVE = 45;

  private static final int LAYOUT_FRAGMENTCONFIGURESWITCHON = 46;

  private static final int LAYOUT_FRAGMENTDEVICESTATUS = 47;

  private static final int LAYOUT_FRAGMENTSETTINGSLIST = 48;

  /**
   * Holder delegate indexes start at 49, so this group is split: 49 and 50 have their case blocks
   * in the first switch and 51 to 67 have theirs in the second.
   */
  private static final int LAYOUT_HOLDERDELEGATEBETACODE = 49;

  private static final int LAYOUT_HOLDERDELEGATEBETACODEINPUT = 50;

  /**
   * Each constant needs a case block in one of the two switches, and which switch does not depend
   * on the value. A constant with no case in either switch falls through both and the method
   * returns null for a layout that is in the table.
   */
  private static final int LAYOUT_HOLDERDELEGATEDOUBLETAPAMBIENTAWARENESS = 51;

  private static final int LAYOUT_HOLDERDELEGATEDOUBLETAPEXTENDED = 52;

  private static final int LAYOUT_HOLDERDELEGATEDOUBLETAPSETTING = 53;

  private static final int LAYOUT_HOLDERDELEGATEHEARINGPROFILESETTING = 54;

  private static final int LAYOUT_HOLDERDELEGATEHELPTOPIC = 55;

  private static final int LAYOUT_HOLDERDELEGATEICONLINK = 56;

  private static final int LAYOUT_HOLDERDELEGATELINE = 57;

  private static final int LAYOUT_HOLDERDELEGATEMOREHELP = 58;

  private static final int LAYOUT_HOLDERDELEGATEPADDING = 59;

  private static final int LAYOUT_HOLDERDELEGATEPAIRABLEDEVICE = 60;

  private static final int LAYOUT_HOLDERDELEGATEPARAGRAPH = 61;

  private static final int LAYOUT_HOLDERDELEGATESETTINGSITEM = 62;

  private static final int LAYOUT_HOLDERDELEGATESMALLTITLE = 63;

  private static final int LAYOUT_HOLDERDELEGATESTREAMINGPAUSESETTING = 64;

  private static final int LAYOUT_HOLDERDELEGATETITLE = 65;

  private static final int LAYOUT_HOLDERDELEGATEVPLANGUAGE = 66;

  private static final int LAYOUT_HOLDERDELEGATEWARNINGMESSAGE = 67;

  /**
   * Index 68 is the only entry between the holder delegates and the view layouts, and its case
   * block sits in the second switch.
   */
  private static final int LAYOUT_LAYOUTSETTINGDISABLED = 68;

  /**
   * View layouts take indexes 69 to 77, all handled by the second switch.
   */
  private static final int LAYOUT_VIEWAMBIENTAWARENESSSLIDER = 69;

  private static final int LAYOUT_VIEWBATTERY = 70;

  private static final int LAYOUT_VIEWBUTTONACTIVITY = 71;

  private static final int LAYOUT_VIEWBUTTONICONPRIMARY = 72;

  private static final int LAYOUT_VIEWBUTTONICONSECONDARY = 73;

  private static final int LAYOUT_VIEWCHECKBOX = 74;

  private static final int LAYOUT_VIEWEDITTEXT = 75;

  private static final int LAYOUT_VIEWMEDIABUTTON = 76;

  /**
   * 77 is the highest index. It equals the number of put calls below and the initial capacity
   * passed to the SparseIntArray. Adding a layout therefore takes a new index 78, a put line and a
   * case block.
   */
  private static final int LAYOUT_VIEWBRANDPROGRESSBAR = 77;

  // Maps layout resource ids to the local indexes used when creating bindings
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Each put keys the table by the resource id and stores the local index. For example,
    // activity_about stores 1, so getDataBinder called with R.layout.activity_about reads 1 and
    // enters the first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_benefits, LAYOUT_ACTIVITYACCOUNTBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_phone_call, LAYOUT_ACTIVITYACTIVEPHONECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ambient_awareness, LAYOUT_ACTIVITYAMBIENTAWARENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ambient_awareness_presets, LAYOUT_ACTIVITYAMBIENTAWARENESSPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beta_code, LAYOUT_ACTIVITYBETACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_disabled, LAYOUT_ACTIVITYBLUETOOTHDISABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_help, LAYOUT_ACTIVITYCONNECTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_tap, LAYOUT_ACTIVITYDOUBLETAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_double_tap_options, LAYOUT_ACTIVITYDOUBLETAPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_my_earbuds, LAYOUT_ACTIVITYFINDMYEARBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hearing_profile, LAYOUT_ACTIVITYHEARINGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hearing_profile_info, LAYOUT_ACTIVITYHEARINGPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_topic, LAYOUT_ACTIVITYHELPTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_killswitch, LAYOUT_ACTIVITYKILLSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_content, LAYOUT_ACTIVITYLEGALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_completed, LAYOUT_ACTIVITYLOGINCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_bluetooth_enable, LAYOUT_ACTIVITYONBOARDINGBLUETOOTHENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_bluetooth_permission, LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_bluetooth_permission_rationale, LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSIONRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_configure, LAYOUT_ACTIVITYONBOARDINGCONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_data_collection, LAYOUT_ACTIVITYONBOARDINGDATACOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_intro, LAYOUT_ACTIVITYONBOARDINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_location_permission, LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_location_permission_rationale, LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSIONRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_notification_permission, LAYOUT_ACTIVITYONBOARDINGNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_pairing_finished, LAYOUT_ACTIVITYONBOARDINGPAIRINGFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_pairing_help, LAYOUT_ACTIVITYONBOARDINGPAIRINGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_pairing_intro, LAYOUT_ACTIVITYONBOARDINGPAIRINGINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_pairing_no_results, LAYOUT_ACTIVITYONBOARDINGPAIRINGNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_pairing_search, LAYOUT_ACTIVITYONBOARDINGPAIRINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_streaming_pause, LAYOUT_ACTIVITYSTREAMINGPAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_prompts, LAYOUT_ACTIVITYVOICEPROMPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vp_language_selection, LAYOUT_ACTIVITYVPLANGUAGESELECTION);
    // From here on the keys are fragment layouts. Their indexes continue from 41, so the table
    // does not need to know which group an entry belongs to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_doubletap, LAYOUT_FRAGMENTCONFIGURATIONDOUBLETAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_fit, LAYOUT_FRAGMENTCONFIGURATIONFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_hearing_profile, LAYOUT_FRAGMENTCONFIGURATIONHEARINGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_place, LAYOUT_FRAGMENTCONFIGURATIONPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_sleeve, LAYOUT_FRAGMENTCONFIGURATIONSLEEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure_switch_on, LAYOUT_FRAGMENTCONFIGURESWITCHON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_status, LAYOUT_FRAGMENTDEVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_list, LAYOUT_FRAGMENTSETTINGSLIST);
    // First holder delegate entry (49); these layouts get the same one-to-one mapping as screens.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_beta_code, LAYOUT_HOLDERDELEGATEBETACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_beta_code_input, LAYOUT_HOLDERDELEGATEBETACODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_double_tap_ambient_awareness, LAYOUT_HOLDERDELEGATEDOUBLETAPAMBIENTAWARENESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_double_tap_extended, LAYOUT_HOLDERDELEGATEDOUBLETAPEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_double_tap_setting, LAYOUT_HOLDERDELEGATEDOUBLETAPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_hearing_profile_setting, LAYOUT_HOLDERDELEGATEHEARINGPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_help_topic, LAYOUT_HOLDERDELEGATEHELPTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_icon_link, LAYOUT_HOLDERDELEGATEICONLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_line, LAYOUT_HOLDERDELEGATELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_more_help, LAYOUT_HOLDERDELEGATEMOREHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_padding, LAYOUT_HOLDERDELEGATEPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_pairable_device, LAYOUT_HOLDERDELEGATEPAIRABLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_paragraph, LAYOUT_HOLDERDELEGATEPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_settings_item, LAYOUT_HOLDERDELEGATESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_small_title, LAYOUT_HOLDERDELEGATESMALLTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_streaming_pause_setting, LAYOUT_HOLDERDELEGATESTREAMINGPAUSESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_title, LAYOUT_HOLDERDELEGATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_vp_language, LAYOUT_HOLDERDELEGATEVPLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_warning_message, LAYOUT_HOLDERDELEGATEWARNINGMESSAGE);
    // The single layout_ entry maps to 68, which is handled in the second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_disabled, LAYOUT_LAYOUTSETTINGDISABLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ambient_awareness_slider, LAYOUT_VIEWAMBIENTAWARENESSSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_battery, LAYOUT_VIEWBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_activity, LAYOUT_VIEWBUTTONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_icon_primary, LAYOUT_VIEWBUTTONICONPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_icon_secondary, LAYOUT_VIEWBUTTONICONSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkbox, LAYOUT_VIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edittext, LAYOUT_VIEWEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_button, LAYOUT_VIEWMEDIABUTTON);
    // Last of the 77 puts. SparseIntArray.put replaces an existing key, so if two lines used the
    // same resource id, the later index would win and the earlier case block would be unreachable
    // through this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sennheiser_progress_bar, LAYOUT_VIEWBRANDPROGRESSBAR);
  }

  /**
   * Returns the mappers this one depends on, and the data binding runtime also consults them for
   * layouts and ids this class does not know. Each call builds a new one-element list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Created from the same library package whose BR._all convertBrIdToString compares against.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view in three steps: resource id to local index through
   * the table, tag check, then construction of the class chosen for that index. An id not in the
   * table gives index 0, and the method returns null without reading the view at all.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, and no stored index is 0, so only
    // the 77 registered ids pass the check that follows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the index is known to be positive, so views of layouts outside
      // this table may carry any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag fails here, before the switch, with its own
        // message instead of the invalid-tag message of a case block.
        throw new RuntimeException("view must have a tag");
      }
      // Holds the case blocks for indexes 1 to 50. Each block ends in a return or a throw, so
      // control leaves this switch without a result only for an index with no case here, which
      // today means 51 to 77.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String (getTag returns
          // any Object) simply compares false and leads to the throw. Calling equals on the
          // literal also avoids a ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            // Every binding in this method is built from the same two arguments: the component
            // passed in and the root view whose tag was just checked.
            return new DeviceInfoBinding(bindingComponent, view);
          }
          // The message includes the received tag, so a root inflated from another layout, whose
          // tag names that other layout, is visible in the exception text.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            // From here on each case repeats the pattern of index 1: one literal tag, one binding
            // class and one throw. No two cases construct the same class.
            return new CardButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTBENEFITS: {
          if ("layout/activity_account_benefits_0".equals(tag)) {
            return new BulletListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVEPHONECALL: {
          if ("layout/activity_active_phone_call_0".equals(tag)) {
            return new ToolbarCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_phone_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMBIENTAWARENESS: {
          if ("layout/activity_ambient_awareness_0".equals(tag)) {
            return new TransparencyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ambient_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMBIENTAWARENESSPRESETS: {
          if ("layout/activity_ambient_awareness_presets_0".equals(tag)) {
            return new AmbientAwarenessBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ambient_awareness_presets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBETACODE: {
          if ("layout/activity_beta_code_0".equals(tag)) {
            return new RecyclerToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_beta_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUETOOTHDISABLED: {
          if ("layout/activity_bluetooth_disabled_0".equals(tag)) {
            return new PrimaryButtonScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTHELP: {
          if ("layout/activity_connect_help_0".equals(tag)) {
            return new DetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUBLETAP: {
          if ("layout/activity_double_tap_0".equals(tag)) {
            // A tag of "layout/activity_double_tap_options_0" reaching this case (index 10) fails
            // equals and throws, although it is the correct tag for index 11. The tag must belong
            // to the very layout id that was passed in.
            return new EarbudsDoubleTapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_tap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOUBLETAPOPTIONS: {
          if ("layout/activity_double_tap_options_0".equals(tag)) {
            return new ButtonRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_tap_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMYEARBUDS: {
          if ("layout/activity_find_my_earbuds_0".equals(tag)) {
            return new DeviceActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_my_earbuds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARINGPROFILE: {
          if ("layout/activity_hearing_profile_0".equals(tag)) {
            // activity_hearing_profile (13) and activity_help_topic (16) get the two distinct
            // classes ToolbarFragmentBinding2 and ToolbarFragmentBinding. The table never routes
            // two layouts to one class.
            return new ToolbarFragmentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hearing_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEARINGPROFILEINFO: {
          if ("layout/activity_hearing_profile_info_0".equals(tag)) {
            return new HearingProfileInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hearing_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new ToolbarRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPTOPIC: {
          if ("layout/activity_help_topic_0".equals(tag)) {
            return new ToolbarFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            // Traced for activity_home: R.layout.activity_home gives 17 from the table, the tag
            // "layout/activity_home_0" equals the literal, and a new BottomNavBinding2 wraps that
            // root view.
            return new BottomNavBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKILLSWITCH: {
          if ("layout/activity_killswitch_0".equals(tag)) {
            return new TitleToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_killswitch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEGALCONTENT: {
          if ("layout/activity_legal_content_0".equals(tag)) {
            return new WebViewContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCOMPLETED: {
          if ("layout/activity_login_completed_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGBLUETOOTHENABLE: {
          if ("layout/activity_onboarding_bluetooth_enable_0".equals(tag)) {
            return new AnimatedButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_bluetooth_enable is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSION: {
          if ("layout/activity_onboarding_bluetooth_permission_0".equals(tag)) {
            return new ButtonsToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_bluetooth_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGBLUETOOTHPERMISSIONRATIONALE: {
          if ("layout/activity_onboarding_bluetooth_permission_rationale_0".equals(tag)) {
            return new PrimaryButtonImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_bluetooth_permission_rationale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGCONFIGURE: {
          if ("layout/activity_onboarding_configure_0".equals(tag)) {
            // Only the suffix _0 is accepted for this and every other layout, so a root tagged
            // with any other suffix for the same name ends in the throw below.
            return new ProgressFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_configure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGDATACOLLECTION: {
          if ("layout/activity_onboarding_data_collection_0".equals(tag)) {
            return new DataCollectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_data_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGINTRO: {
          if ("layout/activity_onboarding_intro_0".equals(tag)) {
            return new ButtonPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSION: {
          if ("layout/activity_onboarding_location_permission_0".equals(tag)) {
            return new LocationPermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_location_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGLOCATIONPERMISSIONRATIONALE: {
          if ("layout/activity_onboarding_location_permission_rationale_0".equals(tag)) {
            return new LottieTextButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_location_permission_rationale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGNOTIFICATIONPERMISSION: {
          if ("layout/activity_onboarding_notification_permission_0".equals(tag)) {
            return new TextButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_notification_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGPAIRINGFINISHED: {
          if ("layout/activity_onboarding_pairing_finished_0".equals(tag)) {
            return new ToolbarButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_pairing_finished is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGPAIRINGHELP: {
          if ("layout/activity_onboarding_pairing_help_0".equals(tag)) {
            // BulletListBinding, BulletListBinding2 and BulletListBinding3 serve three different
            // layouts (indexes 3, 31 and 45), each under its own case.
            return new BulletListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_pairing_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGPAIRINGINTRO: {
          if ("layout/activity_onboarding_pairing_intro_0".equals(tag)) {
            return new ButtonBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_pairing_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGPAIRINGNORESULTS: {
          if ("layout/activity_onboarding_pairing_no_results_0".equals(tag)) {
            return new OnboardingNoResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_pairing_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGPAIRINGSEARCH: {
          if ("layout/activity_onboarding_pairing_search_0".equals(tag)) {
            return new PairingConnectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_pairing_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTA: {
          if ("layout/activity_ota_0".equals(tag)) {
            return new FragmentUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ToggleSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new LottieImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTREAMINGPAUSE: {
          if ("layout/activity_streaming_pause_0".equals(tag)) {
            return new RecyclerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_pause is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICEPROMPTS: {
          if ("layout/activity_voice_prompts_0".equals(tag)) {
            return new VoicePromptBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_prompts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPLANGUAGESELECTION: {
          if ("layout/activity_vp_language_selection_0".equals(tag)) {
            return new ToolbarListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vp_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONDOUBLETAP: {
          if ("layout/fragment_configuration_doubletap_0".equals(tag)) {
            // First fragment case (41). Fragment roots pass through the same tag check as activity
            // roots, because nothing in this method differs by layout group.
            return new DoubleTapGesturesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_doubletap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONFIT: {
          if ("layout/fragment_configuration_fit_0".equals(tag)) {
            return new PrimaryButtonItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONHEARINGPROFILE: {
          if ("layout/fragment_configuration_hearing_profile_0".equals(tag)) {
            return new MediaPlayerRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_hearing_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONPLACE: {
          if ("layout/fragment_configuration_place_0".equals(tag)) {
            return new BulletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_place is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONSLEEVE: {
          if ("layout/fragment_configuration_sleeve_0".equals(tag)) {
            return new BulletListBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_sleeve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURESWITCHON: {
          if ("layout/fragment_configure_switch_on_0".equals(tag)) {
            return new PrimaryButtonBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configure_switch_on is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESTATUS: {
          if ("layout/fragment_device_status_0".equals(tag)) {
            return new EarbudsStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLIST: {
          if ("layout/fragment_settings_list_0".equals(tag)) {
            return new RecyclerListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEBETACODE: {
          if ("layout/holder_delegate_beta_code_0".equals(tag)) {
            // The holder delegate cases 49 and 50 sit in the first switch. The split between the
            // two switches follows the case blocks, not the group names.
            return new DeleteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_beta_code is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEBETACODEINPUT: {
          if ("layout/holder_delegate_beta_code_input_0".equals(tag)) {
            return new InputButtonBinding(bindingComponent, view);
          }
          // Last case of this switch. For indexes 51 to 77 no label here matches, so control falls
          // out of the switch to the block below without a binding.
          throw new IllegalArgumentException("The tag for holder_delegate_beta_code_input is invalid. Received: " + tag);
        }
      }
    }
    // Layout indexes above 50 are resolved by a second switch
    if(localizedLayoutId > 0) {
      // Reads the tag a second time for indexes whose case is not in the first switch, and repeats
      // the null check, since the first block's local variable is out of scope here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds the case blocks for indexes 51 to 77. Each block again returns or throws, so any
      // index with a case in either switch never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_HOLDERDELEGATEDOUBLETAPAMBIENTAWARENESS: {
          if ("layout/holder_delegate_double_tap_ambient_awareness_0".equals(tag)) {
            // Index 51, the first label in this switch. The tag rule is the same as in the first
            // switch: exactly one literal per layout.
            return new EarbudModeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_double_tap_ambient_awareness is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEDOUBLETAPEXTENDED: {
          if ("layout/holder_delegate_double_tap_extended_0".equals(tag)) {
            return new DoubleTapExtendedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_double_tap_extended is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEDOUBLETAPSETTING: {
          if ("layout/holder_delegate_double_tap_setting_0".equals(tag)) {
            return new ImageCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_double_tap_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEHEARINGPROFILESETTING: {
          if ("layout/holder_delegate_hearing_profile_setting_0".equals(tag)) {
            return new QualaTiaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_hearing_profile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEHELPTOPIC: {
          if ("layout/holder_delegate_help_topic_0".equals(tag)) {
            return new ClickableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_help_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEICONLINK: {
          if ("layout/holder_delegate_icon_link_0".equals(tag)) {
            return new TextOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_icon_link is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATELINE: {
          if ("layout/holder_delegate_line_0".equals(tag)) {
            return new BackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_line is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEMOREHELP: {
          if ("layout/holder_delegate_more_help_0".equals(tag)) {
            return new IconButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_more_help is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEPADDING: {
          if ("layout/holder_delegate_padding_0".equals(tag)) {
            // As in every case, a tag mismatch throws instead of falling back to null, so a root
            // from the wrong layout under a registered id is reported rather than skipped.
            return new PaddingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_padding is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEPAIRABLEDEVICE: {
          if ("layout/holder_delegate_pairable_device_0".equals(tag)) {
            return new PairableDeviceItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_pairable_device is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEPARAGRAPH: {
          if ("layout/holder_delegate_paragraph_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_paragraph is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATESETTINGSITEM: {
          if ("layout/holder_delegate_settings_item_0".equals(tag)) {
            return new StyledItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATESMALLTITLE: {
          if ("layout/holder_delegate_small_title_0".equals(tag)) {
            return new TextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_small_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATESTREAMINGPAUSESETTING: {
          if ("layout/holder_delegate_streaming_pause_setting_0".equals(tag)) {
            return new OutInEarPreferenceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_streaming_pause_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATETITLE: {
          if ("layout/holder_delegate_title_0".equals(tag)) {
            // Index 65; holder layouts are bound one view at a time through this same method, like
            // activity and fragment roots.
            return new TitleHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEVPLANGUAGE: {
          if ("layout/holder_delegate_vp_language_0".equals(tag)) {
            return new CardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_vp_language is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDELEGATEWARNINGMESSAGE: {
          if ("layout/holder_delegate_warning_message_0".equals(tag)) {
            return new IconTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_delegate_warning_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGDISABLED: {
          if ("layout/layout_setting_disabled_0".equals(tag)) {
            // Index 68; a root of the one layout_ entry gets DisconnectedOverlayBinding only when
            // its tag names layout_setting_disabled.
            return new DisconnectedOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_disabled is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAMBIENTAWARENESSSLIDER: {
          if ("layout/view_ambient_awareness_slider_0".equals(tag)) {
            return new AmbientAwarenessBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_ambient_awareness_slider is invalid. Received: " + tag);
        }
        // Traced for a battery view: R.layout.view_battery gives 70 from the table, the first
        // switch has no case 70 and falls through, and this block reads the tag, matches
        // "layout/view_battery_0" and returns the binding.
        case  LAYOUT_VIEWBATTERY: {
          if ("layout/view_battery_0".equals(tag)) {
            return new BatteryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUTTONACTIVITY: {
          if ("layout/view_button_activity_0".equals(tag)) {
            return new ActivityButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_button_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUTTONICONPRIMARY: {
          if ("layout/view_button_icon_primary_0".equals(tag)) {
            return new IconButtonItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_button_icon_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBUTTONICONSECONDARY: {
          if ("layout/view_button_icon_secondary_0".equals(tag)) {
            return new IconButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_button_icon_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHECKBOX: {
          if ("layout/view_checkbox_0".equals(tag)) {
            // Index 74; view_checkbox maps to FrameImageBinding, so the class is chosen by index,
            // not by matching names.
            return new FrameImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITTEXT: {
          if ("layout/view_edittext_0".equals(tag)) {
            return new PasswordFieldBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDIABUTTON: {
          if ("layout/view_media_button_0".equals(tag)) {
            return new PlayerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_media_button is invalid. Received: " + tag);
        }
        // Index 77 is the highest, so this is the last case that can match. Nothing after it
        // handles another index.
        case  LAYOUT_VIEWBRANDPROGRESSBAR: {
          if ("layout/view_sennheiser_progress_bar_0".equals(tag)) {
            return new LevelBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_brand_progress_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table lookup gave 0, meaning the layout id was never put. Every
    // registered index has a case that returns or throws before this line.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. It checks only the array length and the
   * first view's tag, and no layout here has a multi-view case.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before the table lookup, so views[0] below is never read past
    // the end of the array.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an absent id gives 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for ids outside the table and for registered ids whose first view has a tag;
    // the only other outcome is the exception above.
    return null;
  }

  /**
   * Gives the layout id for a root tag such as "layout/view_battery_0", or 0 when the tag names no
   * layout of this table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag that lacks either marker, returning 0. For example,
    // "view_battery_0" has no prefix and "layout/view_battery_1" has the wrong suffix.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the 7-character prefix and the 2-character suffix. "layout/view_battery_0" has length
    // 21, so substring(7, 19) gives "view_battery".
    String name = tag.substring("layout/".length(), tag.length() - "_0".length());
    try {
      // Looks up a public field of R.layout with exactly that name. getInt(null) works because
      // R.layout fields are static, and a name with no such field throws NoSuchFieldException,
      // which is caught below.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A field that exists in R.layout but was never put in the table gives 0 from the lookup and
      // so 0 from this method. Only ids that getDataBinder can handle come back.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field and a failed reflective access both end as 0, the same answer as a
      // malformed tag, so a caller cannot tell these cases apart.
      return 0;
    }
  }

  /**
   * Turns a binding id into a name for the runtime, knowing only one id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only the _all id from the base adapters BR class gets a name. Every other id, whatever
    // mapper defines it, returns null here.
    return localId == androidx.databinding.library.baseAdapters.BR._all ? "_all" : null;
  }
}
