/*
 * Abstract Gson-filled athlete base: family and given name, IBU id and nation code, plus read-only
 * accessors.
 */
package app.data.season

import com.google.gson.annotations.SerializedName

open abstract class AthleteBase {
  lateinit var FamilyName: String
  lateinit var GivenName: String
  lateinit var IBUId: String

  /**
   * Gson accepts the nation code under either "Nat" or "NAT".
   */
  @SerializedName(value = "Nat", alternate = arrayOf("NAT"))
  lateinit var Nat: String

  /**
   * Renamed because this getter would otherwise clash on the JVM with the getIBUId getter of
   * IBUId.
   */
  @get:JvmName("getIbuIdOfAthlete")
  val iBUId: String get() = IBUId
  val nationality: String get() = Nat
}
