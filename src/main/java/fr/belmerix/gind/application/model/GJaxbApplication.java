/*
 * JAXB binding of the root application element: a title attribute, then an optional menuBar child
 * and an optional extensions child, written in that order. The menu bar holds the application's
 * menus. The extensions element holds arbitrary child elements. With lax any-element handling, a
 * child whose root element is known to the JAXB context comes back as that class, and any other
 * child comes back as a DOM element.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"menuBar", "extensions"})
@XmlRootElement(name = "application")
public class GJaxbApplication extends AbstractJaxbObject {
    // Written as an attribute of the application element, not as a child; a null title leaves the
    // attribute out.
    @XmlAttribute(name = "title")
    protected String title;
    protected GJaxbMenuBar menuBar;
    // Null until set, and while null no extensions element is written.
    protected GJaxbApplication.Extensions extensions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public GJaxbMenuBar getMenuBar() {
        return menuBar;
    }

    public void setMenuBar(GJaxbMenuBar value) {
        this.menuBar = value;
    }

    public GJaxbApplication.Extensions getExtensions() {
        return extensions;
    }

    public void setExtensions(GJaxbApplication.Extensions value) {
        this.extensions = value;
    }

    /**
     * Any element known to the JAXB context (a paletteView, for instance) is read as its class.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Extensions extends AbstractJaxbObject {
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        // Created on the first call and returned live, so callers add extension objects by
        // changing this list; there is no setter for it.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }
    }
}
