/**
 * Places every element of the command package in this namespace, including local children, because
 * the form is qualified.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.emac.weltavo.fr/modeler/command", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package fr.belmerix.gind.modeler.command;
