/*
 * Wraps the inflated fragment_learn_more_with_travel_guides layout and gives typed, non-null
 * access to its ScrollView root and ten views found by id. Callers get an instance through
 * inflate, which inflates the layout and passes its root to bind, or they call bind directly on a
 * view they already have. bind looks up each id in a fixed order. It then either builds the object
 * in one constructor call or throws, naming the first id it could not find. The constructor is
 * private and the fields are final, so bind is the only code that sets them.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentLearnMoreWithTravelGuidesBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind casts the view it receives to ScrollView only at
   * construction, so a layout whose root is another type passes every lookup and then fails with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardViewTgIdentification;

  @NonNull
  public final CardView cardViewTgTravelChecklist;

  @NonNull
  public final CardView cardViewTgWater;

  @NonNull
  public final Button tgChecklist;

  @NonNull
  public final Button tgIdentification;

  @NonNull
  public final Button tgLiquidsRule;

  @NonNull
  public final TextView travelGuidesDescriptionLabel;

  @NonNull
  public final LinearLayout travelGuidesGraphic;

  @NonNull
  public final LinearLayout travelGuidesLabelsContainer;

  @NonNull
  public final TextView travelGuidesTitleLabel;

  private FragmentLearnMoreWithTravelGuidesBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardViewTgIdentification, @NonNull CardView cardViewTgTravelChecklist,
      @NonNull CardView cardViewTgWater, @NonNull Button tgChecklist,
      @NonNull Button tgIdentification, @NonNull Button tgLiquidsRule,
      @NonNull TextView travelGuidesDescriptionLabel, @NonNull LinearLayout travelGuidesGraphic,
      @NonNull LinearLayout travelGuidesLabelsContainer, @NonNull TextView travelGuidesTitleLabel) {
    this.rootView = rootView;
    this.cardViewTgIdentification = cardViewTgIdentification;
    this.cardViewTgTravelChecklist = cardViewTgTravelChecklist;
    this.cardViewTgWater = cardViewTgWater;
    this.tgChecklist = tgChecklist;
    this.tgIdentification = tgIdentification;
    this.tgLiquidsRule = tgLiquidsRule;
    this.travelGuidesDescriptionLabel = travelGuidesDescriptionLabel;
    this.travelGuidesGraphic = travelGuidesGraphic;
    this.travelGuidesLabelsContainer = travelGuidesLabelsContainer;
    this.travelGuidesTitleLabel = travelGuidesTitleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes from the XML are not resolved against
   * any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentLearnMoreWithTravelGuidesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMoreWithTravelGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it, and attaching is never left to
    // the inflater: with attach set to true, inflate would return the parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_learn_more_with_travel_guides, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMoreWithTravelGuidesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a null result that breaks out of this block
    // leaves id holding the failing id; lookups stop at the first miss, e.g. with
    // card_view_tg_water and tg_checklist both absent only card_view_tg_water is reported.
    missingId: {
      id = R.id.card_view_tg_identification;
      CardView cardViewTgIdentification = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTgIdentification == null) {
        break missingId;
      }

      id = R.id.card_view_tg_travel_checklist;
      CardView cardViewTgTravelChecklist = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTgTravelChecklist == null) {
        break missingId;
      }

      id = R.id.card_view_tg_water;
      CardView cardViewTgWater = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTgWater == null) {
        break missingId;
      }

      id = R.id.tg_checklist;
      Button tgChecklist = ViewBindings.findChildViewById(rootView, id);
      if (tgChecklist == null) {
        break missingId;
      }

      id = R.id.tg_identification;
      Button tgIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tgIdentification == null) {
        break missingId;
      }

      id = R.id.tg_liquids_rule;
      Button tgLiquidsRule = ViewBindings.findChildViewById(rootView, id);
      if (tgLiquidsRule == null) {
        break missingId;
      }

      id = R.id.travel_guides_description_label;
      TextView travelGuidesDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelGuidesDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.travel_guides_graphic;
      LinearLayout travelGuidesGraphic = ViewBindings.findChildViewById(rootView, id);
      if (travelGuidesGraphic == null) {
        break missingId;
      }

      id = R.id.travel_guides_labels_container;
      LinearLayout travelGuidesLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelGuidesLabelsContainer == null) {
        break missingId;
      }

      id = R.id.travel_guides_title_label;
      TextView travelGuidesTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelGuidesTitleLabel == null) {
        break missingId;
      }

      return new FragmentLearnMoreWithTravelGuidesBinding((ScrollView) rootView,
          cardViewTgIdentification, cardViewTgTravelChecklist, cardViewTgWater, tgChecklist,
          tgIdentification, tgLiquidsRule, travelGuidesDescriptionLabel, travelGuidesGraphic,
          travelGuidesLabelsContainer, travelGuidesTitleLabel);
    }
    // getResourceName turns the int id into package:type/entry form so the exception names the
    // view, which propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
