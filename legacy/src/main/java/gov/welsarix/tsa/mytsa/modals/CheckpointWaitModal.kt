/*
 * A dialog in which the user picks a checkpoint wait time from a string array and then confirms it
 * in a second step before the choice is passed back. newInstance picks the analytics category from
 * the opener's fragment type, and the opener must call setOnDataPass and setShortcode before the
 * dialog is shown. onCreateDialog inflates the list and builds the dialog with plain buttons.
 * onStart then replaces the button listeners so they move between a picking state and a confirming
 * state, both kept in isConfirm. Confirming dismisses the dialog, hands the selection and
 * shortcode to the callback, and logs a submit event.
 */
package gov.welsarix.tsa.mytsa.modals

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import gov.welsarix.tsa.mytsa.MyTsaApp
import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.AbstractHomeFragment
import gov.welsarix.tsa.mytsa.adapters.ModalAdapter
import gov.welsarix.tsa.mytsa.fragments.AirportPreviewFragment
import gov.welsarix.tsa.mytsa.fragments.DashboardFragment
import gov.welsarix.tsa.mytsa.fragments.MyAirportDetailFragment
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass

class CheckpointWaitModal : DialogFragment() {
    private lateinit var onDataPass: OnDataPass
    private lateinit var containerView: View
    private lateinit var positiveButton : Button

    /**
     * False while the user picks a row, true while the confirm prompt is shown; both button
     * listeners and toggleVisibility read it.
     */
    private var isConfirm : Boolean = false

    /**
     * A string resource id used as the analytics category, read from the arguments in
     * onCreateDialog.
     */
    private var category: Int = 0
    /**
     * Set through setShortcode with the callback; a modal recreated without them closes in onCreate.
     */
    private lateinit var shortcode: String

    companion object {
        const val TAG = "CheckpointWaitModal"
        const val CATEGORY = "CATEGORY"

        /**
         * The analytics category passed to the modal depends on the type of the target fragment.
         */
        fun newInstance(target: Fragment): CheckpointWaitModal {
            val myFragment = CheckpointWaitModal()

            val args = Bundle()
            if (target is AbstractHomeFragment) {
                args.putInt(CATEGORY, R.string.ga_category_my_airports_dashboard)
            } else if (target is MyAirportDetailFragment) {
                args.putInt(CATEGORY, R.string.ga_category_my_airports_detailed)
            } else if (target is AirportPreviewFragment){
                args.putInt(CATEGORY, R.string.ga_airport_preview)
            } else if (target is DashboardFragment) {
                args.putInt(CATEGORY, R.string.ga_dashboard)
            } else {
                // Any other opener type fails at once instead of creating a modal with no
                // category.
                throw UnsupportedOperationException()
            }
            myFragment.arguments = args

            return myFragment
        }
    }

    /**
     * Returns the inflated dialog content rather than a fragment view. Calling it before
     * onCreateDialog throws, because containerView is lateinit.
     */
    override fun getView(): View = containerView

    private val fragmentActivity: FragmentActivity
        get() {
            if (activity == null) {
                println("FragmentActivity is invalid")
            }
            // When the fragment is detached, it prints a message and returns a newly constructed
            // FragmentActivity.
            return activity ?: FragmentActivity()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a rotation), the modal has lost the shortcode and callback that
        // only its opener sets, so it closes rather than let a button read them.
        if (!::onDataPass.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (fragmentActivity.application as MyTsaApp).trackerHelper.setScreenName(
            fragmentActivity,
            getString(R.string.ga_wait_times_picker)
        )

        val inflater = fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.containerView = inflater.inflate(R.layout.modal_select_wait_time, null)
        this.getView().findViewById<ListView>(R.id.wait_time_list_view).layoutParams =
                CustomModalStyling.generateModalLayoutParams(this.getView().findViewById<ListView>(R.id.wait_time_list_view), fragmentActivity)

        arguments?.let {
            this.category = it.getInt(CATEGORY)
        }

        val builder = AlertDialog.Builder(fragmentActivity)

        // Null listeners here only make the buttons exist; onStart replaces them so a click does
        // not close the dialog.
        builder.setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null)

        val checkpointWaitTimes = generateArray()

        setUpListView(checkpointWaitTimes)
        builder.setView(containerView)

        val dialog = builder.create()
        CustomModalStyling.decorateAlertDialog(dialog, fragmentActivity.applicationContext)

        val modalHeaderTitleView = getView().findViewById<TextView>(R.id.modal_header_title)
        // The header shows the first array entry, which matches row 0 being checked in
        // setUpListView.
        modalHeaderTitleView.text = checkpointWaitTimes[0]

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog

        // The dialog's buttons can only be fetched once it has been shown, which is why this is
        // done in onStart and not in onCreateDialog.
        positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        // overridden to prevent automatic dismissal
        positiveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The first OK press enters the confirm state and relabels the button; the second
                // press submits.
                if (isConfirm) {
                    onCheckPointWaitTimeConfirmed()
                } else {
                    isConfirm = true
                    toggleVisibility()
                    positiveButton.text = getString(R.string.confirm)
                }
            }
        })

        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        negativeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // In the confirm state, Cancel goes back to picking. Otherwise it cancels the
                // dialog and logs a cancel event with the shortcode.
                if (isConfirm) {
                    isConfirm = false
                    toggleVisibility()
                    positiveButton.text = getString(android.R.string.ok)
                } else {
                    getDialog()!!.cancel()
                    (fragmentActivity.application as MyTsaApp).trackerHelper.setEvent(
                        category,
                        R.string.ga_actions_report_new_wait_time_cancel,
                        shortcode
                    )
                }
            }
        })
    }

    private fun setUpListView(waitTimes: Array<String>) {
        // Each entry is wrapped in a map under the key "item", which the adapter binds to
        // checked_picker_textView.
        val list: MutableList<Map<String, String>> = ArrayList()

        for (string in waitTimes) {
            val map = HashMap<String, String>()
            map["item"] = string
            list.add(map)
        }

        val from = arrayOf("item")
        val to = intArrayOf(R.id.checked_picker_textView)
        val adapter: ListAdapter = ModalAdapter(
            fragmentActivity.applicationContext,
            list,
            R.layout.list_item_textview,
            from,
            to,
            0
        )

        (getView().findViewById<View>(R.id.wait_time_list_view) as ListView).adapter = adapter
        CustomModalStyling.decorateSelectedRowAndTextViewHeader(getView().findViewById<ListView>(R.id.wait_time_list_view),
            getView().findViewById<TextView>(R.id.modal_header_title))
        (getView().findViewById<View>(R.id.wait_time_list_view) as ListView).choiceMode = AbsListView.CHOICE_MODE_SINGLE
        (getView().findViewById<View>(R.id.wait_time_list_view) as ListView).setItemChecked(0, true)
    }

    private fun generateArray(): Array<String> {
        return (resources.getStringArray(R.array.wait_time))
    }

    fun setOnDataPass(onDataPass: OnDataPass) {
        this.onDataPass = onDataPass
    }

    fun setShortcode(shortcode: String) {
        this.shortcode = shortcode
    }

    /**
     * The confirm state dims and disables the list and shows the confirm text; leaving it restores
     * all three.
     */
    private fun toggleVisibility() {
        if (isConfirm) {
            getView().findViewById<ListView>(R.id.wait_time_list_view).alpha = .25f
            getView().findViewById<ListView>(R.id.wait_time_list_view).isEnabled = false
            getView().findViewById<TextView>(R.id.confirm_wait_time_text_view).visibility = TextView.VISIBLE
        } else {
            getView().findViewById<ListView>(R.id.wait_time_list_view).alpha = 1.0f
            getView().findViewById<ListView>(R.id.wait_time_list_view).isEnabled = true
            getView().findViewById<TextView>(R.id.confirm_wait_time_text_view).visibility = TextView.GONE
        }
    }

    private fun onCheckPointWaitTimeConfirmed() {
        val adapter = (getView().findViewById<View>(R.id.wait_time_list_view) as ListView).adapter
        // The selection is read from the adapter, not from the ListView's checked position.
        val selected = (adapter as ModalAdapter).selected
        try {
            // A failed dismiss is only printed, so the callback and the tracking event still run.
            getDialog()!!.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        // The receiver gets a two-element array with the selected value first and the shortcode
        // second.
        this@CheckpointWaitModal.onDataPass.onDataPass(arrayOf(selected as Any, shortcode as Any))
        (fragmentActivity.application as MyTsaApp).trackerHelper.setEvent(category as Int, R.string.ga_actions_report_new_wait_time_submit, shortcode)
    }
}
