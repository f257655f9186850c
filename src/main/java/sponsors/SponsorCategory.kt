/*
 * Sponsor page categories; SponsorRepository matches each SponsorInfo's page against these values.
 */
package sponsors

enum class SponsorCategory(val contentfulName: String) {
    BIATHLETES("Biathletes"),
    RESULTS("Results"),
    OTHER("");

    companion object
}
