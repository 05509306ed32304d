package nrepl.middleware.session.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.Reader;
import java.nio.CharBuffer;

public class Reader$ff19274a extends Reader   implements IProxy {
	public Reader$ff19274a() {
		super();
	}

	public Reader$ff19274a(Object lock) {
		super(lock);
	}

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

	public int read(char[] arg1) {
		try {
			Object fn = RT.get(__clojureFnMap,"read");
			return fn != null? ((Number) ((IFn)fn).invoke(this, arg1)).intValue(): super.read(arg1);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public boolean markSupported() {
		Object fn = RT.get(__clojureFnMap, "markSupported");
		return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.markSupported();
	}

	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");
		return fn != null? ((Number) ((IFn)fn).invoke(this)).intValue(): super.hashCode();
	}

	public boolean ready() {
		try {
			Object fn = RT.get(__clojureFnMap, "ready");
			return fn != null? ((Boolean) ((IFn)fn).invoke(this)).booleanValue(): super.ready();
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public boolean equals(Object arg1) {
		Object fn = RT.get(__clojureFnMap, "equals");
		return fn != null? ((Boolean) ((IFn)fn).invoke(this, arg1)).booleanValue(): super.equals(arg1);
	}

	public long skip(long arg1) {
		try {
			Object fn = RT.get(__clojureFnMap, "skip");
			return fn != null? ((Number) ((IFn)fn).invoke(this, Numbers.num(arg1))).longValue(): super.skip(arg1);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public Object clone() {
		try {
			Object fn = RT.get(__clojureFnMap, "clone");
			return fn != null? ((IFn)fn).invoke(this): super.clone();
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public void reset() {
		try {
			Object fn = RT.get(__clojureFnMap, "reset");
			if(fn != null) ((IFn)fn).invoke(this);
			else super.reset();
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");
		return fn != null? (String) ((IFn)fn).invoke(this): super.toString();
	}

	public int read(CharBuffer arg1) {
		try {
			Object fn = RT.get(__clojureFnMap, "read");
			return fn != null? ((Number) ((IFn)fn).invoke(this, arg1)).intValue(): super.read(arg1);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public int read() {
		try {
			Object fn = RT.get(__clojureFnMap, "read");
			return fn != null? ((Number) ((IFn)fn).invoke(this)).intValue(): super.read();
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public void mark(int arg1) {
		try {
			Object fn = RT.get(__clojureFnMap, "mark");
			if(fn != null) ((IFn)fn).invoke(this, Integer.valueOf(arg1));
			else super.mark(arg1);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	public void close() {
		Object fn = RT.get(__clojureFnMap, "close");
		if(fn != null) ((IFn)fn).invoke(this);
		else throw new UnsupportedOperationException("close");
	}

	public int read(char[] arg1, int arg2, int arg3) {
		Object fn = RT.get(__clojureFnMap, "read");
		if(fn != null) return ((Number) ((IFn)fn).invoke(this, arg1, Integer.valueOf(arg2), Integer.valueOf(arg3))).intValue();
		else throw new UnsupportedOperationException("read");
	}
	
	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T 
	{
	  throw (T)e;
	}
}
