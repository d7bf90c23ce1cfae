/*
 * Declares the SOAP contract of the modelerCommand service, which has a single changeNodeColor
 * operation with ChangeNodeColorFault as its declared fault. The bare parameter style makes the
 * changeNodeColor element itself the request body and changeNodeColorResponse the reply body.
 * @XmlSeeAlso makes the command ObjectFactory's types known to the service's JAXB binding.
 */
package fr.weltavo.emac.modeler.command;

import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.belmerix.gind.modeler.command.ObjectFactory;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/modeler/command", name = "modelerCommand")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ModelerCommand {

    /**
     *
     * @param parameters
     * @return
     * returns fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse
     * @throws ChangeNodeColorFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/modeler/command/changeNodeColor")
    @WebResult(name = "changeNodeColorResponse", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters")
    public GJaxbChangeNodeColorResponse changeNodeColor(
            @WebParam(partName = "parameters", name = "changeNodeColor", targetNamespace = "http://www.emac.weltavo.fr/modeler/command")
            GJaxbChangeNodeColor parameters)
            throws ChangeNodeColorFault
    ;

}
