package proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/** Test helpers: Clojure code evaluated as a namespace's own code would be, and a Jetty server on loopback. */
final class Clj {
  private static final IFn LOAD_STRING = Clojure.var("clojure.core", "load-string");

  private Clj() {
  }

  /** Evaluates Clojure source, which starts with its own (ns ...), and returns the last value. */
  static Object eval(String source) {
    return LOAD_STRING.invoke(source);
  }

  /** Asserts that the instance is of the project's precompiled class of that name, and returns it. */
  @SuppressWarnings("unchecked")
  static <T> T precompiled(String className, Object instance) throws ClassNotFoundException {
    assertEquals(className, instance.getClass().getName());
    assertSame(Class.forName(className), instance.getClass());
    return (T) instance;
  }

  /** Starts Jetty on 127.0.0.1 at a free port with the handler; returns the base URL. */
  static String start(Server server, Handler handler) throws Exception {
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    connector.setPort(0);
    server.addConnector(connector);
    server.setHandler(handler);
    server.start();
    return "http://127.0.0.1:" + connector.getLocalPort();
  }
}
