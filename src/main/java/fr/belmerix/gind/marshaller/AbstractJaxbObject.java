package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public abstract class AbstractJaxbObject {

    /**
     * A root element prints as its XML document; any other object as Object.toString().
     */
    @Override
    public String toString() {
        try {
            return XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(this));
        } catch (Exception e) {
            return super.toString();
        }
    }
}
