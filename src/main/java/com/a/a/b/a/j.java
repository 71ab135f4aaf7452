package com.a.a.b.a;

import com.a.a.s;
import com.a.a.u;
import com.a.a.v;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date as text in the pattern below. A NULL token gives null without any
 * parsing.
 */
public final class j extends u<Date> {
    public static final v a = new v() {
        @Override
        public <T> u<T> a(com.a.a.e_2 registry, com.a.a.c.a_2<T> token) {
            // Matches only the exact java.sql.Date class. Subclasses and all other types get null.
            return token.a() == Date.class ? (u<T>) new j() : null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, hence the synchronized methods. Month names follow the
     * default locale.
     */
    private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date b(com.a.a.d.a_2 reader) {
        if (reader.f() == com.a.a.d.b_2.NULL) {
            reader.j();
            return null;
        }
        try {
            return new Date(this.b.parse(reader.h()).getTime());
        } catch (ParseException e) {
            throw new s(e);
        }
    }

    @Override
    public synchronized void a(com.a.a.d.c_2 writer, Date date) throws IOException {
        writer.b(date == null ? null : this.b.format(date));
    }
}
