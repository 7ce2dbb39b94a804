/*
 * Base for screens that show content in a WebView, either an HTML string loaded against a base URL
 * or a page URL, with an error layout shown when the input is missing. onCreateView inflates the
 * layout, sets up the WebView and wires the refresh button to the subclass's onRefresh, so the
 * display methods work only after that.
 */
package gov.welsarix.tsa.mytsa.abstracts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import gov.welsarix.tsa.mytsa.R;

import java.util.logging.Logger;

public abstract class WebViewFragment extends BaseFragment {

  private WebView webView;
  private View view;
  /**
   * Relative links in an HTML string resolve against the app's asset folder unless setBaseUrl
   * changes it; a null base URL makes displayContentInWebView show the error layout.
   */
  private String baseUrl = "file:///android_asset/";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    /**
     * Setup the view and webview
     */
    view = inflater.inflate(R.layout.fragment_webview, container, false);
    initializeWebView(view, R.id.webview);

    initializeView();

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    resetActionBarOnFragmentReplace();
  }

  private void initializeView() {

    ((Button) view.findViewById(R.id.button_refresh)).setOnClickListener((v) -> onRefresh());
  }

  private void initializeWebView(View parentView, int id) {

    // If no view has this id, webView stays null and the NullPointerException from the setup is
    // caught, which leaves displayContentInWebView a no-op.
    webView = null;
    try {

      webView = (WebView) parentView.findViewById(id);
      webView.setWebChromeClient(new WebChromeClient());
      webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

          // tel: and mailto: links are handed to the dialer and mail apps, since the WebView
          // cannot load them; on a device without such an app the tap does nothing. Every other
          // URL stays in this WebView.
          try {
            if (url.startsWith("tel:")) {
              // Handle phone call
              startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
              return true; // URL is handled
            } else if (url.startsWith("mailto:")) {
              // Handle mail
              startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
              return true;
            }
          } catch (ActivityNotFoundException e) {
            return true;
          }
          return false; // not handled.
        }
      });
      // Passing true clears disk-cached files too, and with the cleared history each new view
      // starts without earlier pages.
      webView.clearCache(true);
      webView.clearHistory();
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setDomStorageEnabled(true);

    } catch (Exception e) {
      Logger.getLogger("WebViewFragment", e.getMessage());
    }
  }

  protected void displayContentInWebView(String content) {
    // Does nothing before onCreateView has set up the WebView.
    if (webView != null) {

      if (baseUrl == null || content == null) {
        view.findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
      } else {
        // The content is loaded as UTF-8 HTML with no history URL, then the error layout is
        // hidden.
        getWebView().loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
        view.findViewById(R.id.error_layout).setVisibility(View.GONE);
      }
    }
  }

  protected void displayInWebView(String url) {
    // Unlike the string form, this does not consult the base URL; only a null url shows the error
    // layout.
    if (url != null) {
      getWebView().loadUrl(url);
      view.findViewById(R.id.error_layout).setVisibility(View.GONE);
    } else {
      view.findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
    }
  }

  protected void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  protected abstract void onRefresh();

  protected final WebView getWebView() {
    return webView;
  }
}
