/*
 * Tests this package's Gson type adapters: the text forms of java.sql.Date and Time, a tree
 * adapter built from a serializer and a deserializer, and a wrapper that may swap the declared
 * adapter for one chosen by a value's runtime type. Each test builds its own Gson; the default
 * locale is set to US for each test and put back afterward, because the expected texts use English
 * month names and AM/PM.
 */
package com.a.a.b.a;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.sql.Date;
import java.sql.Time;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class AdaptersTest {
    private Locale locale;

    @Before
    public void englishMonths() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Passes only on JsonSyntaxException; a parse that succeeds fails with the JSON as message,
     * and any other exception propagates.
     */
    private static void assertSyntaxError(Gson gson, String json, Class<?> type) {
        try {
            gson.fromJson(json, type);
            fail(json);
        } catch (JsonSyntaxException expected) {
        }
    }

    @Test
    public void sqlDatesAsTextInTheirPattern() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlDateTypeAdapter.FACTORY).create();
        // The expected pattern is US medium style, month name first: 2019-06-01 is written "Jun 1,
        // 2019" and read back to the same date.
        assertEquals("\"Jun 1, 2019\"", gson.toJson(Date.valueOf("2019-06-01"), Date.class));
        assertEquals(Date.valueOf("2019-06-01"), gson.fromJson("\"Jun 1, 2019\"", Date.class));
        assertEquals("null", gson.toJson(null, Date.class));
        assertNull(gson.fromJson("null", Date.class));
        // ISO text is not in the pattern, so reading it must fail.
        assertSyntaxError(gson, "\"2019-06-01\"", Date.class);
        // The factory answers only java.sql.Date; for java.util.Date, its superclass, it returns
        // null, leaving the type to other factories.
        assertNull(SqlDateTypeAdapter.FACTORY.create(gson, TypeToken.get(java.util.Date.class)));
    }

    @Test
    public void sqlTimesAsTextInTheirPattern() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlTimeTypeAdapter.FACTORY).create();
        // A 12-hour clock with seconds and a marker: 13:05:00 becomes "01:05:00 PM".
        assertEquals("\"01:05:00 PM\"", gson.toJson(Time.valueOf("13:05:00"), Time.class));
        assertEquals(Time.valueOf("13:05:00"), gson.fromJson("\"01:05:00 PM\"", Time.class));
        assertNull(gson.fromJson("null", Time.class));
        assertSyntaxError(gson, "\"13:05\"", Time.class);
        assertNull(SqlTimeTypeAdapter.FACTORY.create(gson, TypeToken.get(String.class)));
    }

    static class Point {
        int x;
        int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    static class Pair {
        Point first;
        Point second;
    }

    /** Registers a TreeTypeAdapter for Pair with the two sides given, after a factory that counts the delegate lookups. */
    private static Gson gsonFor(final JsonSerializer<Pair> serializer, final JsonDeserializer<Pair> deserializer, final int[] lookups) {
        // Factories are asked in registration order, so the counting one sees a Pair query before
        // the second factory answers it.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @Override
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        // Counts each query for Pair that reaches it, then returns null so the
                        // query goes on.
                        lookups[0] += type.getRawType() == Pair.class ? 1 : 0;
                        return null;
                    }
                })
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        // The adapter is given this as the factory to skip past; a missing side is
                        // expected to end at Gson's reflective adapter.
                        return type.getRawType() == Pair.class
                                ? (TypeAdapter<T>) new TreeTypeAdapter<>(serializer, deserializer, gson, (TypeToken<Pair>) type, this) : null;
                    }
                }).create();
    }

    @Test
    public void treeAdapterWritesAndReadsThroughTheGivenSidesWithTheGsonContext() {
        final int[] deserialized = {0};
        JsonSerializer<Pair> serializer = (pair, type, context) -> {
            JsonObject tree = new JsonObject();
            tree.add("a", context.serialize(pair.first));
            tree.add("b", context.serialize(pair.second, Point.class));
            return tree;
        };
        JsonDeserializer<Pair> deserializer = (tree, type, context) -> {
            // Lets the test show that reading JSON null never calls the deserializer: after one
            // object and one null, the count is 1.
            deserialized[0]++;
            Pair pair = new Pair();
            pair.first = context.deserialize(tree.getAsJsonObject().get("a"), Point.class);
            pair.second = context.deserialize(tree.getAsJsonObject().get("b"), Point.class);
            return pair;
        };
        Gson gson = gsonFor(serializer, deserializer, new int[1]);
        Pair pair = new Pair();
        pair.first = new Point(1, 2);
        pair.second = new Point(3, 4);
        assertEquals("{\"a\":{\"x\":1,\"y\":2},\"b\":{\"x\":3,\"y\":4}}", gson.toJson(pair));
        assertEquals("null", gson.toJson(null, Pair.class));
        Pair read = gson.fromJson("{\"a\":{\"x\":5,\"y\":6},\"b\":{\"x\":7,\"y\":8}}", Pair.class);
        assertEquals(Arrays.asList(5, 6, 7, 8), Arrays.asList(read.first.x, read.first.y, read.second.x, read.second.y));
        assertNull(gson.fromJson("null", Pair.class));
        assertEquals(1, deserialized[0]);
    }

    @Test
    public void treeAdapterFallsBackForAMissingSideToTheNextAdapterLookedUpOnce() {
        int[] lookups = {0};
        // With no serializer or deserializer, both directions fall back, so keys are the field
        // names first and second.
        Gson gson = gsonFor(null, null, lookups);
        Pair pair = new Pair();
        pair.first = new Point(1, 2);
        // second is null and Gson leaves out null fields by default, so only first appears.
        assertEquals("{\"first\":{\"x\":1,\"y\":2}}", gson.toJson(pair));
        assertEquals(9, gson.fromJson("{\"second\":{\"x\":9,\"y\":0}}", Pair.class).second.x);
        gson.toJson(pair);
        // Gson keeps the adapter it made for Pair, so after three conversions the factories were
        // queried for Pair once.
        assertEquals(1, lookups[0]);
    }

    static class Base {
        int base = 1;
    }

    /**
     * Sub adds a field to Base, so output with "sub" shows the runtime type's adapter was used.
     */
    static class Sub extends Base {
        int sub = 2;
    }

    /** Writes "declared" whatever the value: an adapter that is not reflective. */
    static class Declared extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            out.value("declared");
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            // skipValue consumes the token so the reader stays in step; the fixed result shows the
            // read went to this delegate.
            in.skipValue();
            return "read by the delegate";
        }
    }

    @SuppressWarnings("unchecked")
    private static String write(Gson gson, TypeAdapter<?> delegate, Type declared, Object value) throws IOException {
        StringWriter out = new StringWriter();
        new TypeAdapterRuntimeTypeWrapper<>(gson, (TypeAdapter<Object>) delegate, declared).write(new JsonWriter(out), value);
        return out.toString();
    }

    @Test
    public void runtimeTypeAdapterReplacesTheDeclaredOneByItsRules() throws IOException {
        Gson gson = new Gson();
        Type listOfBase = new TypeToken<List<Base>>() { }.getType();
        // For Number, Object and a type variable, the runtime Integer's built-in adapter replaces
        // Declared, which is not reflective.
        assertEquals("5", write(gson, new Declared(), Number.class, 5));
        assertEquals("5", write(gson, new Declared(), Object.class, 5));
        assertEquals("5", write(gson, new Declared(), List.class.getTypeParameters()[0], 5));
        // For Sub declared as Base, the runtime adapter would be reflective, so the non-reflective
        // Declared is kept.
        assertEquals("\"declared\"", write(gson, new Declared(), Base.class, new Sub()));
        // With a reflective delegate the runtime adapter for Sub wins; subclass fields come first
        // in its output.
        assertEquals("{\"sub\":2,\"base\":1}", write(gson, gson.getAdapter(Base.class), Base.class, new Sub()));
        // A parameterized declared type keeps Declared, though the value's class is another List.
        assertEquals("\"declared\"", write(gson, new Declared(), listOfBase, Arrays.asList(new Sub())));
        assertEquals("\"declared\"", write(gson, new Declared(), Base.class, null));
        // Reading returns the delegate's result for a declared Object.
        assertEquals("read by the delegate", new TypeAdapterRuntimeTypeWrapper<>(gson, new Declared(), Object.class).read(new JsonReader(new StringReader("1"))));
    }
}
