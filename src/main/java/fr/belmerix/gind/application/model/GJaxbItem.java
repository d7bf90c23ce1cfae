/*
 * Binds one menu entry as four independent optional children, written in the order menu item, sub
 * menu, header, separator. Nothing here stops several of them being set at once. The separator
 * goes through SeparatorAdapter, which writes it as an empty element and reads it back as a new
 * plain Object. Only its presence survives a round trip, never its value.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One entry of a menu: a menu item, a sub menu, a header or a separator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "item", propOrder = {"menuItem", "subMenu", "header", "separator"})
public class GJaxbItem extends AbstractJaxbObject {
    protected GJaxbMenuItem menuItem;
    protected GJaxbSubMenu subMenu;
    protected String header;
    // Typed Object so that a non-null value marks a separator as present; the adapter ignores
    // whatever object was set.
    @XmlJavaTypeAdapter(GJaxbItem.SeparatorAdapter.class)
    protected Object separator;

    public GJaxbMenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(GJaxbMenuItem value) {
        this.menuItem = value;
    }

    public GJaxbSubMenu getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(GJaxbSubMenu value) {
        this.subMenu = value;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String value) {
        this.header = value;
    }

    public Object getSeparator() {
        return separator;
    }

    public void setSeparator(Object value) {
        this.separator = value;
    }

    /**
     * A separator carries nothing: it is written as an empty element (an empty object in JSON).
     */
    public static class SeparatorAdapter extends XmlAdapter<SeparatorAdapter.Empty, Object> {

        @Override
        public Object unmarshal(Empty separator) {
            // Each separator element read gives a fresh Object, so two unmarshalled separators are
            // never the same instance.
            return new Object();
        }

        @Override
        public Empty marshal(Object separator) {
            // The given object is ignored, so every separator is written as the same empty
            // element.
            return new Empty();
        }

        /**
         * Has no fields, so it maps to an element with neither attributes nor children.
         */
        public static class Empty {
        }
    }
}
