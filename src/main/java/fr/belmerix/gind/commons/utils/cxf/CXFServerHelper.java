package fr.belmerix.gind.commons.utils.cxf;

import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

public class CXFServerHelper {

    /**
     * Builds an endpoint that is configured but not yet published; the returned Server publishes
     * it when start is called. serviceClass and implementor share T, so the compiler checks that
     * the implementor fits the contract.
     */
    public static <T> Server getService(String address, Class<T> serviceClass, T implementor) {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        // a bus of its own, whose shutdown frees the port
        factory.setBus(BusFactory.newInstance().createBus());
        factory.setAddress(address);
        factory.setServiceClass(serviceClass);
        factory.setServiceBean(implementor);
        return new Server(factory);
    }
}
