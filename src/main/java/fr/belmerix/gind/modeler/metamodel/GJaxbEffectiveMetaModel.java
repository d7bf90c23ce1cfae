package fr.belmerix.gind.modeler.metamodel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The meta model as the modeler uses it: name, target namespace, nodes and edges.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "effectiveMetaModel")
@XmlRootElement(name = "effectiveMetaModel")
public class GJaxbEffectiveMetaModel extends GJaxbMetaModel {
}
