/*
 * Value type for a video tag whose equality and hash use both name and id, so it can serve as a
 * set or map key; toString labels it LatestVideoTag.
 */
package app.contentful

class VideoTag(val name: String, val id: String) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is VideoTag -> {
                false
            }
            name != other.name -> {
                false
            }
            id != other.id -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Two tags with the same name but different ids compare unequal.
     */
    override fun hashCode(): Int {
        var result: Int
        result = name.hashCode()
        result = ((31 * result) + id.hashCode())
        return result
    }

    override fun toString(): String {
        return "LatestVideoTag(name=$name, id=$id)"
    }

}
