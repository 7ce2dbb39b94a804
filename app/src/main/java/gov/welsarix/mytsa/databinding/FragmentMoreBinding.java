/*
 * Gives typed access to the views of the fragment_more layout: a ScrollView root and, below it,
 * information, resources and settings rows, a set of tg buttons inside a horizontal scroller, a
 * card, two single text entries and a version label. Each view is held as a final, non-null field.
 * Instances come only from bind, either called directly on an existing view or reached through
 * inflate, which inflates the layout and then binds its root. bind resolves every id in a fixed
 * order against that root. It either builds the object in a single constructor call or throws,
 * naming the first id it could not find, so no binding is returned with a field left unset.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * Holds no state beyond the view references set at construction, and its shown code neither reads
 * nor changes those views.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the received view to ScrollView only when constructing, so
   * a layout with a different root type passes every id lookup and then fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The feeds-credits, privacy-policy, tos, resources-ktn and dashboard entries share one shape of
   * three fields with a common prefix: a RelativeLayout, an ImageView ending in Chevron and a
   * TextView ending in Text. Each is found by its own id, so removing or renaming only one of them
   * in the layout makes bind fail on that id alone.
   */
  @NonNull
  public final RelativeLayout informationFeedsCredits;

  @NonNull
  public final ImageView informationFeedsCreditsChevron;

  @NonNull
  public final TextView informationFeedsCreditsText;

  @NonNull
  public final RelativeLayout informationPrivacyPolicy;

  @NonNull
  public final ImageView informationPrivacyPolicyChevron;

  @NonNull
  public final TextView informationPrivacyPolicyText;

  @NonNull
  public final RelativeLayout informationTos;

  @NonNull
  public final ImageView informationTosChevron;

  @NonNull
  public final TextView informationTosText;

  /**
   * Unlike the rows around them, these two entries are single TextViews with no container or
   * chevron field of their own.
   */
  @NonNull
  public final TextView itemAskTsaAboutWaitTimes;

  @NonNull
  public final TextView itemAskTsaLaunchTutorial;

  /**
   * A CardView that bind requires alongside the separate resourcesKtn row below; each is looked up
   * by its own id.
   */
  @NonNull
  public final CardView ktnLink;

  @NonNull
  public final RelativeLayout resourcesKtn;

  @NonNull
  public final ImageView resourcesKtnChevron;

  @NonNull
  public final TextView resourcesKtnText;

  @NonNull
  public final RelativeLayout settingsDashboard;

  @NonNull
  public final ImageView settingsDashboardChevron;

  @NonNull
  public final TextView settingsDashboardText;

  /**
   * The location and notification entries use five fields instead of three: a RelativeLayout, a
   * Chevron image, a LinearLayout, and TextViews named Title and Value.
   */
  @NonNull
  public final RelativeLayout settingsLocation;

  @NonNull
  public final ImageView settingsLocationChevron;

  @NonNull
  public final LinearLayout settingsLocationLayout;

  @NonNull
  public final TextView settingsLocationTitle;

  @NonNull
  public final TextView settingsLocationValue;

  @NonNull
  public final RelativeLayout settingsNotification;

  @NonNull
  public final ImageView settingsNotificationChevron;

  @NonNull
  public final LinearLayout settingsNotificationLayout;

  @NonNull
  public final TextView settingsNotificationTitle;

  @NonNull
  public final TextView settingsNotificationValue;

  @NonNull
  public final Button tgChecklist;

  @NonNull
  public final Button tgDisability;

  @NonNull
  public final Button tgIdentification;

  @NonNull
  public final Button tgLawEnforcement;

  @NonNull
  public final Button tgLiquidsRule;

  @NonNull
  public final Button tgMilitaryPersonnel;

  @NonNull
  public final HorizontalScrollView tgScrollView;

  @NonNull
  public final Button tgSenior;

  @NonNull
  public final Button tgTravelWithChildren;

  /**
   * Looked up last, so it is reported as missing only when every other view in this binding was
   * found.
   */
  @NonNull
  public final TextView versionNumber;

  /**
   * Called only from bind after all lookups succeeded. Parameters follow the same order as the
   * fields and the lookups. Many share a type (eight Buttons and several TextViews and
   * RelativeLayouts), so two arguments of one type swapped in the call below would still compile
   * and would bind each field to the other's view.
   */
  private FragmentMoreBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout informationFeedsCredits,
      @NonNull ImageView informationFeedsCreditsChevron,
      @NonNull TextView informationFeedsCreditsText,
      @NonNull RelativeLayout informationPrivacyPolicy,
      @NonNull ImageView informationPrivacyPolicyChevron,
      @NonNull TextView informationPrivacyPolicyText, @NonNull RelativeLayout informationTos,
      @NonNull ImageView informationTosChevron, @NonNull TextView informationTosText,
      @NonNull TextView itemAskTsaAboutWaitTimes, @NonNull TextView itemAskTsaLaunchTutorial,
      @NonNull CardView ktnLink, @NonNull RelativeLayout resourcesKtn,
      @NonNull ImageView resourcesKtnChevron, @NonNull TextView resourcesKtnText,
      @NonNull RelativeLayout settingsDashboard, @NonNull ImageView settingsDashboardChevron,
      @NonNull TextView settingsDashboardText, @NonNull RelativeLayout settingsLocation,
      @NonNull ImageView settingsLocationChevron, @NonNull LinearLayout settingsLocationLayout,
      @NonNull TextView settingsLocationTitle, @NonNull TextView settingsLocationValue,
      @NonNull RelativeLayout settingsNotification, @NonNull ImageView settingsNotificationChevron,
      @NonNull LinearLayout settingsNotificationLayout,
      @NonNull TextView settingsNotificationTitle, @NonNull TextView settingsNotificationValue,
      @NonNull Button tgChecklist, @NonNull Button tgDisability, @NonNull Button tgIdentification,
      @NonNull Button tgLawEnforcement, @NonNull Button tgLiquidsRule,
      @NonNull Button tgMilitaryPersonnel, @NonNull HorizontalScrollView tgScrollView,
      @NonNull Button tgSenior, @NonNull Button tgTravelWithChildren,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.informationFeedsCredits = informationFeedsCredits;
    this.informationFeedsCreditsChevron = informationFeedsCreditsChevron;
    this.informationFeedsCreditsText = informationFeedsCreditsText;
    this.informationPrivacyPolicy = informationPrivacyPolicy;
    this.informationPrivacyPolicyChevron = informationPrivacyPolicyChevron;
    this.informationPrivacyPolicyText = informationPrivacyPolicyText;
    this.informationTos = informationTos;
    this.informationTosChevron = informationTosChevron;
    this.informationTosText = informationTosText;
    this.itemAskTsaAboutWaitTimes = itemAskTsaAboutWaitTimes;
    this.itemAskTsaLaunchTutorial = itemAskTsaLaunchTutorial;
    this.ktnLink = ktnLink;
    this.resourcesKtn = resourcesKtn;
    this.resourcesKtnChevron = resourcesKtnChevron;
    this.resourcesKtnText = resourcesKtnText;
    this.settingsDashboard = settingsDashboard;
    this.settingsDashboardChevron = settingsDashboardChevron;
    this.settingsDashboardText = settingsDashboardText;
    this.settingsLocation = settingsLocation;
    this.settingsLocationChevron = settingsLocationChevron;
    this.settingsLocationLayout = settingsLocationLayout;
    this.settingsLocationTitle = settingsLocationTitle;
    this.settingsLocationValue = settingsLocationValue;
    this.settingsNotification = settingsNotification;
    this.settingsNotificationChevron = settingsNotificationChevron;
    this.settingsNotificationLayout = settingsNotificationLayout;
    this.settingsNotificationTitle = settingsNotificationTitle;
    this.settingsNotificationValue = settingsNotificationValue;
    this.tgChecklist = tgChecklist;
    this.tgDisability = tgDisability;
    this.tgIdentification = tgIdentification;
    this.tgLawEnforcement = tgLawEnforcement;
    this.tgLiquidsRule = tgLiquidsRule;
    this.tgMilitaryPersonnel = tgMilitaryPersonnel;
    this.tgScrollView = tgScrollView;
    this.tgSenior = tgSenior;
    this.tgTravelWithChildren = tgTravelWithChildren;
    this.versionNumber = versionNumber;
  }

  /**
   * Returns the same view that bind received, already cast to ScrollView, which callers use as the
   * content view of this layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of through the inflater: with attach true, inflate would
    // return the parent rather than the layout root, and bind would then look for ids in the wrong
    // view. The parent is passed here only so layout params are generated for it.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; because
    // id is assigned before every lookup, it holds the id that failed when the jump happens.
    missingId: {
      id = R.id.information_feeds_credits;
      // findChildViewById is generic, and its result is cast to the declared variable type on
      // assignment, so a view with the right id but the wrong class throws a ClassCastException
      // here rather than producing the missing-id message.
      RelativeLayout informationFeedsCredits = ViewBindings.findChildViewById(rootView, id);
      if (informationFeedsCredits == null) {
        break missingId;
      }

      id = R.id.information_feeds_credits_chevron;
      ImageView informationFeedsCreditsChevron = ViewBindings.findChildViewById(rootView, id);
      if (informationFeedsCreditsChevron == null) {
        break missingId;
      }

      id = R.id.information_feeds_credits_text;
      TextView informationFeedsCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (informationFeedsCreditsText == null) {
        break missingId;
      }

      id = R.id.information_privacy_policy;
      RelativeLayout informationPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (informationPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.information_privacy_policy_chevron;
      ImageView informationPrivacyPolicyChevron = ViewBindings.findChildViewById(rootView, id);
      if (informationPrivacyPolicyChevron == null) {
        break missingId;
      }

      id = R.id.information_privacy_policy_text;
      TextView informationPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (informationPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.information_tos;
      RelativeLayout informationTos = ViewBindings.findChildViewById(rootView, id);
      if (informationTos == null) {
        break missingId;
      }

      id = R.id.information_tos_chevron;
      ImageView informationTosChevron = ViewBindings.findChildViewById(rootView, id);
      if (informationTosChevron == null) {
        break missingId;
      }

      id = R.id.information_tos_text;
      TextView informationTosText = ViewBindings.findChildViewById(rootView, id);
      if (informationTosText == null) {
        break missingId;
      }

      id = R.id.item_ask_tsa_about_wait_times;
      TextView itemAskTsaAboutWaitTimes = ViewBindings.findChildViewById(rootView, id);
      if (itemAskTsaAboutWaitTimes == null) {
        break missingId;
      }

      id = R.id.item_ask_tsa_launch_tutorial;
      TextView itemAskTsaLaunchTutorial = ViewBindings.findChildViewById(rootView, id);
      if (itemAskTsaLaunchTutorial == null) {
        break missingId;
      }

      id = R.id.ktn_link;
      CardView ktnLink = ViewBindings.findChildViewById(rootView, id);
      if (ktnLink == null) {
        break missingId;
      }

      id = R.id.resources_ktn;
      RelativeLayout resourcesKtn = ViewBindings.findChildViewById(rootView, id);
      if (resourcesKtn == null) {
        break missingId;
      }

      id = R.id.resources_ktn_chevron;
      ImageView resourcesKtnChevron = ViewBindings.findChildViewById(rootView, id);
      if (resourcesKtnChevron == null) {
        break missingId;
      }

      id = R.id.resources_ktn_text;
      TextView resourcesKtnText = ViewBindings.findChildViewById(rootView, id);
      if (resourcesKtnText == null) {
        break missingId;
      }

      id = R.id.settings_dashboard;
      RelativeLayout settingsDashboard = ViewBindings.findChildViewById(rootView, id);
      if (settingsDashboard == null) {
        break missingId;
      }

      id = R.id.settings_dashboard_chevron;
      ImageView settingsDashboardChevron = ViewBindings.findChildViewById(rootView, id);
      if (settingsDashboardChevron == null) {
        break missingId;
      }

      id = R.id.settings_dashboard_text;
      TextView settingsDashboardText = ViewBindings.findChildViewById(rootView, id);
      if (settingsDashboardText == null) {
        break missingId;
      }

      id = R.id.settings_location;
      RelativeLayout settingsLocation = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocation == null) {
        break missingId;
      }

      id = R.id.settings_location_chevron;
      ImageView settingsLocationChevron = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationChevron == null) {
        break missingId;
      }

      id = R.id.settings_location_layout;
      LinearLayout settingsLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationLayout == null) {
        break missingId;
      }

      id = R.id.settings_location_title;
      TextView settingsLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationTitle == null) {
        break missingId;
      }

      id = R.id.settings_location_value;
      TextView settingsLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationValue == null) {
        break missingId;
      }

      id = R.id.settings_notification;
      RelativeLayout settingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotification == null) {
        break missingId;
      }

      id = R.id.settings_notification_chevron;
      ImageView settingsNotificationChevron = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationChevron == null) {
        break missingId;
      }

      id = R.id.settings_notification_layout;
      LinearLayout settingsNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationLayout == null) {
        break missingId;
      }

      id = R.id.settings_notification_title;
      TextView settingsNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationTitle == null) {
        break missingId;
      }

      id = R.id.settings_notification_value;
      TextView settingsNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationValue == null) {
        break missingId;
      }

      // tg_checklist, tg_identification and tg_liquids_rule are the same R.id constants the
      // travel-guides binding uses; R ids are app-wide, so both layouts can carry them while each
      // binding searches only its own root.
      id = R.id.tg_checklist;
      Button tgChecklist = ViewBindings.findChildViewById(rootView, id);
      if (tgChecklist == null) {
        break missingId;
      }

      id = R.id.tg_disability;
      Button tgDisability = ViewBindings.findChildViewById(rootView, id);
      if (tgDisability == null) {
        break missingId;
      }

      id = R.id.tg_identification;
      Button tgIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tgIdentification == null) {
        break missingId;
      }

      id = R.id.tg_law_enforcement;
      Button tgLawEnforcement = ViewBindings.findChildViewById(rootView, id);
      if (tgLawEnforcement == null) {
        break missingId;
      }

      id = R.id.tg_liquids_rule;
      Button tgLiquidsRule = ViewBindings.findChildViewById(rootView, id);
      if (tgLiquidsRule == null) {
        break missingId;
      }

      id = R.id.tg_military_personnel;
      Button tgMilitaryPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (tgMilitaryPersonnel == null) {
        break missingId;
      }

      // The lookup searches the whole subtree beneath rootView, so the tg buttons looked up around
      // this one are found directly whether or not they sit inside this scroller.
      id = R.id.tg_scroll_view;
      HorizontalScrollView tgScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tgScrollView == null) {
        break missingId;
      }

      id = R.id.tg_senior;
      Button tgSenior = ViewBindings.findChildViewById(rootView, id);
      if (tgSenior == null) {
        break missingId;
      }

      id = R.id.tg_travel_with_children;
      Button tgTravelWithChildren = ViewBindings.findChildViewById(rootView, id);
      if (tgTravelWithChildren == null) {
        break missingId;
      }

      // When several views are absent only the first in this order is reported; e.g. with
      // settings_location_value and version_number both missing, the message names
      // settings_location_value and never reaches this line.
      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; argument order must match the constructor's
      // parameter order exactly.
      return new FragmentMoreBinding((ScrollView) rootView, informationFeedsCredits,
          informationFeedsCreditsChevron, informationFeedsCreditsText, informationPrivacyPolicy,
          informationPrivacyPolicyChevron, informationPrivacyPolicyText, informationTos,
          informationTosChevron, informationTosText, itemAskTsaAboutWaitTimes,
          itemAskTsaLaunchTutorial, ktnLink, resourcesKtn, resourcesKtnChevron, resourcesKtnText,
          settingsDashboard, settingsDashboardChevron, settingsDashboardText, settingsLocation,
          settingsLocationChevron, settingsLocationLayout, settingsLocationTitle,
          settingsLocationValue, settingsNotification, settingsNotificationChevron,
          settingsNotificationLayout, settingsNotificationTitle, settingsNotificationValue,
          tgChecklist, tgDisability, tgIdentification, tgLawEnforcement, tgLiquidsRule,
          tgMilitaryPersonnel, tgScrollView, tgSenior, tgTravelWithChildren, versionNumber);
    }
    // getResourceName converts the int id into package:type/entry form so the message names the
    // view; the NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
