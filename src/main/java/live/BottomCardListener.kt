package live

import com.belvolin.app.feature.live.LiveFragment

/** Ties the live bottom card to the fragment whose leaderboard its buttons and pager drive. */
class BottomCardListener(val owner: LiveFragment)
