/*
 * End-to-end tests that boot one GenericModelerService for the whole class and drive it the way a
 * client would: JSON posts, a multipart upload, a SOAP command and a websocket topic. start boots
 * and runs the server once, and every test shares that service, the HttpClient and the basic-auth
 * header. After all tests, the service is stopped and both ports are checked to refuse
 * connections. Generated and stored files land in the working directory's resourcesFolder, and
 * some tests read them back from disk.
 */
package fr.belmerix.gind.modeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.launcher.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The service as a user starts it: conf/modeler.properties, port 8860, commands on 8861.
 */
class GenericModelerServiceTest {
    private static final String URL = "http://localhost:8860/generic-modeler";
    /**
     * The header is the Base64 of user:password. The server accepts any pair and takes the user
     * name as the id, which later names the user's storage folder.
     */
    private static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes());
    private static final String SAMPLE = "src/main/resources/META-INF/resources/webjars/gind/generic/modeler/samples/sample.xml";
    /**
     * Two nodes and one edge from n1 to n2, where n2 carries only an id.
     */
    private static final String MODEL = "{\"node\":[{\"id\":\"n1\",\"name\":\"A\",\"color\":\"#fff\"},{\"id\":\"n2\"}],\"edge\":[{\"id\":\"e1\",\"source\":\"n1\",\"target\":\"n2\"}]}";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static GenericModelerService service;

    @BeforeAll
    static void start() throws Exception {
        // onFatalError throws here, so a fatal error during startup becomes an
        // IllegalStateException that fails the test run.
        service = new GenericModelerService() {
            @Override
            protected void onFatalError(Throwable t) {
                throw new IllegalStateException(t);
            }
        };
        service.boot(new Configuration(new File("conf/modeler.properties").toURI().toURL()));
        // The tests below assume the server is listening once run("server") returns.
        service.run("server");
    }

    @AfterAll
    static void stopStopsTheCommandServer() throws Exception {
        service.stop();
        // A ConnectException means nothing listens any more. The command port has to close along
        // with the HTTP port.
        assertThrows(ConnectException.class, () -> new Socket("localhost", 8861).close());
        assertThrows(ConnectException.class, () -> new Socket("localhost", 8860).close());
    }

    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Every file route sits under /generic-modeler/file/ and takes a JSON body such as {"model":
     * "..."}.
     */
    private static HttpRequest.Builder postJson(String route, JSONObject body) {
        return HttpRequest.newBuilder(URI.create(URL + "/file/" + route)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString()));
    }

    @Test
    void missingMetaModelStopsTheBoot(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
        Files.copy(Path.of("conf/application.xml"), dir.resolve("application.xml"));
        // The properties name a meta model file that does not exist. boot has to fail with a
        // message naming its canonical path, e.g. <tmp dir>/none.xml.
        Files.writeString(dir.resolve("m.properties"), "host=localhost\nport=8870\napplication=application.xml\nmetaModel=none.xml\n");
        Exception e = assertThrows(Exception.class, () -> new GenericModelerService().boot(new Configuration(dir.resolve("m.properties").toUri().toURL())));
        assertEquals("Impossible to find: " + dir.toFile().getCanonicalPath() + File.separator + "none.xml", e.getMessage());
    }

    @Test
    void contextHoldsPaletteSettingsSamplesAndMetaModel() throws Exception {
        // No Authorization header is sent, so the context route is open without sign-in.
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create(URL + "/context")));
        assertEquals(200, response.statusCode());
        JSONObject context = new JSONObject(response.body());
        assertEquals("any", context.getString("viewName"));
        // Menu order is fixed: the palette first, then the samples, then the menu holding Refresh
        // All.
        JSONArray menus = context.getJSONObject("application").getJSONObject("menuBar").getJSONArray("menu");
        assertEquals("Palette", menus.getJSONObject(0).getString("title"));
        String palette = menus.getJSONObject(0).toString();
        // Edge icons are generated into resourcesFolder and addressed under the application's
        // /webjars/resourcesFolder path, as Flow.svg shows.
        assertTrue(palette.contains("\"Task\"") && palette.contains("\"Event\"") && palette.contains("/generic-modeler/webjars/resourcesFolder/Flow.svg"), palette);
        assertTrue(menus.getJSONObject(1).toString().contains("\"header\":\"Samples\""), menus.getJSONObject(1).toString());
        assertTrue(menus.getJSONObject(1).toString().contains("samples/sample.xml"));
        assertTrue(menus.getJSONObject(2).toString().contains("Refresh All"));
        // metaModel is a JSON string nested inside the context, so it is parsed a second time.
        JSONArray nodes = new JSONObject(context.getString("metaModel")).getJSONObject("effectiveMetaModel").getJSONArray("node");
        assertEquals("/generic-modeler/webjars/gind/generic/modeler/example/task.svg", nodes.getJSONObject(0).getJSONObject("view").getString("url"));
        assertEquals(80, nodes.getJSONObject(0).getJSONObject("view").getInt("width"));
        assertEquals(40, nodes.getJSONObject(0).getJSONObject("view").getInt("height"));
        // The second node's view is 400 wide, the same as the rasterizer's size for an SVG that
        // gives none.
        assertEquals(400, nodes.getJSONObject(1).getJSONObject("view").getInt("width"));
        assertTrue(Files.readString(Path.of("resourcesFolder/example/effectiveMetaModel.egem")).contains("/generic-modeler/webjars/"));
        assertTrue(Files.readString(Path.of("resourcesFolder/Flow.svg")).contains("<polygon"));
    }

    @Test
    void exportNeedsSignInAndAnswersTheModelAsXml() throws Exception {
        // Without credentials the export answers 401. With them it returns the model as XML, with
        // attributes in alphabetical order as the expected strings require.
        assertEquals(401, send(postJson("export", new JSONObject().put("model", MODEL))).statusCode());
        HttpResponse<String> response = send(postJson("export", new JSONObject().put("model", MODEL)).header("Authorization", AUTH));
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("<node color=\"#fff\" id=\"n1\" name=\"A\"/>") && response.body().contains("<edge id=\"e1\" source=\"n1\" target=\"n2\"/>"), response.body());
        // A JSON null model gives 204 No Content rather than an error.
        response = send(postJson("export", new JSONObject().put("model", JSONObject.NULL)).header("Authorization", AUTH));
        assertEquals(204, response.statusCode());
    }

    @Test
    void storedModelIsServedAndImportedFromItsUrl() throws Exception {
        // The ../x/ part of the file name is dropped. The file is stored as users/<user
        // id>/m1.xml, and the answer is its URL under /webjars/resourcesFolder at the server root,
        // outside /generic-modeler.
        HttpResponse<String> stored = send(postJson("store", new JSONObject().put("model", MODEL).put("fileName", "../x/m1.xml")).header("Authorization", AUTH));
        assertEquals("http://localhost:8860/webjars/resourcesFolder/users/alice/m1.xml", stored.body());
        assertTrue(new File("resourcesFolder/users/alice/m1.xml").exists());
        assertTrue(send(HttpRequest.newBuilder(URI.create(stored.body()))).body().contains("<genericModel"));
        // importFromUrl reads the stored XML back as JSON under genericModel, equal to the
        // original model. A URL wrapped in single quotes gives the same answer.
        HttpResponse<String> imported = send(HttpRequest.newBuilder(URI.create(URL + "/file/importFromUrl?url=" + stored.body())));
        assertEquals(new JSONObject(MODEL).toString(), new JSONObject(imported.body()).getJSONObject("genericModel").toString());
        assertEquals(imported.body(), send(HttpRequest.newBuilder(URI.create(URL + "/file/importFromUrl?url='" + stored.body() + "'"))).body());
        // only the server's own stored files are fetched, not a local file or another host
        assertEquals(400, send(HttpRequest.newBuilder(URI.create(URL + "/file/importFromUrl?url=" + new File("resourcesFolder/users/alice/m1.xml").toURI()))).statusCode());
    }

    @Test
    void sampleImportedFromTheClasspathAndFromADocumentRoundTrips() throws Exception {
        // A root-relative URL is resolved against the server's webjars. Uploading the same sample
        // file as multipart form data must give an identical JSON answer.
        String fromUrl = send(HttpRequest.newBuilder(URI.create(URL + "/file/importFromUrl?url=/webjars/gind/generic/modeler/samples/sample.xml"))).body();
        // The multipart body is written by hand with boundary b and a single part named file.
        String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"sample.xml\"\r\nContent-Type: application/xml\r\n\r\n" + Files.readString(Path.of(SAMPLE)) + "\r\n--b--\r\n";
        HttpResponse<String> fromDoc = send(HttpRequest.newBuilder(URI.create(URL + "/file/importFromDoc")).header("Content-Type", "multipart/form-data; boundary=b")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
        assertEquals(200, fromDoc.statusCode());
        assertEquals(fromUrl, fromDoc.body());
        JSONObject model = new JSONObject(fromDoc.body()).getJSONObject("genericModel");
        // Types travel as QName strings in {namespace}local form.
        assertEquals("{http://www.belmerix.fr/gind/modeler/example}Flow", model.getJSONArray("edge").getJSONObject(0).getString("type"));
        String exported = send(postJson("export", new JSONObject().put("model", model.toString())).header("Authorization", AUTH)).body();
        String xml = Files.readString(Path.of(SAMPLE));
        assertTrue(exported.contains("id=\"n2\" name=\"End\"") && xml.contains("id=\"n2\" type=\"{http://www.belmerix.fr/gind/modeler/example}Event\" name=\"End\""), exported);
        // Splitting on "<node" gives one piece more than the node count on each side, so equal
        // lengths mean the JSON round trip kept every node.
        assertEquals(xml.split("<node").length, exported.split("<node").length);
    }

    @Test
    void changeNodeColorIsPushedToTheTopicSubscribers() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The subscription to topic model-1 is made before the command, so the push cannot be
        // missed. onText calls request(1) because the JDK WebSocket delivers further messages only
        // on demand.
        WebSocket subscriber = CLIENT.newWebSocketBuilder().buildAsync(URI.create("ws://localhost:8860/event/pubsub/model-1"), new WebSocket.Listener() {
            @Override
            public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                received.add(data.toString());
                webSocket.request(1);
                return null;
            }
        }).get(10, TimeUnit.SECONDS);
        // System.out is captured so the test can check what the server prints while it handles the
        // later ping.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // SOAP 1.1 changeNodeColor request for instance model-1. The test expects the change to be
        // pushed to the topic with that same name.
        String envelope = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:c=\"http://www.emac.weltavo.fr/modeler/command\"><s:Body>"
                + "<c:changeNodeColor><c:authInfo>t</c:authInfo><c:instanceModelId>model-1</c:instanceModelId><c:nodeId>n1</c:nodeId><c:nodeColor>#ff0000</c:nodeColor></c:changeNodeColor></s:Body></s:Envelope>";
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:8861/ModelerCommandService")).header("Content-Type", "text/xml")
                .POST(HttpRequest.BodyPublishers.ofString(envelope)));
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("changeNodeColorResponse"), response.body());
        // The pushed message has contentType JSON and a content string that holds the command.
        // That string is parsed again to read nodeId and nodeColor.
        JSONObject message = new JSONObject(received.poll(10, TimeUnit.SECONDS));
        assertEquals("JSON", message.getString("contentType"));
        JSONObject command = new JSONObject(message.getString("content")).getJSONObject("changeNodeColor");
        assertEquals("n1", command.getString("nodeId"));
        assertEquals("#ff0000", command.getString("nodeColor"));
        // the push's own session is closed: a later text on the topic reaches the subscriber only
        subscriber.sendText("ping", true);
        assertEquals("ping", received.poll(10, TimeUnit.SECONDS));
        // The pause gives the server time to print anything it would for the ping before output is
        // restored and checked.
        Thread.sleep(1000);
        System.setOut(out);
        assertFalse(printed.toString().contains("Received message: ping"));
        // abort drops the websocket at once, without a close handshake.
        subscriber.abort();
    }
}
