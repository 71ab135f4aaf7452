package com.a.a.b.a;

import com.a.a.q;
import com.a.a.r;
import com.a.a.u;
import com.a.a.v;

import java.io.IOException;

/**
 * Wraps the given serializer and deserializer. Whichever side is null falls back to an adapter
 * from the registry.
 */
public final class l<T> extends u<T> {
    private final l<T>.a_2 f = new a_2();
    private u<T> g;
    private final com.a.a.i<T> b;
    private final com.a.a.e_2 c;
    private final v e;
    private final com.a.a.c.a_2<T> d;
    private final r<T> a;

    private final class a_2 implements com.a.a.h, q {
        private a_2() {
        }
    }

    public l(r<T> serializer, com.a.a.i<T> deserializer, com.a.a.e_2 registry, com.a.a.c.a_2<T> token, v factory) {
        this.a = serializer;
        this.b = deserializer;
        this.c = registry;
        this.d = token;
        this.e = factory;
    }

    @Override
    public T b(com.a.a.d.a_2 reader) {
        if (this.b == null) {
            return b().b(reader);
        }
        com.a.a.j tree = com.a.a.b.j.a(reader);
        // When the tree reports j(), null is returned and the deserializer is never called.
        if (tree.j()) {
            return null;
        }
        return this.b.a(tree, this.d.b(), this.f);
    }

    @Override
    public void a(com.a.a.d.c_2 writer, T t) throws IOException {
        if (this.a == null) {
            b().a(writer, t);
        } else if (t == null) {
            writer.f();
        } else {
            com.a.a.b.j.a(this.a.a(t, this.d.b(), this.f), writer);
        }
    }

    /**
     * The fallback is looked up on first use and then cached. No registry lookup happens unless
     * one side is missing.
     */
    private u<T> b() {
        u<T> adapter = this.g;
        if (adapter != null) {
            return adapter;
        }
        adapter = this.c.a(this.e, this.d);
        this.g = adapter;
        return adapter;
    }
}
