/*
 * Lists the gender filter choices, each with a label resource and a lowercase id.
 */
package app.stats.ui

import androidx.annotation.StringRes
import com.belvolin.app.R

enum class Gender(@StringRes val title: Int, val id: String) {
    ALL(R.string.gender_all, "all"),
    WOMEN(R.string.gender_women, "women"),
    MEN(R.string.gender_men, "men");

    companion object
}
