package app.nav6

/*
 * The element types the hosts of this package name in showItems. A host hands the items and
 * actions of a service screen on to its presenter unread, so each is any item the view model
 * gives (app.screen.BaseScreen.BaseHost takes List<Any>).
 */

/** An item of a service screen shown by the model hosts. */
typealias PartnerGateItem = Any

/** An action of a service screen shown by the model hosts. */
typealias MetadataPolicy = Any

/** An item of a service screen shown by the flow hosts. */
typealias DataBundle = Any

/** An action of a service screen shown by the flow hosts. */
typealias UiCarouselItemState = Any

/** An item of a service screen shown by the text hosts. */
typealias InputAction = Any

/** An action of a service screen shown by the text hosts. */
typealias InteractionStateHolder = Any
