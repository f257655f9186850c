package app.contentful

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.JsonDataException

/**
 * Called by the response adapters when a required field is absent or null: fails the parse with
 * the field name and the reader's path.
 */
fun missingField(reader: JsonReader, name: String): Nothing =
    throw JsonDataException("Field '$name' is missing or null at path ${reader.getPath()}")

/**
 * Root field of every hand-written query. Only Apollo's normalized cache walks the compiled
 * selections; the content client has no cache, so the root carries none.
 */
internal val queryRootField: CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

/**
 * Apollo 3 raises transport and parse failures from `execute()` itself instead of returning them
 * in the response, so a response that reaches the loaders never carries an exception; their
 * "data, else exception, else errors" checks read this.
 */
val ApolloResponse<*>.exception: ApolloException?
    get() = null
