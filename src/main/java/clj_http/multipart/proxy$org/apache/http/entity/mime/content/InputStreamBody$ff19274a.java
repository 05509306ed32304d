/*
 * Subclasses the HttpComponents multipart InputStreamBody so that each overridden method can be
 * replaced at run time by a Clojure function. Every method looks up a function in the map under
 * its own Java method name. A function that is found is called with this body first and the
 * method's arguments after, and its result is cast to the method's return type; otherwise the
 * inherited behaviour runs. Each call reads the map afresh, so a replaced map takes effect on the
 * next call.
 */
package clj_http.multipart.proxy$org.apache.http.entity.mime.content;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.InputStreamBody;

public class InputStreamBody$ff19274a extends InputStreamBody implements IProxy {
	/**
	 * Maps method names to functions and is consulted by every override; volatile so a map
	 * installed by one thread is seen by threads that later call the body's methods.
	 */
	private volatile IPersistentMap __clojureFnMap;

	/**
	 * Each constructor only forwards its arguments to the matching InputStreamBody constructor;
	 * the function map stays unset until __initClojureFnMappings runs.
	 */
	public InputStreamBody$ff19274a(final InputStream in, final String mimeType, final String filename
	)
	{
		super(in, mimeType, filename);
	}

	public InputStreamBody$ff19274a(final InputStream in, final String filename
	)
	{
		super(in, filename);
	}

	public InputStreamBody$ff19274a(final InputStream in, final ContentType contentType, final String filename
	)
	{
		super(in, contentType, filename);
	}

	public InputStreamBody$ff19274a(final InputStream in, final ContentType contentType
	)
	{
		super(in, contentType);
	}

	public void __initClojureFnMappings(final IPersistentMap m) {
		this.__clojureFnMap = m;
	}

	/**
	 * Merges m into the current map through cons, so entries in m replace those with the same
	 * method name and the others are kept; the field must already hold a map, or this throws
	 * NullPointerException.
	 */
	public void __updateClojureFnMappings(final IPersistentMap m) {
		this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	public String getCharset() {
		Object f = RT.get(__clojureFnMap, "getCharset");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getCharset();
	}

	public String getFilename() {
		Object f = RT.get(__clojureFnMap, "getFilename");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getFilename();
	}

	/**
	 * The function may return any Number, which is narrowed with longValue, so an Integer 42
	 * yields 42L; a non-Number result throws ClassCastException.
	 */
	public long getContentLength() {
		Object f = RT.get(__clojureFnMap, "getContentLength");
		return (f != null)
			? ((Number)((IFn)f).invoke(this)).longValue()
			: super.getContentLength();
	}

	/**
	 * Any value the mapped function returns is discarded, so the function must write to out
	 * itself.
	 */
	public void writeTo(final OutputStream out
	) throws IOException
	{
		Object f = RT.get(__clojureFnMap, "writeTo");
		if ( f != null ) {
			((IFn)f).invoke(this, out);
		} else {
			super.writeTo(out);
		}
	}

	public int hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		return (f != null)
			? ((Number)((IFn)f).invoke(this)).intValue()
			: super.hashCode();
	}

	public String getMediaType() {
		Object f = RT.get(__clojureFnMap, "getMediaType");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getMediaType();
	}

	/**
	 * The mapped function must return a Boolean; a nil result makes booleanValue throw
	 * NullPointerException.
	 */
	public boolean equals(final Object other) {
		Object f = RT.get(__clojureFnMap, "equals");
		return (f != null)
			? ((Boolean)((IFn)f).invoke(this, other)).booleanValue()
			: super.equals(other);
	}

	public String getTransferEncoding() {
		Object f = RT.get(__clojureFnMap, "getTransferEncoding");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getTransferEncoding();
	}

	public Object clone() throws CloneNotSupportedException {
		Object f = RT.get(__clojureFnMap, "clone");
		return (f != null)
			? ((IFn)f).invoke(this)
			: super.clone();
	}

	public String getSubType() {
		Object f = RT.get(__clojureFnMap, "getSubType");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getSubType();
	}

	public String toString() {
		Object f = RT.get(__clojureFnMap, "toString");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.toString();
	}

	public ContentType getContentType() {
		Object f = RT.get(__clojureFnMap, "getContentType");
		return (f != null)
			? (ContentType)((IFn)f).invoke(this)
			: super.getContentType();
	}

	public String getMimeType() {
		Object f = RT.get(__clojureFnMap, "getMimeType");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getMimeType();
	}

	public InputStream getInputStream() {
		Object f = RT.get(__clojureFnMap, "getInputStream");
		return (f != null)
			? (InputStream)((IFn)f).invoke(this)
			: super.getInputStream();
	}
}
