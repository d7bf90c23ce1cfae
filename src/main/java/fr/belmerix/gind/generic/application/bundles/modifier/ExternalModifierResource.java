package fr.belmerix.gind.generic.application.bundles.modifier;

public class ExternalModifierResource {

    /**
     * The folder, relative to the working directory, of the files that the services generate and
     * store; the server serves it under /webjars/resourcesFolder/.
     */
    public static final String RESOURCES_FOLDER = "resourcesFolder";
}
