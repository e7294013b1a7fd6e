package markupplugins

/** A plugin of the markup renderer (markupbuilder.MarkupBuilder collects them). */
open class MarkupPlugin
