/*
 * Binds one live-feed athlete row from an AthleteEvent, showing either a shooting event (target,
 * misses, penalty loops) or an intermediate result. bind picks the branch from model.type and sets
 * fixed text at once. It connects LiveData through the ImageLoaderBindings fields, so later
 * emissions redraw the same views. Views are reused between rows, so each branch sets the
 * visibility of the views it uses. A click on the row passes the athlete id and rank to
 * clickHandler.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.country.IocCountryResolver
import app.country.HtmlNames.formatNameWithShort
import app.live2.AthleteEvent
import app.live2.AthleteResultEvent
import app.live2.Event
import app.live2.RaceEvent.EventType
import app.live2.LiveParticipant
import app.live2.ShootingData
import app.ui2.ImageLoader
import app.ui2.ViewLifecycleObserver as ImageLoaderBindings
import com.belvolin.app.R
import com.belvolin.app.feature.live.LiveFragment
import com.belvolin.app.util.MissesView
import com.belvolin.app.util.SparesView
import com.belvolin.app.util.TargetView

/**
 * The holder inflates item_athlete without attaching it to parent. context is used only to resolve
 * StatusValue text.
 */
class AthleteItemViewHolder(
    layoutInflater: LayoutInflater, parent: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val imageRepository: ImageLoader,
    private val worldDataProvider: IocCountryResolver,
    val clickHandler: LiveFragment.FollowedAthleteClickAction,
    private val context: Context,
) : ModelViewHolder(layoutInflater.inflate(R.layout.item_athlete, parent, false)) {

    val rowBackground = itemView.findViewById<View>(R.id.cardBack)
    private val pictureView = itemView.findViewById<ImageView>(R.id.profilePhoto)
    private val nameText = itemView.findViewById<TextView>(R.id.athleteName)
    private val timeText = itemView.findViewById<TextView>(R.id.athleteSurname)
    val lapText = itemView.findViewById<TextView>(R.id.legText)
    private val nationText = itemView.findViewById<TextView>(R.id.legNation)
    private val flagImage = itemView.findViewById<ImageView>(R.id.flag)
    private val rankText = itemView.findViewById<TextView>(R.id.currentRank)
    private val statusText = itemView.findViewById<TextView>(R.id.resultStatus)
    val targetView = itemView.findViewById<TargetView>(R.id.legTarget)
    val missesView = itemView.findViewById<MissesView>(R.id.legMisses)
    val sparesView = itemView.findViewById<SparesView>(R.id.legSpares)
    /**
     * Each binding ties one LiveData to lifecycleOwner. The shooting branch observes through four
     * of them, and the other branch calls unobserve on those same four.
     */
    private val followedSource = ImageLoaderBindings<Boolean>()
    private val textSource = ImageLoaderBindings<String?>()
    private val itemSource = ImageLoaderBindings<ShootingData>()
    private val missesSource = ImageLoaderBindings<Int?>()
    private val worldDataSource = ImageLoaderBindings<Boolean>()

    /**
     * model must be an AthleteEvent, or require throws IllegalArgumentException. Shooting events
     * are then cast to LiveParticipant and intermediate events to AthleteResultEvent, so a model
     * whose type does not match its class throws ClassCastException.
     */
    override fun bind(model: Event) {
        require(model is AthleteEvent)
        // Resource 0 removes the background of a reused row before the followed observer below
        // sets a colour.
        if (model.type != EventType.ATHLETE_SHOOTING_EVENT) rowBackground.setBackgroundResource(0)
        // followed true gives worldDataBack, and false or null gives white. For shooting events,
        // followedData is also observed and sets this same background.
        worldDataSource.observe(model.athlete.followed, lifecycleOwner) {
            rowBackground.setBackgroundResource(
                if (it == true) R.color.worldDataBack else R.color.white
            )
        }
        if (model.type == EventType.ATHLETE_SHOOTING_EVENT) {
            model as LiveParticipant
            followedSource.observe(model.followedData, lifecycleOwner) {
                rowBackground.setBackgroundResource(
                    if (it == true) R.color.liveDark else R.color.remote
                )
            }
            val athlete = model.athlete
            nameText.text = athlete.bib
            timeText.text = HtmlCompat.fromHtml(
                formatNameWithShort(athlete.familyName, athlete.shortName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, pictureView)
            nationText.text = athlete.nationality
            flagImage.setImageResource(worldDataProvider.getFlagResId(athlete.nationality))
            targetView.isVisible = true
            statusText.isInvisible = true
            rankText.isInvisible = true
            // The label stream drives lapText for as long as the binding stays observed.
            textSource.observe(model.labelData, lifecycleOwner) {
                lapText.text = it
            }
            // Runs before the state observer starts marking this row's hits.
            targetView.reset()
            // A null rank counts as 0. Only ranks 1 and 2 show the misses and spares views, so
            // rank 3 or null hides them.
            val stage = model.shootingPos.rank ?: 0
            itemSource.observe(model.stateData, lifecycleOwner) { shooting ->
                if (stage in 1..2) {
                    missesView.isVisible = true
                    sparesView.isVisible = true
                    missesView.dotCount = shooting.missCount.also { missesView.invalidate() }
                    sparesView.filledCount = shooting.penaltyLoops.also { sparesView.invalidate() }
                } else {
                    missesView.isVisible = false
                    sparesView.isVisible = false
                }
                targetView.markHits(shooting.hits)
            }
            missesSource.observe(model.rankData, lifecycleOwner) { }
        } else {
            targetView.isVisible = false
            missesView.isVisible = false
            sparesView.isVisible = false
            // Only the shooting bindings are unobserved here; worldDataSource stays observed for
            // every event type.
            textSource.unobserve()
            itemSource.unobserve()
            missesSource.unobserve()
            followedSource.unobserve()
        }
        if (model.type == EventType.ATHLETE_INTERMEDIATE_EVENT) {
            model as AthleteResultEvent
            val athlete = model.athlete
            nameText.text = athlete.bib
            timeText.text = HtmlCompat.fromHtml(
                formatNameWithShort(athlete.familyName, athlete.shortName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            imageRepository.loadAthleteImage(ImageLoader.AthleteImageSize.LIST_ITEM, athlete.ibuId, pictureView)
            nationText.text = athlete.nationality
            flagImage.setImageResource(worldDataProvider.getFlagResId(athlete.nationality))
            val time = model.resultType
            val miss = model.message
            // TimeValue fills rankText and hides statusText. TextValue fills statusText and hides
            // rankText. StatusValue puts its context-resolved text in lapText instead of the
            // message. EmptyValue shows only the message.
            when (time) {
                is ResultDisplayValue.TimeValue -> {
                    rankText.text = time.getDisplayText(null)
                    lapText.text = miss
                    statusText.isInvisible = true
                    rankText.isVisible = true
                }
                is ResultDisplayValue.TextValue -> {
                    statusText.text = time.getDisplayText(null)
                    lapText.text = miss
                    statusText.isVisible = true
                    rankText.isInvisible = true
                }
                is ResultDisplayValue.StatusValue -> {
                    lapText.text = time.getDisplayText(context)
                    statusText.isInvisible = true
                    rankText.isInvisible = true
                }
                is ResultDisplayValue.EmptyValue -> {
                    lapText.text = miss
                    statusText.isInvisible = true
                    rankText.isInvisible = true
                }
            }
        }
        itemView.setOnClickListener {
            // getRank() is read at click time, not when the row is bound.
            clickHandler.onAthleteClicked(model.athlete.ibuId, model.getRank())
        }
    }

    companion object {
        private const val FLAG_NONE = 0
    }
}
