/*
 * JAXB-bound user whose id is a required XML attribute, read and written straight from the field.
 * The class also acts as the Java security Principal, and the principal's name is that same id.
 */
package fr.belmerix.gind.users.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.security.Principal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "user")
public class GJaxbUser extends AbstractJaxbObject implements Principal {
    /**
     * With the anonymous type and root element "user", a user marshals as <user id="..."/>.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    @Override
    public String getName() {
        return id;
    }
}
