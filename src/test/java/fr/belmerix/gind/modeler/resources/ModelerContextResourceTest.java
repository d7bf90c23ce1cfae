/*
 * Unit tests for the palette that is built into an application's menu bar, and for icon sizing,
 * run without a server. application parses an inline descriptor with File and Settings menus plus
 * an optional paletteView extension. metaModel builds an effective meta model with one node in
 * category Events, one node without a category, and one edge. addPalette passes both, with a fresh
 * use case manager and SVG generator, to ModelerContextResource.addPaletteToMenuBar.
 */
package fr.belmerix.gind.modeler.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.application.model.GJaxbItem;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.util.SVGGenerator;
import fr.belmerix.gind.usecases.UsecasesManager;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

class ModelerContextResourceTest {

    private static GJaxbApplication application(String paletteView) throws Exception {
        String xml = "<application title=\"t\"><menuBar><menu title=\"File\"/><menu title=\"Settings\"/></menuBar><extensions>" + paletteView + "</extensions></application>";
        return SOAJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())), GJaxbApplication.class);
    }

    private static GJaxbEffectiveMetaModel metaModel() {
        GJaxbEffectiveMetaModel metaModel = new GJaxbEffectiveMetaModel();
        metaModel.setName(new QName("urn:test", "test"));
        // String concatenation with the null category names the second node type Nnull.
        for (String category : new String[] {"Events", null}) {
            GJaxbNode node = new GJaxbNode();
            node.setType(new QName("urn:test", "N" + category));
            node.setCategory(category);
            node.setIcon("n.svg");
            metaModel.getNode().add(node);
        }
        GJaxbEdge edge = new GJaxbEdge();
        edge.setType(new QName("urn:test", "E"));
        edge.setIcon("e.svg");
        metaModel.getEdge().add(edge);
        return metaModel;
    }

    private static void addPalette(GJaxbApplication application) throws Exception {
        ModelerContextResource.addPaletteToMenuBar("app", application, new HashMap<>(), metaModel(), new UsecasesManager(), new SVGGenerator());
    }

    @Test
    void paletteRules() throws Exception {
        // AUTOMATIC with BY_CATEGORY puts the palette first, with one submenu per category in the
        // order shown. Others collects the category-less entries and holds two items.
        GJaxbApplication byCategory = application("<paletteView mode=\"AUTOMATIC\" ordering=\"BY_CATEGORY\"/>");
        addPalette(byCategory);
        List<GJaxbItem> items = byCategory.getMenuBar().getMenu().get(0).getItem();
        assertEquals("Palette", byCategory.getMenuBar().getMenu().get(0).getTitle());
        assertEquals(List.of("Events", "Others"), List.of(items.get(0).getSubMenu().getTitle(), items.get(1).getSubMenu().getTitle()));
        assertEquals(2, items.get(1).getSubMenu().getItem().size());

        // MANUAL adds no palette menu, so File stays first.
        GJaxbApplication manual = application("<paletteView mode=\"MANUAL\"/>");
        addPalette(manual);
        assertEquals("File", manual.getMenuBar().getMenu().get(0).getTitle());

        // With no paletteView one menu is still added, giving three. Running addPalette again must
        // add neither another menu nor more Settings items.
        GJaxbApplication flat = application("");
        addPalette(flat);
        // Settings is at index 2 after the first call, so the added menu sits before it.
        int settingsItems = flat.getMenuBar().getMenu().get(2).getItem().size();
        addPalette(flat);
        assertEquals(3, flat.getMenuBar().getMenu().size());
        assertEquals(settingsItems, flat.getMenuBar().getMenu().get(2).getItem().size());
    }

    @Test
    void unreadableSvgGivesTheDefaultSize() {
        GJaxbEffectiveMetaModel metaModel = metaModel();
        // The view points at a webjar file that does not exist. setSizeOfAllImages gives it 60 by
        // 60 instead of failing.
        metaModel.getNode().get(0).setView(new GJaxbNode.View());
        metaModel.getNode().get(0).getView().setUrl("/app/webjars/missing.svg");
        ModelerContextResource.setSizeOfAllImages(metaModel);
        assertEquals(60, metaModel.getNode().get(0).getView().getWidth());
        assertEquals(60, metaModel.getNode().get(0).getView().getHeight());
    }
}
