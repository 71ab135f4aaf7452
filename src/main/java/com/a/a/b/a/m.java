package com.a.a.b.a;

import com.a.a.u;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class m<T> extends u<T> {
    private final u<T> b;
    private final com.a.a.e_2 a;
    private final Type c;

    m(com.a.a.e_2 registry, u<T> delegate, Type type) {
        this.a = registry;
        this.b = delegate;
        this.c = type;
    }

    @Override
    public T b(com.a.a.d.a_2 reader) {
        return this.b.b(reader);
    }

    /**
     * The adapter for the value's runtime type is used when the declared type allows it. An i.a_2
     * found for the runtime type does not replace a declared adapter that is not one.
     */
    @Override
    public void a(com.a.a.d.c_2 writer, T t) throws IOException {
        u adapter = this.b;
        Type runtimeType = a(this.c, t);
        if (runtimeType != this.c) {
            adapter = this.a.a(com.a.a.c.a_2.a(runtimeType));
            if ((adapter instanceof i.a_2) && !(this.b instanceof i.a_2)) {
                adapter = this.b;
            }
        }
        adapter.a(writer, t);
    }

    /**
     * Null keeps the declared type. Object, a type variable or a plain Class give obj.getClass(),
     * so a declared Number holding 5 gives Integer. Parameterized types are kept.
     */
    private Type a(Type type, Object obj) {
        if (obj == null) {
            return type;
        }
        if (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class)) {
            return obj.getClass();
        }
        return type;
    }
}
