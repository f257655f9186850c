package app.live

import android.os.Bundle
import android.view.View
import H1.D_2
import H1.G_2
import H1.N
import H1.o_2

class ClickHandler2(
    val target: Any,
    val kind: Int,
    val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val target = target as ResultViewHolder2
                // Only the athlete's ibuId is passed on, with 0 as the second argument.
                val item = (argument as AthleteResultItem).ibuId
                target.clickListener.invoke(item, 0)
            }
            else -> {
                // Up navigation; when this is the only destination, the parent stack is relaunched
                val navController = target as o_2
                argument as K1.b_2
                navController.g()
                val backQueue = navController.g
                // A count of one takes the relaunch path; otherwise the current destination is
                // popped from the back queue.
                if (navController.h() == 1) {
                    val activity = navController.b
                    val extras = activity?.intent?.extras
                    if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                        val currentDestination = navController.g()!!
                        var searchDestId: Int = currentDestination.E
                        var graph: N? = currentDestination.y
                        while (graph != null) {
                            if (graph.I != searchDestId) {
                                val args = Bundle()
                                // The launching intent, and any arguments matched from its data,
                                // are forwarded so the relaunched stack can read them.
                                if (activity != null && activity.intent != null && activity.intent.data != null) {
                                    args.putParcelable("android-support-nav:controller:deepLinkIntent",
                                        activity.intent
                                    )
                                    val topGraph = navController.k(backQueue)
                                    val intentDeepLinkDestination =
                                        topGraph.n(G_2(activity.intent), true, topGraph)
                                    if (intentDeepLinkDestination?.y != null) {
                                        args.putAll(intentDeepLinkDestination.e.b(intentDeepLinkDestination.y))
                                    }
                                }
                                val b = D_2(navController)
                                val destId: Int = graph.E
                                // Cleared first so the relaunched stack holds just this one
                                // destination, with no arguments.
                                b.d.clear()
                                b.d.add(D_2.a_2(destId, null))
                                if (b.c != null) {
                                    b.c()
                                }
                                b.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                                b.a().d()
                                activity?.finish()
                                return
                            }
                            searchDestId = graph.E
                            graph = graph.y
                        }
                        // Reaching the top of the chain without a mismatch does nothing.
                        return
                    }
                    if (navController.f) {
                        val they = activity!!
                        val deepLinkIntent = they.intent
                        val args2 = deepLinkIntent.extras!!
                        val deepLinkIds = args2.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val deepLinkArgs =
                            args2.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                        var firstDestId = deepLinkIds.first()
                        deepLinkArgs?.first()
                        if (deepLinkIds.isNotEmpty()) {
                            // When the first id names a graph, it is resolved through N.a_2.a
                            // before comparing with the current destination.
                            val deepLinkDestination = o_2.e(firstDestId, navController.i(), false)
                            if (deepLinkDestination is N) {
                                firstDestId = N.a_2.a(deepLinkDestination).E
                            }
                            val currentDestination = navController.g()
                            // Relaunches only when the current destination matches the deep link's
                            // first one; otherwise nothing happens.
                            if (currentDestination != null && firstDestId == currentDestination.E) {
                                val b = D_2(navController)
                                val deepLinks = Bundle()
                                deepLinks.putParcelable("android-support-nav:controller:deepLinkIntent", deepLinkIntent)
                                val savedState =
                                    args2.getBundle("android-support-nav:controller:deepLinkExtras")
                                if (savedState != null) {
                                    deepLinks.putAll(savedState)
                                }
                                b.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinks)
                                // Each id is paired with the argument bundle at the same index, or
                                // null when no argument list was sent.
                                deepLinkIds.forEachIndexed { index, destId ->
                                    val arguments = deepLinkArgs?.get(index)
                                    b.d.add(D_2.a_2(destId, arguments))
                                    if (b.c != null) {
                                        b.c()
                                    }
                                }
                                b.a().d()
                                they.finish()
                            }
                        }
                    }
                } else if (backQueue.isNotEmpty()) {
                    val currentDestination = navController.g()!!
                    // c() runs only when the pop succeeded.
                    if (navController.p(currentDestination.E, true, false)) {
                        navController.c()
                    }
                }
            }
        }
    }
}
