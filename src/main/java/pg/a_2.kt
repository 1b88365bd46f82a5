package pg

/** The same logger as logging.a_2: `pg.a_2.a.a(message)`. */
object a_2 {
    @JvmField
    val a = logging.Timber
}
