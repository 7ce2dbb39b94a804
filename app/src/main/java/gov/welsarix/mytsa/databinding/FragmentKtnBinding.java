/*
 * Binds the layout that holds an EditText and a MaterialButton inside a ScrollView root. The root
 * itself is exposed twice, as rootView and as ktnScrollView. inflate builds the tree and passes
 * its root to bind. bind then finds the two child views by id and throws naming the first missing
 * one.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_ktn.xml layout file.
 */
public final class FragmentKtnBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The same object as rootView, not a separate child, because bind assigns the root to both.
     */
    @NonNull
    public final ScrollView ktnScrollView;

    @NonNull
    public final EditText ktnValue;

    @NonNull
    public final MaterialButton saveKtn;

    private FragmentKtnBinding(@NonNull ScrollView rootView, @NonNull ScrollView ktnScrollView,
            @NonNull EditText ktnValue, @NonNull MaterialButton saveKtn) {
        this.rootView = rootView;
        this.ktnScrollView = ktnScrollView;
        this.ktnValue = ktnValue;
        this.saveKtn = saveKtn;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than parent because false is passed. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_ktn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKtnBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Taken from the root instead of looked up, because findChildViewById searches only
            // children and would not find an id set on the root. A root that is not a ScrollView
            // throws ClassCastException here, before any lookup.
            ScrollView ktnScrollView = (ScrollView) rootView;

            id = R.id.ktn_value;
            EditText ktnValue = ViewBindings.findChildViewById(rootView, id);
            if (ktnValue == null) {
                break missingId;
            }

            id = R.id.save_ktn;
            MaterialButton saveKtn = ViewBindings.findChildViewById(rootView, id);
            if (saveKtn == null) {
                break missingId;
            }

            return new FragmentKtnBinding((ScrollView) rootView, ktnScrollView, ktnValue, saveKtn);
        }
        // For example, if save_ktn is missing, id was last set to R.id.save_ktn, so its resource
        // name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
