package app.util2

import yq.c0_2
import yq.x_2

/**
 * Both fields are nullable and never checked here.
 */
class TaskPair(
    @JvmField val owner: x_2?,
    @JvmField val callback: c0_2?
)
