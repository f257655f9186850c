/*
 * Shows one competition row in the stats list. The holder inflates the competition layout, and
 * each bind fills five texts from the competition's description, start month, day and year and a
 * location label. It also asks the image loader for a list-size picture and sets a click listener.
 * The label array is read once per holder, so each bind only indexes into it.
 */
package app.stats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvolin.app.R
import app.ui2.ImageLoader
import com.belvolin.app.feature.stats.CompetitionItem
import com.belvolin.app.feature.stats.StatsItem
import app.ui.CompetitionClickListener
import app.ui3.CompetitionBinding
import org.joda.time.format.DateTimeFormat

class CompetitionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val imageRepository: ImageLoader
) : BaseViewHolder<CompetitionBinding>(inflateBinding(inflater, parent)) {
    /**
     * The array is read once when the holder is created. Bind indexes it by the competition's
     * location string parsed as a number.
     */
    private val labelArray: Array<String> = parent.context.resources.getStringArray(R.array.competition_labels)

    override fun bind(model: StatsItem) {
        // The cast throws ClassCastException for any other StatsItem, so this holder must only be
        // given CompetitionItem models.
        val item = (model as CompetitionItem).competition
        with(binding) {
            firstText.text = item.description
            // The month uses the MMM pattern in the default locale. The day and year below are
            // taken straight from the start time's fields.
            secondText.text = DateTimeFormat.forPattern("MMM").print(item.startTime)
            thirdText.text = item.startTime.dayOfMonth.toString()
            fourthText.text = item.startTime.year.toString()
            // A location of "2" picks labelArray[2]. A null or non-numeric location becomes -1,
            // and an out-of-range index also misses, so getOrNull yields null and the text is left
            // empty.
            fifthText.text = labelArray.getOrNull(item.location?.toIntOrNull() ?: -1)
            imageRepository.loadCompetitionImage(
                ImageLoader.CompetitionImageSize.LIST_SIZE,
                item.isSummerEvent,
                item.category,
                item.competitionType,
                competitionImage,
                true
            )
            // The listener is rebuilt on every bind, so a recycled holder never keeps the previous
            // competition.
            itemView.setOnClickListener(CompetitionClickListener(item, 2, this@CompetitionViewHolder))
        }
    }

    companion object {
        private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): CompetitionBinding =
            CompetitionBinding.bind(inflater.inflate(R.layout.viewholder_competition, parent, false))
    }
}
