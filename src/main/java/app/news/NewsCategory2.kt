/*
 * Enumerates news categories, each with its tag string. Several of the category tags are the same
 * strings that NewsCategoryTag.fromValue matches, for example categoryWorldCup.
 */
package app.news

enum class NewsCategory2(val tagName: String) {
    /**
     * The first four tags lack the "category" prefix that the rest share.
     */
    Latest("latest"),
    Videos("videos"),
    MostRead("mostRead"),
    Personalized("personalized"),
    Institutional("categoryInstitutional"),
    PressRelease("categoryPressRelease"),
    Feature("categoryFeature"),
    Interview("categoryInterview"),
    IBUCup("categoryIbuCup"),
    IBUJuniorCup("categoryIbuJuniorCup"),
    IBUOpenEuropeanChampionships("categoryIbuOpenEuropeanChampionships"),
    IBUWorldChampionships("categoryIbuWorldChampionships"),
    IBUYouthWorldChampionships("categoryIbuYouthWorldChampionships"),
    WinterOlympics("categoryWinterOlympics"),
    WorldCup("categoryWorldCup"),
}
