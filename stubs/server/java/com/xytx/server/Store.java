// Stands in for the back end's data: in-memory collections of JSON objects, merged from every
// /server-data/*.json on the test class path when StandInServer starts.
package com.xytx.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** In-memory collections of JSON objects, merged from every /server-data/*.json at start. */
public final class Store {
    private final Map<String, JsonArray> data = new ConcurrentHashMap<>();

    public synchronized JsonArray list(String name) {
        return data.computeIfAbsent(name, k -> new JsonArray());
    }

    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            if (!e.isJsonObject()) continue;
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.isJsonPrimitive() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject add(String name, JsonObject item) {
        JsonArray arr = list(name);
        if (!item.has("id")) {
            long max = 0;
            for (JsonElement e : arr) {
                if (!e.isJsonObject()) continue;
                JsonElement id = e.getAsJsonObject().get("id");
                try {
                    if (id != null && id.isJsonPrimitive()) max = Math.max(max, id.getAsLong());
                } catch (NumberFormatException ignored) {
                }
            }
            item.addProperty("id", max + 1);
        }
        arr.add(item);
        return item;
    }

    synchronized void merge(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) list(e.getKey()).addAll(e.getValue().getAsJsonArray());
        }
    }

    void loadAll() {
        for (String res : seedFiles()) {
            try (InputStream in = StandInServer.class.getResourceAsStream(res)) {
                if (in == null) continue;
                merge(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + res, e);
            }
        }
    }

    private static List<String> seedFiles() {
        List<String> out = new ArrayList<>();
        try {
            Enumeration<URL> dirs = StandInServer.class.getClassLoader().getResources("server-data");
            while (dirs.hasMoreElements()) {
                URL u = dirs.nextElement();
                if ("file".equals(u.getProtocol())) {
                    File[] files = new File(u.toURI()).listFiles((d, n) -> n.endsWith(".json"));
                    if (files != null) for (File f : files) out.add("/server-data/" + f.getName());
                } else if ("jar".equals(u.getProtocol())) {
                    JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile();
                    for (JarEntry je : Collections.list(jar.entries())) {
                        String n = je.getName();
                        if (n.startsWith("server-data/") && n.endsWith(".json")) out.add("/" + n);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list /server-data", e);
        }
        // A class path can name the same folder twice (Robolectric's class loader and its parent): each file once.
        List<String> files = new ArrayList<>(new java.util.TreeSet<>(out));
        return files;
    }
}
