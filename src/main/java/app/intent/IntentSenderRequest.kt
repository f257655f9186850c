/*
 * Carries an IntentSender, an optional Intent and two integers as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order.
 */
package app.intent

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
  val intentSender: IntentSender,
  val y: Intent?,
  val z: Int,
  val A: Int,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(intentSender, flags)
    dest.writeParcelable(y, flags)
    dest.writeInt(z)
    dest.writeInt(A)
  }

  companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
    /**
     * Reads fields in the order they were written; the sender must be present, so a null read
     * throws, while the intent may be null.
     */
    override fun createFromParcel(inParcel: Parcel): IntentSenderRequest =
      IntentSenderRequest(
        inParcel.readParcelable(
          IntentSender::class.java.classLoader,
        )!!,
        inParcel.readParcelable(
          Intent::class.java.classLoader,
        ),
        inParcel.readInt(),
        inParcel.readInt(),
      )

    override fun newArray(size: Int): Array<IntentSenderRequest?> {
      return arrayOfNulls(size)
    }
  }
}
