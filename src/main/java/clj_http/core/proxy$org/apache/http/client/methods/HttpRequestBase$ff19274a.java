/*
 * Lets a Clojure function stand in for any overridable method of the plain HttpClient request
 * base, which carries no entity. Each override fetches the function stored under its own name from
 * a per-instance persistent map and calls it with the request first, then its arguments. The
 * result is cast to the return type, and without an entry the override defers to the inherited
 * method. getMethod is the one override with nothing to defer to, so it throws when unmapped. The
 * three IProxy methods install, merge and expose the map.
 */
package clj_http.core.proxy$org.apache.http.client.methods;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.ProtocolVersion;
import org.apache.http.RequestLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.concurrent.Cancellable;
import org.apache.http.conn.ClientConnectionRequest;
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.params.HttpParams;

public class HttpRequestBase$ff19274a extends HttpRequestBase implements IProxy {
    /**
     * Holds the name-to-function table. It is null until installed, and RT.get on null returns
     * null, so a fresh instance behaves exactly like the base request. Volatile writes make a
     * newly installed table visible to other threads at their next lookup.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * Sets the table outright, discarding any earlier entries.
     */
    public void __initClojureFnMappings(IPersistentMap m) {
	__clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
	// Merges m's entries into the existing table, with m winning on equal keys; it fails with
	// NullPointerException if no table was installed first.
	__clojureFnMap = ( IPersistentMap )__clojureFnMap.cons( m );
    }

    public IPersistentMap __getClojureFnMappings() {
	// Exposes the current immutable table, for example to copy it or inspect which methods are
	// replaced.
	return __clojureFnMap;
    }

    public void releaseConnection() {
        // Reads the field once per call, so each invocation works on one consistent snapshot even
        // if the table is replaced concurrently.
        Object f = RT.get( __clojureFnMap, "releaseConnection" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this );
	} else {
	    super.releaseConnection();
	}
    }

    public Header[] getHeaders( String name ) {
        Object f = RT.get( __clojureFnMap, "getHeaders" );
	// The mapped function gets (request, name); its return value must be a Header array or null,
	// or the cast throws.
	return f != null ? ( Header[] )( ( IFn )( f ) ).invoke( this,name ) : super.getHeaders( name );
    }

    public void setConnectionRequest( ClientConnectionRequest req ) {
        Object f = RT.get( __clojureFnMap, "setConnectionRequest" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,req );
	} else {
	    super.setConnectionRequest( req );
	}
    }

    public void addHeader( String name, String value ) {
        // One "addHeader" entry covers both overloads, so the function must handle three arguments
        // here and two in the Header overload below.
        Object f = RT.get( __clojureFnMap, "addHeader" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,name,value );
	} else {
	    super.addHeader( name,value );
	}
    }

    public void addHeader( Header header ) {
        // Called with (request, header), the two-argument form of the shared "addHeader" function.
        Object f = RT.get( __clojureFnMap, "addHeader" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,header );
	} else {
	    super.addHeader( header );
	}
    }

    public void setHeader( Header header ) {
        // The "setHeader" key is likewise shared with the (name, value) overload further down.
        Object f = RT.get( __clojureFnMap, "setHeader" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,header );
	} else {
	    super.setHeader( header );
	}
    }

    public void setCancellable( Cancellable cancellable ) {
        Object f = RT.get( __clojureFnMap, "setCancellable" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,cancellable );
	} else {
	    super.setCancellable( cancellable );
	}
    }

    public void started() {
        Object f = RT.get( __clojureFnMap, "started" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this );
	} else {
	    super.started();
	}
    }

    public Header[] getAllHeaders() {
        Object f = RT.get( __clojureFnMap, "getAllHeaders" );
	return f != null ? ( Header[] )( ( IFn )( f ) ).invoke( this ) : super.getAllHeaders();
    }

    public int hashCode() {
        Object f = RT.get( __clojureFnMap, "hashCode" );
	// The result is read through Number.intValue, so a Long such as 4294967297 becomes the int 1
	// rather than failing the cast.
	return f != null ? ( ( Number )( ( IFn )( f ) ).invoke( this ) ).intValue() : super.hashCode();
    }

    public boolean equals( Object obj ) {
        Object f = RT.get( __clojureFnMap, "equals" );
	// A mapped equals should come with a matching hashCode entry, since unmapped hashCode falls
	// back to the inherited identity-free rule of the base class.
	return f != null ? ( ( Boolean )( ( IFn )( f ) ).invoke( this,obj ) ).booleanValue() : super.equals( obj );
    }

    public Header getLastHeader( String name ) {
        Object f = RT.get( __clojureFnMap, "getLastHeader" );
	return f != null ? ( Header )( ( IFn )( f ) ).invoke( this,name ) : super.getLastHeader( name );
    }

    public void setConfig( RequestConfig config ) {
        Object f = RT.get( __clojureFnMap, "setConfig" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,config );
	} else {
	    super.setConfig( config );
	}
    }

    public void abort() {
        Object f = RT.get( __clojureFnMap, "abort" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this );
	} else {
	    super.abort();
	}
    }

    public boolean containsHeader( String name ) {
        Object f = RT.get( __clojureFnMap, "containsHeader" );
	// A null or non-Boolean return breaks this call: null throws NullPointerException at
	// booleanValue, and other types throw ClassCastException.
	return f != null ? ( ( Boolean )( ( IFn )( f ) ).invoke( this,name ) ).booleanValue() : super.containsHeader( name );
    }

    public HeaderIterator headerIterator() {
        Object f = RT.get( __clojureFnMap, "headerIterator" );
	return f != null ? ( HeaderIterator )( ( IFn )( f ) ).invoke( this ) : super.headerIterator();
    }

    public Header getFirstHeader( String name ) {
        Object f = RT.get( __clojureFnMap, "getFirstHeader" );
	return f != null ? ( Header )( ( IFn )( f ) ).invoke( this,name ) : super.getFirstHeader( name );
    }

    public void setParams( HttpParams params ) {
        Object f = RT.get( __clojureFnMap, "setParams" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,params );
	} else {
	    super.setParams( params );
	}
    }

    public java.net.URI getURI() {
        Object f = RT.get( __clojureFnMap, "getURI" );
	return f != null ? ( java.net.URI )( ( IFn )( f ) ).invoke( this ) : super.getURI();
    }

    public void setHeaders( Header[] headers ) {
        Object f = RT.get( __clojureFnMap, "setHeaders" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,headers );
	} else {
	    super.setHeaders( headers );
	}
    }

    public void removeHeaders( String name ) {
        Object f = RT.get( __clojureFnMap, "removeHeaders" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,name );
	} else {
	    super.removeHeaders( name );
	}
    }

    public void completed() {
        Object f = RT.get( __clojureFnMap, "completed" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this );
	} else {
	    super.completed();
	}
    }

    public ProtocolVersion getProtocolVersion() {
        Object f = RT.get( __clojureFnMap, "getProtocolVersion" );
	return f != null ? ( ProtocolVersion )( ( IFn )( f ) ).invoke( this ) : super.getProtocolVersion();
    }

    public RequestLine getRequestLine() {
        Object f = RT.get( __clojureFnMap, "getRequestLine" );
	return f != null ? ( RequestLine )( ( IFn )( f ) ).invoke( this ) : super.getRequestLine();
    }

    public Object clone() throws CloneNotSupportedException {
        Object f = RT.get( __clojureFnMap, "clone" );
	// The function's return value is handed back uncast, so it need not be a request at all.
	return f != null ? ( ( IFn )( f ) ).invoke( this ) : super.clone();
    }

    public void reset() {
        Object f = RT.get( __clojureFnMap, "reset" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this );
	} else {
	    super.reset();
	}
    }

    public String toString() {
        Object f = RT.get( __clojureFnMap, "toString" );
	// The function must return a String or null; other values fail the cast.
	return f != null ? ( String )( ( IFn )( f ) ).invoke( this ) : super.toString();
    }

    public HttpParams getParams() {
        Object f = RT.get( __clojureFnMap, "getParams" );
	return f != null ? ( HttpParams )( ( IFn )( f ) ).invoke( this ) : super.getParams();
    }

    public void setURI( java.net.URI uri ) {
        Object f = RT.get( __clojureFnMap, "setURI" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,uri );
	} else {
	    super.setURI( uri );
	}
    }

    public void setProtocolVersion( ProtocolVersion version ) {
        Object f = RT.get( __clojureFnMap, "setProtocolVersion" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,version );
	} else {
	    super.setProtocolVersion( version );
	}
    }

    public void setReleaseTrigger( ConnectionReleaseTrigger trigger ) {
        Object f = RT.get( __clojureFnMap, "setReleaseTrigger" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,trigger );
	} else {
	    super.setReleaseTrigger( trigger );
	}
    }

    /**
     * Mapping getConfig without setConfig means stored configurations are ignored by callers that
     * read through this method.
     */
    public RequestConfig getConfig() {
        Object f = RT.get( __clojureFnMap, "getConfig" );
	return f != null ? ( RequestConfig )( ( IFn )( f ) ).invoke( this ) : super.getConfig();
    }

    public void removeHeader( Header header ) {
        Object f = RT.get( __clojureFnMap, "removeHeader" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,header );
	} else {
	    super.removeHeader( header );
	}
    }

    public void setHeader( String name, String value ) {
        Object f = RT.get( __clojureFnMap, "setHeader" );
	if( f != null ) {
	    ( ( IFn )( f ) ).invoke( this,name,value );
	} else {
	    super.setHeader( name,value );
	}
    }

    public boolean isAborted() {
        Object f = RT.get( __clojureFnMap, "isAborted" );
	// The same Boolean rule as containsHeader applies to the aborted flag a mapped function
	// reports.
	return f != null ? ( ( Boolean )( ( IFn )( f ) ).invoke( this ) ).booleanValue() : super.isAborted();
    }

    public HeaderIterator headerIterator( String name ) {
        // Dispatches on the same "headerIterator" key as the no-argument overload, passing the
        // name as a second argument.
        Object f = RT.get( __clojureFnMap, "headerIterator" );
	return f != null ? ( HeaderIterator )( ( IFn )( f ) ).invoke( this,name ) : super.headerIterator( name );
    }

    /**
     * The base declares getMethod abstract, so the table must supply a "getMethod" entry before
     * this request is used.
     */
    public String getMethod() {
        Object f = RT.get( __clojureFnMap, "getMethod" );
	if( f != null ) {
	    return ( String )( ( IFn )( f ) ).invoke( this );
	}
	// Thrown when no function is mapped, since there is no inherited method to call.
	throw new UnsupportedOperationException( "getMethod" );
    }

}
