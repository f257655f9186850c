/*
 * Holds an athlete's biography and social profile links, any of which may be null.
 */
package app.athlete2

data class AthleteOverview(val biography: String?, val facebookUrl: String?,
                           val instagramUrl: String?, val twitterUrl: String?)
