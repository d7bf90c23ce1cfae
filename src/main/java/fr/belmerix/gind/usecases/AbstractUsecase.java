package fr.belmerix.gind.usecases;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A use case: the models (resources) it starts from and those it gives (results), each for a
 * meta model, with the actions that open it by application title (or "default").
 */
public abstract class AbstractUsecase {
    protected String name = null;
    protected String image = null;
    protected List<UCResource> resources = new ArrayList<>();
    protected List<UCResource> results = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<UCResource> getResources() {
        return resources;
    }

    public List<UCResource> getResults() {
        return results;
    }

    public static class UCResource {
        private final String name;
        private final QName metaModelQName;
        private final Map<String, String> actionsMap = new HashMap<>();

        public UCResource(String name, QName metaModelQName) {
            this.name = name;
            this.metaModelQName = metaModelQName;
        }

        public String getName() {
            return name;
        }

        public QName getMetaModelQName() {
            return metaModelQName;
        }

        public Map<String, String> getActionsMap() {
            return actionsMap;
        }
    }
}
