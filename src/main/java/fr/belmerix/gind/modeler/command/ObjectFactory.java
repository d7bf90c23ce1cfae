package fr.belmerix.gind.modeler.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fr.belmerix.gind.modeler.command package. 
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory
{
    /**
     * Shared QName for the global authInfo element. It must match the namespace and name in the
     * XmlElementDecl on createAuthInfo below.
     */
    private final static QName _AuthInfo_QNAME = new QName("http://www.emac.weltavo.fr/modeler/command", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.modeler.command
     * 
     */
    public ObjectFactory() {
        // The no-argument constructor lets JAXB instantiate this XmlRegistry when it scans the
        // package.
        super();
    }

    /**
     * Create an instance of {@link GJaxbChangeNodeColorFault }
     * 
     */
    public GJaxbChangeNodeColorFault createGJaxbChangeNodeColorFault() {
        return new GJaxbChangeNodeColorFault();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbChangeNodeColor }
     * 
     */
    public GJaxbChangeNodeColor createGJaxbChangeNodeColor() {
        return new GJaxbChangeNodeColor();
    }

    /**
     * Create an instance of {@link GJaxbChangeNodeColorResponse }
     * 
     */
    public GJaxbChangeNodeColorResponse createGJaxbChangeNodeColorResponse() {
        return new GJaxbChangeNodeColorResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/modeler/command", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // A null scope makes this a global element declaration, so it applies wherever authInfo
        // appears rather than inside one type.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
