package fr.belmerix.gind.application.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A menu nested in an item: a title and items, as a menu has.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subMenu")
public class GJaxbSubMenu extends GJaxbMenu {
}
