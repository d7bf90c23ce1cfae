/*
 * Binds a menu bar as an ordered list of menu children; MenuBarUtil looks menus up in it by title.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menuBar", propOrder = {"menu"})
public class GJaxbMenuBar extends AbstractJaxbObject {
    protected List<GJaxbMenu> menu;

    // Created on the first call and returned live; its order is the order in which menus are
    // written.
    public List<GJaxbMenu> getMenu() {
        if (menu == null) {
            menu = new ArrayList<GJaxbMenu>();
        }
        return this.menu;
    }
}
