/*
 * A mutable athlete record; reading any field before it is assigned throws.
 */
package app.live2

class ParticipantInfo {
    lateinit var athleteCode:String
    lateinit var ibuId:String
    lateinit var familyName:String
    lateinit var givenName:String
    lateinit var shortName:String
    lateinit var nationality:String

    private var gender:String? = null
}
