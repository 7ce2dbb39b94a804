/*
 * Binds the reorder screen layout, whose ScrollView root holds one RecyclerView. inflate builds
 * the tree and passes its root to bind. bind either returns the binding or throws with the name of
 * the missing id.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_dash_view_order.xml layout file.
 */
public final class FragmentDashViewOrderBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Found under the root by id, so it is never the root view itself.
     */
    @NonNull
    public final RecyclerView reorderView;

    private FragmentDashViewOrderBinding(@NonNull ScrollView rootView,
            @NonNull RecyclerView reorderView) {
        this.rootView = rootView;
        this.reorderView = reorderView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashViewOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashViewOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, so bind receives the layout root
        // rather than parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_dash_view_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashViewOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.reorder_view;
            // With a single lookup, a failed search always reports reorder_view, and the
            // ScrollView cast below runs only after the lookup succeeds.
            RecyclerView reorderView = ViewBindings.findChildViewById(rootView, id);
            if (reorderView == null) {
                break missingId;
            }

            return new FragmentDashViewOrderBinding((ScrollView) rootView, reorderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
