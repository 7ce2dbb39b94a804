/*
 * Binds the fragment_can_i_bring layout, whose top view is a ConstraintLayout, to typed fields.
 * These cover a search bar, a cancel button, two lists and a nested binding for an included
 * empty-search view. Inflation goes through bind, which looks up each id in order and throws on
 * the first missing one. The included view is wrapped in its own EmptySearchBinding as soon as it
 * is found, before the remaining lookups run.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class FragmentCanIBringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Holds a binding for the included view rather than the view itself. Its root view and inner
   * views are reached through that object.
   */
  @NonNull
  public final EmptySearchBinding cibEmptyBaseView;

  @NonNull
  public final RecyclerView recentlyRecyclerView;

  @NonNull
  public final TextView recentlySearchTxt;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  /**
   * A ConstraintLayout Group only groups the views it references, so changing its visibility
   * affects all of those views together.
   */
  @NonNull
  public final Group resentSearchGroup;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final LinearLayout searchCard;

  private FragmentCanIBringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull EmptySearchBinding cibEmptyBaseView,
      @NonNull RecyclerView recentlyRecyclerView, @NonNull TextView recentlySearchTxt,
      @NonNull IndexFastScrollRecyclerView recyclerView, @NonNull Group resentSearchGroup,
      @NonNull SearchView searchBar, @NonNull LinearLayout searchCard) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cibEmptyBaseView = cibEmptyBaseView;
    this.recentlyRecyclerView = recentlyRecyclerView;
    this.recentlySearchTxt = recentlySearchTxt;
    this.recyclerView = recyclerView;
    this.resentSearchGroup = resentSearchGroup;
    this.searchBar = searchBar;
    this.searchCard = searchCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanIBringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanIBringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added by
    // hand, so a non-null parent is required then.
    View root = inflater.inflate(R.layout.fragment_can_i_bring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanIBringBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block. Control then reaches the throw with id
    // naming the view that was not found.
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cib_empty_base_view;
      // Looked up as a plain View because the included layout's top view is handed to
      // EmptySearchBinding rather than used directly.
      View cibEmptyBaseView = ViewBindings.findChildViewById(rootView, id);
      if (cibEmptyBaseView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run. If a later id such as
      // search_bar is missing, this binding is discarded and the exception names search_bar.
      EmptySearchBinding cibEmptyBaseBinding = EmptySearchBinding.bind(cibEmptyBaseView);

      id = R.id.recently_recyclerView;
      RecyclerView recentlyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyRecyclerView == null) {
        break missingId;
      }

      id = R.id.recently_search_txt;
      TextView recentlySearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (recentlySearchTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Uses the fast-scroll list class from the alphabetsindexfastscrollrecycler library. The
      // lookup's declared type requires the view under this id to be of that class.
      IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resent_search_group;
      Group resentSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (resentSearchGroup == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_card;
      LinearLayout searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      // The top view passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentCanIBringBinding((ConstraintLayout) rootView, cancelButton,
          cibEmptyBaseBinding, recentlyRecyclerView, recentlySearchTxt, recyclerView,
          resentSearchGroup, searchBar, searchCard);
    }
    // Converts the failing id to its full resource name, for example one ending in
    // id/recently_search_txt if that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
