/*
 * An AbstractHandler whose overridable lifecycle, bean-container, dump and request methods each
 * look up a function by method name in a persistent map and, when one is present, call it with
 * this handler first and the call's arguments after. With no function, every method except handle
 * falls back to the AbstractHandler behaviour it overrides. Results are cast or unboxed to the
 * declared return type, and primitive arguments are boxed before the call. Several overloads share
 * one key, so a single function must cover every arity they use. Methods wrapped in try pass any
 * throwable on through rethrow.
 */
package ring.adapter.jetty.proxy$org.eclipse.jetty.server.handler;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.eclipse.jetty.util.component.Container;
import org.eclipse.jetty.util.component.LifeCycle;

public class AbstractHandler$ff19274a extends AbstractHandler   implements IProxy {

    /**
     * Replaces the whole map; it must run before __updateClojureFnMappings, which calls cons on
     * the current field.
     */
    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    /**
     * Entries of m are added to the current map, replacing entries with the same method name.
     */
    public void __updateClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    /**
     * Volatile, so a map installed on one thread is seen by the next dispatch on any other; each
     * method reads it once per call.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * The collections array is passed to the function as one argument, not spread out.
     */
    public void dumpBeans(Appendable out, String indent, Collection[] collections) {
        try {
            Object fn = RT.get(__clojureFnMap, "dumpBeans");
            if(fn != null) ((IFn)fn).invoke(this, out, indent, collections);
            else super.dumpBeans(out, indent, collections);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The function's result is cast to String, so returning any other type fails with
     * ClassCastException.
     */
    public String getState() {
        Object fn = RT.get(__clojureFnMap, "getState");
        return fn != null? (String) ((IFn)fn).invoke(this): super.getState();
    }

    public boolean removeBean(Object bean) {
        Object fn = RT.get(__clojureFnMap, "removeBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, bean)).booleanValue(): super.removeBean(bean);
    }

    /**
     * The key "dump" also serves the two- and one-argument overloads below, so the function must
     * accept 1, 2 or 3 arguments; for example dump(out, "  ") calls it as (this, out, "  ").
     */
    public String dump() {
        Object fn = RT.get(__clojureFnMap, "dump");
        return fn != null? (String) ((IFn)fn).invoke(this): super.dump();
    }

    /**
     * Shares the "getContainedBeans" key with the two-argument overload below, whose function
     * result is discarded while this one's is cast to Collection.
     */
    public Collection getContainedBeans(Class type) {
        Object fn = RT.get(__clojureFnMap, "getContainedBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this, type): super.getContainedBeans(type);
    }

    public boolean isStopping() {
        Object fn = RT.get(__clojureFnMap, "isStopping");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStopping();
    }

    public void dump(Appendable out, String indent) {
        try {
            Object fn = RT.get(__clojureFnMap, "dump");
            if(fn != null) ((IFn)fn).invoke(this, out, indent);
            else super.dump(out, indent);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Shares the "addBean" key with the overload that takes managed; that one passes a Boolean as
     * a third argument.
     */
    public boolean addBean(Object bean) {
        Object fn = RT.get(__clojureFnMap, "addBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, bean)).booleanValue(): super.addBean(bean);
    }

    public void getContainedBeans(Class type, Collection beans) {
        Object fn = RT.get(__clojureFnMap, "getContainedBeans");
        if(fn != null) ((IFn)fn).invoke(this, type, beans);
        else super.getContainedBeans(type, beans);
    }

    /**
     * Any Number the function returns is narrowed with longValue, so a result of 3000 gives 3000
     * and a result of 2.5 gives 2.
     */
    public long getStopTimeout() {
        Object fn = RT.get(__clojureFnMap, "getStopTimeout");
        return fn != null? ((Number) ((IFn)fn).invoke(this)).longValue(): super.getStopTimeout();
    }

    /**
     * Both arrays go to the function as they are, with nothing copied here.
     */
    public void updateBeans(Object[] oldBeans, Object[] newBeans) {
        Object fn = RT.get(__clojureFnMap, "updateBeans");
        if(fn != null) ((IFn)fn).invoke(this, oldBeans, newBeans);
        else super.updateBeans(oldBeans, newBeans);
    }

    /**
     * Shares the "getBeans" key with the no-argument overload further down, so the function sees
     * either (this, type) or (this).
     */
    public Collection getBeans(Class type) {
        Object fn = RT.get(__clojureFnMap, "getBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this, type): super.getBeans(type);
    }

    public void addManaged(LifeCycle lifeCycle) {
        Object fn = RT.get(__clojureFnMap, "addManaged");
        if(fn != null) ((IFn)fn).invoke(this, lifeCycle);
        else super.addManaged(lifeCycle);
    }

    public void dump(Appendable out) {
        try {
            Object fn = RT.get(__clojureFnMap, "dump");
            if(fn != null) ((IFn)fn).invoke(this, out);
            else super.dump(out);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void dumpThis(Appendable out) {
        try {
            Object fn = RT.get(__clojureFnMap, "dumpThis");
            if(fn != null) ((IFn)fn).invoke(this, out);
            else super.dumpThis(out);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * A mapped function that returns null here, or in any other primitive-returning method, fails
     * when unboxed with a NullPointerException.
     */
    public int hashCode() {
        Object fn = RT.get(__clojureFnMap, "hashCode");
        return fn != null? ((Number) ((IFn)fn).invoke(this)).intValue(): super.hashCode();
    }

    public boolean isStarting() {
        Object fn = RT.get(__clojureFnMap, "isStarting");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStarting();
    }

    /**
     * Only this overload uses the "start" key, and it takes the LifeCycle to start as its second
     * argument.
     */
    public void start(LifeCycle lifeCycle) {
        try {
            Object fn = RT.get(__clojureFnMap, "start");
            if(fn != null) ((IFn)fn).invoke(this, lifeCycle);
            else super.start(lifeCycle);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void addLifeCycleListener(LifeCycle.Listener listener) {
        Object fn = RT.get(__clojureFnMap, "addLifeCycleListener");
        if(fn != null) ((IFn)fn).invoke(this, listener);
        else super.addLifeCycleListener(listener);
    }

    public void setBeans(Collection beans) {
        Object fn = RT.get(__clojureFnMap, "setBeans");
        if(fn != null) ((IFn)fn).invoke(this, beans);
        else super.setBeans(beans);
    }

    public boolean isStopped() {
        Object fn = RT.get(__clojureFnMap, "isStopped");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStopped();
    }

    /**
     * The primitive flag is passed as the shared Boolean.TRUE or Boolean.FALSE instance.
     */
    public boolean addBean(Object bean, boolean managed) {
        Object fn = RT.get(__clojureFnMap, "addBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, bean, managed?Boolean.TRUE:Boolean.FALSE)).booleanValue(): super.addBean(bean, managed);
    }

    public boolean equals(Object other) {
        Object fn = RT.get(__clojureFnMap, "equals");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, other)).booleanValue(): super.equals(other);
    }

    public void removeEventListener(Container.Listener listener) {
        Object fn = RT.get(__clojureFnMap, "removeEventListener");
        if(fn != null) ((IFn)fn).invoke(this, listener);
        else super.removeEventListener(listener);
    }

    public void destroy() {
        Object fn = RT.get(__clojureFnMap, "destroy");
        if(fn != null) ((IFn)fn).invoke(this);
        else super.destroy();
    }

    public boolean contains(Object bean) {
        Object fn = RT.get(__clojureFnMap, "contains");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, bean)).booleanValue(): super.contains(bean);
    }

    public void unmanage(Object bean) {
        Object fn = RT.get(__clojureFnMap, "unmanage");
        if(fn != null) ((IFn)fn).invoke(this, bean);
        else super.unmanage(bean);
    }

    public void setServer(Server server) {
        Object fn = RT.get(__clojureFnMap, "setServer");
        if(fn != null) ((IFn)fn).invoke(this, server);
        else super.setServer(server);
    }

    /**
     * The long is boxed with Numbers.num before the function sees it.
     */
    public void setStopTimeout(long stopTimeout) {
        Object fn = RT.get(__clojureFnMap, "setStopTimeout");
        if(fn != null) ((IFn)fn).invoke(this, Numbers.num(stopTimeout));
        else super.setStopTimeout(stopTimeout);
    }

    /**
     * The function's result is returned as it is, with no cast.
     */
    public Object getBean(Class type) {
        Object fn = RT.get(__clojureFnMap, "getBean");
        return fn != null? ((IFn)fn).invoke(this, type): super.getBean(type);
    }

    /**
     * Shares the "updateBean" key with the three-argument overload, which adds the managed flag as
     * a Boolean.
     */
    public void updateBean(Object oldBean, Object newBean) {
        Object fn = RT.get(__clojureFnMap, "updateBean");
        if(fn != null) ((IFn)fn).invoke(this, oldBean, newBean);
        else super.updateBean(oldBean, newBean);
    }

    public Object clone() {
        try {
            Object fn = RT.get(__clojureFnMap, "clone");
            return fn != null? ((IFn)fn).invoke(this): super.clone();
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void addEventListener(Container.Listener listener) {
        Object fn = RT.get(__clojureFnMap, "addEventListener");
        if(fn != null) ((IFn)fn).invoke(this, listener);
        else super.addEventListener(listener);
    }

    /**
     * All four request arguments are passed on in order after this; the function's return value is
     * ignored.
     */
    public void doError(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
        try {
            Object fn = RT.get(__clojureFnMap, "doError");
            if(fn != null) ((IFn)fn).invoke(this, target, baseRequest, request, response);
            else super.doError(target, baseRequest, request, response);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * doStart and doStop are wrapped in try so that a checked exception from the superclass or
     * from the mapped function reaches the caller unchanged.
     */
    public void doStart() {
        try {
            Object fn = RT.get(__clojureFnMap, "doStart");
            if(fn != null) ((IFn)fn).invoke(this);
            else super.doStart();
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public String toString() {
        Object fn = RT.get(__clojureFnMap, "toString");
        return fn != null? (String) ((IFn)fn).invoke(this): super.toString();
    }

    public void manage(Object bean) {
        Object fn = RT.get(__clojureFnMap, "manage");
        if(fn != null) ((IFn)fn).invoke(this, bean);
        else super.manage(bean);
    }

    public void dumpStdErr() {
        Object fn = RT.get(__clojureFnMap, "dumpStdErr");
        if(fn != null) ((IFn)fn).invoke(this);
        else super.dumpStdErr();
    }

    public void removeLifeCycleListener(LifeCycle.Listener listener) {
        Object fn = RT.get(__clojureFnMap, "removeLifeCycleListener");
        if(fn != null) ((IFn)fn).invoke(this, listener);
        else super.removeLifeCycleListener(listener);
    }

    public void updateBean(Object oldBean, Object newBean, boolean managed) {
        Object fn = RT.get(__clojureFnMap, "updateBean");
        if(fn != null) ((IFn)fn).invoke(this, oldBean, newBean, managed?Boolean.TRUE:Boolean.FALSE);
        else super.updateBean(oldBean, newBean, managed);
    }

    /**
     * The result is cast to Server, so a function must return a Server or null.
     */
    public Server getServer() {
        Object fn = RT.get(__clojureFnMap, "getServer");
        return fn != null? (Server) ((IFn)fn).invoke(this): super.getServer();
    }

    public Collection getBeans() {
        Object fn = RT.get(__clojureFnMap, "getBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this): super.getBeans();
    }

    public boolean isManaged(Object bean) {
        Object fn = RT.get(__clojureFnMap, "isManaged");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, bean)).booleanValue(): super.isManaged(bean);
    }

    public boolean isStarted() {
        Object fn = RT.get(__clojureFnMap, "isStarted");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStarted();
    }

    public void doStop() {
        try {
            Object fn = RT.get(__clojureFnMap, "doStop");
            if(fn != null) ((IFn)fn).invoke(this);
            else super.doStop();
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void stop(LifeCycle lifeCycle) {
        try {
            Object fn = RT.get(__clojureFnMap, "stop");
            if(fn != null) ((IFn)fn).invoke(this, lifeCycle);
            else super.stop(lifeCycle);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean isRunning() {
        Object fn = RT.get(__clojureFnMap, "isRunning");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isRunning();
    }

    public boolean isFailed() {
        Object fn = RT.get(__clojureFnMap, "isFailed");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isFailed();
    }

    public void removeBeans() {
        Object fn = RT.get(__clojureFnMap, "removeBeans");
        if(fn != null) ((IFn)fn).invoke(this);
        else super.removeBeans();
    }

    /**
     * No fallback exists here: without a "handle" entry every call throws
     * UnsupportedOperationException naming the method, so the map must supply it before requests
     * reach this handler.
     */
    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) {
        Object fn = RT.get(__clojureFnMap, "handle");
        if(fn != null) ((IFn)fn).invoke(this, target, baseRequest, request, response);
        else throw new UnsupportedOperationException("handle");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets the
        // original throwable pass unchanged while callers can still write throw rethrow(e).
        throw (T)e;
    }
}
