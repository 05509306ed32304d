;; Starts Jetty with a handler proxy, fetches one page from it and stops.
(ns ring.adapter.jetty
  (:import [org.eclipse.jetty.server Server ServerConnector]
           [org.eclipse.jetty.server.handler AbstractHandler]))

(def handler
  (proxy [AbstractHandler] []
    (handle [target base-request request response]
      (.setContentType response "text/plain")
      (.print (.getWriter response) (str "Hello, " (.getMethod request) " " target))
      (.setHandled base-request true))))

(let [server (Server.)
      connector (doto (ServerConnector. server) (.setHost "127.0.0.1") (.setPort 0))]
  (.addConnector server connector)
  (.setHandler server handler)
  (.start server)
  (try
    (println (.getName (class handler)))
    (println (slurp (str "http://127.0.0.1:" (.getLocalPort connector) "/world")))
    (finally (.stop server))))
