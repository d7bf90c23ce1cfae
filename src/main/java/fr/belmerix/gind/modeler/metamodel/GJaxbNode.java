/*
 * Binds a node type of a meta model: a required qualified type name, an optional category and
 * icon, and an optional view child. The view gives the URL of the node's graphic and an optional
 * width and height.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "node", propOrder = {"view"})
public class GJaxbNode extends AbstractJaxbObject {
    // A QName attribute whose prefix must be declared in scope when the document is read.
    @XmlAttribute(name = "type", required = true)
    protected QName type;
    @XmlAttribute(name = "category")
    protected String category;
    @XmlAttribute(name = "icon")
    protected String icon;
    // While null, no view element is written.
    protected GJaxbNode.View view;

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public GJaxbNode.View getView() {
        return view;
    }

    public void setView(GJaxbNode.View value) {
        this.view = value;
    }

    // Its type name is empty, so the type is anonymous and serves only as the view child of a
    // node.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class View extends AbstractJaxbObject {
        /**
         * Required in a generated schema; it is a plain string and is not resolved here.
         */
        @XmlAttribute(name = "url", required = true)
        protected String url;
        /**
         * Integer rather than int, so a missing width or height stays null instead of 0 and is
         * left out when writing.
         */
        @XmlAttribute(name = "width")
        protected Integer width;
        @XmlAttribute(name = "height")
        protected Integer height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String value) {
            this.url = value;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer value) {
            this.width = value;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer value) {
            this.height = value;
        }
    }
}
