/*
 * Gives persistent lists shared defaults built on indexOf, removeAt, listIterator and builder,
 * leaving storage to subclasses.
 */
package persistent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {

    /**
     * Adds all elements to one builder, then builds a single new list.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> =
        builder().apply {
            addAll(elements)
        }.build()

    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { contains(it) }
    }

    /**
     * Drops only the first equal element; when none matches, the same instance comes back.
     */
    override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        return if (index != -1) {
            removeAt(index)
        } else {
            this
        }
    }

    override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    override fun iterator(): Iterator<E> {
        return listIterator(0)
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    /**
     * Each element is tested with the argument's contains, so a large List argument costs a scan
     * per element.
     */
    override fun removeAll(elements: Collection<E>): PersistentList<E> {
        return removeAll { elements.contains(it) }
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        super<PersistentList>.subList(fromIndex, toIndex)
}
