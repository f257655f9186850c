/*
 * Wraps one banner ad view, sized from two dimension resources and bound to one ad unit, and moves
 * it between parent layouts. loadAd starts a request only when none has been made or the last one
 * failed; otherwise it reattaches the existing view. A successful load attaches the view to the
 * container given to loadAd and makes that container visible. The current parent is held through a
 * weak reference.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.di.BaseApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class InlineAdContainer(context: BaseApplication, adTarget: AdUnit) {
  private val adView = AdView(context)
  private var attachedContainer: WeakReference<ViewGroup>? = null
  private var adFailed = false

  init {
    val adWidthPixels = context.resources.getDimensionPixelSize(2131165365)
    val adHeightPixels = context.resources.getDimensionPixelSize(2131165364)

    // Inline adaptive banner size with the given maximum height
    val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidthPixels, adHeightPixels)

    this.adView.adSize = adSize
    this.adView.adUnitId = adTarget.adUnitId
  }

  fun attachTo(parent: ViewGroup) {
    val container = this.attachedContainer?.get()
    when {
      container == null -> {
        parent.addView(this.adView)
        this.attachedContainer = WeakReference(parent)
      }

      // A view can have only one parent, so it is removed from the old container before being
      // added to the new one; the same parent needs no change.
      container != parent -> {
        container.removeView(this.adView)
        parent.addView(this.adView)
        this.attachedContainer = WeakReference(parent)
      }
    }

    parent.visibility = View.VISIBLE
  }

  fun loadAd(container: ViewGroup) {
    // A set listener without a failed load means a load already started, so the view is reused
    // instead of requested again.
    if (this.adView.adListener != null && !this.adFailed) {
      attachTo(container)
      return
    }
    this.adFailed = false

    this.adView.adListener = object : AdListener() {
      override fun onAdFailedToLoad(error: LoadAdError) {
        // Recording the failure makes the next loadAd call send a fresh request instead of reusing
        // this view.
        adFailed = true
        LoggerFactory.getLogger(javaClass)
          .debug("Failed to load ad: {}", error)
      }

      override fun onAdLoaded() {
        attachTo(container)
      }
    }

    val request = AdRequest.Builder().build()
    this.adView.loadAd(request)
  }
}
