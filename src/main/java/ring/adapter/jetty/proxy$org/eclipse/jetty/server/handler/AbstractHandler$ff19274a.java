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

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.__clojureFnMap;
    }

    private volatile IPersistentMap __clojureFnMap;

    public void dumpBeans(Appendable arg1, String arg2, Collection[] arg3) {
        try {
            Object fn = RT.get(__clojureFnMap, "dumpBeans");
            if(fn != null) ((IFn)fn).invoke(this, arg1, arg2, arg3);
            else super.dumpBeans(arg1, arg2, arg3);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public String getState() {
        Object fn = RT.get(__clojureFnMap, "getState");
        return fn != null? (String) ((IFn)fn).invoke(this): super.getState();
    }

    public boolean removeBean(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "removeBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.removeBean(arg1);
    }

    public String dump() {
        Object fn = RT.get(__clojureFnMap, "dump");
        return fn != null? (String) ((IFn)fn).invoke(this): super.dump();
    }

    public Collection getContainedBeans(Class arg1) {
        Object fn = RT.get(__clojureFnMap, "getContainedBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this, arg1): super.getContainedBeans(arg1);
    }

    public boolean isStopping() {
        Object fn = RT.get(__clojureFnMap, "isStopping");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStopping();
    }

    public void dump(Appendable arg1, String arg2) {
        try {
            Object fn = RT.get(__clojureFnMap, "dump");
            if(fn != null) ((IFn)fn).invoke(this, arg1, arg2);
            else super.dump(arg1, arg2);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public boolean addBean(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "addBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.addBean(arg1);
    }

    public void getContainedBeans(Class arg1, Collection arg2) {
        Object fn = RT.get(__clojureFnMap, "getContainedBeans");
        if(fn != null) ((IFn)fn).invoke(this, arg1, arg2);
        else super.getContainedBeans(arg1, arg2);
    }

    public long getStopTimeout() {
        Object fn = RT.get(__clojureFnMap, "getStopTimeout");
        return fn != null? ((Number) ((IFn)fn).invoke(this)).longValue(): super.getStopTimeout();
    }

    public void updateBeans(Object[] arg1, Object[] arg2) {
        Object fn = RT.get(__clojureFnMap, "updateBeans");
        if(fn != null) ((IFn)fn).invoke(this, arg1, arg2);
        else super.updateBeans(arg1, arg2);
    }

    public Collection getBeans(Class arg1) {
        Object fn = RT.get(__clojureFnMap, "getBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this, arg1): super.getBeans(arg1);
    }

    public void addManaged(LifeCycle arg1) {
        Object fn = RT.get(__clojureFnMap, "addManaged");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.addManaged(arg1);
    }

    public void dump(Appendable arg1) {
        try {
            Object fn = RT.get(__clojureFnMap, "dump");
            if(fn != null) ((IFn)fn).invoke(this, arg1);
            else super.dump(arg1);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void dumpThis(Appendable arg1) {
        try {
            Object fn = RT.get(__clojureFnMap, "dumpThis");
            if(fn != null) ((IFn)fn).invoke(this, arg1);
            else super.dumpThis(arg1);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public int hashCode() {
        Object fn = RT.get(__clojureFnMap, "hashCode");
        return fn != null? ((Number) ((IFn)fn).invoke(this)).intValue(): super.hashCode();
    }

    public boolean isStarting() {
        Object fn = RT.get(__clojureFnMap, "isStarting");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStarting();
    }

    public void start(LifeCycle arg1) {
        try {
            Object fn = RT.get(__clojureFnMap, "start");
            if(fn != null) ((IFn)fn).invoke(this, arg1);
            else super.start(arg1);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void addLifeCycleListener(LifeCycle.Listener arg1) {
        Object fn = RT.get(__clojureFnMap, "addLifeCycleListener");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.addLifeCycleListener(arg1);
    }

    public void setBeans(Collection arg1) {
        Object fn = RT.get(__clojureFnMap, "setBeans");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.setBeans(arg1);
    }

    public boolean isStopped() {
        Object fn = RT.get(__clojureFnMap, "isStopped");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.isStopped();
    }

    public boolean addBean(Object arg1, boolean arg2) {
        Object fn = RT.get(__clojureFnMap, "addBean");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1, arg2?Boolean.TRUE:Boolean.FALSE)).booleanValue(): super.addBean(arg1, arg2);
    }

    public boolean equals(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "equals");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.equals(arg1);
    }

    public void removeEventListener(Container.Listener arg1) {
        Object fn = RT.get(__clojureFnMap, "removeEventListener");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.removeEventListener(arg1);
    }

    public void destroy() {
        Object fn = RT.get(__clojureFnMap, "destroy");
        if(fn != null) ((IFn)fn).invoke(this);
        else super.destroy();
    }

    public boolean contains(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "contains");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.contains(arg1);
    }

    public void unmanage(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "unmanage");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.unmanage(arg1);
    }

    public void setServer(Server arg1) {
        Object fn = RT.get(__clojureFnMap, "setServer");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.setServer(arg1);
    }

    public void setStopTimeout(long arg1) {
        Object fn = RT.get(__clojureFnMap, "setStopTimeout");
        if(fn != null) ((IFn)fn).invoke(this, Numbers.num(arg1));
        else super.setStopTimeout(arg1);
    }

    public Object getBean(Class arg1) {
        Object fn = RT.get(__clojureFnMap, "getBean");
        return fn != null? ((IFn)fn).invoke(this, arg1): super.getBean(arg1);
    }

    public void updateBean(Object arg1, Object arg2) {
        Object fn = RT.get(__clojureFnMap, "updateBean");
        if(fn != null) ((IFn)fn).invoke(this, arg1, arg2);
        else super.updateBean(arg1, arg2);
    }

    public Object clone() {
        try {
            Object fn = RT.get(__clojureFnMap, "clone");
            return fn != null? ((IFn)fn).invoke(this): super.clone();
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    public void addEventListener(Container.Listener arg1) {
        Object fn = RT.get(__clojureFnMap, "addEventListener");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.addEventListener(arg1);
    }

    public void doError(String arg1, Request arg2, HttpServletRequest arg3, HttpServletResponse arg4) {
        try {
            Object fn = RT.get(__clojureFnMap, "doError");
            if(fn != null) ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4);
            else super.doError(arg1, arg2, arg3, arg4);
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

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

    public void manage(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "manage");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.manage(arg1);
    }

    public void dumpStdErr() {
        Object fn = RT.get(__clojureFnMap, "dumpStdErr");
        if(fn != null) ((IFn)fn).invoke(this);
        else super.dumpStdErr();
    }

    public void removeLifeCycleListener(LifeCycle.Listener arg1) {
        Object fn = RT.get(__clojureFnMap, "removeLifeCycleListener");
        if(fn != null) ((IFn)fn).invoke(this, arg1);
        else super.removeLifeCycleListener(arg1);
    }

    public void updateBean(Object arg1, Object arg2, boolean arg3) {
        Object fn = RT.get(__clojureFnMap, "updateBean");
        if(fn != null) ((IFn)fn).invoke(this, arg1, arg2, arg3?Boolean.TRUE:Boolean.FALSE);
        else super.updateBean(arg1, arg2, arg3);
    }

    public Server getServer() {
        Object fn = RT.get(__clojureFnMap, "getServer");
        return fn != null? (Server) ((IFn)fn).invoke(this): super.getServer();
    }

    public Collection getBeans() {
        Object fn = RT.get(__clojureFnMap, "getBeans");
        return fn != null? (Collection) ((IFn)fn).invoke(this): super.getBeans();
    }

    public boolean isManaged(Object arg1) {
        Object fn = RT.get(__clojureFnMap, "isManaged");
        return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.isManaged(arg1);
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

    public void stop(LifeCycle arg1) {
        try {
            Object fn = RT.get(__clojureFnMap, "stop");
            if(fn != null) ((IFn)fn).invoke(this, arg1);
            else super.stop(arg1);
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

    public void handle(String arg1, Request arg2, HttpServletRequest arg3, HttpServletResponse arg4) {
        Object fn = RT.get(__clojureFnMap, "handle");
        if(fn != null) ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4);
        else throw new UnsupportedOperationException("handle");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
