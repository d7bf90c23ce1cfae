/*
 * Wraps a configured factory so that its endpoint can be started and stopped. stop destroys the
 * endpoint and shuts down the factory's bus, and does nothing if the endpoint was never started.
 */
package fr.belmerix.gind.commons.utils.cxf;

import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

public class Server {
    private final JaxWsServerFactoryBean factory;
    private org.apache.cxf.endpoint.Server server = null;

    public Server(JaxWsServerFactoryBean factory) {
        this.factory = factory;
    }

    public void start() {
        this.server = factory.create();
    }

    public void stop() {
        if (this.server != null) {
            this.server.destroy();
            factory.getBus().shutdown(true);
            // Cleared so that a second stop call does nothing.
            this.server = null;
        }
    }
}
