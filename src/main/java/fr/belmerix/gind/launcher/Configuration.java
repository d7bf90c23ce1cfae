package fr.belmerix.gind.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * A service's configuration, read from a .properties file: host, port and the service's own keys.
 */
public class Configuration {
    private final URL url;
    private final Properties properties = new Properties();

    public Configuration(URL url) throws IOException {
        this.url = url;
        // The stream is closed even when loading fails, and an I/O error propagates so that no
        // half-loaded configuration is built.
        try (InputStream in = url.openStream()) {
            properties.load(in);
        }
    }

    public URL getUrl() {
        return url;
    }

    public Properties getProperties() {
        return properties;
    }

    public String getHost() {
        // Null when the host key is absent.
        return properties.getProperty("host");
    }

    public int getPort() {
        // Throws NumberFormatException when port is missing or not an integer, for example 80a.
        return Integer.parseInt(properties.getProperty("port"));
    }
}
