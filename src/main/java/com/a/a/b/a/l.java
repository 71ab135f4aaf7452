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

/**
 * Wraps the given serializer and deserializer. Whichever side is null falls back to an adapter
 * from the registry.
 */
public final class l<T> extends TypeAdapter<T> {
    private final l<T>.a_2 f = new a_2();
    private TypeAdapter<T> g;
    private final JsonDeserializer<T> b;
    private final Gson c;
    private final TypeAdapterFactory e;
    private final TypeToken<T> d;
    private final JsonSerializer<T> a;

    /**
     * The context the serializer and deserializer are given: it hands on to l's Gson.
     */
    private final class a_2 implements JsonDeserializationContext, JsonSerializationContext {
        private a_2() {
        }

        @Override
        public JsonElement serialize(Object src) {
            return c.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return c.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return c.fromJson(json, typeOfT);
        }
    }

    public l(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson registry, TypeToken<T> token, TypeAdapterFactory factory) {
        this.a = serializer;
        this.b = deserializer;
        this.c = registry;
        this.d = token;
        this.e = factory;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        if (this.b == null) {
            return b().read(reader);
        }
        JsonElement tree = Streams.parse(reader);
        // When the tree is JSON null, null is returned and the deserializer is never called.
        if (tree.isJsonNull()) {
            return null;
        }
        return this.b.deserialize(tree, this.d.getType(), this.f);
    }

    @Override
    public void write(JsonWriter writer, T t) throws IOException {
        if (this.a == null) {
            b().write(writer, t);
        } else if (t == null) {
            writer.nullValue();
        } else {
            Streams.write(this.a.serialize(t, this.d.getType(), this.f), writer);
        }
    }

    /**
     * The fallback is looked up on first use and then cached. No registry lookup happens unless
     * one side is missing.
     */
    private TypeAdapter<T> b() {
        TypeAdapter<T> adapter = this.g;
        if (adapter != null) {
            return adapter;
        }
        adapter = this.c.getDelegateAdapter(this.e, this.d);
        this.g = adapter;
        return adapter;
    }
}
