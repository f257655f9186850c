/*
 * Rate-limits an action. tryRefresh succeeds at most once per timeoutMillis and records the time
 * when it does, while touch restarts the wait unconditionally. Both methods lock on the instance.
 * The timeout and the last timestamp are carried through parceling.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable

class ThrottleTimestamp(private val timeoutMillis: Long) : Parcelable {
    private var lastTimestamp: Long? = null

    fun tryRefresh(): Boolean {
        synchronized(this) {
            val now = System.currentTimeMillis()
            val last = lastTimestamp

            // For example, with timeout 1000 and last 5000, a call at 5999 returns false and a
            // call at 6000 returns true. The first call ever always succeeds.
            if (last == null || last + timeoutMillis <= now) {
                lastTimestamp = now
                return true
            }
            else {
                return false
            }
        }
    }

    fun touch() {
        synchronized(this) {
            lastTimestamp = System.currentTimeMillis()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timeoutMillis)
        val last = lastTimestamp
        if (last != null) {
            // A 1/0 marker comes before the optional timestamp. createFromParcel reads the fields
            // back in this same order.
            dest.writeInt(1)
            dest.writeLong(last)
        }
        else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThrottleTimestamp> {
        override fun createFromParcel(parcel: Parcel): ThrottleTimestamp {
            val throttle = ThrottleTimestamp(parcel.readLong())
            if (parcel.readInt() == 1) {
                throttle.lastTimestamp = parcel.readLong()
            }
            return throttle
        }

        override fun newArray(size: Int): Array<ThrottleTimestamp?> = arrayOfNulls(size)
    }
}
