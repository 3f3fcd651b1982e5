// Stand-in for the Flutter engine's BinaryMessenger (the engine is a host program that no registry
// serves). It holds the handlers that the plug-ins register by channel name, records every message
// a plug-in sends to Dart (invokeMethod, event sink calls), and lets an example or a test play
// Dart's part: invoke a method on a channel, listen to an event stream. No engine, no
// codec: values pass as they are.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BinaryMessenger {
  /** One message a plug-in sent to Dart: an invokeMethod, or an event sink call ("success"). */
  public static final class Message {
    public final String channel;
    public final String method;
    public final Object arguments;

    public Message(String channel, String method, Object arguments) {
      this.channel = channel;
      this.method = method;
      this.arguments = arguments;
    }

    @Override
    public String toString() {
      return channel + " " + method + " " + arguments;
    }
  }

  /** What a plug-in answered to one method call. */
  public static final class Reply implements MethodChannel.Result {
    public String kind;
    public Object value;
    public String errorCode;
    public String errorMessage;

    @Override
    public void success(Object result) {
      kind = "success";
      value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
      kind = "error";
      errorCode = code;
      errorMessage = message;
      value = details;
    }

    @Override
    public void notImplemented() {
      kind = "notImplemented";
    }

    @Override
    public String toString() {
      return "error".equals(kind) ? "error " + errorCode + ": " + errorMessage : kind + " " + value;
    }
  }

  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
  private final Map<String, EventChannel.StreamHandler> streams = new HashMap<>();
  /** Every message sent to Dart, in order. */
  public final List<Message> sent = new CopyOnWriteArrayList<>();
  /** Called with each message as it is sent, when set. */
  public Consumer<Message> onMessage;

  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
    if (handler == null) {
      streams.remove(channel);
    } else {
      streams.put(channel, handler);
    }
  }

  void send(Message message) {
    sent.add(message);
    if (onMessage != null) {
      onMessage.accept(message);
    }
  }

  /** Dart's invokeMethod: hands the call to the handler registered for the channel. */
  public Reply invoke(String channel, String method, Object arguments) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      throw new IllegalStateException("no handler on channel " + channel);
    }
    Reply reply = new Reply();
    handler.onMethodCall(new MethodCall(method, arguments), reply);
    return reply;
  }

  /** Dart's receiveBroadcastStream().listen: the sink records each event as a message. */
  public void listen(String channel, Object arguments) {
    EventChannel.StreamHandler handler = streams.get(channel);
    if (handler == null) {
      throw new IllegalStateException("no stream handler on channel " + channel);
    }
    handler.onListen(arguments, event -> send(new Message(channel, "success", event)));
  }

  /** The messages sent on one channel with one method name, in order. */
  public List<Message> sent(String channel, String method) {
    List<Message> out = new ArrayList<>();
    for (Message m : sent) {
      if (m.channel.equals(channel) && m.method.equals(method)) {
        out.add(m);
      }
    }
    return out;
  }
}
