package com.belvolin.app.data.live

import android.os.Parcel
import android.os.Parcelable
import app.core.Environment
import app.data.season.EventCompetition

/**
 * Describes the current live event. The LiveSessionIdentifier is this
 * descriptor combined with the client identifier that will be used for
 * the tracking session.
 */
class LiveCurrent(
    val competitionCode: String,
    val documentCode: String,
    val description: String,
    val startMode: EventCompetition.StartMode?,
    val competitionType: EventCompetition.CompetitionType
) : Parcelable
{
    /**
     * Build from a full event competition instance.
     *
     * @param competition The instance we're building from
     */
    constructor(competition: EventCompetition) : this(
        competition.eventId,
        competition.rsc.orEmpty(),
        competition.description.orEmpty(),
        competition.startMode,
        competition.competitionType
    )

    /**
     * Builds the routing key for this live data channel.
     *
     * @param clientId The identifier of this client.
     */
    fun routingKey(
        clientId: String,
        serverGroup : Environment
    ) : String
    {
        // The key is always "<prefix>-<documentCode>". The simulator uses the client id as the
        // prefix, every other environment uses competitionCode. For example, client "c1" with
        // document "d1" gives "c1-d1" on the simulator.
        return if (serverGroup == Environment.SIMULATOR)
        {
            //  For the simulator the key is built from the client id
            //  instead of the competition code.
            clientId + "-" + documentCode
        }
        else competitionCode + "-" + documentCode
    }

    // Combines the same five fields that equals compares, so equal instances hash alike; a null
    // startMode contributes 0.
    override fun hashCode(): Int {
        var result = competitionCode.hashCode()
        result = 31 * result + documentCode.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (startMode?.hashCode() ?: 0)
        result = 31 * result + competitionType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveCurrent) return false

        if (competitionCode != other.competitionCode) return false
        if (documentCode != other.documentCode) return false
        if (description != other.description) return false
        if (startMode != other.startMode) return false
        if (competitionType != other.competitionType) return false

        return true
    }

    override fun toString(): String {
        return "LiveCurrent(competitionCode=${competitionCode}, documentCode=${documentCode}, description=${description}, startMode=${startMode}, competitionType=${competitionType})"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here must match the read order in LiveCurrentCreator exactly, and
        // LiveSessionIdentifier embeds these same fields inside its own parcel.
        dest.writeString(competitionCode)
        dest.writeString(documentCode)
        dest.writeString(description)

        // A 0 or 1 flag precedes the optional startMode so the reader knows whether a name string
        // follows. Enums are written by name and read back with valueOf, so the name must match a
        // constant.
        if ( startMode == null )
        {
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            dest.writeString(startMode.name)
        }

        dest.writeString(competitionType.name)
    }

    /**
     * Parcelable creator for LiveCurrent.
     */
    class LiveCurrentCreator : Parcelable.Creator<LiveCurrent>
    {
        override fun createFromParcel(parcel: Parcel): LiveCurrent
        {
            // Arguments are evaluated left to right, so the reads follow the write order. valueOf
            // throws on an unknown name, and !! throws on a null string.
            return LiveCurrent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else EventCompetition.StartMode.valueOf(parcel.readString()!!),
                EventCompetition.CompetitionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LiveCurrent?> {
            return arrayOfNulls(size)
        }
    }
    companion object
    {
        // @JvmField exposes CREATOR as a static field, which Android looks up by that name to
        // rebuild the object from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCurrent> = LiveCurrentCreator()
    }
}
