/*
 * Extends the users service into the generic modeler application. main builds it, boots it with a
 * configuration file and runs it as a server. boot locates the meta model file next to that
 * configuration and must come first, because doRun hands the resulting URL to the context
 * resource. doRun registers the REST resources and, only when a command port is configured,
 * publishes a SOAP command endpoint. stop shuts that endpoint before the parent service stops.
 */
package fr.belmerix.gind.modeler;

import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.resources.FileResource;
import fr.belmerix.gind.modeler.resources.ModelerContextResource;
import fr.belmerix.gind.modeler.soap.ModelerCommandImpl;
import fr.belmerix.gind.users.UsersService;
import fr.weltavo.emac.modeler.command.ModelerCommand;

import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class GenericModelerService extends UsersService {

    private static Logger LOG = Logger.getLogger(GenericModelerService.class.getName());

    /**
     * Canonical URL of the meta model file; stays null until boot finds the file, then is passed
     * to ModelerContextResource in doRun.
     */
    private URL modeler = null;
    protected ModelerCommand modelerCommand = null;
    /**
     * Created only in doRun when the modelerCommandServicePort property is set, so it can be null
     * when stop runs.
     */
    protected Server commandServer = null;

    public GenericModelerService() throws Exception {
        this(new HashMap<>());
    }

    public GenericModelerService(Map<String, Object> context) throws Exception {
        super(context);
    }

    /**
     * Starts the service with the configuration file given as the argument.
     */
    public static void main(String[] args) throws Exception {
        // The configuration file path must be the first argument; with no arguments, args[0]
        // throws before anything boots.
        GenericModelerService service = new GenericModelerService();
        service.boot(new Configuration(new File(args[0]).toURI().toURL()));
        service.run("server");
    }

    public String getName() {
        return "generic-modeler";
    }

    public String getShortPath() {
        return "/webjars/gind/generic/modeler/generic-modeler.html";
    }

    public String getMainRedirection() {
        return "Modeler";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
        // the meta model path is resolved relative to the configuration file's folder
        if (!new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel")).getCanonicalFile().exists()) {
            // With a configuration at /opt/app/conf.yml and metaModel set to model/meta.xml, the
            // checked file is /opt/app/model/meta.xml, and this message reports that canonical
            // path.
            throw new Exception("Impossible to find: " + new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel")).getCanonicalFile());
        } else {
            this.modeler = new File(new File(conf.getUrl().toURI()).getParentFile().getCanonicalFile(), (String) conf.getProperties().get("metaModel")).getCanonicalFile().toURI().toURL();
        }
        // Put into the shared context after the parent boot has run.
        context.put("viewName", "any");
    }

    @Override
    public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
        super.doRun(configuration, environment, resourcesManager);
        // Uses the modeler URL set in boot, so boot must have succeeded before this runs.
        resourcesManager.addResource(new ModelerContextResource(getName(), application, modeler, context, conf, usecasesManager));
        resourcesManager.addResource(new FileResource(conf));
        if (conf.getProperties().get("modelerCommandServicePort") != null) {
            // The command implementation is given the main service port, not the command service
            // port.
            this.modelerCommand = new ModelerCommandImpl(conf.getPort());
            this.commandServer = CXFServerHelper.getService("http://0.0.0.0:" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService", ModelerCommand.class, modelerCommand);
            this.commandServer.start();
            LOG.info("ModelerCommandService started at: http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getProperties().get("modelerCommandServicePort") + "/ModelerCommandService");
        }
    }

    @Override
    public void stop() throws Exception {
        // The null check covers runs where no command port was configured.
        if (this.commandServer != null) {
            this.commandServer.stop();
        }
        super.stop();
    }

}
