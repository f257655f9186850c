/*
 * Maps each ad placement in the app to the ad unit id it requests.
 */
package app.ads

enum class AdUnit(val adUnitId: String) {
    HOME("/NETWORK_CODE/HomePage"),
    RACE("/NETWORK_CODE/HomePage/results"),
    ATHLETES("/NETWORK_CODE/HomePage/Athlete"),
    NEWS("/NETWORK_CODE/HomePage/News"),
    STANDINGS("/NETWORK_CODE/HomePage/standings");
}
