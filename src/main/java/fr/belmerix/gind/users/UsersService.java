/*
 * Runs a Dropwizard HTTP service set up in code. boot stores the launcher configuration,
 * unmarshals the application descriptor and discovers use cases. run reads conf for the port, so
 * boot must come first. run then calls doRun, which registers basic-auth sign-in, multipart
 * support, a websocket pub/sub endpoint and a static servlet for the resources folder. A lifecycle
 * listener captures the Jetty server so that stop can shut it down. A managed object calls stop
 * again when Dropwizard stops the environment.
 */
package fr.belmerix.gind.users;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.usecases.UsecasesManager;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.Application;
import io.dropwizard.auth.AuthDynamicFeature;
import io.dropwizard.auth.AuthValueFactoryProvider;
import io.dropwizard.auth.basic.BasicCredentialAuthFilter;
import io.dropwizard.jetty.HttpConnectorFactory;
import io.dropwizard.lifecycle.Managed;
import io.dropwizard.server.DefaultServerFactory;
import io.dropwizard.setup.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import javax.websocket.OnMessage;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.glassfish.jersey.media.multipart.MultiPartFeature;

/**
 * A service run as a Dropwizard server on the configured port, with no YAML file: boot(conf),
 * then run("server").
 */
public class UsersService extends Application<io.dropwizard.Configuration> {
    /**
     * Only stored by the constructor here. Being protected, it is open to subclasses.
     */
    protected Map<String, Object> context = null;
    protected GJaxbApplication application = null;
    protected Configuration conf = null;
    protected UsecasesManager usecasesManager = null;
    /**
     * Set by the server lifecycle listener registered in doRun, and null until Jetty has started.
     */
    private Server server = null;

    public UsersService(Map<String, Object> context) {
        this.context = context;
    }

    /**
     * Reads the application descriptor named by "application", relative to the configuration's
     * folder.
     */
    public void boot(Configuration conf) throws Exception {
        this.conf = conf;
        // The descriptor path is resolved against the folder of the configuration file. That URL
        // must be a file URL, or new File(URI) throws IllegalArgumentException.
        File folder = new File(conf.getUrl().toURI()).getParentFile();
        // Without an "application" property, the child name is null and new File(folder, null)
        // throws NullPointerException.
        this.application = SOAJAXBContext.getInstance().unmarshallDocument(new File(folder, (String) conf.getProperties().get("application")).toURI().toURL(), GJaxbApplication.class);
        this.usecasesManager = new UsecasesManager();
    }

    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        // The casts assume the default server layout with an HTTP connector first. Setting the
        // admin connector's port to 0 makes it bind to any free port the system picks.
        DefaultServerFactory serverFactory = (DefaultServerFactory) configuration.getServerFactory();
        ((HttpConnectorFactory) serverFactory.getApplicationConnectors().get(0)).setPort(conf.getPort());
        ((HttpConnectorFactory) serverFactory.getAdminConnectors().get(0)).setPort(0);
        doRun(configuration, environment, new RestResourceManager(environment));
    }

    public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
        // Sign-in stand-in: any basic-auth user name and password is accepted, and the user name
        // is the user's id.
        environment.jersey().register(new AuthDynamicFeature(new BasicCredentialAuthFilter.Builder<GJaxbUser>()
                .setAuthenticator(credentials -> {
                    GJaxbUser user = new GJaxbUser();
                    user.setId(credentials.getUsername());
                    return Optional.of(user);
                }).setRealm(getName()).buildAuthFilter()));
        // Lets resource methods take the signed-in GJaxbUser as an @Auth parameter.
        environment.jersey().register(new AuthValueFactoryProvider.Binder<>(GJaxbUser.class));
        environment.jersey().register(MultiPartFeature.class);
        WebSocketServerContainerInitializer.configure(environment.getApplicationContext(), (servletContext, container) -> container.addEndpoint(PubSubEndpoint.class));
        ServletHolder resources = new ServletHolder(DefaultServlet.class);
        // Files under the resources folder are served below /webjars/resourcesFolder/. With
        // pathInfoOnly, only the part after that prefix is resolved, so
        // /webjars/resourcesFolder/Flow.svg maps to <folder>/Flow.svg.
        resources.setInitParameter("resourceBase", new File(ExternalModifierResource.RESOURCES_FOLDER).getAbsolutePath());
        resources.setInitParameter("pathInfoOnly", "true");
        environment.getApplicationContext().addServlet(resources, "/webjars/resourcesFolder/*");
        // Keeps the started Jetty server for stop.
        environment.lifecycle().addServerLifecycleListener(server -> this.server = server);
        // Dropwizard calls stop on managed objects while the server shuts down, which routes back
        // into UsersService.stop.
        environment.lifecycle().manage(new Managed() {
            @Override
            public void stop() throws Exception {
                UsersService.this.stop();
            }
        });
    }

    /**
     * Stops the server; runs again, as the server stops, for the service's own parts.
     */
    public void stop() throws Exception {
        // isStarted is false once Jetty is stopping, so the call that comes back through the
        // managed object does nothing.
        if (server != null && server.isStarted()) {
            server.stop();
        }
    }

    /**
     * The pub/sub relay: each text received on a topic goes to every open session of that topic,
     * the sender included.
     */
    @ServerEndpoint("/event/pubsub/{topic}")
    public static class PubSubEndpoint {

        @OnMessage
        public void onMessage(String text, Session session) throws IOException {
            // The topic path parameters are compared as strings, so a session on
            // /event/pubsub/model-1 gets only texts sent on model-1. sendText blocks for each
            // subscriber in turn. An IOException from one subscriber ends the loop, and the rest
            // get nothing.
            for (Session subscriber : session.getOpenSessions()) {
                if (subscriber.getPathParameters().get("topic").equals(session.getPathParameters().get("topic"))) {
                    subscriber.getBasicRemote().sendText(text);
                }
            }
        }
    }
}
