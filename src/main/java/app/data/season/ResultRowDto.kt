/*
 * Cup standings row whose Rank and Score arrive as strings.
 */
package app.data.season

class ResultRowDto : PersonName() {
    lateinit var Rank: String
    lateinit var Score: String
}
