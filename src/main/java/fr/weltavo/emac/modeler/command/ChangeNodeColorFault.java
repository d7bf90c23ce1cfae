/*
 * Checked JAX-WS fault for the change-node-color operation. The message becomes the exception
 * message, and getFaultInfo returns the bound fault detail, the accessor JAX-WS uses for mapped
 * faults.
 */
package fr.weltavo.emac.modeler.command;

import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorFault;

import javax.xml.ws.WebFault;

@WebFault(name = "changeNodeColorFault", targetNamespace = "http://www.emac.weltavo.fr/modeler/command")
public class ChangeNodeColorFault extends Exception {

    private GJaxbChangeNodeColorFault changeNodeColorFault;

    public ChangeNodeColorFault(String message, GJaxbChangeNodeColorFault changeNodeColorFault) {
        super(message);
        this.changeNodeColorFault = changeNodeColorFault;
    }

    public GJaxbChangeNodeColorFault getFaultInfo() {
        return this.changeNodeColorFault;
    }
}
