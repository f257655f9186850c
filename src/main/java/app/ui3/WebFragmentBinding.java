/*
 * Binds web_fragment: a FrameLayout root holding two FrameLayout containers, a ProgressBar and a
 * WebView. inflate inflates without attaching, adds the root to parent only when asked and a
 * parent exists, then calls bind. bind checks the four children in a fixed order and keeps the id
 * of the current lookup. The exception after the nested checks therefore names exactly the first
 * view that was not found.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Holds the views of layout web_fragment (WebViewFragment): the page with its progress bar, and
 * the container a fullscreen video is shown in.
 */
public final class WebFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WebFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout customViewContainer, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.customViewContainer = customViewContainer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_fragment, parent, false);
    // The null check lets a caller pass attachToParent true with no parent; the view is then
    // returned unattached instead of failing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws with the resource name of the first required view that is missing. */
  @NonNull
  public static WebFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only on the failure path; with
    // content_container present and custom_view_container absent, id still holds
    // custom_view_container when control falls through to the throw.
    int id = R.id.content_container;
    FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
    if (contentContainer != null) {
      id = R.id.custom_view_container;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer != null) {
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
          id = R.id.web_view;
          WebView webView = ViewBindings.findChildViewById(rootView, id);
          if (webView != null) {
            // Reached only with all four views non-null; casting the root to FrameLayout is the
            // last step that can fail.
            return new WebFragmentBinding((FrameLayout) rootView, contentContainer,
                customViewContainer, progressBar, webView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
