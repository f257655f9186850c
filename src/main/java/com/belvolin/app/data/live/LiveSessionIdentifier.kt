package com.belvolin.app.data.live

import android.os.Parcel
import android.os.Parcelable

/**
 * This identifies one live session: the current live event combined
 * with the identifier of the client.
 */
class LiveSessionIdentifier(

    /**
     * The descriptor of the current live event.
     */
    val current : LiveCurrent,

    /**
     * The identifier of the client that owns this session.
     */
    val clientId: String
) : Parcelable {
    override fun describeContents(): Int
    {
        return 0
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is LiveSessionIdentifier) return false

        if ( clientId != other.clientId ) return false
        if ( current != other.current ) return false

        return true
    }

    override fun hashCode(): Int
    {
        // Hashes the same two fields that equals compares, so equal identifiers hash alike.
        var result = clientId.hashCode()
        result = 31 * result + current.hashCode()
        return result
    }

    override fun toString(): String {
        return "LiveSessionIdentifier(clientId=${clientId}, current=${current})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // clientId is written first, then the LiveCurrent fields inline with no class header. The
        // creator must read them in this same order.
        dest.writeString(clientId)
        current.writeToParcel(dest,flags)
    }
    /**
     * Parcelable implementation to support unpacking from the Parcel
     * packet when passing between activities
     */
    class LiveSessionIdentifierCreator : Parcelable.Creator<LiveSessionIdentifier>
    {
        override fun createFromParcel(parcel: Parcel):
                LiveSessionIdentifier
        {
            val clientId = parcel.readString()
            // Reads the inline LiveCurrent fields through its creator directly, matching how
            // writeToParcel wrote them without a class name.
            val current = LiveCurrent.CREATOR.createFromParcel( parcel )

            return LiveSessionIdentifier(current,clientId!!)
        }

        override fun newArray(size: Int): Array<LiveSessionIdentifier?> {
            return arrayOfNulls(size)
        }
    }
    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveSessionIdentifier> = LiveSessionIdentifierCreator()
    }
}
