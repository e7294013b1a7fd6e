package app.misc

object LogHolder {

    /**
     * Created once, when LogHolder is first accessed.
     */
    val logger: ne.b_2 = ne.b_2.e()
}
