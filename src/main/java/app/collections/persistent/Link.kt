/*
 * Holds one set element's neighbours, with NullValue marking a missing end.
 */
package app.collections.persistent

import sentinel.NullValue

internal class Link internal constructor(
  @JvmField
  val prev: Any?,
  @JvmField
  val next: Any?
) {
  internal constructor() : this(NullValue, NullValue)
}
