/*
 * Lets tree-based JsonSerializer and JsonDeserializer callbacks act as a streaming Gson
 * TypeAdapter. Reading parses the whole value into a JsonElement and hands it to the deserializer,
 * and writing streams out the tree the serializer builds. When a callback is missing, that
 * direction goes to a delegate adapter that Gson finds by skipping past the given factory; it is
 * looked up on first use and then cached. The context given to the callbacks sends nested
 * conversions back through the same Gson.
 */
package com.a.a.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    private final GsonContextImpl context = new GsonContextImpl();
    private TypeAdapter<T> delegate;
    private final JsonDeserializer<T> deserializer;
    private final Gson gson;
    /**
     * The factory that produced this adapter; passing it to getDelegateAdapter makes Gson return
     * the next matching adapter instead of this one again.
     */
    private final TypeAdapterFactory skipPast;
    private final TypeToken<T> typeToken;
    private final JsonSerializer<T> serializer;

    /**
     * The context the serializer and deserializer are given: it hands on to this adapter's Gson.
     */
    private final class GsonContextImpl implements JsonDeserializationContext, JsonSerializationContext {
        private GsonContextImpl() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson registry, TypeToken<T> token, TypeAdapterFactory factory) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = registry;
        this.typeToken = token;
        this.skipPast = factory;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (this.deserializer == null) {
            return delegate().read(reader);
        }
        // The entire JSON value is consumed here, including parts the deserializer ignores, so the
        // reader ends up just past it.
        JsonElement tree = Streams.parse(reader);
        // When the tree is JSON null, null is returned and the deserializer is never called.
        if (tree.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(tree, this.typeToken.getType(), this.context);
    }

    @Override
    public void write(JsonWriter writer, T t) throws IOException {
        if (this.serializer == null) {
            delegate().write(writer, t);
        } else if (t == null) {
            // Null is written directly, so the serializer is never called with a null value.
            writer.nullValue();
        } else {
            Streams.write(this.serializer.serialize(t, this.typeToken.getType(), this.context), writer);
        }
    }

    private TypeAdapter<T> delegate() {
        // The field is read into a local so it is checked once; the first lookup's result is
        // stored for all later calls.
        TypeAdapter<T> adapter = this.delegate;
        if (adapter != null) {
            return adapter;
        }
        adapter = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
        this.delegate = adapter;
        return adapter;
    }
}
