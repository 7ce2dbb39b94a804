/*
 * Inflates the fragment_blank layout and adds no behaviour of its own.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.R;

public class BlankFragment extends Fragment {

  public final static String TAG = "BlankFragment";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view.
    return inflater.inflate(R.layout.fragment_blank, container, false);
  }

}
