/*
 * Binds a meta model as qualified-name and target-namespace attributes, then the node types, then
 * the edge types. GJaxbEffectiveMetaModel extends it and reuses all of it under its own element
 * name.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaModel", propOrder = {"node", "edge"})
@XmlRootElement(name = "metaModel")
public class GJaxbMetaModel extends AbstractJaxbObject {
    // Written as a prefixed QName, so its namespace travels with a prefix declaration.
    @XmlAttribute(name = "name")
    protected QName name;
    // A plain string, separate from the name's own namespace; nothing here ties the two together.
    @XmlAttribute(name = "targetNamespace")
    protected String targetNamespace;
    protected List<GJaxbNode> node;
    protected List<GJaxbEdge> edge;

    public QName getName() {
        return name;
    }

    public void setName(QName value) {
        this.name = value;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public void setTargetNamespace(String value) {
        this.targetNamespace = value;
    }

    // Created on the first call and returned live, as getEdge does; list order is output order.
    public List<GJaxbNode> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbNode>();
        }
        return this.node;
    }

    public List<GJaxbEdge> getEdge() {
        if (edge == null) {
            edge = new ArrayList<GJaxbEdge>();
        }
        return this.edge;
    }
}
