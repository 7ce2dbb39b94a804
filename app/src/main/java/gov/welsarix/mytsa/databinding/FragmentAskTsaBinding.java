/*
 * Binds the views of the fragment_ask_tsa layout to typed, non-null fields so callers do not need
 * their own findViewById calls. Either inflate overload inflates the layout and hands the new view
 * to bind. bind looks up every required id in a fixed order under the given root and builds the
 * binding only if all of them are found. Otherwise it throws, naming the first id it could not
 * find. After that, getRoot and the public fields give access to the same view objects for as long
 * as the binding is kept.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

/**
 * Instances can only come from bind, directly or through inflate, so every field holds a view that
 * bind actually found.
 */
public final class FragmentAskTsaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ScrollView type is what bind's cast at the end
   * requires of the bound layout's top view.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned. Callers can read
   * them repeatedly without repeating the lookup.
   */
  @NonNull
  public final MaterialButton askTSAButton;

  @NonNull
  public final TextView askTsaSymbol;

  @NonNull
  public final ImageView asktsaBg;

  @NonNull
  public final CardView asktsaLogo;

  @NonNull
  public final RelativeLayout contactInformationCares;

  @NonNull
  public final ImageView contactInformationCaresChevron;

  @NonNull
  public final TextView contactInformationCaresText;

  @NonNull
  public final RelativeLayout contactInformationCenter;

  @NonNull
  public final ImageView contactInformationCenterChevron;

  @NonNull
  public final TextView contactInformationCenterText;

  @NonNull
  public final RelativeLayout contactInformationWebsite;

  @NonNull
  public final ImageView contactInformationWebsiteChevron;

  @NonNull
  public final TextView contactInformationWebsiteText;

  /**
   * Declared as a plain View because its lookup asks for View, so any view class placed under this
   * id satisfies it.
   */
  @NonNull
  public final View hoursOfOperationDivider;

  @NonNull
  public final TextView hoursOfOperationHeader;

  @NonNull
  public final TextView hoursOfOperationText;

  @NonNull
  public final TextView msgRates;

  @NonNull
  public final ImageView socialMediaFb;

  @NonNull
  public final ImageView socialMediaIg;

  @NonNull
  public final ImageView socialMediaTwitter;

  @NonNull
  public final ImageView socialMediaYoutube;

  /**
   * Private, so bind is the only caller. It only stores the references and does no checking; that
   * has already happened in bind.
   */
  private FragmentAskTsaBinding(@NonNull ScrollView rootView, @NonNull MaterialButton askTSAButton,
      @NonNull TextView askTsaSymbol, @NonNull ImageView asktsaBg, @NonNull CardView asktsaLogo,
      @NonNull RelativeLayout contactInformationCares,
      @NonNull ImageView contactInformationCaresChevron,
      @NonNull TextView contactInformationCaresText,
      @NonNull RelativeLayout contactInformationCenter,
      @NonNull ImageView contactInformationCenterChevron,
      @NonNull TextView contactInformationCenterText,
      @NonNull RelativeLayout contactInformationWebsite,
      @NonNull ImageView contactInformationWebsiteChevron,
      @NonNull TextView contactInformationWebsiteText, @NonNull View hoursOfOperationDivider,
      @NonNull TextView hoursOfOperationHeader, @NonNull TextView hoursOfOperationText,
      @NonNull TextView msgRates, @NonNull ImageView socialMediaFb,
      @NonNull ImageView socialMediaIg, @NonNull ImageView socialMediaTwitter,
      @NonNull ImageView socialMediaYoutube) {
    this.rootView = rootView;
    this.askTSAButton = askTSAButton;
    this.askTsaSymbol = askTsaSymbol;
    this.asktsaBg = asktsaBg;
    this.asktsaLogo = asktsaLogo;
    this.contactInformationCares = contactInformationCares;
    this.contactInformationCaresChevron = contactInformationCaresChevron;
    this.contactInformationCaresText = contactInformationCaresText;
    this.contactInformationCenter = contactInformationCenter;
    this.contactInformationCenterChevron = contactInformationCenterChevron;
    this.contactInformationCenterText = contactInformationCenterText;
    this.contactInformationWebsite = contactInformationWebsite;
    this.contactInformationWebsiteChevron = contactInformationWebsiteChevron;
    this.contactInformationWebsiteText = contactInformationWebsiteText;
    this.hoursOfOperationDivider = hoursOfOperationDivider;
    this.hoursOfOperationHeader = hoursOfOperationHeader;
    this.hoursOfOperationText = hoursOfOperationText;
    this.msgRates = msgRates;
    this.socialMediaFb = socialMediaFb;
    this.socialMediaIg = socialMediaIg;
    this.socialMediaTwitter = socialMediaTwitter;
    this.socialMediaYoutube = socialMediaYoutube;
  }

  /**
   * Returns the narrower ScrollView type allowed by the ViewBinding contract, so callers need no
   * cast to use scroll methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request. The layout is therefore inflated without
   * parent-supplied layout parameters, and the caller attaches the root itself.
   */
  @NonNull
  public static FragmentAskTsaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskTsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked to. The parent is used
    // only to create the root's layout parameters, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.fragment_ask_tsa, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflated and already-existing views go through the same
    // required-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentAskTsaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return statement, so
    // control lands on the throw with id still holding the id that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both asktsa_logo and msg_rates are absent, only asktsa_logo appears in the
      // message.
      id = R.id.askTSA_button;
      MaterialButton askTSAButton = ViewBindings.findChildViewById(rootView, id);
      if (askTSAButton == null) {
        break missingId;
      }

      id = R.id.ask_tsa_symbol;
      TextView askTsaSymbol = ViewBindings.findChildViewById(rootView, id);
      if (askTsaSymbol == null) {
        break missingId;
      }

      id = R.id.asktsa_bg;
      ImageView asktsaBg = ViewBindings.findChildViewById(rootView, id);
      if (asktsaBg == null) {
        break missingId;
      }

      id = R.id.asktsa_logo;
      CardView asktsaLogo = ViewBindings.findChildViewById(rootView, id);
      if (asktsaLogo == null) {
        break missingId;
      }

      id = R.id.contact_information_cares;
      RelativeLayout contactInformationCares = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCares == null) {
        break missingId;
      }

      id = R.id.contact_information_cares_chevron;
      ImageView contactInformationCaresChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCaresChevron == null) {
        break missingId;
      }

      id = R.id.contact_information_cares_text;
      TextView contactInformationCaresText = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCaresText == null) {
        break missingId;
      }

      id = R.id.contact_information_center;
      RelativeLayout contactInformationCenter = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCenter == null) {
        break missingId;
      }

      id = R.id.contact_information_center_chevron;
      ImageView contactInformationCenterChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCenterChevron == null) {
        break missingId;
      }

      id = R.id.contact_information_center_text;
      TextView contactInformationCenterText = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationCenterText == null) {
        break missingId;
      }

      id = R.id.contact_information_website;
      RelativeLayout contactInformationWebsite = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationWebsite == null) {
        break missingId;
      }

      id = R.id.contact_information_website_chevron;
      ImageView contactInformationWebsiteChevron = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationWebsiteChevron == null) {
        break missingId;
      }

      id = R.id.contact_information_website_text;
      TextView contactInformationWebsiteText = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationWebsiteText == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_divider;
      View hoursOfOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationDivider == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_header;
      TextView hoursOfOperationHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationHeader == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_text;
      TextView hoursOfOperationText = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationText == null) {
        break missingId;
      }

      id = R.id.msg_rates;
      TextView msgRates = ViewBindings.findChildViewById(rootView, id);
      if (msgRates == null) {
        break missingId;
      }

      id = R.id.social_media_fb;
      ImageView socialMediaFb = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaFb == null) {
        break missingId;
      }

      id = R.id.social_media_ig;
      ImageView socialMediaIg = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaIg == null) {
        break missingId;
      }

      id = R.id.social_media_twitter;
      ImageView socialMediaTwitter = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaTwitter == null) {
        break missingId;
      }

      id = R.id.social_media_youtube;
      ImageView socialMediaYoutube = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaYoutube == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast requires the top view passed in to be a
      // ScrollView; any other type fails with a ClassCastException instead of the missing-view
      // message.
      return new FragmentAskTsaBinding((ScrollView) rootView, askTSAButton, askTsaSymbol, asktsaBg,
          asktsaLogo, contactInformationCares, contactInformationCaresChevron,
          contactInformationCaresText, contactInformationCenter, contactInformationCenterChevron,
          contactInformationCenterText, contactInformationWebsite, contactInformationWebsiteChevron,
          contactInformationWebsiteText, hoursOfOperationDivider, hoursOfOperationHeader,
          hoursOfOperationText, msgRates, socialMediaFb, socialMediaIg, socialMediaTwitter,
          socialMediaYoutube);
    }
    // Turns the numeric id into its full name for the message. For example, a missing asktsa_bg
    // after two successful lookups yields a name of the form package:id/asktsa_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
