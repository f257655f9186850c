/*
 * Lists the discipline choices, each pairing a short id with a string resource for its display
 * label.
 */
package app.stats.ui

import androidx.annotation.StringRes
import com.belvolin.app.R

/**
 * Declaration order fixes each constant's ordinal and the order returned by values().
 */
enum class Discipline(val id: String, @StringRes val title: Int) {
    TOTAL("TS", R.string.discipline_total),
    SPRINT("SP", R.string.discipline_sprint),
    INDIVIDUAL("IN", R.string.discipline_individual),
    PURSUIT("PU", R.string.discipline_pursuit),
    MASS_START("MS", R.string.discipline_masss),
    SUPER_SPRINT("SS", R.string.discipline_super),
    RELAY("RL", R.string.discipline_relay),
    NATIONS_CUP("NC", R.string.discipline_nations_cup)
}
