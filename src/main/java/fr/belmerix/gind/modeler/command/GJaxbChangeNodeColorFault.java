package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element for the fault message. Its single child, fault, must sit in the command namespace
 * for the fault to bind.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"fault"})
@XmlRootElement(name = "changeNodeColorFault")
public class GJaxbChangeNodeColorFault extends AbstractJaxbObject {
    @XmlElement(namespace = "http://www.emac.weltavo.fr/modeler/command", required = true)
    protected GJaxbFault fault;

    /**
     * Obtient la valeur de la propriété fault.
     *
     * @return
     * possible object is
     * {@link GJaxbFault }
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Définit la valeur de la propriété fault.
     *
     * @param value
     * allowed object is
     * {@link GJaxbFault }
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    /**
     * Vérifie si la propriété fault est définie.
     *
     * @return
     * returns true if this property is set.
     */
    public boolean isSetFault() {
        // Returns false only when no fault element was bound or set.
        return (this.fault!= null);
    }

}
