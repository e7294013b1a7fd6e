package app.screens.callbacks2

// SDK internals that the shrinker merged into ScreenCallbackDispatcher, under shrunk names: a Room/SQLite statement role (n.a_2.apply: runs the owner String as SQL on a w1.b_2 database) and an ExoPlayer listener invocation (a_2.b_2.d). No app code builds ScreenCallbackDispatcher for these roles; moved here verbatim out of ScreenCallbackDispatcher so that it can compile; left out of the build.

) : n.a_2,
    com.google.android.exoplayer2.a_2.b_2,
    override fun apply(t: Any?): Any? {
        // This path requires owner to be a String whatever kind is set.
        val sql = owner as String
        (t as w1.b_2).o(sql)
        return null
    }
    override fun d(event: com.google.android.exoplayer2.g_2.c_2) {
        val source = (owner as com.google.android.exoplayer2.c_2.a_2).z
        event.C(source.h, source.i.c)
    }

