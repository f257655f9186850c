package app.athlete2

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Creates one profile tab and gives its title. The tabs spell the pair create/title or
 * createFragment/getTitle; each pair's members call each other, so an implementation overrides one
 * member of each pair.
 */
interface TabFactory {
    fun create(): Fragment = createFragment()
    fun title(context: Context): String = getTitle(context)
    fun createFragment(): Fragment = create()
    fun getTitle(context: Context): String = title(context)
}

typealias RaceResultCategory = TabFactory
