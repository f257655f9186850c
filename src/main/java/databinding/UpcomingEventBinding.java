/*
 * Inflates an upcoming-event row and binds its date, type and label texts inside a LinearLayout.
 * inflate creates the row detached, adds it to the parent when asked, then searches for the three
 * texts in date, type, label order; the first one missing stops the search and its resource name
 * goes into a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvolin.app.R;

/**
 * Binding of loc_item_upcoming_event (UpcomingEventHolder: dates, type and ticket link of an event).
 */
public final class UpcomingEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView eventLabel;

  public UpcomingEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDate, @NonNull TextView eventType, @NonNull TextView eventLabel) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventType = eventType;
    this.eventLabel = eventLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loc_item_upcoming_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = 0;
    // id is updated before every lookup, so if eventType is absent the message names event_type
    // and event_label is not searched.
    id = R.id.event_date;
    TextView eventDate = ViewBindings.findChildViewById(root, id);
    if (eventDate != null) {
      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(root, id);
      if (eventType != null) {
        id = R.id.event_label;
        TextView eventLabel = ViewBindings.findChildViewById(root, id);
        if (eventLabel != null) {
          // Reached only when all three texts were found; the cast requires the inflated root to
          // be a LinearLayout.
          return new UpcomingEventBinding((LinearLayout) root, eventDate, eventType, eventLabel);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
