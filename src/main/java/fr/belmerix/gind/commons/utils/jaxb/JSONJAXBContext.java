/*
 * Process-wide singleton that marshals and unmarshals model objects as JSON through one JAXB
 * context. The context is rebuilt over all registered factories each time addOtherObjectFactory
 * brings a new one. marshallAnyElement and unmarshall read the context as it stands, so at least
 * one factory must be registered before either of them is called.
 */
package fr.belmerix.gind.commons.utils.jaxb;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.persistence.jaxb.JAXBContextFactory;
import org.eclipse.persistence.jaxb.MarshallerProperties;
import org.eclipse.persistence.jaxb.UnmarshallerProperties;

/**
 * JSON binding (EclipseLink MOXy) over the object factories registered with
 * addOtherObjectFactory. The root element name is the single outer key of the JSON.
 */
public class JSONJAXBContext {
    private static final JSONJAXBContext INSTANCE = new JSONJAXBContext();

    /**
     * Insertion-ordered and free of duplicates, so registering a factory again leaves the set
     * unchanged and skips the rebuild.
     */
    private final Set<Class<?>> objectFactories = new LinkedHashSet<>();
    /**
     * Volatile because it is replaced under the lock but read without the lock by the marshal and
     * unmarshal methods.
     */
    private volatile JAXBContext context = null;

    public static JSONJAXBContext getInstance() {
        return INSTANCE;
    }

    public synchronized void addOtherObjectFactory(Class<?>... factories) throws SOAException {
        // addAll is false only when every given class was already present. For example, adding A
        // and then A again builds once, and adding B afterwards builds a context over both A and
        // B.
        if (objectFactories.addAll(Arrays.asList(factories))) {
            try {
                // A new context over the whole set replaces the old one. If the build fails, the
                // enlarged set stays but the previous context is kept.
                context = JAXBContextFactory.createContext(objectFactories.toArray(new Class<?>[0]), null);
            } catch (JAXBException e) {
                throw new SOAException(e);
            }
        }
    }

    public String marshallAnyElement(Object element) throws SOAException {
        try {
            // A marshaller is made per call because marshallers are not thread-safe, while the
            // shared context is.
            Marshaller marshaller = context.createMarshaller();
            marshaller.setProperty(MarshallerProperties.MEDIA_TYPE, "application/json");
            marshaller.setProperty(MarshallerProperties.JSON_INCLUDE_ROOT, true);
            StringWriter writer = new StringWriter();
            marshaller.marshal(element, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new SOAException(e);
        }
    }

    public <T> T unmarshall(String json, Class<T> clazz) throws SOAException {
        try {
            // An unmarshaller is made per call for the same reason as in marshallAnyElement.
            Unmarshaller unmarshaller = context.createUnmarshaller();
            unmarshaller.setProperty(UnmarshallerProperties.MEDIA_TYPE, "application/json");
            unmarshaller.setProperty(UnmarshallerProperties.JSON_INCLUDE_ROOT, true);
            // getValue unwraps the JAXBElement returned for the requested type.
            return unmarshaller.unmarshal(new StreamSource(new StringReader(json)), clazz).getValue();
        } catch (JAXBException e) {
            throw new SOAException(e);
        }
    }
}
