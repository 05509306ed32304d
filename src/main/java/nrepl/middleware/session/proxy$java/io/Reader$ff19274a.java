/*
 * A Reader whose overridable methods each look up a function by method name in a map held in one
 * field and, when one is present, call it with this reader first and the call's own arguments
 * after. When none is present, most methods fall back to the Reader behaviour they override. The
 * map is installed by __initClojureFnMappings and can be extended with __updateClojureFnMappings,
 * so behaviour can change while the object lives.
 */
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

	/**
	 * Needs __initClojureFnMappings first, since cons on a null field throws NullPointerException;
	 * entries of m replace existing ones with the same name.
	 */
	public void __updateClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	/**
	 * Volatile, so a map swapped in on one thread is seen by the next call on any other; each
	 * method reads it once per call.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * All three read overloads share the "read" key, so that one function must accept 2 arguments
	 * (char[] or CharBuffer), 1 argument, or 4 arguments.
	 */
	public int read(char[] buffer) {
		try {
			Object fn = RT.get(__clojureFnMap,"read");
			return fn != null? ((Number) ((IFn)fn).invoke(this, buffer)).intValue(): super.read(buffer);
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

	public boolean equals(Object other) {
		Object fn = RT.get(__clojureFnMap, "equals");
		return fn != null? ((Boolean) ((IFn)fn).invoke(this, other)).booleanValue(): super.equals(other);
	}

	public long skip(long count) {
		try {
			Object fn = RT.get(__clojureFnMap, "skip");
			// The long is boxed before the call and any Number the function returns is narrowed
			// with longValue.
			return fn != null? ((Number) ((IFn)fn).invoke(this, Numbers.num(count))).longValue(): super.skip(count);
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

	public int read(CharBuffer target) {
		try {
			Object fn = RT.get(__clojureFnMap, "read");
			return fn != null? ((Number) ((IFn)fn).invoke(this, target)).intValue(): super.read(target);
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

	public void mark(int readAheadLimit) {
		try {
			Object fn = RT.get(__clojureFnMap, "mark");
			if(fn != null) ((IFn)fn).invoke(this, Integer.valueOf(readAheadLimit));
			else super.mark(readAheadLimit);
		} catch(Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * close and the three-argument read are abstract in Reader, so with no mapped function they
	 * throw instead of falling back; the other read overloads inherited from Reader end up here
	 * too.
	 */
	public void close() {
		Object fn = RT.get(__clojureFnMap, "close");
		if(fn != null) ((IFn)fn).invoke(this);
		else throw new UnsupportedOperationException("close");
	}

	public int read(char[] buffer, int offset, int length) {
		Object fn = RT.get(__clojureFnMap, "read");
		if(fn != null) return ((Number) ((IFn)fn).invoke(this, buffer, Integer.valueOf(offset), Integer.valueOf(length))).intValue();
		else throw new UnsupportedOperationException("read");
	}
	
	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T 
	{
	  // T is inferred as RuntimeException at each call site, so the unchecked cast lets the
	  // original throwable pass unchanged, and the return type lets callers write throw
	  // rethrow(e).
	  throw (T)e;
	}
}
