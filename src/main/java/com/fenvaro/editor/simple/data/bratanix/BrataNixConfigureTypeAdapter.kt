/*
 * Gson adapter that writes a BrataNixGroupType as its enum ordinal and reads it back by
 * indexing entries, so a JSON 1 becomes the second declared type.
 */
package com.fenvaro.editor.simple.data.bratanix

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.bratanix.model.BrataNixGroupType

class BrataNixConfigureTypeAdapter : TypeAdapter<BrataNixGroupType>() {
    override fun write(out: JsonWriter, value: BrataNixGroupType) {
        out.value(value.ordinal.toLong())
    }

    override fun read(reader: JsonReader): BrataNixGroupType? {
        // A JSON null is consumed and gives null rather than an enum value.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val i = reader.nextInt()
        return BrataNixGroupType.entries[i]
    }
}
