/*
 * A relay team slot; its athletes list throws if read before being assigned.
 */
package app.live2

import androidx.lifecycle.LiveData

data class LiveTeam(
    val bib: String,
    val ibuId: String,
    val shortName: String,
    val nationality: String,
    val flag:Int,
    val followed: LiveData<Boolean>
) :ParticipantSlot {
    lateinit var athletes: List<ElnoLor>
}
