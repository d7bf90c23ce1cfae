/*
 * JAXB factory for the meta-model package. Each create method returns a new, empty instance of one
 * bound type, including the nested node view class, so a JAXB context that finds this XmlRegistry
 * can build those types while unmarshalling.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public GJaxbMetaModel createGJaxbMetaModel() {
        return new GJaxbMetaModel();
    }

    public GJaxbEffectiveMetaModel createGJaxbEffectiveMetaModel() {
        return new GJaxbEffectiveMetaModel();
    }

    public GJaxbNode createGJaxbNode() {
        return new GJaxbNode();
    }

    public GJaxbNode.View createGJaxbNodeView() {
        return new GJaxbNode.View();
    }

    public GJaxbEdge createGJaxbEdge() {
        return new GJaxbEdge();
    }

    public GJaxbPaletteView createGJaxbPaletteView() {
        return new GJaxbPaletteView();
    }
}
