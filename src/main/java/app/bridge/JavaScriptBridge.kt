package app.bridge

/**
 * A JavaScript interface that [DocumentViewModel] registers on its WebView under a name: the
 * page posts its messages through [MessageBridge.postMessage].
 */
interface JavaScriptBridge : MessageBridge
