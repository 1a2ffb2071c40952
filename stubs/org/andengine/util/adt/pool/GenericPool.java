// Stand-in for AndEngine's GenericPool (no registry serves it): the base that a pool of the game's items extends.
package org.andengine.util.adt.pool;

public abstract class GenericPool<T> {
	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem) {
	}
}
