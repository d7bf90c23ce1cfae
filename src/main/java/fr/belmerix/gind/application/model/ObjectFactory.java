/*
 * Registry from which JAXB contexts are built. Listing this class binds every model class of the
 * application package, and each method returns a new empty instance.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public GJaxbApplication createGJaxbApplication() {
        return new GJaxbApplication();
    }

    /**
     * Extensions is a nested class, so it gets its own factory method through which JAXB creates
     * it.
     */
    public GJaxbApplication.Extensions createGJaxbApplicationExtensions() {
        return new GJaxbApplication.Extensions();
    }

    public GJaxbMenuBar createGJaxbMenuBar() {
        return new GJaxbMenuBar();
    }

    public GJaxbMenu createGJaxbMenu() {
        return new GJaxbMenu();
    }

    public GJaxbSubMenu createGJaxbSubMenu() {
        return new GJaxbSubMenu();
    }

    public GJaxbItem createGJaxbItem() {
        return new GJaxbItem();
    }

    public GJaxbMenuItem createGJaxbMenuItem() {
        return new GJaxbMenuItem();
    }
}
