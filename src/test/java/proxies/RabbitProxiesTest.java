/*
 * Runs a consumer proxy and an exception-handler proxy against a RabbitMQ broker that must be
 * reachable at localhost:5672. The consumer test routes deliveries through the handleDelivery fn
 * into a queue. The handler test installs the proxy on the connection factory and makes a plain
 * consumer throw, so the broker client passes the failure to the handler fn. Results cross from
 * the client's delivery threads through blocking queues, which are polled with a ten-second
 * timeout.
 */
package proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import clojure.lang.IFn;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.impl.ForgivingExceptionHandler;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Jobs on the RabbitMQ broker at localhost:5672: a consumer and an exception handler. */
class RabbitProxiesTest {

  /**
   * A new factory on each call, so the exception handler that one test sets never reaches the
   * other.
   */
  private static ConnectionFactory factory() {
    ConnectionFactory factory = new ConnectionFactory();
    factory.setHost("localhost");
    factory.setPort(5672);
    return factory;
  }

  /**
   * The empty exchange name is the default exchange, which routes by queue name, so each
   * delivery's routing key equals the queue name.
   */
  private static void publish(Channel channel, String queue, String text) throws Exception {
    channel.basicPublish("", queue, null, text.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  void consumerReceivesDeliveriesInOrderThroughHandleDeliveryFn() throws Exception {
    BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    // The fn records "routingKey:body". For example, "first" sent to queue q is recorded as
    // "q:first".
    IFn consumer = (IFn) Clj.eval("(ns langohr.consumers (:import [com.rabbitmq.client DefaultConsumer]))"
        + "(fn [channel received]"
        + "  (proxy [DefaultConsumer] [channel]"
        + "    (handleDelivery [tag envelope properties body]"
        + "      (.add received (str (.getRoutingKey envelope) \":\" (String. body \"UTF-8\"))))))");
    try (Connection connection = factory().newConnection()) {
      Channel channel = connection.createChannel();
      // The no-argument queueDeclare makes a server-named, exclusive, auto-delete queue, so each
      // run gets a fresh one.
      String queue = channel.queueDeclare().getQueue();
      DefaultConsumer proxy = Clj.precompiled("langohr.consumers.proxy$com.rabbitmq.client.DefaultConsumer$ff19274a",
          consumer.invoke(channel, received));
      // Auto-ack is on, so deliveries are not redelivered if the assertions fail.
      channel.basicConsume(queue, true, proxy);
      publish(channel, queue, "first");
      publish(channel, queue, "second");
      // poll returns null on timeout, so a missing delivery fails the assertion instead of
      // hanging. Both messages go through one channel, so they arrive in the order sent.
      assertEquals(queue + ":first", received.poll(10, TimeUnit.SECONDS));
      assertEquals(queue + ":second", received.poll(10, TimeUnit.SECONDS));
    }
  }

  @Test
  void exceptionHandlerReceivesConsumerErrorsThroughFn() throws Exception {
    BlockingQueue<Object> errors = new LinkedBlockingQueue<>();
    IFn handler = (IFn) Clj.eval("(ns langohr.core (:import [com.rabbitmq.client.impl ForgivingExceptionHandler]))"
        + "(fn [errors]"
        + "  (proxy [ForgivingExceptionHandler] []"
        + "    (handleConsumerException [channel exception consumer tag method-name]"
        + "      (.add errors [exception consumer method-name]))))");
    ForgivingExceptionHandler proxy = Clj.precompiled(
        "langohr.core.proxy$com.rabbitmq.client.impl.ForgivingExceptionHandler$ff19274a", handler.invoke(errors));
    ConnectionFactory factory = factory();
    // Set before newConnection, so the connection is built with the proxy as its handler.
    factory.setExceptionHandler(proxy);
    RuntimeException failure = new IllegalStateException("cannot take this message");
    try (Connection connection = factory.newConnection()) {
      Channel channel = connection.createChannel();
      String queue = channel.queueDeclare().getQueue();
      // A plain subclass, so the handler is the only proxy in this test.
      DefaultConsumer failing = new DefaultConsumer(channel) {
        @Override
        public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) {
          throw failure;
        }
      };
      channel.basicConsume(queue, true, failing);
      publish(channel, queue, "poison");
      // The fn adds a Clojure vector, which implements java.util.List, holding the exception, the
      // consumer and the method name in that order. A timeout gives null here, and the get calls
      // then fail the test.
      List<?> error = (List<?>) errors.poll(10, TimeUnit.SECONDS);
      assertSame(failure, error.get(0));
      assertSame(failing, error.get(1));
      assertEquals("handleDelivery", error.get(2));
    }
  }
}
