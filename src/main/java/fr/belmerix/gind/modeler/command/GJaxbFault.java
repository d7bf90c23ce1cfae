/*
 * Binds a fault made of a single message child; required = true marks the element as mandatory in
 * a schema generated from this class.
 */
package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fault", propOrder = {"message"})
public class GJaxbFault extends AbstractJaxbObject {
    @XmlElement(required = true)
    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
