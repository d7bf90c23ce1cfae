/*
 * Registry through which a JAXB context such as SOAJAXBContext's learns the genericModel root
 * element.
 */
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public GJaxbGenericModel createGJaxbGenericModel() {
        return new GJaxbGenericModel();
    }
}
