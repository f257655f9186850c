/*
 * Feeds content cards to a RecyclerView through a ListAdapter that diffs items with
 * DiffItemCallback. Each item's CardType ordinal serves as its view type. onCreateViewHolder turns
 * that ordinal back into the enum, picks the matching holder class and fixes its width to
 * itemWidth. onBindViewHolder then hands the item to that holder's bind, and each holder casts the
 * item to the model class it expects.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.prefs.FollowPreferences
import app.ui2.DiffItemCallback
import app.ui2.ImageLoader

class CardAdapter(
  val itemWidth: Int,
  context: Context,
  val viewLifecycleOwner: LifecycleOwner,
  val imageRepository: ImageLoader,
  val sharedRepository: FollowPreferences,
) : ListAdapter<ContentCardItem, RecyclerView.ViewHolder>(DiffItemCallback()) {

  val inflater = LayoutInflater.from(context)

  // View types are the ordinals of this enum.
  enum class CardType {
    ATHLETE_CARD,
    RACE_CARD,
    EVENT_CARD,
    EDITORIAL_CONTENT_CARD,
    PREDICTOR_CHALLENGE,
  }

  /**
   * The ordinal of the item's type is the view type, so both directions use the same enum order.
   */
  override fun getItemViewType(position: Int): Int {
    return getItem(position).type.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val card = getItem(position)
    // This runtime cast to CardViewHolder throws if a holder of another class ever reaches this
    // method.
    @Suppress("UNCHECKED_CAST") val viewHolder: CardViewHolder<ViewBinding> = holder as CardViewHolder<ViewBinding>
    viewHolder.bind(card)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Only ordinals from getItemViewType arrive here; any other value would throw an index
    // exception.
    val cardType = CardType.values()[viewType]
    val holder = when (cardType) {
      CardType.ATHLETE_CARD -> {
        AthleteCardViewHolder(inflater, parent, viewLifecycleOwner, imageRepository, sharedRepository, showFollowButton = true)
      }

      CardType.RACE_CARD -> {
        RaceCardViewHolder2(inflater, parent, imageRepository)
      }

      // EVENT_CARD items use RaceCardViewHolder, which casts the item to EventCardModel, so
      // EVENT_CARD must be paired with that model.
      CardType.EVENT_CARD -> {
        RaceCardViewHolder(inflater, parent)
      }

      CardType.EDITORIAL_CONTENT_CARD -> {
        EditorialCardViewHolder(inflater, parent, imageRepository)
      }

      CardType.PREDICTOR_CHALLENGE -> {
        ContentCardViewHolder(inflater, parent, imageRepository)
      }
    }
    // Every card is forced to itemWidth pixels, whatever width its layout declares.
    val lp = holder.itemView.layoutParams
    lp.width = itemWidth
    holder.itemView.layoutParams = lp
    return holder
  }
}
