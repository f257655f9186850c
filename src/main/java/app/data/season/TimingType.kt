/*
 * Two timing kinds, each bound to its fixed type id string.
 */
package app.data.season

enum class TimingType(val typeId: String) {
  ShootingTime("STTM"), RunningTime("CRST")
}
