package app.random

import java.util.Random

/**
 * StorageBackedRandom:
 * Subclasse de RandomBase que obtém a instância de `Random` a partir de `implStorage`.
 */
class StorageBackedRandom : RandomBase() {
  private val implStorage = RandomStorage()
  /**
   * Reads implStorage on every call; the stored value must be a java.util.Random.
   */
  override fun random() = implStorage.get() as Random
}
