/*
 * Exposes a JAX-RS resource under /modeler that produces JSON and keeps the given context map, but
 * declares no operations.
 */
package fr.belmerix.gind.modeler.resources;

import java.util.Map;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/modeler")
@Produces(MediaType.APPLICATION_JSON)
public class ModelerResource {

    private Map<String, Object> context = null;

    public ModelerResource(Map<String, Object> context) {
		this.context = context;
	}
    
    
}
