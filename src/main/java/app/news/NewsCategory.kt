/*
 * Defines news filter categories, each carrying the NewsCategory2 tags it covers. All carries
 * none, Feature and Interview one each, and Highlights bundles seven competition tags.
 */
package app.news

enum class NewsCategory(vararg val tags: NewsCategory2) {
    All,
    Feature(NewsCategory2.Feature),
    Highlights(
        NewsCategory2.IBUCup,
        NewsCategory2.IBUJuniorCup,
        NewsCategory2.IBUOpenEuropeanChampionships,
        NewsCategory2.IBUWorldChampionships,
        NewsCategory2.IBUYouthWorldChampionships,
        NewsCategory2.WinterOlympics,
        NewsCategory2.WorldCup,
    ),
    Interview(NewsCategory2.Interview),
}
