package fr.belmerix.gind.commons.utils.net;

public class IPUtil {

    /**
     * The host as a client can reach it: a wildcard or missing host gives the default host
     * (localhost when none), followed by ":port" when a port is given.
     */
    public static String createPrettyHost(String host, String defaultHost, Integer port) {
        String pretty = host == null || host.equals("0.0.0.0") ? (defaultHost != null ? defaultHost : "localhost") : host;
        return port == null ? pretty : pretty + ":" + port;
    }
}
