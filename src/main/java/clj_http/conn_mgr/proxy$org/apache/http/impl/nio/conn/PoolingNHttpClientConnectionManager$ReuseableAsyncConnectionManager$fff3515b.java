/*
 * Extends the HttpCore NIO pooling connection manager so that any of its overridable methods can
 * be replaced at run time by a Clojure function. Each override looks up its own method name as a
 * string key in one shared, volatile map. It calls the function found there with the proxy as the
 * first argument, or calls the superclass method if the key is absent. Replacements are installed
 * with __initClojureFnMappings and can then be merged with __updateClojureFnMappings. Primitive
 * arguments are boxed and results are cast back to the Java return type.
 */
package clj_http.conn_mgr.proxy$org.apache.http.impl.nio.conn;

import clj_http.conn_mgr.ReuseableAsyncConnectionManager;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpHost;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.conn.DnsResolver;
import org.apache.http.conn.SchemePortResolver;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.impl.nio.conn.PoolingNHttpClientConnectionManager;
import org.apache.http.nio.NHttpClientConnection;
import org.apache.http.nio.conn.NHttpConnectionFactory;
import org.apache.http.nio.pool.SocketAddressResolver;
import org.apache.http.nio.reactor.ConnectingIOReactor;
import org.apache.http.nio.reactor.IOEventDispatch;
import org.apache.http.nio.reactor.IOReactorException;
import org.apache.http.pool.PoolStats;
import org.apache.http.protocol.HttpContext;

/**
 * Clojure proxy: each method calls the Clojure fn mapped to its name, if any,
 * and otherwise falls back to the superclass implementation.
 */
public class PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b extends PoolingNHttpClientConnectionManager implements IProxy, ReuseableAsyncConnectionManager {
  /**
   * Maps method-name strings to IFn values and is shared by every override. Because it is
   * volatile, a map installed by one thread is seen by calls on other threads. It stays null after
   * construction, and RT.get on null returns null, so the superclass behavior applies until a map
   * is installed.
   */
  private volatile IPersistentMap __clojureFnMap;

  /**
   * Each constructor only forwards its arguments to the matching superclass constructor. None of
   * them installs function mappings.
   */
  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory)
    throws IOReactorException
  {
    super(reactor, factory);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry)
    throws IOReactorException
  {
    super(reactor, factory, registry);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, DnsResolver dnsResolver)
    throws IOReactorException
  {
    super(reactor, factory, registry, dnsResolver);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SocketAddressResolver addressResolver)
    throws IOReactorException
  {
    super(reactor, factory, registry, addressResolver);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, Registry registry)
  {
    super(reactor, registry);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, DnsResolver dnsResolver)
    throws IOReactorException
  {
    super(reactor, factory, dnsResolver);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, SocketAddressResolver addressResolver)
    throws IOReactorException
  {
    super(reactor, factory, addressResolver);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor)
    throws IOReactorException
  {
    super(reactor);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SocketAddressResolver addressResolver, long timeToLive, TimeUnit timeUnit)
  {
    super(reactor, factory, registry, addressResolver, timeToLive, timeUnit);
  }

  public PoolingNHttpClientConnectionManager$ReuseableAsyncConnectionManager$fff3515b(ConnectingIOReactor reactor, NHttpConnectionFactory factory, Registry registry, SchemePortResolver portResolver, DnsResolver dnsResolver, long timeToLive, TimeUnit timeUnit)
  {
    super(reactor, factory, registry, portResolver, dnsResolver, timeToLive, timeUnit);
  }

  /**
   * Replaces the whole map, so any method whose name is absent from the new map goes back to the
   * superclass behavior.
   */
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }

  public void __updateClojureFnMappings(IPersistentMap map) {
    // Using cons with a map merges all its entries, and the new keys win. For example, {"shutdown"
    // f} updated with {"shutdown" g, "toString" h} yields g and h. The field must already hold a
    // map, because cons on a null field throws NullPointerException.
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }

  public IPersistentMap __getClojureFnMappings() {
    // Returns the map currently in force. As a persistent map, it does not change when later
    // updates install a new one.
    return this.__clojureFnMap;
  }
  public int getDefaultMaxPerRoute() {
    // Every override follows this shape: the key is the exact Java method name, and the function
    // receives this followed by the method's own arguments in order.
    Object fn = RT.get(this.__clojureFnMap, "getDefaultMaxPerRoute");
    // The function may return any Number, and intValue narrows it. A Long 20 yields 20, while a
    // value outside the int range wraps.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.getDefaultMaxPerRoute();
  }

  public int getMaxPerRoute(HttpRoute route) {
    Object fn = RT.get(this.__clojureFnMap, "getMaxPerRoute");
    return fn != null ? ((Number)((IFn)fn).invoke(this, route)).intValue() : super.getMaxPerRoute(route);
  }

  public void setMaxPerRoute(HttpRoute route, int max) {
    Object fn = RT.get(this.__clojureFnMap, "setMaxPerRoute");
    // The int is boxed with Integer.valueOf, so the function receives an Integer rather than a
    // Long.
    if (fn != null)
      ((IFn)fn).invoke(this, route, Integer.valueOf(max)); else
      super.setMaxPerRoute(route, max);
  }

  public void execute(IOEventDispatch dispatch)
    throws IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "execute");
    // A replacement takes over the whole call, and super.execute runs only if the function itself
    // invokes it.
    if (fn != null) {
      ((IFn)fn).invoke(this, dispatch);
    } else
      super.execute(dispatch);
  }

  public void setConnectionConfig(HttpHost host, ConnectionConfig config)
  {
    Object fn = RT.get(this.__clojureFnMap, "setConnectionConfig");
    if (fn != null)
      ((IFn)fn).invoke(this, host, config); else
      super.setConnectionConfig(host, config);
  }

  public void setDefaultMaxPerRoute(int max) {
    Object fn = RT.get(this.__clojureFnMap, "setDefaultMaxPerRoute");
    if (fn != null)
      ((IFn)fn).invoke(this, Integer.valueOf(max)); else
      super.setDefaultMaxPerRoute(max);
  }

  public void startRoute(NHttpClientConnection connection, HttpRoute route, HttpContext context)
    throws IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "startRoute");
    if (fn != null)
      ((IFn)fn).invoke(this, connection, route, context); else
      super.startRoute(connection, route, context);
  }

  public int hashCode() {
    // hashCode and equals are looked up under separate keys. Replacing one without the other can
    // break the Java rule that equal objects share a hash code.
    Object fn = RT.get(this.__clojureFnMap, "hashCode");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  public PoolStats getStats(HttpRoute route) {
    Object fn = RT.get(this.__clojureFnMap, "getStats");
    // The cast makes a result of the wrong type throw ClassCastException here, before the caller
    // sees it.
    return fn != null ? (PoolStats)((IFn)fn).invoke(this, route) : super.getStats(route);
  }

  public Set getRoutes() {
    Object fn = RT.get(this.__clojureFnMap, "getRoutes");
    // The result is cast to a raw Set, so the element types are not checked here.
    return fn != null ? (Set)((IFn)fn).invoke(this) : super.getRoutes();
  }

  public boolean equals(Object other) {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    // The function must return a java.lang.Boolean. A nil result fails with NullPointerException
    // at booleanValue.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }

  public void routeComplete(NHttpClientConnection connection, HttpRoute route, HttpContext context) {
    Object fn = RT.get(this.__clojureFnMap, "routeComplete");
    if (fn != null)
      ((IFn)fn).invoke(this, connection, route, context); else
      super.routeComplete(connection, route, context);
  }

  public void upgrade(NHttpClientConnection connection, HttpRoute route, HttpContext context)
    throws IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "upgrade");
    if (fn != null) {
      ((IFn)fn).invoke(this, connection, route, context);
    } else
      super.upgrade(connection, route, context);
  }

  public void closeExpiredConnections() {
    Object fn = RT.get(this.__clojureFnMap, "closeExpiredConnections");
    if (fn != null)
      ((IFn)fn).invoke(this); else
      super.closeExpiredConnections();
  }

  public ConnectionConfig getDefaultConnectionConfig() {
    Object fn = RT.get(this.__clojureFnMap, "getDefaultConnectionConfig");
    // The result is cast, so a nil result is passed back as a null ConnectionConfig.
    return fn != null ? (ConnectionConfig)((IFn)fn).invoke(this) : super.getDefaultConnectionConfig();
  }

  public void shutdown()
    throws IOException
  {
    // Both shutdown overloads read the same "shutdown" key. One function must therefore accept
    // arity one (this) and arity two (this, waitMs).
    Object fn = RT.get(this.__clojureFnMap, "shutdown");
    if (fn != null)
      ((IFn)fn).invoke(this); else
      super.shutdown();
  }

  public boolean isRouteComplete(NHttpClientConnection connection) {
    Object fn = RT.get(this.__clojureFnMap, "isRouteComplete");
    // As with equals, the result must be a non-null Boolean to unbox.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, connection)).booleanValue() : super.isRouteComplete(connection);
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    // The result is returned uncast, so any object the function produces becomes the clone.
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }

  public PoolStats getTotalStats() {
    Object fn = RT.get(this.__clojureFnMap, "getTotalStats");
    return fn != null ? (PoolStats)((IFn)fn).invoke(this) : super.getTotalStats();
  }

  public String toString() {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    // A nil result passes the cast and is returned as a null string.
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }

  public ConnectionConfig getConnectionConfig(HttpHost host) {
    Object fn = RT.get(this.__clojureFnMap, "getConnectionConfig");
    return fn != null ? (ConnectionConfig)((IFn)fn).invoke(this, host) : super.getConnectionConfig(host);
  }

  public void releaseConnection(NHttpClientConnection connection, Object state, long keepAlive, TimeUnit timeUnit) {
    Object fn = RT.get(this.__clojureFnMap, "releaseConnection");
    // The long keepAlive is boxed with Numbers.num into a Long. The connection, state and time
    // unit are passed unchanged.
    if (fn != null)
      ((IFn)fn).invoke(this, connection, state, Numbers.num(keepAlive), timeUnit); else
      super.releaseConnection(connection, state, keepAlive, timeUnit);
  }

  public void shutdown(long waitMs)
    throws IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "shutdown");
    // waitMs arrives as a Long, which lets the shared "shutdown" function tell this overload from
    // the no-argument one by arity.
    if (fn != null)
      ((IFn)fn).invoke(this, Numbers.num(waitMs)); else
      super.shutdown(waitMs);
  }

  public int getMaxTotal() {
    Object fn = RT.get(this.__clojureFnMap, "getMaxTotal");
    // The result is narrowed with intValue in the same way as getDefaultMaxPerRoute.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.getMaxTotal();
  }

  public void setMaxTotal(int max) {
    Object fn = RT.get(this.__clojureFnMap, "setMaxTotal");
    if (fn != null)
      ((IFn)fn).invoke(this, Integer.valueOf(max)); else
      super.setMaxTotal(max);
  }

  public void closeIdleConnections(long idleTime, TimeUnit timeUnit) {
    Object fn = RT.get(this.__clojureFnMap, "closeIdleConnections");
    // idleTime is boxed as a Long, and its meaning depends on the timeUnit passed alongside it.
    if (fn != null)
      ((IFn)fn).invoke(this, Numbers.num(idleTime), timeUnit); else
      super.closeIdleConnections(idleTime, timeUnit);
  }

  public Future requestConnection(HttpRoute route, Object state, long connectTimeout, long leaseTimeout, TimeUnit timeUnit, FutureCallback callback) {
    Object fn = RT.get(this.__clojureFnMap, "requestConnection");
    // Both timeouts are boxed as Longs and passed in the same order as the Java parameters,
    // followed by the time unit and callback. The result must be a Future.
    return fn != null ? (Future)((IFn)fn).invoke(this, route, state, Numbers.num(connectTimeout), Numbers.num(leaseTimeout), timeUnit, callback) : super.requestConnection(route, state, connectTimeout, leaseTimeout, timeUnit, callback);
  }

  public void validatePendingRequests()
  {
    Object fn = RT.get(this.__clojureFnMap, "validatePendingRequests");
    if (fn != null)
      ((IFn)fn).invoke(this); else
      super.validatePendingRequests();
  }

  public void setDefaultConnectionConfig(ConnectionConfig config)
  {
    Object fn = RT.get(this.__clojureFnMap, "setDefaultConnectionConfig");
    // Only this setter is shown taking a single ConnectionConfig, and per-host configuration goes
    // through setConnectionConfig instead.
    if (fn != null)
      ((IFn)fn).invoke(this, config); else
      super.setDefaultConnectionConfig(config);
  }
}
