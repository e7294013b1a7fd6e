package callbacks

/** The CPD search screen's context listener (kind 19) under the name its import gives: Vb.ContextListener. */
typealias ContextListener = Vb.ContextListener
