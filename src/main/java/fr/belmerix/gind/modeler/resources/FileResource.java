/*
 * Converts generic models between the JSON form used by the web client and their XML form, under
 * the /{modeler}/file path. export and store parse a JSON model string, wrap it under a
 * genericModel root, unmarshal it through JAXB and marshal it to a DOM document. store also writes
 * that document pretty-printed into a per-user folder and returns its URL. The two import methods
 * go the other way, reading XML from an upload or a URL and returning JSON. The configuration
 * supplies the host and port used both to build stored URLs and to check them on import.
 */
package fr.belmerix.gind.modeler.resources;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.json.JSONPrettyPrinter;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.generic.application.bundles.modifier.ExternalModifierResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.Map;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilder;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@Path("/{modeler}/file")
public class FileResource {
    private Configuration conf = null;

    static {
        // Registers the generic model ObjectFactory with the JSON JAXB context once, when the
        // class loads, so JSON can be unmarshalled into GJaxbGenericModel.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            // Wrapping the exception makes class initialisation fail, so the resource cannot be
            // used at all.
            throw new RuntimeException(e);
        }
    }

    public FileResource(Configuration conf) {
        this.conf = conf;
    }

    @Path("/export")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_XML)
    public Document exportModel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("4444444444 export model obj = " + jsonObject.get("model"));
        Document doc = null;
        // An absent model, or one whose text is the word null, yields a null document instead of
        // an error.
        if (jsonObject.get("model") != null && !jsonObject.get("model").toString().equals("null")) {
            doc = createDomModelFromJsonModel(jsonObject);
        }
        return doc;
    }

    @Path("/store")
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String storeModel(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("4444444444 export model obj = " + jsonObject.get("model"));
        if (jsonObject.get("model") != null && !jsonObject.get("model").toString().equals("null")) {
            Document doc = createDomModelFromJsonModel(jsonObject);
            // Each user gets a folder named by their id, e.g. RESOURCES_FOLDER/users/42/.
            String pathFile = ExternalModifierResource.RESOURCES_FOLDER + "/users/" + user.getId() + "/";
            File dirUserRsc = new File(pathFile);
            dirUserRsc.mkdirs();
            String fileName = (String) jsonObject.get("fileName");
            if (fileName == null) {
                throw new BadRequestException("No fileName");
            }
            // keep only the last name element so the file stays in the user's folder
            fileName = new File(fileName).getName();
            String modelFile = pathFile + fileName;
            File file = new File(modelFile);
            // If the file already exists, createNewFile returns false without failing, so a
            // repeated name reuses the same file.
            file.createNewFile();
            FileUtil.setContents(file, XMLPrettyPrinter.print(doc));
            String url = "http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getPort()
                    + modelFile.replace(ExternalModifierResource.RESOURCES_FOLDER + "/", "/webjars/resourcesFolder/");
            System.out.println("************* url: " + url);
            return url;
        }
        return null;

    }

    private Document createDomModelFromJsonModel(Map<String, Object> jsonObject) throws Exception {
        // The model value must be a String holding JSON text; any other type fails this cast.
        String modelString = (String)jsonObject.get("model");
        JSONTokener tokener = new JSONTokener(modelString);
        // Parsing here makes malformed JSON fail with a JSONException before any JAXB work is
        // done.
        JSONObject finalResult = new JSONObject(tokener);
        System.out.println(finalResult.toString(4));

        // The root key tells the JAXB unmarshaller which element to build: {"a":1} becomes {
        // "genericModel" : {"a":1} } in pretty-printed form.
        String json = "{ \"genericModel\" : " + JSONPrettyPrinter.createPrettyJSON(modelString) + "}";
        System.out.println("\n\n\n\n\n\n\n\n\nNew JSON: \n" + JSONPrettyPrinter.print(json));

        GJaxbGenericModel genericModel = JSONJAXBContext.getInstance().unmarshall(json, GJaxbGenericModel.class);
        return SOAJAXBContext.getInstance().marshallAnyElement(genericModel);
    }

    @Path("/importFromDoc")
    @POST
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    public String importModelFromDocument(@FormDataParam("file") final InputStream is, @FormDataParam("file") final FormDataContentDisposition fileDetail) throws Exception {
        String json = null;
        System.out.println("is = " + is);
        System.out.println("fileDetail = " + fileDetail);
        DocumentBuilder builder = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder();
        // Every external entity or DTD reference resolves to empty input, so parsing never loads
        // anything named inside the uploaded document.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Document document = builder.parse(new BufferedInputStream(is));
        System.out.println("doc = " + document);
        GJaxbGenericModel model = SOAJAXBContext.getInstance().unmarshallDocument(document, GJaxbGenericModel.class);
        json = JSONJAXBContext.getInstance().marshallAnyElement(model);
        System.out.println("2 - json = \n" + json);
        return json;
    }

    @Path("/importFromUrl")
    @GET
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_JSON)
    public String importModel(@QueryParam("url") String url) throws Exception {
        System.out.println("1 - url doc = " + url);
        GJaxbGenericModel model = null;
        String json = null;
        // Single quotes are removed from the whole URL before it is classified.
        String jar = url.replaceAll("'", "");
        // webjar models (other than user files) are loaded from the classpath
        if (jar.contains("webjars/") && !jar.contains("webjars/resourcesFolder/users/")) {
            // "/webjars/g/m.xml" becomes "META-INF/resources//webjars/g/m.xml", and collapsing the
            // double slash gives "META-INF/resources/webjars/g/m.xml".
            jar = ("META-INF/resources/" + jar).replace("//", "/");
            System.out.println("2 - url jar = " + jar);
            System.out.println("3 - url jar = " + Thread.currentThread().getContextClassLoader().getResource(jar));
            model = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource(jar),
                    GJaxbGenericModel.class);
        } else {
            // other URLs are only this server's stored user files
            URI stored = URI.create(jar).normalize();
            if (!stored.toString().startsWith("http://" + IPUtil.createPrettyHost(conf.getHost(), null, null) + ":" + conf.getPort() + "/webjars/resourcesFolder/users/")) {
                throw new BadRequestException("Not a stored model: " + url);
            }
            // The stored model is read back through its URL, from the same host and port that
            // store built it with.
            model = SOAJAXBContext.getInstance().unmarshallDocument(stored.toURL(), GJaxbGenericModel.class);
        }
        json = JSONJAXBContext.getInstance().marshallAnyElement(model);
        System.out.println("2 - json = \n" + json);
        return json;
    }
}
