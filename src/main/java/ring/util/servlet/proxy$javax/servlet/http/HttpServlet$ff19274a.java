/*
 * Builds an HttpServlet whose behavior is supplied at run time by a persistent map from
 * method-name strings to Clojure functions. Each override looks up its own name in that map on
 * every call. If a function is found, it is invoked with this instance followed by the method's
 * arguments. Otherwise the call falls through to HttpServlet. Because lookups happen per call,
 * replacing the map changes behavior immediately. The map must be installed with
 * __initClojureFnMappings before __updateClojureFnMappings is used. Serialization is refused in
 * both directions.
 */
package ring.util.servlet.proxy$javax.servlet.http;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// Each method calls the Clojure fn mapped under its name, falling back to HttpServlet when none is mapped.
public class HttpServlet$ff19274a
  extends HttpServlet
  implements IProxy
{
  /**
   * Volatile, so a map installed or replaced by one thread is seen by the container threads that
   * read it in every overridden method. Keys are plain method-name strings, and overloads share a
   * key.
   */
  private volatile IPersistentMap __clojureFnMap;
  
  /**
   * Writing is blocked by throwing, with the class name as the message, so an instance can never
   * be put into an object stream.
   */
  private void writeObject(ObjectOutputStream stream)
    throws NotSerializableException
  {
    throw new NotSerializableException("ring.util.servlet.proxy$javax.servlet.http.HttpServlet$ff19274a");
  }
  
  /**
   * Reading is blocked the same way, so no instance can be restored from a stream.
   */
  private void readObject(ObjectInputStream stream)
    throws NotSerializableException
  {
    throw new NotSerializableException("ring.util.servlet.proxy$javax.servlet.http.HttpServlet$ff19274a");
  }
  
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }
  
  public void __updateClojureFnMappings(IPersistentMap map)
  {
    // Consing a map onto a persistent map merges its entries, and new keys win. For example,
    // {"doGet" f} consed with {"doGet" g, "destroy" h} yields doGet→g and destroy→h. This calls
    // cons on the current field, so it throws if init was never called.
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }
  
  public IPersistentMap __getClojureFnMappings()
  {
    return this.__clojureFnMap;
  }
  
  public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The function's return value is ignored, so any response output must be written through the
    // response argument.
    Object fn = RT.get(this.__clojureFnMap, "doPost");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.doPost(request, response);
    }
  }
  
  public ServletContext getServletContext()
  {
    Object fn = RT.get(this.__clojureFnMap, "getServletContext");
    // The function's result is cast to ServletContext, so returning another type fails with
    // ClassCastException at this call.
    return fn != null ? (ServletContext)((IFn)fn).invoke(this) : super.getServletContext();
  }
  
  public void doOptions(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doOptions");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.doOptions(request, response);
    }
  }
  
  public int hashCode()
  {
    Object fn = RT.get(__clojureFnMap, "hashCode");
    // The result may be any Number. intValue narrows it, so a Long beyond int range wraps rather
    // than failing.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  public ServletConfig getServletConfig()
  {
    Object fn = RT.get(this.__clojureFnMap, "getServletConfig");
    return fn != null ? (ServletConfig)((IFn)fn).invoke(this) : super.getServletConfig();
  }
  
  public Enumeration getInitParameterNames()
  {
    Object fn = RT.get(this.__clojureFnMap, "getInitParameterNames");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this) : super.getInitParameterNames();
  }
  
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doGet");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      // Unmapped, HttpServlet's doGet answers with an error status instead of content.
      super.doGet(request, response);
    }
  }
  
  public void init(ServletConfig config)
    throws ServletException
  {
    // This key is shared with init(), so a mapped function must accept both (this, config) and
    // (this). When mapped, super.init(config) is skipped, so the config is not stored by
    // HttpServlet unless the function does so.
    Object fn = RT.get(this.__clojureFnMap, "init");
    if (fn != null) {
      ((IFn)fn).invoke(this, config);
    } else {
      super.init(config);
    }
  }
  
  public long getLastModified(HttpServletRequest request)
  {
    Object fn = RT.get(this.__clojureFnMap, "getLastModified");
    // Any Number result is widened or narrowed to long, so a function may return an int or a long.
    return fn != null ? ((Number)((IFn)fn).invoke(this, request)).longValue() : super.getLastModified(request);
  }
  
  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    // The result is cast to Boolean, so the function must return a real boolean, not just a truthy
    // value.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }
  
  public void destroy()
  {
    Object fn = RT.get(this.__clojureFnMap, "destroy");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.destroy();
    }
  }
  
  public void doPut(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doPut");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.doPut(request, response);
    }
  }
  
  public void doDelete(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doDelete");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.doDelete(request, response);
    }
  }
  
  public void log(String message, Throwable throwable)
  {
    // Shares the "log" key with log(String), so the function must handle both a two-argument and a
    // three-argument call.
    Object fn = RT.get(this.__clojureFnMap, "log");
    if (fn != null) {
      ((IFn)fn).invoke(this, message, throwable);
    } else {
      super.log(message, throwable);
    }
  }
  
  public String getServletInfo()
  {
    Object fn = RT.get(this.__clojureFnMap, "getServletInfo");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getServletInfo();
  }
  
  public void service(ServletRequest request, ServletResponse response)
    throws ServletException, IOException
  {
    // Mapping "service" bypasses HttpServlet's dispatch for both overloads. The doGet, doPost and
    // other do-method overrides are then reached only if the function calls them.
    Object fn = RT.get(this.__clojureFnMap, "service");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.service(request, response);
    }
  }
  
  public void init()
    throws ServletException
  {
    Object fn = RT.get(this.__clojureFnMap, "init");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.init();
    }
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    // The function's result is returned uncast, so any object may stand in as the clone.
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  public void service(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "service");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      // Unmapped, HttpServlet routes by HTTP method to the do-method overrides in this class,
      // which consult the map in turn.
      super.service(request, response);
    }
  }
  
  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    // Also used by string conversion of this instance, so a mapped function affects logs and
    // messages that print the servlet.
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public String getServletName()
  {
    Object fn = RT.get(this.__clojureFnMap, "getServletName");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getServletName();
  }
  
  public void doTrace(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doTrace");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      super.doTrace(request, response);
    }
  }
  
  public void log(String message)
  {
    Object fn = RT.get(this.__clojureFnMap, "log");
    if (fn != null) {
      ((IFn)fn).invoke(this, message);
    } else {
      super.log(message);
    }
  }
  
  public void doHead(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    Object fn = RT.get(this.__clojureFnMap, "doHead");
    if (fn != null) {
      ((IFn)fn).invoke(this, request, response);
    } else {
      // Unmapped, HttpServlet's doHead runs doGet with the body suppressed. It therefore reaches a
      // mapped doGet through this class's override.
      super.doHead(request, response);
    }
  }
  
  public String getInitParameter(String name)
  {
    Object fn = RT.get(this.__clojureFnMap, "getInitParameter");
    // The parameter name is passed unchanged to the function. Its result is cast to String, so a
    // null return means the parameter is absent.
    return fn != null ? (String)((IFn)fn).invoke(this, name) : super.getInitParameter(name);
  }
}
