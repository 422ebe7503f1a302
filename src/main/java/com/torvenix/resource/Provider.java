package com.torvenix.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Server domains and keys of the app, read from the settings file provider.properties beside this
 * class. initEnv picks the environment; a key written as ENV.NAME in the file wins over NAME.
 */
public class Provider {

    private static final Properties PROPERTIES = new Properties();
    private static String env = "";

    static {
        try (InputStream in = Provider.class.getResourceAsStream("provider.properties")) {
            if (in != null) {
                PROPERTIES.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read provider.properties", e);
        }
    }

    public static void initEnv(String name) {
        env = name == null ? "" : name;
    }

    public static String getProperty(String name) {
        String value = PROPERTIES.getProperty(env + "." + name);
        return value != null ? value : PROPERTIES.getProperty(name);
    }
}
