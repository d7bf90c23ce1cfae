/*
 * Shares one namespace-aware DOM document builder factory across the process.
 */
package fr.belmerix.gind.commons.utils.xml;

import javax.xml.parsers.DocumentBuilderFactory;

public class DOMUtil {
    private static final DOMUtil INSTANCE = new DOMUtil();

    private final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

    private DOMUtil() {
        // Set once, before the instance is published, so every caller gets a namespace-aware
        // factory.
        documentBuilderFactory.setNamespaceAware(true);
    }

    public static DOMUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the shared factory itself, so a change to its settings affects every caller.
     */
    public DocumentBuilderFactory getDocumentBuilderFactory() {
        return documentBuilderFactory;
    }
}
