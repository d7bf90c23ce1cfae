/*
 * Binds the content types; each constant is marshalled by its name, so the XML text is exactly
 * JSON or XML.
 */
package fr.belmerix.gind.event.pubsub;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "contentType")
@XmlEnum
public enum GJaxbContentType {
    JSON,
    XML
}
