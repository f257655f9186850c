/*
 * Shows a subclass-supplied URL in a WebView with JavaScript, DOM storage and cookies enabled, and
 * a progress bar that follows page loads. Link taps are handed to UrlLauncher instead of loading
 * in place. FullscreenChromeClient swaps in the page's fullscreen view, hides bottom navigation
 * and unlocks rotation, then restores everything on hide. NewsViewModel carries the shared state:
 * filterVisible tracks fullscreen and enables the back callback, and page keeps the scroll offset.
 */
package app.news

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.state.ErrorHandler
import app.ui2.UrlLauncher
import app.ui3.WebFragmentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.belvolin.app.R
import javax.inject.Inject

abstract class WebViewFragment : Fragment(R.layout.web_fragment) {

    /**
     * Loaded only when the fragment starts without saved state.
     */
    abstract fun getUrl(): String
    val viewModel by viewModels<NewsViewModel>()
    /**
     * Null between onDestroyView and the next onCreateView, which is why the WebView callbacks use
     * safe calls.
     */
    var binding: WebFragmentBinding? = null
    /**
     * Holds the fullscreen view from onShowCustomView so onHideCustomView can remove it from the
     * container.
     */
    var customView: View? = null

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The return inside also exits onCreateView after the binding is stored.
        WebFragmentBinding.inflate(inflater, container, false).also {
            binding = it
            return it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the WebView state lets onViewCreated restore it after recreation.
        binding?.webView?.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A restored WebView skips loadUrl below, so the saved page is not replaced.
        if (bundle != null) binding!!.webView.restoreState(bundle)
        super.onViewCreated(view, bundle)

        val errorObserver = errorHandler.createObserver(view, requireActivity())
        viewModel.articles.observe(viewLifecycleOwner, errorObserver)

        val client = FullscreenChromeClient()
        // Back invokes the WebView's hide callback, which leads to onHideCustomView; no callback
        // stored means nothing happens.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val viewCallback = client.customViewCallback
                viewCallback?.onCustomViewHidden()
            }
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Back press only leaves the fullscreen view while it is shown
        viewModel.filterVisible.observe(viewLifecycleOwner) { backCallback.isEnabled = it }

        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)

        val bind = binding!!
        val webView = bind.webView
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = client
        // onPageStarted shows the progress bar and onPageFinished hides it.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                binding?.progressBar?.visibility = View.GONE
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                binding?.progressBar?.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url
                // Returning true for every request stops the WebView from navigating itself; a
                // null URI is swallowed without any action.
                if (uri != null) UrlLauncher.openUri(requireContext(), uri, viewModel::onBrowseError) {}
                return true
            }
        }

        if (bundle == null) webView.loadUrl(getUrl())
    }

    /**
     * Inner so it can reach the fragment's binding, customView and viewModel.
     */
    inner class FullscreenChromeClient : WebChromeClient() {

        var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?
        ) {
            super.onShowCustomView(view, callback)
            customViewCallback = callback

            // Non-FrameLayout views only have their callback stored; the layout is left unchanged.
            if (view is FrameLayout) {
                val navigation = requireActivity()
                    .findViewById<BottomNavigationView>(R.id.bottom_nav_view)
                navigation?.visibility = View.GONE
                requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                val orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                requireActivity().requestedOrientation = orientation

                customView = view

                val bind = binding!!
                bind.customViewContainer.addView(customView)
                bind.customViewContainer.visibility = View.VISIBLE
                bind.contentContainer.visibility = View.GONE

                viewModel.run {
                    filterVisible.value = true
                    // Scroll offset is saved here because the content container is hidden while
                    // fullscreen.
                    page = bind.webView.scrollY
                }
            }
        }

        override fun onHideCustomView() {
            // Orientation returns to portrait whatever it was before fullscreen.
            val orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            requireActivity().requestedOrientation = orientation

            val navigation = requireActivity()
                .findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            navigation?.visibility = View.VISIBLE

            val flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
            requireActivity().window.clearFlags(flags)

            val bind = binding!!
            bind.customViewContainer.removeView(customView)
            customView = null
            bind.customViewContainer.visibility = View.GONE
            bind.contentContainer.visibility = View.VISIBLE

            viewModel.filterVisible.value = false
            // The saved offset is applied 300 ms later, after the content container has been made
            // visible again.
            val post = { bind.webView.scrollY = viewModel.page }
            bind.webView.postDelayed(post, 300L)

            super.onHideCustomView()
        }
    }
}
