package fr.belmerix.gind.modeler.soap;

import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.weltavo.emac.modeler.command.ChangeNodeColorFault;
import fr.weltavo.emac.modeler.command.ModelerCommand;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes the runtime take the web method annotations from ModelerCommand. The
 * WSDL is loaded from the classpath.
 */
@WebService(serviceName = "modelerCommandService", portName = "modelerCommandSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", wsdlLocation = "classpath:wsdl/modelerCommand.wsdl", endpointInterface = "fr.weltavo.emac.modeler.command.ModelerCommand")
public class ModelerCommandImpl implements ModelerCommand {

    private static final Logger LOG = Logger.getLogger(ModelerCommandImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.modeler.command.ModelerCommand#changeNodeColor(fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor  parameters )*
     */
    public GJaxbChangeNodeColorResponse changeNodeColor(GJaxbChangeNodeColor parameters)
            throws ChangeNodeColorFault {
        LOG.info("Executing operation changeNodeColor");
        // Prints the request through its toString.
        System.out.println(parameters);
        // The value returned here is null, and it is sent back as the response.
        GJaxbChangeNodeColorResponse _return = null;
        return _return;
    }

}
