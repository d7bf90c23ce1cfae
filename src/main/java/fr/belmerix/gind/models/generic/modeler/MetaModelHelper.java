/*
 * Derives an effective meta model by copying the name and target namespace and adding every node
 * and edge to the new lists. addAll copies references, so both models share the same node and edge
 * objects.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;

public class MetaModelHelper {

    public static GJaxbEffectiveMetaModel generateEffectiveMetaModel(GJaxbMetaModel metaModel) {
        GJaxbEffectiveMetaModel effectiveMetaModel = new GJaxbEffectiveMetaModel();
        effectiveMetaModel.setName(metaModel.getName());
        effectiveMetaModel.setTargetNamespace(metaModel.getTargetNamespace());
        effectiveMetaModel.getNode().addAll(metaModel.getNode());
        effectiveMetaModel.getEdge().addAll(metaModel.getEdge());
        return effectiveMetaModel;
    }
}
