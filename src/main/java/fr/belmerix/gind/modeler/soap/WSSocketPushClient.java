package fr.belmerix.gind.modeler.soap;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.event.pubsub.GJaxbContentType;
import fr.belmerix.gind.event.pubsub.GJaxbMessage;
import fr.belmerix.gind.event.pubsub.ObjectFactory;

import java.net.URI;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

import org.glassfish.tyrus.client.ClientManager;

public class WSSocketPushClient {

	private String host = null;
	private int port = -1;
	
	static{
		// Init the JSON engine
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e1) {
			throw new RuntimeException(e1);
		}
	}
	
	public WSSocketPushClient(String host, int port) {
		super();
		this.host = host;
		this.port = port;
	}


	public void push(GJaxbMessage message, String topic) throws Exception{
		// Counted down by the first incoming message, or by a failure in onOpen; later messages only
		// print.
		final CountDownLatch messageLatch = new CountDownLatch(1);
		ClientEndpointConfig cec = ClientEndpointConfig.Builder.create().build();

		ClientManager client = ClientManager.createClient();

		// A failure inside onOpen is kept and thrown by push once the session is closed.
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		// The topic is concatenated into the path without encoding, so it must be legal in a URI
		// path; otherwise new URI throws before any connection is attempted.
		Session session = client.connectToServer(new Endpoint() {

			@Override
			public void onOpen(Session session, EndpointConfig config) {
				try {
					session.addMessageHandler(new MessageHandler.Whole<String>() {
						@Override
						public void onMessage(String message) {
							System.out.println("Received message: "+message);
							messageLatch.countDown();
						}
					});
					
					String jsonMsg = JSONJAXBContext.getInstance().marshallAnyElement(message);
					System.out.println("jsonMsg: "+jsonMsg);
					
					// Keeps the text after the first colon that follows the first "message" and
					// before the last closing brace. For {"message":{"content":"x"}} that yields
					// {"content":"x"}. With no closing brace, substring throws, and the exception
					// is recorded as the failure.
					String wsMsg = jsonMsg.substring(jsonMsg.indexOf(":",jsonMsg.indexOf("message"))+1, jsonMsg.lastIndexOf("}"));
					System.out.println("wsMsg: "+wsMsg);
					session.getBasicRemote().sendText(wsMsg);
					
				} catch (Exception e) {
					e.printStackTrace();
					failure.set(e);
					messageLatch.countDown();
				}
			}

		}, cec, new URI("ws://"+host+":"+port+"/event/pubsub/"+topic+"?X-Atmosphere-tracking-id=0&X-Atmosphere-Framework=2.0.3-jquery&X-Atmosphere-Transport=websocket&X-Cache-Date=0&Content-Type=application/json&X-atmo-protocol=true"));

		// The await result is ignored, so push returns after a reply or after 100 seconds,
		// whichever comes first, and closes the session.
		try {
			messageLatch.await(100, TimeUnit.SECONDS);
		} finally {
			// Closing in finally releases the session even when await is interrupted.
			session.close();
		}
		if (failure.get() != null) {
			throw failure.get();
		}

	}


	/**
	 * Standalone check that sends a fixed test message to a fixed topic on localhost port 8860 and
	 * waits up to 100 seconds for a reply. Unlike push, it never closes the session and only
	 * prints failures.
	 */
	public static void main(String[] args) {
		try {
			final CountDownLatch messageLatch = new CountDownLatch(1);
			ClientEndpointConfig cec = ClientEndpointConfig.Builder.create().build();

			ClientManager client = ClientManager.createClient();

			client.connectToServer(new Endpoint() {

				@Override
				public void onOpen(Session session, EndpointConfig config) {
					try {
						session.addMessageHandler(new MessageHandler.Whole<String>() {
							@Override
							public void onMessage(String message) {
								System.out.println("Received message: "+message);
								messageLatch.countDown();
							}
						});
						
						GJaxbMessage message = new GJaxbMessage();
						message.setContentType(GJaxbContentType.JSON);
						message.setContent("ca marche");
						message.setAuthor("Monitoring");
						message.setEmissionDate(new Date().getTime());
						
						
						String jsonMsg = JSONJAXBContext.getInstance().marshallAnyElement(message);
						System.out.println("jsonMsg: "+jsonMsg);
						
						// Same wrapper stripping as in push, so the server receives only the inner
						// message object.
						String wsMsg = jsonMsg.substring(jsonMsg.indexOf(":",jsonMsg.indexOf("message"))+1, jsonMsg.lastIndexOf("}"));
						System.out.println("wsMsg: "+wsMsg);
						session.getBasicRemote().sendText(wsMsg);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}, cec, new URI("ws://localhost:8860/event/pubsub/monitoring-e233e778-3b89-ce73-2f2c-4d3cf4e3d48b?X-Atmosphere-tracking-id=0&X-Atmosphere-Framework=2.0.3-jquery&X-Atmosphere-Transport=websocket&X-Cache-Date=0&Content-Type=application/json&X-atmo-protocol=true"));

			messageLatch.await(100, TimeUnit.SECONDS);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
