/*
 * Subclasses the RabbitMQ client's ForgivingExceptionHandler so that its exception callbacks, its
 * log method and the Object methods can each be overridden by a Clojure function found in a map
 * under the Java method name. Each method passes this handler and all of its arguments to the
 * mapped function, or falls back to ForgivingExceptionHandler when the name is absent. No
 * constructor is declared, so instances come from the implicit no-arg constructor calling super().
 * The map must then be installed with __initClojureFnMappings before __updateClojureFnMappings
 * merges more entries in. Lookups happen per call, so a function added later applies to the next
 * exception handled.
 */
package langohr.core.proxy$com.rabbitmq.client.impl;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.TopologyRecoveryException;
import com.rabbitmq.client.impl.ForgivingExceptionHandler;

public class ForgivingExceptionHandler$ff19274a extends ForgivingExceptionHandler implements IProxy {
	/**
	 * volatile so a map replaced on one thread is seen by whichever thread reports the next
	 * exception.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public void __initClojureFnMappings(final IPersistentMap m) {
		this.__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(final IPersistentMap m) {
		// Entries of m override same-named entries already present; the field must be non-null
		// before this call, or cons throws NullPointerException.
		this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	/**
	 * With a function mapped, the inherited handling is skipped completely, so the superclass's
	 * response to this exception does not happen.
	 */
	public void handleConnectionKiller(final Connection connection, final Throwable exception, final String what
	)
	{
		Object f = RT.get(__clojureFnMap, "handleConnectionKiller");
		if ( f != null ) {
			((IFn)f).invoke(this, connection, exception, what);
		} else {
			super.handleConnectionKiller(connection, exception, what);
		}
	}

	public int hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		return (f != null)
			? ((Number)((IFn)f).invoke(this)).intValue()
			: super.hashCode();
	}

	public void handleBlockedListenerException(final Connection connection, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleBlockedListenerException");
		if ( f != null ) {
			((IFn)f).invoke(this, connection, exception);
		} else {
			super.handleBlockedListenerException(connection, exception);
		}
	}

	public boolean equals(final Object other) {
		Object f = RT.get(__clojureFnMap, "equals");
		return (f != null)
			? ((Boolean)((IFn)f).invoke(this, other)).booleanValue()
			: super.equals(other);
	}

	/**
	 * The widest callback here: the function gets six arguments, namely this handler, then the
	 * channel, exception, consumer, consumer tag and method name, in that order.
	 */
	public void handleConsumerException(final Channel channel, final Throwable exception, final Consumer consumer, final String consumerTag, final String methodName
	)
	{
		Object f = RT.get(__clojureFnMap, "handleConsumerException");
		if ( f != null ) {
			((IFn)f).invoke(this, channel, exception, consumer, consumerTag, methodName);
		} else {
			super.handleConsumerException(channel, exception, consumer, consumerTag, methodName);
		}
	}

	/**
	 * Mapping log changes only calls that reach this override; callbacks mapped to functions
	 * bypass the inherited code, and with it any logging that code does.
	 */
	public void log(final String message, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "log");
		if ( f != null ) {
			((IFn)f).invoke(this, message, exception);
		} else {
			super.log(message, exception);
		}
	}

	public void handleConnectionRecoveryException(final Connection connection, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleConnectionRecoveryException");
		if ( f != null ) {
			((IFn)f).invoke(this, connection, exception);
		} else {
			super.handleConnectionRecoveryException(connection, exception);
		}
	}

	/**
	 * The function's result is returned uncast, so a mapped clone may hand back any object.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object f = RT.get(__clojureFnMap, "clone");
		return (f != null)
			? ((IFn)f).invoke(this)
			: super.clone();
	}

	public String toString() {
		Object f = RT.get(__clojureFnMap, "toString");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.toString();
	}

	public void handleReturnListenerException(final Channel channel, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleReturnListenerException");
		if ( f != null ) {
			((IFn)f).invoke(this, channel, exception);
		} else {
			super.handleReturnListenerException(channel, exception);
		}
	}

	public void handleChannelRecoveryException(final Channel channel, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleChannelRecoveryException");
		if ( f != null ) {
			((IFn)f).invoke(this, channel, exception);
		} else {
			super.handleChannelRecoveryException(channel, exception);
		}
	}

	public void handleUnexpectedConnectionDriverException(final Connection connection, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleUnexpectedConnectionDriverException");
		if ( f != null ) {
			((IFn)f).invoke(this, connection, exception);
		} else {
			super.handleUnexpectedConnectionDriverException(connection, exception);
		}
	}

	public void handleChannelKiller(final Channel channel, final Throwable exception, final String what
	)
	{
		Object f = RT.get(__clojureFnMap, "handleChannelKiller");
		if ( f != null ) {
			((IFn)f).invoke(this, channel, exception, what);
		} else {
			super.handleChannelKiller(channel, exception, what);
		}
	}

	/**
	 * The function gets the connection, the channel and the exception. It is the only override
	 * here whose exception parameter is narrower than Throwable.
	 */
	public void handleTopologyRecoveryException(final Connection connection, final Channel channel, final TopologyRecoveryException exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleTopologyRecoveryException");
		if ( f != null ) {
			((IFn)f).invoke(this, connection, channel, exception);
		} else {
			super.handleTopologyRecoveryException(connection, channel, exception);
		}
	}

	public void handleConfirmListenerException(final Channel channel, final Throwable exception
	)
	{
		Object f = RT.get(__clojureFnMap, "handleConfirmListenerException");
		if ( f != null ) {
			((IFn)f).invoke(this, channel, exception);
		} else {
			super.handleConfirmListenerException(channel, exception);
		}
	}
}
