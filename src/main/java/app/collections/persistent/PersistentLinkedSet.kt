/*
 * Keeps an immutable set that iterates in insertion order. A persistent hash map stores a Link to
 * each element's previous and next elements, and the set also keeps its first and last elements.
 * add and remove build a new set that rewrites only the links of the touched neighbours. NullValue
 * marks a missing neighbour, and also first and last in an empty set.
 */
package app.collections.persistent

import immutable.PersistentSet
import immutablemap.PersistentHashMap
import sentinel.NullValue

internal class PersistentLinkedSet<E>(
  val first: Any?,
  val last: Any?,
  val hashMap: PersistentHashMap<E, Link>
) : AbstractSet<E>(), PersistentSet<E> {
  override val size: Int
    get() = hashMap.size

  override fun add(element: @UnsafeVariance E): PersistentSet<E> {
    // Adding an element that is already present returns this same instance and keeps its position.
    if (hashMap.containsKey(element)) {
      return this
    }
    return if (isEmpty()) {
      // first = last = element
      PersistentLinkedSet(element, element, hashMap.put(element, Link()))
    } else {
      // first = this.first
      // last = element
      // append element to the end of linked list
      val lastLink = hashMap[last] as  Link
      // Example: for [a, b], adding c rewrites b as (prev=a, next=c), stores c as (prev=b,
      // next=NullValue) and makes last=c.
      PersistentLinkedSet(
        first = first,
        last = element,
        hashMap = hashMap.put(last as E, Link(prev = lastLink.prev, next = element))
          .put(element, Link(prev = last, next = NullValue))
      )
    }
  }

  override fun remove(element: @UnsafeVariance E): PersistentSet<E> {
    // An absent element returns this unchanged.
    val removedLink = hashMap[element] ?: return this
    // deletion of linked list entry
    var map: PersistentHashMap<E, Link> = hashMap
    // remove(e)
    map = map.remove(element)

    // removed.prev.next = removed.next
    if (removedLink.prev !== NullValue) {
      // The neighbour is a different element, so it is still in the map after the removal above.
      val prevLink = map[removedLink.prev as E] as Link
      map = map.put(removedLink.prev as E , Link(prev = prevLink.prev, next = removedLink.next))
    }

    // removed.next.prev = removed.prev
    if (removedLink.next !== NullValue) {
      val nextLink = map[removedLink.next as E] as Link
      map = map.put(removedLink.next as E, Link(prev = removedLink.prev, next = nextLink.next))
    }

    // Define new first and last.
    val newFirst = if (removedLink.prev === NullValue) removedLink.next else first
    val newLast = if (removedLink.next === NullValue) removedLink.prev else last
    return PersistentLinkedSet(newFirst, newLast, map)
  }

  override fun contains(element: @UnsafeVariance E): Boolean = hashMap.containsKey(element)

  override fun iterator(): Iterator<E> = PersistentLinkedSetIterator(first, hashMap)

  /**
   * Folding through add keeps the first position of duplicates and appends new elements in the
   * collection's order.
   */
  override fun addAll(elements: Collection<E>): PersistentSet<E> = elements.fold(this as PersistentSet<E>) { set, e -> set.add(e) }

  override fun removeAll(elements: Collection<E>): PersistentSet<E> = elements.fold(this as PersistentSet<E>) { set, e -> set.remove(e) }

  /**
   * filter copies the matches out of this set before any of them is removed.
   */
  override fun removeAll(predicate: (E) -> Boolean): PersistentSet<E> = removeAll(filter(predicate))

  override fun retainAll(elements: Collection<E>): PersistentSet<E> = removeAll { it !in elements }

  @Suppress("UNCHECKED_CAST")
  override fun clear(): PersistentSet<E> = EMPTY as PersistentSet<E>

  override fun builder(): kotlinx.collections.immutable.PersistentSet.Builder<E> = PersistentLinkedSetBuilder(this)

  internal companion object {
    @Suppress("UNCHECKED_CAST")
    val EMPTY =
      PersistentLinkedSet<Any?>(NullValue,
        NullValue, PersistentHashMap.EMPTY)
  }
}
