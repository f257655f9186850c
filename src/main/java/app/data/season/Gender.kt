/*
 * Three categories, with MIXED for entries combining women and men.
 */
package app.data.season

enum class Gender {
    WOMEN,
    MEN,
    MIXED
}
