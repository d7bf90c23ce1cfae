/*
 * Binds a menu as an optional title attribute followed by a repeated item child; GJaxbSubMenu
 * extends it to nest menus inside items.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menu", propOrder = {"item"})
public class GJaxbMenu extends AbstractJaxbObject {
    @XmlAttribute(name = "title")
    protected String title;
    protected List<GJaxbItem> item;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    // Created on the first call and returned live; items are added through it, and a menu read
    // with no items yields an empty list.
    public List<GJaxbItem> getItem() {
        if (item == null) {
            item = new ArrayList<GJaxbItem>();
        }
        return this.item;
    }
}
