/*
 * Subclasses the RabbitMQ client's DefaultConsumer so that each consumer callback and Object
 * method can be swapped for a Clojure function held in a map keyed by method name. A function that
 * is found is called with this consumer followed by the callback's arguments; without one,
 * DefaultConsumer's own behaviour runs. The channel given to the constructor goes straight to
 * DefaultConsumer, and __initClojureFnMappings must set the map before any merge.
 */
package langohr.consumers.proxy$com.rabbitmq.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;

public class DefaultConsumer$ff19274a extends DefaultConsumer implements IProxy {
	/**
	 * Read on every callback; volatile so a map installed from one thread is visible to the thread
	 * that delivers the callbacks.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public DefaultConsumer$ff19274a(final Channel channel
	)
	{
		super(channel);
	}

	public void __initClojureFnMappings(final IPersistentMap m) {
		this.__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(final IPersistentMap m) {
		// cons lays m's entries over the current ones and keeps names m does not mention; this
		// fails with NullPointerException if no map was set first.
		this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return this.__clojureFnMap;
	}

	public void handleCancelOk(final String consumerTag
	)
	{
		Object f = RT.get(__clojureFnMap, "handleCancelOk");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag);
		} else {
			super.handleCancelOk(consumerTag);
		}
	}

	public int hashCode() {
		Object f = RT.get(__clojureFnMap, "hashCode");
		return (f != null)
			? ((Number)((IFn)f).invoke(this)).intValue()
			: super.hashCode();
	}

	public boolean equals(final Object other) {
		Object f = RT.get(__clojureFnMap, "equals");
		return (f != null)
			? ((Boolean)((IFn)f).invoke(this, other)).booleanValue()
			: super.equals(other);
	}

	public void handleConsumeOk(final String consumerTag
	)
	{
		Object f = RT.get(__clojureFnMap, "handleConsumeOk");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag);
		} else {
			super.handleConsumeOk(consumerTag);
		}
	}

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

	/**
	 * A mapped function replaces DefaultConsumer's shutdown handling outright rather than adding
	 * to it; it receives the tag and the signal unchanged.
	 */
	public void handleShutdownSignal(final String consumerTag, final ShutdownSignalException signal
	)
	{
		Object f = RT.get(__clojureFnMap, "handleShutdownSignal");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag, signal);
		} else {
			super.handleShutdownSignal(consumerTag, signal);
		}
	}

	public void handleCancel(final String consumerTag
	) throws IOException
	{
		Object f = RT.get(__clojureFnMap, "handleCancel");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag);
		} else {
			super.handleCancel(consumerTag);
		}
	}

	/**
	 * A function mapped here must return a Channel or nil; any other type throws
	 * ClassCastException.
	 */
	public Channel getChannel() {
		Object f = RT.get(__clojureFnMap, "getChannel");
		return (f != null)
			? (Channel)((IFn)f).invoke(this)
			: super.getChannel();
	}

	public String getConsumerTag() {
		Object f = RT.get(__clojureFnMap, "getConsumerTag");
		return (f != null)
			? (String)((IFn)f).invoke(this)
			: super.getConsumerTag();
	}

	/**
	 * The function receives five arguments: this consumer, the tag, the envelope, the properties
	 * and the body array exactly as passed in. Its return value is ignored.
	 */
	public void handleDelivery(final String consumerTag, final Envelope envelope, final AMQP.BasicProperties properties, final byte[] body
	) throws IOException
	{
		Object f = RT.get(__clojureFnMap, "handleDelivery");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag, envelope, properties, body);
		} else {
			super.handleDelivery(consumerTag, envelope, properties, body);
		}
	}

	public void handleRecoverOk(final String consumerTag
	)
	{
		Object f = RT.get(__clojureFnMap, "handleRecoverOk");
		if ( f != null ) {
			((IFn)f).invoke(this, consumerTag);
		} else {
			super.handleRecoverOk(consumerTag);
		}
	}
}
