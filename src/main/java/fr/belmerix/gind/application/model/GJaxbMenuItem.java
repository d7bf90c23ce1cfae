/*
 * Binds a single menu entry whose title, action and icon are all optional attributes, with no
 * child elements.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menuItem")
public class GJaxbMenuItem extends AbstractJaxbObject {
    @XmlAttribute(name = "title")
    protected String title;
    @XmlAttribute(name = "action")
    protected String action;
    @XmlAttribute(name = "icon")
    protected String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }
}
