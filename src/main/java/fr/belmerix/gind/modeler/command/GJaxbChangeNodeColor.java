package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields directly, so getters and setters can
 * change without affecting the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"authInfo", "instanceModelId", "nodeId", "nodeColor"})
@XmlRootElement(name = "changeNodeColor")
public class GJaxbChangeNodeColor extends AbstractJaxbObject {
    // Only authInfo names its namespace explicitly. The other three elements take the package
    // default, and propOrder fixes their order in the XML.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/modeler/command", required = true)
    protected String authInfo;
    // required = true shapes the generated schema only. An unmarshalled request can still leave
    // these fields null unless schema validation is turned on.
    @XmlElement(required = true)
    protected String instanceModelId;
    @XmlElement(required = true)
    protected String nodeId;
    @XmlElement(required = true)
    protected String nodeColor;

    /**
     * Obtient la valeur de la propriété authInfo.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getAuthInfo() {
        return authInfo;
    }

    /**
     * Définit la valeur de la propriété authInfo.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    /**
     * Vérifie si la propriété authInfo est définie.
     *
     * @return
     * returns true if this property is set.
     */
    public boolean isSetAuthInfo() {
        // This is true for any non-null value, including an empty string, so it tells you whether
        // the element was present, not whether it has content.
        return (this.authInfo!= null);
    }

    /**
     * Obtient la valeur de la propriété instanceModelId.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getInstanceModelId() {
        return instanceModelId;
    }

    /**
     * Définit la valeur de la propriété instanceModelId.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setInstanceModelId(String value) {
        this.instanceModelId = value;
    }

    /**
     * Vérifie si la propriété instanceModelId est définie.
     *
     * @return
     * returns true if this property is set.
     */
    public boolean isSetInstanceModelId() {
        // Same rule as the other isSet checks: only null counts as unset.
        return (this.instanceModelId!= null);
    }

    /**
     * Obtient la valeur de la propriété nodeId.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * Définit la valeur de la propriété nodeId.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setNodeId(String value) {
        this.nodeId = value;
    }

    /**
     * Vérifie si la propriété nodeId est définie.
     *
     * @return
     * returns true if this property is set.
     */
    public boolean isSetNodeId() {
        return (this.nodeId!= null);
    }

    /**
     * Obtient la valeur de la propriété nodeColor.
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getNodeColor() {
        return nodeColor;
    }

    /**
     * Définit la valeur de la propriété nodeColor.
     *
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setNodeColor(String value) {
        this.nodeColor = value;
    }

    /**
     * Vérifie si la propriété nodeColor est définie.
     *
     * @return
     * returns true if this property is set.
     */
    public boolean isSetNodeColor() {
        return (this.nodeColor!= null);
    }

}
