/*
 * Runs the app once as a viewing aid rather than a set of assertions: after each step it advances
 * the main looper, prints the visible texts and saves a screenshot. The local show function owns
 * the step counter, so the start screen and the requested tabs are numbered in the order they are
 * shown.
 */
package com.belvolin.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * The start command (`./build.sh start`): starts the local servers, launches the app from its
 * launcher intent as a phone would, lets it run, prints the texts on screen and writes the screen
 * to target/screen-N.png after each step. Steps: -Dstart.seconds (default 8), then each tab named in
 * -Dstart.tabs (menu titles, comma-separated).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartApp {
    @Test
    fun start() {
        LocalServers.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.belvolin.app")
            .setClassName("com.belvolin.app", MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The property value is parsed with toLong, so a non-numeric value makes the run fail
        // here.
        val seconds = System.getProperty("start.seconds", "8").toLong()
        var step = 0
        fun show(what: String) {
            // Each second advances the paused main looper by one second and then sleeps 100 ms of
            // real time. With the default 8, a step takes 8 looper seconds and about 0.8 s of wall
            // time.
            for (i in 0 until seconds) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(100) }
            val root = activity.window.decorView
            println("== $what: " + texts(root).joinToString(" | "))
            // Android rejects a zero width or height, so a root that has not been laid out still
            // gets a 1x1 bitmap.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // step++ yields the current value first, so the start screen is screen-0.png and the
            // first tab is screen-1.png.
            File("target/screen-${step++}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        show("start")
        // An unset property splits into one empty string, which the blank filter drops, so only
        // the start step runs.
        for (tab in System.getProperty("start.tabs", "").split(',').filter { it.isNotBlank() }) {
            val menu = activity.navBottom as com.google.android.material.bottomnavigation.BottomNavigationView
            // Titles are matched ignoring case, and first throws NoSuchElementException when no
            // menu item matches.
            val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title.toString().equals(tab, true) }
            menu.selectedItemId = item.itemId
            show(tab)
        }
    }

    /**
     * Collects non-blank texts depth first, and a view that is not VISIBLE hides its whole
     * subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
