/*
 * Binds the root element paletteView with two optional string attributes. Because it is a root
 * element, it can be written and read on its own or as a child of an application's extensions.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * How an application shows its palette: mode AUTOMATIC (or another), ordering FLAT or
 * BY_CATEGORY.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "paletteView")
public class GJaxbPaletteView extends AbstractJaxbObject {
    /**
     * Any string is accepted; the modes named above are not checked here.
     */
    @XmlAttribute(name = "mode")
    protected String mode;
    /**
     * The same applies to ordering: the values FLAT and BY_CATEGORY are not checked.
     */
    @XmlAttribute(name = "ordering")
    protected String ordering;

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String value) {
        this.ordering = value;
    }
}
