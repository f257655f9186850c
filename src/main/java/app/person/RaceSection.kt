/*
 * Lists three race sections: finish list, shooting and skiing.
 */
package app.person

enum class RaceSection {
    FINISH_LIST,
    SHOOTING,
    SKIING
}
