package app.contentful

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/** A rich-text block of node type "paragraph"; its content holds the inline nodes. */
class RichTextParagraph : RichTextBlock()

/** An inline rich-text node of node type "text"; [value] is its text. */
class RichTextText : RichTextNode()

private fun JsonElement.nodeType(): String? =
    if (isJsonObject) asJsonObject.get("nodeType")?.takeIf { it.isJsonPrimitive }?.asString else null

/** Marks where the typed adapters end, so plain classes are read by the default adapters. */
private val afterTypedAdapters = object : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = null
}

/**
 * Reads typed rich-text nodes: blocks of type "paragraph" become [RichTextParagraph] and inline
 * nodes of type "text" become [RichTextText]; other nodes keep the plain classes.
 */
private val richTextGson: Gson = GsonBuilder()
    .registerTypeAdapterFactory(afterTypedAdapters)
    .registerTypeAdapter(RichTextBlock::class.java, JsonDeserializer { json, _, context ->
        if (json.nodeType() == "paragraph") context.deserialize<RichTextParagraph>(json, RichTextParagraph::class.java)
        else richTextGson.getDelegateAdapter(afterTypedAdapters, TypeToken.get(RichTextBlock::class.java)).fromJsonTree(json)
    })
    .registerTypeAdapter(RichTextNode::class.java, JsonDeserializer { json, _, context ->
        if (json.nodeType() == "text") context.deserialize<RichTextText>(json, RichTextText::class.java)
        else richTextGson.getDelegateAdapter(afterTypedAdapters, TypeToken.get(RichTextNode::class.java)).fromJsonTree(json)
    })
    .create()

/**
 * Parses a rich-text document as the CMS sends it (the "json" of a rich-text field, already read
 * into maps and lists) into a [RichTextDocument] of typed blocks and nodes.
 */
fun parseRichText(json: Map<*, *>): RichTextDocument =
    richTextGson.fromJson(richTextGson.toJsonTree(json), RichTextDocument::class.java)
