package clj_http.conn_mgr;

/** Marks an async connection manager whose pooled connections may be reused across requests. */
public interface ReuseableAsyncConnectionManager {
}
