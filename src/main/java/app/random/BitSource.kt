package app.random

import platform.PlatformProvider
import java.io.Serializable

/**
 * BitSource:
 * Fonte abstrata de bits aleatórios.
 *
 * 💡 Camadas:
 * - API pública: `defaultSource` (serializável).
 * - Implementação padrão: obtida de `PlatformProvider.instance.defaultBitSource()`.
 */
abstract class BitSource {
  /** Retorna o próximo bloco de bits aleatórios. */
  abstract fun nextBits(): Int

  /** Default público: serializável, baseado em `implSource`. */
  class SerializableSource: BitSource(), Serializable {
    /**
     * Holds no state of its own; every instance, even a deserialized one, delegates to the shared
     * implSource.
     */
    override fun nextBits() = implSource.nextBits()
  }

  /**
   * implSource is set before defaultSource, following declaration order.
   */
  companion object {
    /** Backend interno de bits. */
    val implSource: BitSource = PlatformProvider.instance.defaultBitSource()

    /**
     * Fonte de bits para uso geral:
     * Wrapper público serializável.
     */
    val defaultSource: SerializableSource = SerializableSource()
  }
}
