/*
 * Registry through which a JAXB context such as SOAJAXBContext's binds the message element.
 */
package fr.belmerix.gind.event.pubsub;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public GJaxbMessage createGJaxbMessage() {
        return new GJaxbMessage();
    }
}
