/*
 * Wraps a layout whose root is a RecyclerView, exposing it through rootView and list.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Both parameters are RecyclerViews. list takes the second argument, which the caller decides.
   */
  public RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.list = recyclerView;
  }

  @NonNull
  public final RecyclerView list;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
