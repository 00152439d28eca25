package socket.provider

/** An application protocol that TLS negotiates by ALPN: okhttp3's [okhttp3.Protocol]. */
typealias Protocol = okhttp3.Protocol
