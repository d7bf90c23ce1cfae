/*
 * Empty base type that the package ObjectFactory registries extend.
 */
package fr.belmerix.gind.marshaller;

public abstract class AbstractJaxbObjectFactory {
}
