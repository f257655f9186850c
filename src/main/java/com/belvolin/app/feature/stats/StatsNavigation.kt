/*
 * Carries the mode, season label and optional cup label for one navigation event.
 */
package com.belvolin.app.feature.stats

import com.belvolin.app.feature.stats.StatsCategoryModel.CategoryType as StatsMode

class StatsNavigation(
    val mode: StatsMode,
    val seasonName: String,
    val cupName: String?,
)
