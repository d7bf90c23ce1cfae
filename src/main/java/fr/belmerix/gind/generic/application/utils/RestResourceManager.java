/*
 * Registers resource objects with the Jersey instance of a Dropwizard environment.
 */
package fr.belmerix.gind.generic.application.utils;

import io.dropwizard.setup.Environment;

public class RestResourceManager {
    private final Environment environment;

    public RestResourceManager(Environment environment) {
        this.environment = environment;
    }

    public void addResource(Object resource) {
        environment.jersey().register(resource);
    }
}
