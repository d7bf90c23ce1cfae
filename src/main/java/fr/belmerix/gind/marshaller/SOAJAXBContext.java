/*
 * Lazily created singleton that holds one XML JAXB context over five model factories. Its methods
 * read a document from a URL or from a DOM into a requested type, or write a bound element into a
 * new namespace-aware DOM document. Each call creates its own marshaller or unmarshaller, and
 * every JAXB or parser failure is rethrown as SOAException.
 */
package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * XML binding over the object factories of the model packages, in one context so that an
 * element of one package can stand inside another's (a paletteView in an application's
 * extensions).
 */
public class SOAJAXBContext {
    /**
     * Not set until the first getInstance call; a failed construction leaves it null, so the next
     * call tries again.
     */
    private static SOAJAXBContext instance = null;

    private final JAXBContext context;

    private SOAJAXBContext() throws JAXBException {
        // A class that cannot be reached from these factories is unknown to the context, and
        // marshalling it fails.
        context = JAXBContext.newInstance(fr.belmerix.gind.application.model.ObjectFactory.class,
                fr.belmerix.gind.modeler.metamodel.ObjectFactory.class,
                fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
                fr.belmerix.gind.modeler.command.ObjectFactory.class,
                fr.belmerix.gind.event.pubsub.ObjectFactory.class);
    }

    public static synchronized SOAJAXBContext getInstance() throws SOAException {
        if (instance == null) {
            try {
                instance = new SOAJAXBContext();
            } catch (JAXBException e) {
                throw new SOAException(e);
            }
        }
        return instance;
    }

    public <T> T unmarshallDocument(URL url, Class<T> clazz) throws SOAException {
        try {
            // The URL's external form is used as the system id, so the parser opens the URL itself
            // and relative references resolve against it.
            return context.createUnmarshaller().unmarshal(new StreamSource(url.toExternalForm()), clazz).getValue();
        } catch (JAXBException e) {
            throw new SOAException(e);
        }
    }

    public <T> T unmarshallDocument(Document doc, Class<T> clazz) throws SOAException {
        try {
            // Binds the document's root to clazz whatever its element name, then unwraps the
            // JAXBElement.
            return context.createUnmarshaller().unmarshal(doc, clazz).getValue();
        } catch (JAXBException e) {
            throw new SOAException(e);
        }
    }

    /**
     * Makes a new document per call from the shared namespace-aware factory. The element must be a
     * root element or a JAXBElement, otherwise marshalling fails, and AbstractJaxbObject.toString
     * then falls back to Object.toString.
     */
    public Document marshallAnyElement(Object element) throws SOAException {
        try {
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
            context.createMarshaller().marshal(element, doc);
            return doc;
        } catch (JAXBException | ParserConfigurationException e) {
            throw new SOAException(e);
        }
    }
}
