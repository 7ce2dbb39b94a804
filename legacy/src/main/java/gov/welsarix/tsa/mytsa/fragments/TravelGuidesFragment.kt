/*
 * Shows the travel guides screen, a set of rows that each open an external web page. onCreateView
 * inflates the layout into containerView, then setup wires the rows, then the action bar is reset;
 * setup and getView both read containerView, so inflation has to come first. Each row click goes
 * through openWebPage, which starts a view intent and then records an analytics event.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.enums.Guide

class TravelGuidesFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var containerView: View

    /**
     * Returns the view held by this fragment instead of the framework's own reference, so calling
     * it before onCreateView throws.
     */
    override fun getView(): View {
        return containerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        containerView = inflater.inflate(R.layout.fragment_travel_guides, container, false)
        setup()
        resetActionBarOnFragmentReplace()
        return containerView
    }

    /**
     * Passes the guide's title and destination under the keys "TITLE" and "DESTINATION". The
     * nullable cast skips the replacement when no activity is attached, but throws
     * ClassCastException if the host is some other activity type.
     */
    private fun guideClicked(guide: Guide) {
        val guideFragment = GuideFragment()
        val bundle = Bundle()
        bundle.putString("TITLE", guide.title)
        bundle.putString("DESTINATION", guide.destination)
        guideFragment.arguments = bundle

        val mainActivity = activity as MainActivity?
        mainActivity?.replaceFragment(guideFragment)
    }

    /**
     * If no installed app can handle the intent, startActivity throws ActivityNotFoundException
     * and the analytics event below is never recorded.
     */
    private fun openWebPage(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        setEvent(
                R.string.ga_guide_detail,
                R.string.ga_actions_route_to_external_site,
                getString(R.string.ga_labels_tsa_gov_website))
    }

    /**
     * Every id here must exist in fragment_travel_guides, or setOnClickListener is called on a
     * null result and throws.
     */
    private fun setup() {

        containerView.findViewById<LinearLayout>(R.id.guides_disabilties_and_medical_conditions)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/special-procedures")
                }
        containerView.findViewById<LinearLayout>(R.id.guides_identification)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/security-screening/identification")
                }
        containerView.findViewById<LinearLayout>(R.id.guides_liquids_rule)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/security-screening/liquids-rule")
                }
        containerView.findViewById<LinearLayout>(R.id.guides_military_travel)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/special-procedures/military-travelers")
                }
        containerView.findViewById<LinearLayout>(R.id.guides_travel_checklist)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/travel-tips/travel-checklist")
                }
        containerView.findViewById<LinearLayout>(R.id.guides_traveling_with_children)
                .setOnClickListener{
                    openWebPage("https://www.tsa.gov/travel/special-procedures/traveling-children")
                }
    }

    override fun resetActionBarOnFragmentReplace() {
        super.resetActionBarOnFragmentReplace()
        val title = getString(R.string.action_bar_travel_guides)
        val hint = getString(R.string.action_bar_travel_guides)
        // The same string resource serves as both title and hint.
        showCustomActionBarWithHomeButton(title, hint, false)
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return "Travel Guides"
    }

    companion object {
        const val TAG = "KnownTravelerNumberFragment"
    }
}
