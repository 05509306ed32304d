/*
 * Builds Clojure proxies by evaluating source under each namespace's own ns form and checks them
 * through plain Java calls. One test feeds chunked text from a Reader proxy through a
 * BufferedReader. A parameterized test builds one proxy per base class and checks that its fn map
 * is installed, merged by update-proxy and read back by proxy-mappings. The rest check the
 * fallbacks: methods with no fn run the superclass, abstract ones throw, checked exceptions pass
 * through unwrapped, and servlet proxies refuse Java serialization.
 */
package proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.methods.HttpRequestBase;
import org.eclipse.jetty.server.Handler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The nREPL reader job, and the rules every proxy rests on: its fn map, abstract methods, errors, serialization. */
class ProxyRulesTest {
  /**
   * Resolved once from clojure.core; both take a proxy and work on its map of method-name strings
   * to fns.
   */
  private static final IFn UPDATE_PROXY = Clojure.var("clojure.core", "update-proxy");
  private static final IFn PROXY_MAPPINGS = Clojure.var("clojure.core", "proxy-mappings");

  @Test
  void readerReadsAndClosesThroughFns() throws Exception {
    // The chunks split a line across two reads: "alpha\nbe" then "ta\n" gives "alpha" and "beta",
    // and "gamma" has no line break, so readLine returns it only when the next read reports end of
    // stream.
    Queue<String> chunks = new ArrayDeque<>(Arrays.asList("alpha\nbe", "ta\n", "gamma"));
    AtomicInteger closes = new AtomicInteger();
    // The read fn copies each whole chunk into the buffer at offset and returns its char count, so
    // a chunk must fit in the requested length. An empty queue makes poll return nil, and the fn
    // returns -1, the Reader end-of-stream value.
    IFn reader = (IFn) Clj.eval("(ns nrepl.middleware.session)"
        + "(fn [chunks closes]"
        + "  (proxy [java.io.Reader] []"
        + "    (read [buffer offset length]"
        + "      (if-let [chunk (.poll chunks)]"
        + "        (do (.getChars chunk 0 (count chunk) buffer offset) (count chunk))"
        + "        -1))"
        + "    (close [] (.incrementAndGet closes))))");
    // Asserts the proxy's class has this name and is the same class Class.forName resolves for it.
    Reader proxy = Clj.precompiled("nrepl.middleware.session.proxy$java.io.Reader$ff19274a",
        reader.invoke(chunks, closes));
    // Closing the BufferedReader closes the proxy, which runs the close fn; the count checked
    // below shows it ran exactly once.
    try (BufferedReader lines = new BufferedReader(proxy)) {
      assertEquals("alpha", lines.readLine());
      assertEquals("beta", lines.readLine());
      assertEquals("gamma", lines.readLine());
      // The fourth line is null because the queue is empty by then and read returned -1.
      assertNull(lines.readLine());
    }
    assertEquals(1, closes.get());
  }

  /** Each class: init-proxy's map serves calls, update-proxy replaces one fn and keeps the rest, proxy-mappings reads it back. */
  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {
      "ring.adapter.jetty | org.eclipse.jetty.server.handler.AbstractHandler |",
      "ring.util.servlet | javax.servlet.http.HttpServlet |",
      "clj-http.core | org.apache.http.client.methods.HttpRequestBase |",
      "clj-http.core | org.apache.http.client.methods.HttpEntityEnclosingRequestBase |",
      "clj-http.multipart | org.apache.http.entity.mime.content.InputStreamBody"
          + " | (java.io.ByteArrayInputStream. (byte-array 0)) \"part\"",
      "clj-http.conn-mgr | org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager"
          + " clj_http.conn_mgr.ReuseableAsyncConnectionManager | (org.apache.http.impl.nio.reactor.DefaultConnectingIOReactor.)",
      "langohr.consumers | com.rabbitmq.client.DefaultConsumer | nil",
      "langohr.core | com.rabbitmq.client.impl.ForgivingExceptionHandler |",
      "nrepl.middleware.session | java.io.Reader |"})
  void mappingsAreInstalledUpdatedAndReadBack(String ns, String bases, String args) throws Exception {
    // An empty CSV column arrives as null and becomes an empty constructor argument vector.
    // Exactly two fns are mapped, toString and hashCode, which the count below relies on.
    Object proxy = Clj.eval("(ns " + ns + ") (proxy [" + bases + "] [" + (args == null ? "" : args) + "]"
        + " (toString [] \"first\") (hashCode [] 42))");
    String className = proxy.getClass().getName();
    Clj.precompiled(className, proxy);
    // The expected prefix is the namespace with hyphens turned to underscores, then ".proxy$" and
    // the first base class. For example, "clj-http.core" with HttpRequestBase gives
    // "clj_http.core.proxy$org.apache.http.client.methods.HttpRequestBase$". The split keeps only
    // the first base, because the conn-mgr row names two.
    assertTrue(className.startsWith(ns.replace('-', '_') + ".proxy$" + bases.split(" ")[0] + "$"), className);
    assertEquals("first", proxy.toString());

    IFn second = (IFn) Clj.eval("(fn [this] \"second\")");
    // update-proxy merges into the existing map: toString is replaced, and hashCode keeps its fn,
    // so 42 still comes back.
    UPDATE_PROXY.invoke(proxy, RT.map("toString", second));
    assertEquals("second", proxy.toString());
    assertEquals(42, proxy.hashCode());

    IPersistentMap mappings = (IPersistentMap) PROXY_MAPPINGS.invoke(proxy);
    assertSame(second, mappings.valAt("toString"));
    // proxy-mappings hands back the very map the proxy holds, not a copy.
    assertSame(mappings, ((IProxy) proxy).__getClojureFnMappings());
    // Still two entries: the update replaced a key and added none.
    assertEquals(2, mappings.count());
  }

  @Test
  void methodWithoutFnRunsTheSuperclassWhichCallsMappedOnes() {
    // Only getMethod has a fn. getRequestLine is not mapped, so the superclass code runs and calls
    // getMethod through the proxy, which yields "PURGE" on the request line.
    HttpRequestBase request = (HttpRequestBase) Clj.eval(
        "(ns clj-http.core (:import [org.apache.http.client.methods HttpRequestBase]))"
            + "(proxy [HttpRequestBase] [] (getMethod [] \"PURGE\"))");
    request.setURI(URI.create("http://localhost/cache/key"));
    assertEquals("PURGE http://localhost/cache/key HTTP/1.1", request.getRequestLine().toString());
  }

  @Test
  void abstractMethodsWithoutFnThrowNamingTheMethod() {
    // Proxies with no fns at all, so each abstract method called below has nothing to run.
    HttpRequestBase request = (HttpRequestBase) Clj.eval(
        "(ns clj-http.core (:import [org.apache.http.client.methods HttpRequestBase]))"
            + "(proxy [HttpRequestBase] [])");
    HttpRequestBase withBody = (HttpRequestBase) Clj.eval(
        "(ns clj-http.core (:import [org.apache.http.client.methods HttpEntityEnclosingRequestBase]))"
            + "(proxy [HttpEntityEnclosingRequestBase] [])");
    Handler handler = (Handler) Clj.eval(
        "(ns ring.adapter.jetty (:import [org.eclipse.jetty.server.handler AbstractHandler]))"
            + "(proxy [AbstractHandler] [])");
    Reader reader = (Reader) Clj.eval("(ns nrepl.middleware.session) (proxy [java.io.Reader] [])");
    assertUnsupported("getMethod", request::getMethod);
    assertUnsupported("getMethod", withBody::getMethod);
    // The null arguments are never touched, because the proxy throws before any handler code runs.
    assertUnsupported("handle", () -> handler.handle("/", null, null, null));
    assertUnsupported("read", () -> reader.read(new char[4], 0, 4));
    // Reader.read() is concrete in the JDK and delegates to the abstract three-argument read, so
    // its exception is named "read" as well.
    assertUnsupported("read", reader::read);
    assertUnsupported("close", reader::close);
  }

  /**
   * Passes only if the call throws UnsupportedOperationException and the message is exactly the
   * method name.
   */
  private static void assertUnsupported(String method, Executable call) {
    assertEquals(method, assertThrows(UnsupportedOperationException.class, call).getMessage());
  }

  @Test
  void checkedExceptionFromFnReachesTheCallerUnchanged() {
    // The read fn has one arity per overload, so both read() and read(char[]) reach it and throw
    // this same instance.
    IOException gone = new IOException("stream gone");
    IFn reader = (IFn) Clj.eval("(ns nrepl.middleware.session)"
        + "(fn [failure] (proxy [java.io.Reader] [] (read ([] (throw failure)) ([buffer] (throw failure)))))");
    Reader proxy = (Reader) reader.invoke(gone);
    // assertSame shows that the IOException is not wrapped in a runtime exception on its way out
    // of the proxy.
    assertSame(gone, assertThrows(IOException.class, proxy::read));
    assertSame(gone, assertThrows(IOException.class, () -> proxy.read(new char[2])));
  }

  @Test
  void servletRefusesJavaSerialization() {
    Object servlet = Clj.eval("(ns ring.util.servlet (:import [javax.servlet.http HttpServlet]))"
        + "(proxy [HttpServlet] [] (service [request response]))");
    // HttpServlet is Serializable, so the refusal comes from the proxy class itself. The exception
    // message is that class's name.
    NotSerializableException refused = assertThrows(NotSerializableException.class,
        () -> new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(servlet));
    assertEquals(servlet.getClass().getName(), refused.getMessage());
  }
}
