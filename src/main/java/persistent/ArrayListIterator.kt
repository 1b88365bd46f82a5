/*
 * Walks an array in both directions from a start index, with next reading then advancing and
 * previous stepping back then reading.
 */
package persistent

import java.util.NoSuchElementException

class ArrayListIterator<out T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int
) : ListIteratorBase<T>(index, size) {
    override fun next(): T = if (hasNext()) buffer[index++] else throw NoSuchElementException()

    override fun previous(): T = if (hasPrevious()) buffer[--index] else throw NoSuchElementException()
}
