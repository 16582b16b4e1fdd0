/*
 * ProxySelector that does not throw from select and does not return an empty list. A null URI, a
 * null delegate, a delegate exception, or a null or empty delegate result all give a list holding
 * only Proxy.NO_PROXY, so the connection goes direct.
 */
package app.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class ProxySelectorWrapper extends ProxySelector {
  public final ProxySelector delegate;
  public static final List<Proxy> noProxyList = Collections.singletonList(Proxy.NO_PROXY);

  public ProxySelectorWrapper(ProxySelector delegate) {
    this.delegate = delegate;
  }

  @Override
  public final List<Proxy> select(URI uri) {
    if (uri == null) return noProxyList; // Safety check

    try {
      return delegate == null ? noProxyList : pickNonNullOrNoProxy(delegate.select(uri));
    } catch (Exception ex) {
        return noProxyList;
    }
  }

  /**
   * Returns [list] if it is neither null nor empty. Otherwise returns a list with just the "no proxy" instance.
   */
  private static List<Proxy> pickNonNullOrNoProxy(List<Proxy> list) {
    // An empty list is folded into null so one check covers both cases; for example, [] returns
    // [NO_PROXY].
    if (list != null && list.isEmpty()) list = null;

    return list != null ? list : noProxyList;

  }

  @Override
  public final void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    // Exceptions from the delegate's connectFailed are swallowed here rather than passed to the
    // caller.
    try {
      if (delegate != null) {
        delegate.connectFailed(uri, socketAddress, e);
      }
    } catch (Exception ignored) {
    }
  }
}
