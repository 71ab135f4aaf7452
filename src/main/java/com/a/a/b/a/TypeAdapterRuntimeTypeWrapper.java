/*
 * Wraps the adapter for a declared type so that writing can switch to the adapter for the value's
 * actual class, while reading always uses the declared adapter. The write-time choice is made per
 * value, by looking up the runtime class through the shared Gson.
 */
package com.a.a.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final TypeAdapter<T> delegate;
    private final Gson gson;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson registry, TypeAdapter<T> delegate, Type type) {
        this.gson = registry;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // There is no value to inspect before reading, so the declared adapter decides.
        return this.delegate.read(reader);
    }

    /**
     * The adapter for the value's runtime type is used when the declared type allows it. A
     * reflective adapter found for the runtime type does not replace a declared adapter that is not
     * one.
     */
    @Override
    public void write(JsonWriter writer, T t) throws IOException {
        TypeAdapter adapter = this.delegate;
        Type runtimeType = getRuntimeTypeIfMoreSpecific(this.type, t);
        if (runtimeType != this.type) {
            adapter = this.gson.getAdapter(TypeToken.get(runtimeType));
            if ((adapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                adapter = this.delegate;
            }
        }
        adapter.write(writer, t);
    }

    private Type getRuntimeTypeIfMoreSpecific(Type type, Object obj) {
        if (obj == null) {
            return type;
        }
        // Only Object, type variables and plain classes give way to the runtime class; a
        // parameterized type such as List<String> stays as declared. Example: a field declared
        // Object that holds an Integer is written by the Integer adapter.
        if (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)) {
            return obj.getClass();
        }
        return type;
    }
}
