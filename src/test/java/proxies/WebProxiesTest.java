/*
 * Starts one echo Jetty server and one blocking HttpClient before all tests and closes both
 * afterwards. The echo replies with the request method and target, a line break, then the request
 * body, so tests can see what a client-side proxy put on the wire. Handler and servlet proxies get
 * their own Jetty server, stopped in a finally block. Request, multipart-body and async
 * connection-manager proxies are exercised by sending requests to the echo.
 */
package proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.IFn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.pool.PoolStats;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.IO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs on Jetty 9.4 and Apache HttpClient: handler, servlet, requests, multipart part, async connection manager. */
class WebProxiesTest {
  /**
   * Shared by all tests, and stopped only in stopEcho.
   */
  private static final Server ECHO = new Server();
  private static final CloseableHttpClient CLIENT = HttpClients.createDefault();
  /**
   * Base URL with the port Jetty picked; it is set in startEcho and is null before that runs.
   */
  private static String echoUrl;

  /** A plain Jetty handler that answers with the request's method and path, a line break, then its body. */
  @BeforeAll
  static void startEcho() throws Exception {
    echoUrl = Clj.start(ECHO, new AbstractHandler() {
      @Override
      public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
          throws IOException {
        // Marks the request handled, so Jetty does not go on to answer it with its own response.
        base.setHandled(true);
        // ISO-8859-1 turns each byte into one char, so any body bytes can be read with no decoding
        // errors.
        String body = IO.toString(request.getInputStream(), StandardCharsets.ISO_8859_1);
        response.getWriter().print(request.getMethod() + " " + target + "\n" + body);
      }
    });
  }

  @AfterAll
  static void stopEcho() throws Exception {
    CLIENT.close();
    ECHO.stop();
  }

  private static String fetch(HttpUriRequest request) throws IOException {
    // The response handler reads the whole entity, so the client releases the connection before
    // execute returns.
    return CLIENT.execute(request, response -> EntityUtils.toString(response.getEntity()));
  }

  @Test
  void handlerAnswersEachRequestThroughHandleFn() throws Exception {
    // The handle fn writes "METHOD target" with no line break, unlike the echo.
    AbstractHandler handler = Clj.precompiled(
        "ring.adapter.jetty.proxy$org.eclipse.jetty.server.handler.AbstractHandler$ff19274a",
        Clj.eval("(ns ring.adapter.jetty (:import [org.eclipse.jetty.server.handler AbstractHandler]))"
            + "(proxy [AbstractHandler] []"
            + "  (handle [target base request response]"
            + "    (.print (.getWriter response) (str (.getMethod request) \" \" target))"
            + "    (.setHandled base true)))"));
    Server server = new Server();
    try {
      String url = Clj.start(server, handler);
      // target is the request path, so "/first" is echoed without the host.
      assertEquals("GET /first", fetch(new HttpGet(url + "/first")));
      assertEquals("DELETE /second", fetch(new HttpDelete(url + "/second")));
    } finally {
      server.stop();
    }
  }

  @Test
  void servletAnswersThroughServiceFn() throws Exception {
    HttpServlet servlet = Clj.precompiled(
        "ring.util.servlet.proxy$javax.servlet.http.HttpServlet$ff19274a",
        Clj.eval("(ns ring.util.servlet (:import [javax.servlet.http HttpServlet]))"
            + "(proxy [HttpServlet] []"
            + "  (service [request response]"
            + "    (.print (.getWriter response)"
            + "      (str (.getMethod request) \" \" (.getRequestURI request) \"?\" (.getQueryString request)))))"));
    // getRequestURI includes the context path, so a POST to /app/items?id=7 prints "/app/items",
    // then "?" and the query "id=7".
    ServletContextHandler context = new ServletContextHandler();
    context.setContextPath("/app");
    context.addServlet(new ServletHolder(servlet), "/*");
    Server server = new Server();
    try {
      String url = Clj.start(server, context);
      assertEquals("POST /app/items?id=7", fetch(new HttpPost(url + "/app/items?id=7")));
    } finally {
      server.stop();
    }
  }

  @Test
  void requestIsSentWithTheMethodItsFnGives() throws Exception {
    HttpRequestBase request = Clj.precompiled(
        "clj_http.core.proxy$org.apache.http.client.methods.HttpRequestBase$ff19274a",
        Clj.eval("(ns clj-http.core (:import [org.apache.http.client.methods HttpRequestBase]))"
            + "(proxy [HttpRequestBase] [] (getMethod [] \"PURGE\"))"));
    // Only getMethod comes from the fn; the URI is stored by the superclass. The echo shows "PURGE
    // /cache/key" followed by an empty body.
    request.setURI(URI.create(echoUrl + "/cache/key"));
    assertEquals("PURGE /cache/key\n", fetch(request));
  }

  @Test
  void requestWithBodySendsItsEntity() throws Exception {
    HttpEntityEnclosingRequestBase request = Clj.precompiled(
        "clj_http.core.proxy$org.apache.http.client.methods.HttpEntityEnclosingRequestBase$ff19274a",
        Clj.eval("(ns clj-http.core (:import [org.apache.http.client.methods HttpEntityEnclosingRequestBase]))"
            + "(proxy [HttpEntityEnclosingRequestBase] [] (getMethod [] \"PATCH\"))"));
    request.setURI(URI.create(echoUrl + "/doc/1"));
    // The entity is held by the superclass; the fn supplies only the PATCH method.
    request.setEntity(new StringEntity("{\"title\":\"new\"}", ContentType.APPLICATION_JSON));
    assertEquals("PATCH /doc/1\n{\"title\":\"new\"}", fetch(request));
  }

  @Test
  void multipartStreamPartIsPostedWithItsNameAndBytes() throws Exception {
    // Seventeen bytes, with a bare line break inside that must survive into the part unchanged.
    byte[] bytes = "line one\nline two".getBytes(StandardCharsets.UTF_8);
    // The fn passes stream, content type and file name to the InputStreamBody constructor and
    // reports the length it was given from getContentLength.
    IFn part = (IFn) Clj.eval(
        "(ns clj-http.multipart (:import [org.apache.http.entity.mime.content InputStreamBody]))"
            + "(fn [stream content-type file-name length]"
            + "  (proxy [InputStreamBody] [stream content-type file-name] (getContentLength [] length)))");
    InputStreamBody body = Clj.precompiled(
        "clj_http.multipart.proxy$org.apache.http.entity.mime.content.InputStreamBody$ff19274a",
        part.invoke(new ByteArrayInputStream(bytes), ContentType.TEXT_PLAIN, "notes.txt", bytes.length));
    HttpEntity entity = MultipartEntityBuilder.create().addPart("upload", body).build();
    // The whole entity is larger than the 17 content bytes because it adds boundaries and part
    // headers. A positive total shows the part's length came from the fn.
    assertTrue(entity.getContentLength() > bytes.length, "length known from the getContentLength fn");
    HttpPost post = new HttpPost(echoUrl + "/upload");
    post.setEntity(entity);
    String seen = fetch(post);
    assertTrue(seen.startsWith("POST /upload\n"), seen);
    assertTrue(seen.contains("name=\"upload\"; filename=\"notes.txt\""), seen);
    assertTrue(seen.contains("Content-Type: text/plain"), seen);
    // CRLF CRLF ends the part headers. Then come the raw bytes, then CRLF and the next boundary's
    // leading "--".
    assertTrue(seen.contains("\r\n\r\nline one\nline two\r\n--"), seen);
  }

  @Test
  void asyncConnectionManagerPoolsAndReusesConnections() throws Exception {
    List<String> calls = new CopyOnWriteArrayList<>();
    // The proxy extends the pool and implements the marker interface. Its shutdown fn records the
    // call, then runs the superclass shutdown so the pool still closes.
    IFn manager = (IFn) Clj.eval(
        "(ns clj-http.conn-mgr (:import [org.apache.http.impl.nio.conn PoolingNHttpClientConnectionManager]"
            + "  [org.apache.http.impl.nio.reactor DefaultConnectingIOReactor]"
            + "  [clj_http.conn_mgr ReuseableAsyncConnectionManager]))"
            + "(fn [calls]"
            + "  (proxy [PoolingNHttpClientConnectionManager ReuseableAsyncConnectionManager]"
            + "    [(DefaultConnectingIOReactor.)]"
            + "    (shutdown [] (.add calls \"shutdown\") (proxy-super shutdown))))");
    // Both bases appear in the class name, with the interface after the superclass.
    PoolingNHttpClientConnectionManager pool = Clj.precompiled(
        "clj_http.conn_mgr.proxy$org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager"
            + "$ReuseableAsyncConnectionManager$fff3515b",
        manager.invoke(calls));
    // The client must be started before execute, or its requests are not processed.
    CloseableHttpAsyncClient client = HttpAsyncClients.custom().setConnectionManager(pool).build();
    client.start();
    for (String path : new String[] {"/one", "/two"}) {
      // No callback is given; get waits up to ten seconds for each response.
      HttpEntity entity = client.execute(new HttpGet(echoUrl + path), null).get(10, TimeUnit.SECONDS).getEntity();
      assertEquals("GET " + path + "\n", EntityUtils.toString(entity));
    }
    PoolStats stats = pool.getTotalStats();
    // A connection may return to the pool after the response is handed back, so this polls up to
    // 50 times at 100 ms, about five seconds, until nothing is leased.
    for (int i = 0; i < 50 && stats.getLeased() > 0; i++) {
      Thread.sleep(100);
      stats = pool.getTotalStats();
    }
    assertEquals(0, stats.getLeased());
    // One available and none leased after two requests means the second request reused the first
    // connection.
    assertEquals(1, stats.getAvailable(), "one connection kept and reused for both requests");
    assertTrue(calls.isEmpty());
    // Closing the client shuts down its connection manager, which runs the shutdown fn once.
    client.close();
    assertEquals(Collections.singletonList("shutdown"), calls);
  }
}
