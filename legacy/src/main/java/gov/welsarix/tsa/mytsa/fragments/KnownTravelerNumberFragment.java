/*
 * Edits the known traveler number stored under the "KNOWN_TRAVELER_NUMBER" preference. Each
 * onResume loads the stored value into the field and shows a "saved" indicator; if nothing is
 * stored, it focuses the empty field and opens the keyboard. Listeners then save the text on Enter
 * or Done, which also goes back, or when the field loses focus. They hide the indicator as soon as
 * the text is edited. savedView and the root view are looked up in onCreateView and used by
 * onResume and the listeners, so onCreateView must run first.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;

public class KnownTravelerNumberFragment extends BaseFragment {

    public static final String TAG = "KnownTravelerNumberFragment";

    /**
     * Root view kept from onCreateView so that onResume can find the text field.
     */
    private View view;
    private View savedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_known_traveler_number, container, false);
        savedView = view.findViewById(R.id.saved_layout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator starts hidden on each resume and is shown again only if a saved number is
        // found.
        savedView.setVisibility(View.GONE);

        final EditText ktn = (EditText) view.findViewById(R.id.known_traveler_number_value);
        if (ktn != null) {

            SharedPreferencesHelper sharedPreferencesHelper = MyTsaApp.getSharedPreferencesHelper();
            if (sharedPreferencesHelper != null) {
                String savedKeyNumber = sharedPreferencesHelper.get("KNOWN_TRAVELER_NUMBER", "");
                // An empty string, which is also the default passed to get, counts as nothing
                // saved.
                if (!savedKeyNumber.equals("")) {
                    // The text is set before the indicator is made visible and before this
                    // method's watcher is attached, so loading it does not hide the indicator.
                    ktn.setText(savedKeyNumber);

                    savedView.setVisibility(View.VISIBLE);
                    ktn.clearFocus();
                } else {                    // put the cursor and textedit in focus and
                    ktn.requestFocus();     // show keyboard, if there is no saved text.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(ktn, InputMethodManager.SHOW_IMPLICIT);
                }
            }

            // Any edit, including deleting characters, marks the shown number as no longer the
            // saved one by hiding the indicator.
            ktn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (savedView.getVisibility() == View.VISIBLE) {
                        savedView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            ktn.setOnEditorActionListener((v, actionId, event) -> {
                // Either a hardware Enter key event or the soft keyboard's Done action saves the
                // number. Other actions are ignored but still consumed, because true is returned
                // in every case.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (sharedPreferencesHelper != null) {
                        sharedPreferencesHelper.set("KNOWN_TRAVELER_NUMBER", ktn.getText().toString());
                        // The event is sent before onBackPressed, which detaches this fragment.
                        MyTsaApp myTsaApp = (MyTsaApp) getActivity().getApplication();
                        myTsaApp.getTrackerHelper().setEvent(R.string.ga_category_more, R.string.ga_action_save_ktn, null);
                        getActivity().onBackPressed();
                    }
                }
                return true;
            });

            ktn.setOnFocusChangeListener((v, hasFocus) -> {
                // Losing focus also saves the current text, so leaving the field without pressing
                // Done still keeps what was typed.
                if (!hasFocus) {
                    if (sharedPreferencesHelper != null) {
                        sharedPreferencesHelper.set("KNOWN_TRAVELER_NUMBER", ktn.getText().toString());
                    }
                }
            });
        }

        resetActionBarOnFragmentReplace();
    }


    @Override
    public void resetActionBarOnFragmentReplace() {
        super.resetActionBarOnFragmentReplace();

        showCustomActionBarWithHomeButton(getString(R.string.action_bar_known_traveler_number), getString(R.string.action_bar_known_traveler_number), false);
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_known_traveler_number);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by onBackPressed after a save.
        KeyboardHelper.kill(getActivity(), getView());
    }
}
