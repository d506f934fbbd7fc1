package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's state: the seed files in stubs/server/seed (one per area), read into one map of tables, each
 * table a list of rows (maps). Routes read and change it; {@link #reset()} loads the seed again.
 */
public final class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Kept in the JVM's properties, so that every Robolectric sandbox (each loads this class anew) sees the one state. */
    @SuppressWarnings("unchecked")
    private static final Map<String, List<Map<String, Object>>> TABLES = (Map<String, List<Map<String, Object>>>)
            System.getProperties().computeIfAbsent("stubserver.tables", k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));

    private Store() {
    }

    static synchronized void reset() {
        Map<String, List<Map<String, Object>>> t = new LinkedHashMap<>();
        File dir = new File(System.getProperty("stubserver.seed", "stubs/server/seed"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed data in " + dir.getAbsolutePath());
        java.util.Arrays.sort(seeds);
        for (File f : seeds) {
            try {
                Map<String, List<Map<String, Object>>> part = GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                        }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : part.entrySet())
                    t.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll(e.getValue());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        synchronized (TABLES) {
            TABLES.clear();
            TABLES.putAll(t);
        }
    }

    /** The rows of a table (created empty when the seed has none). */
    public static synchronized List<Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table whose fields equal the values (field, value, field, value...; compared as text, so 7, 7.0 and "7" match). */
    public static List<Map<String, Object>> where(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            boolean all = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) all &= same(row.get((String) fieldsAndValues[i]), fieldsAndValues[i + 1]);
            if (all) out.add(row);
        }
        return out;
    }

    public static Map<String, Object> first(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> rows = where(table, fieldsAndValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The newest (last added) of the rows that match, or null. */
    static Map<String, Object> last(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> rows = where(table, fieldsAndValues);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** A row (or any answer object) from its field names and values. */
    static Map<String, Object> row(Object... fieldsAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) m.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        return m;
    }

    /** A value as a number; 0 when it is missing or not one. */
    static double number(Object v) {
        try {
            return Double.parseDouble(text(v));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The ids of a comma-separated list ("a,b," as the apps send them). */
    static List<String> split(Object ids) {
        List<String> out = new ArrayList<>();
        for (String id : String.valueOf(ids == null ? "" : ids).split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as the app sends it: whole numbers without ".0". */
    public static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.floor((Double) v) && !Double.isInfinite((Double) v))
            return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    /** The next free number for a table's id field. */
    public static long nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(text(row.get(field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }
}
