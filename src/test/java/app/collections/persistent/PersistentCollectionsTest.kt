/*
 * Exercises PersistentLinkedSet and AbstractPersistentList as persistent collections: each change
 * returns a new collection and leaves the one it came from as it was. The set test follows
 * insertion order through adds and removes. The list test builds the smallest subclass over
 * kotlinx's persistent list. remove, removeAll(Collection) and contains are not overridden there,
 * so they come from AbstractPersistentList or its supertypes.
 */
package app.collections.persistent

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import persistent.AbstractPersistentList

class PersistentCollectionsTest {

    @Suppress("UNCHECKED_CAST")
    private fun <E> emptyLinkedSet() = PersistentLinkedSet.EMPTY as PersistentLinkedSet<E>

    @Test
    fun linkedSetKeepsInsertionOrderThroughAddRemoveAndAddingAgain() {
        val abc = emptyLinkedSet<String>().add("a").add("b").add("c")
        assertEquals(listOf("a", "b", "c"), abc.toList())
        // Adding an element that is already present returns the very same instance.
        assertSame(abc, abc.add("b"))

        val ac = abc.remove("b")
        assertEquals(listOf("a", "c"), ac.toList())
        assertFalse("b" in ac)
        // abc still holds b after the remove, so removing built a new set.
        assertEquals(listOf("a", "b", "c"), abc.toList())

        // A re-added b goes to the end: order follows the latest insertion, not the first.
        assertEquals(listOf("a", "c", "b"), ac.add("b").toList())
        assertEquals(listOf("c", "b"), ac.add("b").remove("a").toList())
        assertEquals(listOf("c"), abc.remove("a").remove("b").toList())
        // Removing every element ends at an empty set.
        assertTrue(abc.remove("a").remove("b").remove("c").isEmpty())
    }

    /** The smallest concrete list over AbstractPersistentList: kotlinx's own list holds the elements. */
    private class ListOver<E>(val inner: PersistentList<E>) : AbstractPersistentList<E>() {
        override val size get() = inner.size
        override fun get(index: Int) = inner[index]
        override fun listIterator(index: Int) = inner.listIterator(index)
        override fun builder() = inner.builder()
        override fun add(element: E) = ListOver(inner.add(element))
        override fun add(index: Int, element: E) = ListOver(inner.add(index, element))
        override fun addAll(index: Int, c: Collection<E>) = ListOver(inner.addAll(index, c))
        override fun removeAll(predicate: (E) -> Boolean) = ListOver(inner.removeAll(predicate))
        override fun retainAll(elements: Collection<E>) = ListOver(inner.retainAll(elements))
        override fun set(index: Int, element: E) = ListOver(inner.set(index, element))
        override fun removeAt(index: Int) = ListOver(inner.removeAt(index))
        override fun clear() = ListOver(inner.clear())
    }

    @Test
    fun persistentListRemovesTheFirstMatchAndAnswersContains() {
        val list = ListOver(persistentListOf("x", "y", "x"))
        // Only the first x goes: [x, y, x] becomes [y, x].
        assertEquals(listOf("y", "x"), list.remove("x"))
        // With no match, the same instance comes back, not a copy.
        assertSame(list, list.remove("z"))
        assertTrue(list.contains("y"))
        assertFalse(list.contains("z"))
        // removeAll drops every x, leaving [y].
        assertEquals(listOf("y"), list.removeAll(listOf("x")))
    }
}
