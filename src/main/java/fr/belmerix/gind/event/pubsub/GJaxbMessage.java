/*
 * Binds a message whose children are written in a fixed order: contentType, content, author,
 * emissionDate. All four are plain fields with accessors, and nothing here checks that the content
 * matches the declared content type.
 */
package fr.belmerix.gind.event.pubsub;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A message published on a pub/sub topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"contentType", "content", "author", "emissionDate"})
@XmlRootElement(name = "message")
public class GJaxbMessage extends AbstractJaxbObject {
    protected GJaxbContentType contentType;
    // A plain string whose format is given by contentType; it is carried without being parsed.
    protected String content;
    protected String author;
    // A primitive long, so it is always written and reads as 0 when absent; this class does not
    // fix its unit.
    protected long emissionDate;

    public GJaxbContentType getContentType() {
        return contentType;
    }

    public void setContentType(GJaxbContentType value) {
        this.contentType = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public long getEmissionDate() {
        return emissionDate;
    }

    public void setEmissionDate(long value) {
        this.emissionDate = value;
    }
}
