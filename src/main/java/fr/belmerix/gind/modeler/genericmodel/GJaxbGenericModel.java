/*
 * Binds a drawn model as a list of node elements followed by a list of edge elements, each
 * carrying its data only in attributes. Edges point to their ends through the source and target
 * strings; this class keeps no object links between edges and nodes.
 */
package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A model drawn in the modeler: its nodes and the edges between them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"node", "edge"})
@XmlRootElement(name = "genericModel")
public class GJaxbGenericModel extends AbstractJaxbObject {
    protected List<GJaxbGenericModel.Node> node;
    protected List<GJaxbGenericModel.Edge> edge;

    // Created on the first call and returned live; the same applies to getEdge, and a model read
    // without nodes gives an empty list.
    public List<GJaxbGenericModel.Node> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbGenericModel.Node>();
        }
        return this.node;
    }

    public List<GJaxbGenericModel.Edge> getEdge() {
        if (edge == null) {
            edge = new ArrayList<GJaxbGenericModel.Edge>();
        }
        return this.edge;
    }

    // Node and Edge have no accessors, so their fields are filled by JAXB through field access and
    // reached in Java only from this package or from subclasses.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Node extends AbstractJaxbObject {
        @XmlAttribute(name = "id", required = true)
        protected String id;
        @XmlAttribute(name = "type")
        protected String type;
        @XmlAttribute(name = "name")
        protected String name;
        /**
         * Free text; no colour format is enforced here.
         */
        @XmlAttribute(name = "color")
        protected String color;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Edge extends AbstractJaxbObject {
        @XmlAttribute(name = "id", required = true)
        protected String id;
        @XmlAttribute(name = "type")
        protected String type;
        /**
         * Plain strings rather than references, so an edge can be marshalled without resolving its
         * ends.
         */
        @XmlAttribute(name = "source", required = true)
        protected String source;
        @XmlAttribute(name = "target", required = true)
        protected String target;
    }
}
