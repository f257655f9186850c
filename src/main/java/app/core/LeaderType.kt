/*
 * Leader kinds, each pairing a one-letter colour code with a label drawable resource; the
 * companion is empty.
 */
package app.core

import androidx.annotation.DrawableRes
import com.belvolin.app.R

enum class LeaderType(val colorCode: String, @DrawableRes val res: Int) {
    WORLD_CUP_TOTAL_SCORE_LEADER("y", R.drawable.ic_baseline_label_yellow_16),
    DISCIPLINE_LEADER("r", R.drawable.ic_baseline_label_red_16),
    UNDER_25_AWARD_LEADER("b", R.drawable.ic_baseline_label_blue_16);

    companion object {}
}
