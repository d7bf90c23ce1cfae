/*
 * Builds the modeler context for a generic application. It loads a metamodel from a URL, expands
 * it into an effective metamodel, substitutes the application name, and publishes the result in
 * the shared context map both as a JAXB object and as JSON. Along the way it sizes each node's SVG
 * view, builds a palette menu from node and edge categories, and adds modeler entries to the
 * Settings and File menus. The static helpers change the passed application and metamodel in
 * place. The constructor runs them before JSON marshalling, so the JSON carries the computed sizes
 * and the generated edge icons.
 */
package fr.belmerix.gind.modeler.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.application.model.GJaxbItem;
import fr.belmerix.gind.application.model.GJaxbMenu;
import fr.belmerix.gind.application.model.GJaxbMenuBar;
import fr.belmerix.gind.application.model.GJaxbMenuItem;
import fr.belmerix.gind.application.model.GJaxbSubMenu;
import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.resources.MenuBarUtil;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbPaletteView;
import fr.belmerix.gind.modeler.metamodel.ObjectFactory;
import fr.belmerix.gind.modeler.util.SVGGenerator;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.usecases.AbstractUsecase;
import fr.belmerix.gind.usecases.UsecasesManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

@Path("/{genericApplication}/context")
@Produces("application/json")
public class ModelerContextResource extends ApplicationContextResource {
    /**
     * Assigned in the static block only after the ObjectFactory registration succeeds.
     */
    private static Logger LOG;

    static {
        try {
            // Lets the JSON context marshal the metamodel classes, as done for the effective
            // metamodel further down; a failure here aborts class initialization.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (SOAException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        LOG = Logger.getLogger(ModelerContextResource.class.getName());
    }

    /**
     * Shared by every palette build of this resource to draw icons for edges that have none.
     */
    private SVGGenerator svgGen = new SVGGenerator();
    private UsecasesManager usecasesManager = null;

    public ModelerContextResource(String applicationName,
                                  GJaxbApplication application,
                                  URL modelerResource,
                                  Map<String, Object> context,
                                  Configuration conf,
                                  UsecasesManager usecasesManager) throws Exception {
        super(application, context, conf);
        try {
            this.usecasesManager = usecasesManager;
            LOG.info("modelerResource = " + modelerResource);

            // The source metamodel is read from the given URL and then expanded by MetaModelHelper
            // into the effective form used everywhere below.
            GJaxbMetaModel metaModel = SOAJAXBContext.getInstance().unmarshallDocument(modelerResource, GJaxbMetaModel.class);
            GJaxbEffectiveMetaModel effectiveMetaModel = MetaModelHelper.generateEffectiveMetaModel(metaModel);
            // The model is turned into pretty-printed XML text so the placeholder can be replaced
            // by plain string substitution, wherever it appears in elements or attributes.
            String buffer = XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(effectiveMetaModel));
            buffer = buffer.replace("##application_name##", applicationName);

            // The substituted text is parsed back and unmarshalled, so the object model holds the
            // real application name instead of the placeholder.
            Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(buffer.getBytes()));

            effectiveMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbEffectiveMetaModel.class);
            System.out.println(buffer);

            try {
                // Writes to RESOURCES_FOLDER/<metamodel local name>/effectiveMetaModel.egem.
                // Because this happens before initializeModeler, the file holds the substituted
                // XML without image sizes or generated edge icons. Any failure here, such as a
                // null name, is swallowed and construction goes on.
                File dir = new File(ExternalModifierResource.RESOURCES_FOLDER, effectiveMetaModel.getName().getLocalPart());
                dir.mkdirs();
                File file = new File(dir, "effectiveMetaModel.egem");
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileUtil.setContents(file, buffer);
            } catch (Throwable t) {
                // fail to write of the effective metamodel, do nothing
            }

            // Must run before the JSON marshalling below, because it writes view sizes and edge
            // icon paths into effectiveMetaModel.
            initializeModeler(applicationName, application, context, usecasesManager, svgGen, effectiveMetaModel);

            // Both forms go into the context under separate keys: the JAXB object under
            // "jaxbMetaModel" and the JSON string under "metaModel".
            String JSONmodeler = JSONJAXBContext.getInstance().marshallAnyElement(effectiveMetaModel);
            context.put("jaxbMetaModel", effectiveMetaModel);
            context.put("metaModel", JSONmodeler);
        } catch (SOAException e) {
            // Only SOAException is wrapped; other exceptions leave the constructor unchanged
            // through its throws clause.
            throw new UncheckedException(e);
        }
    }

    public static void initializeModeler(String applicationName, GJaxbApplication application, Map<String, Object> context, UsecasesManager usecasesManager, SVGGenerator svgGen, GJaxbEffectiveMetaModel effectiveMetaModel) throws Exception, SOAException {
        // Sizing comes first so nodes have their dimensions set before the menus are built from
        // the same metamodel.
        setSizeOfAllImages(effectiveMetaModel);
        addPaletteToMenuBar(applicationName, application, context, effectiveMetaModel, usecasesManager, svgGen);
    }

    public static void addPaletteToMenuBar(String applicationName, GJaxbApplication application, Map<String, Object> context, GJaxbEffectiveMetaModel effectiveMetaModel, UsecasesManager usecasesManager, SVGGenerator svgGen) throws Exception, SOAException {
        // Groups the nodes and edges by category; the palette is built from this map.
        Map<String, List<Object>> map = sortModelByCategory(effectiveMetaModel);
        GJaxbPaletteView paletteView = findPaletteView(application.getExtensions());
        // Returns null unless the palette view is absent or set to AUTOMATIC; with null, the
        // existing menus stay untouched.
        GJaxbMenu palette = createPaletteInMenuBar(applicationName, application.getMenuBar(), map, paletteView, svgGen);

        if (palette != null) {
            // The menu bar must hold at least one menu here, because the first one is read before
            // inserting. An existing "Palette" in first position is replaced rather than
            // duplicated.
            if (application.getMenuBar().getMenu().get(0).getTitle().equals("Palette")) {
                application.getMenuBar().getMenu().remove(0);
            }

            application.getMenuBar().getMenu().add(0, palette);
        }

        // Each Settings block is guarded by a title check, so calling this again on the same
        // application adds nothing twice. A block's separator is added only with its block.
        GJaxbMenu settings = MenuBarUtil.findMenu(application.getMenuBar(), "Settings");
        if (settings != null) {
            if (!exist(settings.getItem(), "Refresh All")) {
                GJaxbItem separatorItem = new GJaxbItem();
                separatorItem.setSeparator(new Object());
                settings.getItem().add(separatorItem);

                GJaxbItem modelerHeaderItem = new GJaxbItem();
                modelerHeaderItem.setHeader("Modeler Management");
                settings.getItem().add(modelerHeaderItem);

                GJaxbItem refreshItem = new GJaxbItem();
                GJaxbMenuItem menuRefreshItem = new GJaxbMenuItem();
                menuRefreshItem.setTitle("Refresh All");
                menuRefreshItem.setAction("modeler.refreshAll()");
                menuRefreshItem.setIcon("/" + applicationName + "/webjars/gind/generic/modeler/images/refresh-icon.png");
                refreshItem.setMenuItem(menuRefreshItem);
                settings.getItem().add(refreshItem);
            }
            if (!exist(settings.getItem(), "Change Dimension of the View")) {
                GJaxbItem separator1 = new GJaxbItem();
                separator1.setSeparator(new Object());
                settings.getItem().add(separator1);

                GJaxbItem changeDimensionViewItem = new GJaxbItem();
                GJaxbMenuItem menuChangeDimensionViewItem = new GJaxbMenuItem();
                menuChangeDimensionViewItem.setTitle("Change Dimension of the View");
                menuChangeDimensionViewItem.setAction("modeler.changeDimensionView()");
                menuChangeDimensionViewItem.setIcon("/" + applicationName + "/webjars/gind/generic/modeler/images/layer-resize-icon.png");
                changeDimensionViewItem.setMenuItem(menuChangeDimensionViewItem);
                settings.getItem().add(changeDimensionViewItem);
            }
            // The two reset entries carry no separator of their own, so they follow the dimension
            // entry directly.
            if (!exist(settings.getItem(), "Reset default size to all nodes")) {
                GJaxbItem resetSizeItem = new GJaxbItem();
                GJaxbMenuItem menuResetSizeItem = new GJaxbMenuItem();
                menuResetSizeItem.setTitle("Reset default size to all nodes");
                menuResetSizeItem.setAction("modeler.resetDefaultSizeToAllNodes()");
                menuResetSizeItem.setIcon("/" + applicationName + "/webjars/gind/generic/modeler/images/resetdefaultsize.png");
                resetSizeItem.setMenuItem(menuResetSizeItem);
                settings.getItem().add(resetSizeItem);
            }
            if (!exist(settings.getItem(), "Reset default color to all nodes")) {
                GJaxbItem resetColorItem = new GJaxbItem();
                GJaxbMenuItem menuResetColorItem = new GJaxbMenuItem();
                menuResetColorItem.setTitle("Reset default color to all nodes");
                menuResetColorItem.setAction("modeler.resetDefaultColorToAllNodes()");
                menuResetColorItem.setIcon("/" + applicationName + "/webjars/gind/generic/modeler/images/resetdefaultcolor.png");
                resetColorItem.setMenuItem(menuResetColorItem);
                settings.getItem().add(resetColorItem);
            }
            if (!exist(settings.getItem(), "Global properties")) {
                GJaxbItem separator2 = new GJaxbItem();
                separator2.setSeparator(new Object());
                settings.getItem().add(separator2);

                GJaxbItem globalPropertiesItem = new GJaxbItem();
                GJaxbMenuItem menuGlobalPropertiesItem = new GJaxbMenuItem();
                menuGlobalPropertiesItem.setTitle("Global properties");
                menuGlobalPropertiesItem.setAction("modeler.globalProperties()");
                menuGlobalPropertiesItem.setIcon("/" + applicationName + "/webjars/gind/generic/modeler/images/global-properties-icon.png");
                globalPropertiesItem.setMenuItem(menuGlobalPropertiesItem);
                settings.getItem().add(globalPropertiesItem);
            }
        }

        GJaxbMenu files = MenuBarUtil.findMenu(application.getMenuBar(), "File");
        // Sample entries need both a File menu and at least one use case.
        if (files != null && usecasesManager.getUsecases().size() > 0) {
            boolean createSamplesHeader = false;
            for (AbstractUsecase uc : usecasesManager.getUsecases()) {
                // Declared resources and results are merged, so either kind can produce a sample
                // entry.
                List<AbstractUsecase.UCResource> allRscs = new ArrayList<>();
                if (uc.getResources() != null) {
                    allRscs.addAll(uc.getResources());
                }
                if (uc.getResults() != null) {
                    allRscs.addAll(uc.getResults());
                }
                for (AbstractUsecase.UCResource rsc : allRscs) {
                    System.out.println(rsc);
                    System.out.println(rsc.getMetaModelQName());
                    System.out.println(new QName(effectiveMetaModel.getTargetNamespace(), effectiveMetaModel.getName().getLocalPart()));
                    // Only resources whose metamodel QName equals the effective metamodel's name
                    // become entries; resources with no QName are skipped.
                    if (rsc.getMetaModelQName() != null && rsc.getMetaModelQName().equals(effectiveMetaModel.getName())) {
                        GJaxbItem usecase = new GJaxbItem();
                        GJaxbMenuItem menuUsecaseItem = new GJaxbMenuItem();
                        menuUsecaseItem.setTitle(uc.getName() + " - " + rsc.getName());
                        // The action is looked up by application title and falls back to the
                        // "default" key; if neither key is present, the action stays null.
                        String action = rsc.getActionsMap().get(application.getTitle());
                        if (action == null) {
                            action = rsc.getActionsMap().get("default");
                        }
                        menuUsecaseItem.setAction(action);
                        menuUsecaseItem.setIcon(uc.getImage());
                        usecase.setMenuItem(menuUsecaseItem);

                        // The separator and "Samples" header are added once, just before the first
                        // matching entry. If nothing matches, the File menu is left as it was.
                        if (!createSamplesHeader) {
                            GJaxbItem separator = new GJaxbItem();
                            separator.setSeparator(new Object());
                            files.getItem().add(separator);

                            GJaxbItem header = new GJaxbItem();
                            header.setHeader("Samples");
                            files.getItem().add(header);
                            createSamplesHeader = true;
                        }
                        files.getItem().add(usecase);
                    }
                }
            }
        }
    }

    /**
     * Linear search by exact title; separators, headers and items without a menu item or title
     * never match.
     */
    private static boolean exist(List<GJaxbItem> items, String currentItem) {
        for (GJaxbItem item : items) {
            if (item.getMenuItem() != null) {
                if (item.getMenuItem().getTitle() != null) {
                    if (item.getMenuItem().getTitle().equals(currentItem)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void setSizeOfAllImages(GJaxbEffectiveMetaModel effectiveMetaModel) {
        // Nodes without a view are skipped and keep whatever size they already had.
        for (GJaxbNode node : effectiveMetaModel.getNode()) {
            System.out.println("node type : " + node.getType());
            if (node.getView() != null) {
                System.out.println("url : META-INF/resources" + node.getView().getUrl().trim());
                System.out.println("ode.getView().getValue().trim().indexOf(\"/webjars/\") = " + node.getView().getUrl().trim().indexOf("/webjars/"));
                // The URL must contain "/webjars/"; the part from there on is looked up under
                // META-INF/resources on the context class loader. Example: "/app/webjars/x/a.svg"
                // gives "META-INF/resources/webjars/x/a.svg".
                String fileName = node.getView().getUrl().trim().substring(node.getView().getUrl().trim().indexOf("/webjars/"));
                System.out.println(Thread.currentThread().getContextClassLoader().getResource("META-INF/resources" + fileName));
                try {
                    Document svgDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(Thread.currentThread().getContextClassLoader().getResource("META-INF/resources" + fileName).openStream());
                    // getAttribute returns an empty string when the attribute is absent
                    if (!svgDoc.getDocumentElement().getAttribute("width").isEmpty() && !svgDoc.getDocumentElement().getAttribute("height").isEmpty()) {
                        // Attribute values are parsed as doubles and rounded, so width "59.6"
                        // becomes 60. A value with units such as "60px" throws and falls to the
                        // default below.
                        node.getView().setWidth((int) Math.round(Double.parseDouble(svgDoc.getDocumentElement().getAttribute("width"))));
                        node.getView().setHeight((int) Math.round(Double.parseDouble(svgDoc.getDocumentElement().getAttribute("height"))));
                    } else {
                        // Without both attributes, the SVG is rasterized and the bitmap's pixel
                        // size is used instead.
                        BufferedImage bimg = SVGGenerator.rasterize(Thread.currentThread().getContextClassLoader().getResource("META-INF/resources" + fileName));
                        node.getView().setWidth(bimg.getWidth());
                        node.getView().setHeight(bimg.getHeight());
                    }
                } catch (Exception e) {
                    // Any failure to load, parse or rasterize leaves the node at 60 by 60, with a
                    // warning.
                    LOG.warning("Impossible to get size of svg: META-INF/resources" + node.getView().getUrl().trim() + ". Set default size (width: 60, height: 60)");
                    node.getView().setWidth(60);
                    node.getView().setHeight(60);
                }
            }
        }
    }

    /**
     * Returns the first GJaxbPaletteView among the extension elements, or null when there are no
     * extensions or none of that type.
     */
    public static GJaxbPaletteView findPaletteView(GJaxbApplication.Extensions extensions) {
        if (extensions != null) {
            if (extensions.getAny() != null) {
                for (Object obj : extensions.getAny()) {
                    if (obj instanceof GJaxbPaletteView) {
                        return (GJaxbPaletteView) obj;
                    }
                }
            }
        }
        return null;
    }

    public static GJaxbMenu createPaletteInMenuBar(String applicationName, GJaxbMenuBar menuBar, Map<String, List<Object>> map, GJaxbPaletteView paletteView, SVGGenerator svgGen) throws Exception {
        GJaxbMenu palette = null;
        // With no palette view, it behaves as AUTOMATIC with FLAT ordering. Any other mode returns
        // null.
        if (paletteView == null || "AUTOMATIC".equals(paletteView.getMode())) {
            palette = new GJaxbMenu();
            palette.setTitle("Palette");
            // FLAT is used when ordering is null, blank or "FLAT". Category order follows the
            // HashMap iteration, so it is not fixed.
            if (paletteView == null || paletteView.getOrdering() == null || paletteView.getOrdering().trim().isEmpty() || "FLAT".equals(paletteView.getOrdering())) {
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    GJaxbItem header = new GJaxbItem();
                    // The "Others" group still gets a header item, but one with no text.
                    if (!entry.getKey().equals("Others")) {
                        header.setHeader(entry.getKey());
                    }
                    palette.getItem().add(header);
                    // Each entry becomes a menu item titled with the type's local part, whose
                    // action passes the full QName string to the client-side create call.
                    for (Object obj : entry.getValue()) {
                        GJaxbItem item = new GJaxbItem();
                        GJaxbMenuItem menuItem = new GJaxbMenuItem();
                        if (obj instanceof GJaxbNode) {
                            menuItem.setTitle(((GJaxbNode) obj).getType().getLocalPart());
                            menuItem.setAction("modeler.createNode(\"" + ((GJaxbNode) obj).getType() + "\")");
                            if (((GJaxbNode) obj).getIcon() != null) {
                                menuItem.setIcon(((GJaxbNode) obj).getIcon());
                            } else {
                                // The node's view URL serves as the icon when no explicit icon is
                                // set.
                                menuItem.setIcon(((GJaxbNode) obj).getView().getUrl());
                            }
                        } else if (obj instanceof GJaxbEdge) {
                            menuItem.setTitle(((GJaxbEdge) obj).getType().getLocalPart());
                            menuItem.setAction("modeler.createEdge(\"" + ((GJaxbEdge) obj).getType() + "\")");
                            // An icon is generated only once per edge, because the result is
                            // stored on the edge and reused on later builds.
                            if (((GJaxbEdge) obj).getIcon() == null) {
                                ((GJaxbEdge) obj).setIcon(generateIcon(svgGen, applicationName, (GJaxbEdge) obj));
                            }
                            menuItem.setIcon(((GJaxbEdge) obj).getIcon());
                        }
                        item.setMenuItem(menuItem);
                        palette.getItem().add(item);
                    }
                    GJaxbItem separator = new GJaxbItem();
                    separator.setSeparator(new Object());
                    palette.getItem().add(separator);
                }
            } else if (paletteView != null && paletteView.getOrdering() != null && !paletteView.getOrdering().trim().isEmpty() && "BY_CATEGORY".equals(paletteView.getOrdering())) {
                GJaxbItem subMenuItemOthers = null;
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    GJaxbItem subMenuItem = new GJaxbItem();
                    GJaxbSubMenu subMenu = new GJaxbSubMenu();
                    subMenuItem.setSubMenu(subMenu);

                    subMenu.setTitle(entry.getKey());
                    for (Object obj : entry.getValue()) {
                        GJaxbItem item = new GJaxbItem();
                        GJaxbMenuItem menuItem = new GJaxbMenuItem();
                        if (obj instanceof GJaxbNode) {
                            menuItem.setTitle(((GJaxbNode) obj).getType().getLocalPart());
                            menuItem.setAction("modeler.createNode(\"" + ((GJaxbNode) obj).getType() + "\")");
                            // Unlike the flat branch, a node with neither icon nor view gets no
                            // icon here.
                            if (((GJaxbNode) obj).getIcon() != null) {
                                menuItem.setIcon(((GJaxbNode) obj).getIcon());
                            } else if (((GJaxbNode) obj).getView() != null) {
                                menuItem.setIcon(((GJaxbNode) obj).getView().getUrl());
                            }
                        } else if (obj instanceof GJaxbEdge) {
                            menuItem.setTitle(((GJaxbEdge) obj).getType().getLocalPart());
                            menuItem.setAction("modeler.createEdge(\"" + ((GJaxbEdge) obj).getType() + "\")");
                            if (((GJaxbEdge) obj).getIcon() == null) {
                                ((GJaxbEdge) obj).setIcon(generateIcon(svgGen, applicationName, (GJaxbEdge) obj));
                            }
                            menuItem.setIcon(((GJaxbEdge) obj).getIcon());
                        }
                        item.setMenuItem(menuItem);
                        subMenu.getItem().add(item);
                    }
                    // "Others" is held back and appended after all other submenus, so it always
                    // comes last.
                    if (subMenu.getTitle().equals("Others")) {
                        subMenuItemOthers = subMenuItem;
                        continue;
                    }
                    palette.getItem().add(subMenuItem);
                }
                if (subMenuItemOthers != null) {
                    palette.getItem().add(subMenuItemOthers);
                }
            }
        }
        return palette;
    }

    /**
     * Draws the edge as SVG and writes it to RESOURCES_FOLDER/<local name>.svg, creating the file
     * if needed and overwriting it on each call.
     */
    public static String generateIcon(SVGGenerator svgGen, String applicationName, GJaxbEdge edge) throws Exception {
        Document doc = svgGen.createSVGFromEdge(edge);
        String fileName = ExternalModifierResource.RESOURCES_FOLDER + "/" + edge.getType().getLocalPart() + ".svg";
        File svgFile = new File(fileName);
        if (!svgFile.exists()) {
            svgFile.createNewFile();
        }
        FileUtil.setContents(svgFile, XMLPrettyPrinter.print(doc));
        // The relative path set here is replaced by callers, who store the returned full path on
        // the edge instead.
        String webName = "resourcesFolder/" + edge.getType().getLocalPart() + ".svg";
        edge.setIcon(webName);
        // For application "app" and edge local name "flow", this returns
        // "/app/webjars/resourcesFolder/flow.svg".
        return "/" + applicationName + "/webjars/" + webName;
    }

    /**
     * Nodes are added before edges, so within each category list all nodes come first, in
     * metamodel order. A null category is filed under "Others".
     */
    public static Map<String, List<Object>> sortModelByCategory(GJaxbEffectiveMetaModel modeler) {
        // A HashMap leaves category order unspecified; only the "Others" placement in BY_CATEGORY
        // mode is enforced later.
        Map<String, List<Object>> map = new HashMap<>();
        for (GJaxbNode node : modeler.getNode()) {
            String category = node.getCategory();
            if (category == null) {
                category = "Others";
            }
            List<Object> subItems = map.get(category);
            if (subItems == null) {
                subItems = new ArrayList<>();
                map.put(category, subItems);
            }
            subItems.add(node);
        }
        // Edges go through the same grouping as nodes, so one category list can mix both types.
        for (GJaxbEdge edge : modeler.getEdge()) {
            String category = edge.getCategory();
            if (category == null) {
                category = "Others";
            }
            List<Object> subItems = map.get(category);
            if (subItems == null) {
                subItems = new ArrayList<>();
                map.put(category, subItems);
            }
            subItems.add(edge);
        }
        return map;
    }

}
