package com.a.a.b.a;

import com.a.a.s;
import com.a.a.u;
import com.a.a.v;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class k extends u<Time> {
    public static final v a = new v() {
        @Override
        public <T> u<T> a(com.a.a.e_2 registry, com.a.a.c.a_2<T> token) {
            // Matches only the exact java.sql.Time class. All other types get null.
            return token.a() == Time.class ? (u<T>) new k() : null;
        }
    };
    /**
     * This is a 12-hour clock with an AM/PM marker, so 13:05:00 becomes 01:05:00 PM in an English
     * locale. SimpleDateFormat is not thread-safe, hence the synchronized methods.
     */
    private final DateFormat b = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time b(com.a.a.d.a_2 reader) {
        if (reader.f() == com.a.a.d.b_2.NULL) {
            reader.j();
            return null;
        }
        try {
            return new Time(this.b.parse(reader.h()).getTime());
        } catch (ParseException e) {
            throw new s(e);
        }
    }

    @Override
    public synchronized void a(com.a.a.d.c_2 writer, Time time) throws IOException {
        writer.b(time == null ? null : this.b.format(time));
    }
}
