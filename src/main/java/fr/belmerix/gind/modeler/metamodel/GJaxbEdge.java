/*
 * Binds an edge type of a meta model only through attributes: a required qualified type name and
 * an optional category and icon.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edge")
public class GJaxbEdge extends AbstractJaxbObject {
    /**
     * A QName, so it is written as prefix:local with the prefix declared on this element or an
     * ancestor, and reading it needs that declaration in scope.
     */
    @XmlAttribute(name = "type", required = true)
    protected QName type;
    @XmlAttribute(name = "category")
    protected String category;
    @XmlAttribute(name = "icon")
    protected String icon;

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }
}
