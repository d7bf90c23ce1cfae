package fr.belmerix.gind.modeler.usecases;

import fr.belmerix.gind.usecases.AbstractUsecase;

import javax.xml.namespace.QName;

/**
 * The sample of the example meta model (conf/metaModel.xml): a model shipped in the webjar.
 */
public class SampleUsecase extends AbstractUsecase {

    public SampleUsecase() {
        this.name = "Example";
        UCResource sample = new UCResource("sample", new QName("http://www.belmerix.fr/gind/modeler/example", "example"));
        sample.getActionsMap().put("default", "modeler.importFromUrl('/webjars/gind/generic/modeler/samples/sample.xml')");
        this.resources.add(sample);
    }
}
