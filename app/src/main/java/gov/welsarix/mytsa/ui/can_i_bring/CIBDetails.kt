/*
 * Shows one Can I Bring item chosen by a navigation argument. In onCreate the view model is built
 * and asked for that item, and each item it then emits fills the name, the per-bag text and status
 * icons, and an HTML description in a WebView, and also logs an analytics view event. The binding
 * is only set in onCreateView, so every binding access comes after it, and the observer is tied to
 * viewLifecycleOwner.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.CanIBringItem
import gov.welsarix.mytsa.databinding.FragmentCIBDetailsBinding
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.utils.convertHtmlToString

import javax.inject.Inject

/**
 * A simple fragment that displays the details from the Can I Bring items
 */
class CIBDetails @Inject constructor(
    private val analyticsService: AnalyticsService
) : Fragment() {
  private var _binding: FragmentCIBDetailsBinding? = null

  // This property is only valid once onCreateView has run.
  private val binding get() = _binding!!

  /**
   * This must be injected before onCreate runs, because onCreate builds the view model from it;
   * reading it earlier throws because it is lateinit.
   */
  @Inject
  internal lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var canIBringViewModel: CanIBringViewModel

  private val args: CIBDetailsArgs by navArgs()
  private val screenName = FAConstants.Screen.CAN_I_BRING_DETAIL

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The view model is scoped to this fragment, so each CIBDetails instance gets its own; itemId
    // is -1 when the navigation bundle lacks it.
    canIBringViewModel = ViewModelProvider(this, viewModelFactory).get(CanIBringViewModel::class.java)
    val itemId = args.itemId
    canIBringViewModel.getItemById(itemId)
    canIBringViewModel.itemClicked(itemId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
      _binding = FragmentCIBDetailsBinding.inflate(inflater, container, false)
      return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This runs on each emission while the view is alive, so every emitted item refills the views
    // and sends another analytics VIEW event.
    canIBringViewModel.itemLiveData.observe(viewLifecycleOwner) { it ->

      analyticsService.trackEvent(
          screenName,
          FAConstants.Action.VIEW,
          "Can I Bring Item - ${it.name}"
      )

      binding.itemName.text = it.name
      binding.carryOnDetailsText.text = it.carryOnBag.convertHtmlToString()
      binding.checkInDetailsText.text = it.checkedBag.convertHtmlToString()
      binding.carryOn.contentDescription = "Carry-On ${it.carryOnBag.convertHtmlToString()}"
      binding.checked.contentDescription = "Check-In  ${it.checkedBag.convertHtmlToString()}"

      // Order matters because these checks are substring tests: "prohibited_yes" is contained in
      // "prohibited_yes_condition", so testing it first would show a check mark for conditional
      // items. For example, "prohibited_yes_condition" lands on the exclamation icon, and null or
      // unmatched text gets the help icon.
      val carryOnId = when {
          it.carryOnBag == null -> R.drawable.help
          it.carryOnBag.contains("prohibited_special1") -> R.drawable.help
          it.carryOnBag.contains("prohibited_yes_condition") -> R.drawable.exclamation
          it.carryOnBag.contains("prohibited_no") -> R.drawable.close
          it.carryOnBag.contains("prohibited_yes") -> R.drawable.check
          else -> R.drawable.help
      }

      // This follows the same rules and order as the carry-on icon, applied to the checked-bag
      // text.
      val checkInId = when {
          it.checkedBag == null -> R.drawable.help
          it.checkedBag.contains("prohibited_special1") -> R.drawable.help
          it.checkedBag.contains("prohibited_yes_condition") -> R.drawable.exclamation
          it.checkedBag.contains("prohibited_no") -> R.drawable.close
          it.checkedBag.contains("prohibited_yes") -> R.drawable.check
          else -> R.drawable.help
      }

      binding.carryOnDetailsIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, carryOnId, null))
      binding.checkInDetailsIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, checkInId, null))

      // A null description leaves the WebView untouched; an empty one still loads and shows a
      // fallback message.
      it.description?.let { htmlString ->
          loadWebView(htmlString)
      }
    }
  }



  private fun loadWebView(htmlString: String) {

      try {
          // This drops the first three characters of the color resource string, so a value shaped
          // like #ff1a2b3c becomes 1a2b3c, which the CSS below writes after #.
          val colorCode = resources.getString(R.color.tsa_primary_text).substring(3)
          val anchorColor = resources.getString(R.color.articleContentAnchor).substring(3)
          // This matches face, style or color attributes, with the quote optionally preceded by a
          // backslash; for example, <p style="color:red"> becomes <p >, so inline styling can't
          // override the stylesheet below. Values holding characters outside the bracketed set
          // don't match and are kept.
          val pattern = "((face|style|color)=(\\\\?)[\"'])([a-zA-Z0-9&#:;.\\s()\\-,]*)(\\\\?)[\"']"

          val html = if (htmlString.isNotEmpty()) {
              Regex(pattern).replace(htmlString, "")

          } else {
              "No extra details currently"
          }

          // The cleaned body is wrapped in a fixed viewport and !important rules, so text and
          // links use the app's colors and font size whatever styling is left in the HTML.
          val mergedHtmlString = """
                <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no">
                </head>
                <style>
                body {
                    padding:0;
                    margin: 0;
                    color: #$colorCode !important;
                    font: 17px "Calibri" !important;
                    word-break: break-word !important;
                }
                p {
                    color: #$colorCode !important;
                    font: 17px "Calibri" !important;
                }
                span {
                    color: #$colorCode !important;
                    font: 17px "Calibri" !important;
                }
                a {
                    color: #$anchorColor !important;
                    font: 17px "Calibri" !important;
                }
                </style>
                <body>$html</body>
            """.trimIndent()

          // Returning true stops the WebView from loading the link itself; when no app can handle
          // the URL, the error is only printed and the tap does nothing.
          binding.contentBody.webViewClient = object: WebViewClient(){
              // Open clicked links in an external app instead of inside the WebView
              override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                  try {
                      startActivity(intent)
                  } catch (e: ActivityNotFoundException) {
                      e.printStackTrace()
                  }
                  return true
              }
          }

          binding.contentBody.isVerticalScrollBarEnabled = false
          binding.contentBody.apply {
              setVisibility(View.VISIBLE)
              setBackgroundColor(0x00000000);
              setMinimumHeight(contentHeight)
              settings.javaScriptCanOpenWindowsAutomatically = true
              loadDataWithBaseURL(
                  null,
                  mergedHtmlString,
                  "text/html",
                  "utf-8", null
              )
          }
      } catch (e: Exception) {
          // Any failure here, such as a missing resource, is printed and otherwise ignored, so the
          // rest of the details stay in place.
          e.printStackTrace()
      }

  }

}
