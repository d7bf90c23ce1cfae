/*
 * JAX-RS resource whose GET returns the application model as JSON, with the string entries of the
 * shared context map added as top-level keys beside the root key. The application, the context map
 * and the configuration are given at construction and kept as they are.
 */
package fr.belmerix.gind.generic.application.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.application.model.ObjectFactory;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.launcher.Configuration;

import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;

import org.json.JSONObject;

/**
 * The context of an application: its menu bar and the string entries of the shared context.
 */
@Produces("application/json")
public class ApplicationContextResource {
    protected GJaxbApplication application = null;
    protected Map<String, Object> context = null;
    protected Configuration conf = null;

    static {
        // Registers the application model with the shared JSON context once, when the class loads,
        // before any request can marshal. A failure here makes class initialization fail.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    public ApplicationContextResource(GJaxbApplication application, Map<String, Object> context, Configuration conf) {
        this.application = application;
        this.context = context;
        this.conf = conf;
    }

    @GET
    public String getContext() throws SOAException {
        // The marshalled JSON has the root element name as its only key, so a context key equal to
        // that name would replace the whole application object.
        JSONObject json = new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(application));
        for (Map.Entry<String, Object> entry : context.entrySet()) {
            // Non-string values are skipped, and so are null values because instanceof is false
            // for null; the context map itself must not be null.
            if (entry.getValue() instanceof String) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json.toString();
    }
}
