/*
 * Pulse response holding the latest events as raw JSON for later parsing.
 */
package app.live2

import com.google.gson.JsonElement

class PulseDto {
    lateinit var latestEvents: List<JsonElement>
}
