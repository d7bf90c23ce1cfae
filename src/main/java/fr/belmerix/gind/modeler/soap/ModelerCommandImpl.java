/*
 * Implements the SOAP modelerCommand endpoint by forwarding each changeNodeColor request to the
 * pub/sub server as a JSON message. The static block registers the command ObjectFactory with the
 * shared JSONJAXBContext so the request types can be marshalled, and the constructor fixes the
 * pub/sub port. changeNodeColor marshals the request into a GJaxbMessage and pushes it through a
 * new WSSocketPushClient to the topic named by the request's instanceModelId. Any exception from
 * marshalling or pushing becomes a ChangeNodeColorFault; otherwise an empty response is returned.
 */
package fr.belmerix.gind.modeler.soap;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.event.pubsub.GJaxbContentType;
import fr.belmerix.gind.event.pubsub.GJaxbMessage;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorFault;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.belmerix.gind.modeler.command.GJaxbFault;
import fr.belmerix.gind.modeler.command.ObjectFactory;
import fr.weltavo.emac.modeler.command.ChangeNodeColorFault;
import fr.weltavo.emac.modeler.command.ModelerCommand;

import java.util.Date;
import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(serviceName = "modelerCommandService", portName = "modelerCommandSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", wsdlLocation = "classpath:wsdl/modelerCommand.wsdl", endpointInterface = "fr.weltavo.emac.modeler.command.ModelerCommand")
public class ModelerCommandImpl implements ModelerCommand {

    private static final Logger LOG = Logger.getLogger(ModelerCommandImpl.class.getName());

    static {
        // The request is pushed as JSON.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            // A failed registration aborts class initialisation, so the class cannot be loaded at
            // all.
            throw new RuntimeException(e);
        }
    }

    /**
     * The port of the pub/sub server, on localhost.
     */
    private int port = -1;

    public ModelerCommandImpl(int port) {
        this.port = port;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.modeler.command.ModelerCommand#changeNodeColor(fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor  parameters )*
     */
    public GJaxbChangeNodeColorResponse changeNodeColor(GJaxbChangeNodeColor parameters)
            throws ChangeNodeColorFault {
        LOG.info("Executing operation changeNodeColor");
        System.out.println(parameters);
        // The request is published on the topic of its model instance; a failed push is the fault.
        try {
            GJaxbMessage message = new GJaxbMessage();
            message.setContentType(GJaxbContentType.JSON);
            message.setContent(JSONJAXBContext.getInstance().marshallAnyElement(parameters));
            message.setAuthor("ModelerCommandService");
            message.setEmissionDate(new Date().getTime());
            // Each call opens its own WebSocket connection, and push blocks until a reply arrives
            // or 100 seconds pass, so the SOAP call waits just as long.
            new WSSocketPushClient("localhost", port).push(message, parameters.getInstanceModelId());
        } catch (Exception e) {
            GJaxbChangeNodeColorFault faultInfo = new GJaxbChangeNodeColorFault();
            faultInfo.setFault(new GJaxbFault());
            // String.valueOf turns a null exception message into the text "null", so the fault
            // message is never left unset.
            faultInfo.getFault().setMessage(String.valueOf(e.getMessage()));
            throw new ChangeNodeColorFault(e.getMessage(), faultInfo);
        }
        return new GJaxbChangeNodeColorResponse();
    }

}
