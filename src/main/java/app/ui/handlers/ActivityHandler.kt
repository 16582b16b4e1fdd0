package app.ui.handlers

/**
 * Receives each value of a state flow an activity observes (see app.ui.extensions.ObserveFlowLambda),
 * for example PremiumfeaturesActivity's premium state. From Java, implement
 * kotlin.jvm.functions.Function1 and return Unit.INSTANCE.
 */
typealias ActivityHandler = (Any?) -> Unit
