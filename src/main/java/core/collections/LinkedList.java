package core.collections;

/**
 * A linked list that also tells which element follows a given one.
 */
public class LinkedList<T> extends java.util.LinkedList<T> {

	/**
	 * @return the element after the given one; null after the last one and for one not in the list
	 */
	public T nextOf(T item) {
		int index = indexOf(item);
		if (index < 0 || index == size() - 1) {
			return null;
		}
		return get(index + 1);
	}
}
