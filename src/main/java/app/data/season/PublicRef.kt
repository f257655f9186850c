/*
 * Holds one lateinit public_id, which throws if read before it is set.
 */
package app.data.season

class PublicRef {
    lateinit var public_id: String
}
