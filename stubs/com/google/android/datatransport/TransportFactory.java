// Stand-in for Google's datatransport (not served): the factory of event transports that Firebase
// Performance's FlgTransport is handed through a Provider.
package com.google.android.datatransport;

/** Creates named transports for events; the stand-in transports only log what they are given. */
public interface TransportFactory {
}
