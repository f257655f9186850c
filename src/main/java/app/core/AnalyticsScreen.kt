/*
 * Lists the screens reported as screen-view analytics events, each with the lowercase name sent as
 * the event's screen name. The name prefixes group screens by area, such as results-and-standings,
 * race, live and athletes.
 */
package app.core

/**
 * AnalyticsTracker.logScreenView sends value, not the enum constant's name, to both analytics back
 * ends.
 */
enum class AnalyticsScreen(val value: String) {
    ONBOARDING("onboarding"),
    HOME("home"),
    RESULTSSTANDINGS_STANDINGS("resultsstandings_standings"),
    RESULTSSTANDINGS_RESULTS("resultsstandings_results"),
    RESULTSSTANDINGS_MEDAL_TABLES("resultsstandings_medal_tables"),
    RESULTSSTANDINGS_CUP_MEDAL_TABLE("resultsstandings_cup_medal_table"),
    RACE_AFTER("race_after"),
    RACE_BEFORE("race_before"),
    RACE_DURING("race_during"),
    LIVE_DURING("live_during"),
    LIVE_DURING_LEADERBOARDS("live_during_leaderboards"),
    LIVE_DURING_SINGLE_ATHLETE("live_during_single_athlete"),
    LIVE_SETTINGS("live_settings"),
    LIVE_SETTINGS_ATHLETE("live_settings_athlete"),
    MORE("more"),
    ATHLETES_LANDING("athletes_landing"),
    ATHLETES_ATHLETE_STATS("athletes_athlete_stats"),
    ATHLETES_ATHLETE_RESULTS("athletes_athlete_results"),
    ATHLETES_ATHLETE_OVERVIEW("athletes_athlete_overview"),
    ATHLETES_TEAM("athletes_team"),
    ATHLETES_BADGE("athletes_badge"),
    NEWS_LATEST("news_latest"),
}
