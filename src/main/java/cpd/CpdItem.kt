package cpd

/** The CPD item model of cpd.model, under the name the cpd screens import it by. */
typealias CpdItem = cpd.model.CpdItem
